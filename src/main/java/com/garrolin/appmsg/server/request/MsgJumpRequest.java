/*
 * Body of the jump check: one int type plus the strings msgId, cmId and channelId, set once in the
 * constructor. It has no getters, so the values are only read reflectively when serialized.
 */
package com.garrolin.appmsg.server.request;

/**
 * 消息跳转检查
 */
public class MsgJumpRequest {
    private int type;
    private String msgId;
    private String cmId;
    private String channelId;

    public MsgJumpRequest(int type, String msgId, String cmId, String channelId) {
        this.type = type;
        this.msgId = msgId;
        this.cmId = cmId;
        this.channelId = channelId;
    }
}
