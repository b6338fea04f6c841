/*
 * Holds two strings, circleId and attType, set together by the constructor and each exposed
 * through a getter and setter; both are kept as strings with no parsing or checks.
 */
package com.garrolin.apphub.server.request;

public class CircleFollowRequest {
    /**
     * circleId : string
     * attType : string
     */

    private String circleId;
    private String attType;

    public CircleFollowRequest(String circleId, String attType) {
        this.circleId = circleId;
        this.attType = attType;
    }

    public String getAttType() {
        return attType;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setAttType(String attType) {
        this.attType = attType;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }
}
