/*
 * Request body that pairs a group id with a JSON array of work ids, set through the constructor
 * and read or replaced through plain getters and setters.
 */
package com.garrolin.appuser.server.request;

import org.json.JSONArray;

public class InsertGroupRequest {

    private String resourceId;//小组id
    /**
     * The caller's array is stored by reference, so later changes to it show through the getter.
     */
    private JSONArray targetIdList;//作品id列表

    public InsertGroupRequest(String resourceId, JSONArray targetIdList) {
        this.resourceId = resourceId;
        this.targetIdList = targetIdList;
    }

    public String getResourceId() {
        return resourceId;
    }

    public JSONArray getTargetIdList() {
        return targetIdList;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setTargetIdList(JSONArray targetIdList) {
        this.targetIdList = targetIdList;
    }
}
