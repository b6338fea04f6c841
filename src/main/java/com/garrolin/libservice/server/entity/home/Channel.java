/*
 * One bookstore channel: the numeric id used when loading its content, and a display name.
 */
package com.garrolin.libservice.server.entity.home;

/**
 * 书城频道
 */
public class Channel {
    private int channelId;
    private String channelName;

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }
}
