/*
 * One recommendation item on the mine page. Getters return stored values, except showDot, which is
 * true only when isDot is exactly "1", so a missing value hides the dot.
 */
package com.garrolin.appuser.server.entity;

/**
 * “我的”页推荐格子或横幅：contentId 决定点击去处，横幅打开 connUrl
 */
public class UserRec {
    private int contentId;
    private String contentName;
    private String imgUrl;
    private String connUrl;
    private String isDot;

    public int getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getConnUrl() {
        return connUrl;
    }

    public boolean showDot() {
        return "1".equals(isDot);
    }
}
