/*
 * Describes one message-center channel: id, name, notice type, icon, unread count, and the latest
 * message's text and time, all read-only. The channel id is the value MsgListPresenter pages
 * through.
 */
package com.garrolin.appmsg.server.entity;

/**
 * 消息频道：类型、未读数和最新一条消息
 */
public class MsgChannel {
    private int channelId;
    private String channelName;
    private String noticeType;
    private String icon;
    private int unreadNum;
    private String latestMsgContent;
    private String latestMsgTime;

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public String getIcon() {
        return icon;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public String getLatestMsgContent() {
        return latestMsgContent;
    }

    public String getLatestMsgTime() {
        return latestMsgTime;
    }

}
