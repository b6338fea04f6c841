/*
 * One mine-page slot: a type string and its items; contentList is returned as stored and may be
 * null.
 */
package com.garrolin.appuser.server.entity;

/**
 * “我的”页推荐位：type 1 为推荐格子，2 为横幅
 */
public class UserRecList {
    private String type;
    private java.util.List<UserRec> contentList;

    public String getType() {
        return type;
    }

    public java.util.List<UserRec> getContentList() {
        return contentList;
    }
}
