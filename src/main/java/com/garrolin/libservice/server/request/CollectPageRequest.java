/*
 * Paging values travel as strings here, unlike PageRequest's ints, and are stored without checks.
 */
package com.garrolin.libservice.server.request;

/**
 * 书单分页
 */
public class CollectPageRequest {
    private String type;
    private String pageNo;
    private String pageSize;

    public CollectPageRequest(String type, String pageNo, String pageSize) {
        this.type = type;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
