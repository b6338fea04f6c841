/*
 * Holds one lucky-bag message from the server: bag id, the sender's id, name and avatar, notice
 * text, a receive status string, start time, and a clickable flag. It has only getters and no
 * setters, so its fields keep their defaults unless a reflective JSON parser fills them.
 */
package com.garrolin.appmsg.server.entity;

/**
 * 福袋消息：发送者、文案、领取情况、开始时间
 */
public class MsgBag {
    private int bagId;
    private int sendUserId;
    private String sendUserName;
    private String sendUserImgUrl;
    private String noticeContent;
    private String receiveString;
    private String beginTime;
    private boolean canClick;

    public int getBagId() {
        return bagId;
    }

    public int getSendUserId() {
        return sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getSendUserImgUrl() {
        return sendUserImgUrl;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getReceiveString() {
        return receiveString;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public boolean canClick() {
        return canClick;
    }

}
