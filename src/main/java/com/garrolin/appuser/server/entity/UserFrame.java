/*
 * One avatar frame. The only constructor takes an id, which lets a bare entry such as the -1 one
 * be built with other fields left null or 0. isGot and isForever are true only for the string "1".
 */
package com.garrolin.appuser.server.entity;

/**
 * 头像框：id 为 -1 表示“无头像框”
 */
public class UserFrame {
    private int frameId;
    private String frameName;
    private String imgUrl;
    private String isGot;
    private String isForever;
    private int days;

    public UserFrame(int frameId) {
        this.frameId = frameId;
    }

    public int getFrameId() {
        return frameId;
    }

    public String getFrameName() {
        return frameName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isGot() {
        return "1".equals(isGot);
    }

    public boolean isForever() {
        return "1".equals(isForever);
    }

    public int getDays() {
        return days;
    }
}
