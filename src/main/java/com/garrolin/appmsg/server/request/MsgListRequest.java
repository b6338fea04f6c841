/*
 * Paging body for a channel's message list: channel id, page number and page size, all fixed at
 * construction.
 */
package com.garrolin.appmsg.server.request;

/**
 * 频道消息分页
 */
public class MsgListRequest {
    private int channelId;
    private int pageNo;
    private int pageSize;

    public MsgListRequest(int channelId, int pageNo, int pageSize) {
        this.channelId = channelId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
