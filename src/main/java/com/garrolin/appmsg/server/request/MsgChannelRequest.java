/*
 * Request body holding a single type number for the channel-list call.
 */
package com.garrolin.appmsg.server.request;

/**
 * 消息频道
 */
public class MsgChannelRequest {
    private int type;

    public MsgChannelRequest(int type) {
        this.type = type;
    }
}
