/*
 * Request for one group by id; the one-argument constructor leaves groupName null, and the
 * two-argument one sets it.
 */
package com.garrolin.appuser.server.request;

/**
 * 一个分组：详情、重命名（带 groupName）、解散
 */
public class GroupRequest {
    private int groupId;
    private String groupName;

    public GroupRequest(int groupId) {
        this.groupId = groupId;
    }

    public GroupRequest(int groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }
}
