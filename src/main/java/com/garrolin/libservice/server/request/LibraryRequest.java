/*
 * Holds an integer channel id with page number and size; there are no range checks, so zero or
 * negative values pass through.
 */
package com.garrolin.libservice.server.request;

/**
 * 频道内容（分区列表）
 */
public class LibraryRequest {
    private int channelId;
    private int pageNo;
    private int pageSize;

    public LibraryRequest(int channelId, int pageNo, int pageSize) {
        this.channelId = channelId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
