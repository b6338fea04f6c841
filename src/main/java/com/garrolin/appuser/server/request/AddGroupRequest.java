/*
 * Request carrying only the name of the group to create.
 */
package com.garrolin.appuser.server.request;

/**
 * 新建分组
 */
public class AddGroupRequest {
    private String groupName;

    public AddGroupRequest(String groupName) {
        this.groupName = groupName;
    }
}
