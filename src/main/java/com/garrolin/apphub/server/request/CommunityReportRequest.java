/*
 * Holds what a report names: a targetId string and the integers targetType, levelCode and
 * reportType, all set by the constructor and each changeable through its setter.
 */
package com.garrolin.apphub.server.request;

public class CommunityReportRequest {

    // targetId : string
    private String targetId;
    // targetType : integer
    private int targetType;
    // levelCode : integer
    private int levelCode;
    //reportType : integer
    private int reportType;

    /**
     * Here levelCode is an int, unlike the string levelCode in CommentBlogRequest, while targetId
     * is a string, so callers must convert to these types first; nothing is checked, so zeros are
     * stored as given.
     */
    public CommunityReportRequest(String targetId, int targetType, int levelCode,int reportType) {
        this.targetId = targetId;
        this.targetType = targetType;
        this.levelCode = levelCode;
        this.reportType = reportType;
    }

    public int getLevelCode() {
        return levelCode;
    }

    public int getReportType() {
        return reportType;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setLevelCode(int levelCode) {
        this.levelCode = levelCode;
    }


    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }
}
