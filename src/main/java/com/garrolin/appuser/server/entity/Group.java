/*
 * Read-only pair of a shelf group's id and name; rackId is a string here but an int in Shelf.
 */
package com.garrolin.appuser.server.entity;

/**
 * 书架分组；rackId 为分组 id。
 */
public class Group {
    private String rackId;
    private String groupName;

    public String getRackId() {
        return rackId;
    }

    public String getGroupName() {
        return groupName;
    }
}
