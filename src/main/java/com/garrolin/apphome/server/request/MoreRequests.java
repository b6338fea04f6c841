/*
 * Request body for a region's extra items; its fields are set only through the constructor and
 * have no getters.
 */
package com.garrolin.apphome.server.request;

/**
 * 栏目更多：栏目 id 与分页
 */
public class MoreRequests {
    private String regionId;
    private int pageNo;
    private int pageSize;

    public MoreRequests(String regionId, int pageNo, int pageSize) {
        this.regionId = regionId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
