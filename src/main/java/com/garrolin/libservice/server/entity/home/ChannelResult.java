/*
 * Plain holder for a channel response: a list of Channel entries plus channel, level and page
 * strings, each read and written as is through a getter and setter, with no checks or conversion.
 */
package com.garrolin.libservice.server.entity.home;

import java.util.List;

/**
 * 模块入口Entity
 */
public class ChannelResult {

    /**
     * Stays null until setChannelList is called, so callers must check it before iterating.
     */
    private List<Channel> channelList;
    private String channel;
    private String level;
    private String page;

    public String getChannel() {
        return channel;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    public String getLevel() {
        return level;
    }

    public String getPage() {
        return page;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPage(String page) {
        this.page = page;
    }


}
