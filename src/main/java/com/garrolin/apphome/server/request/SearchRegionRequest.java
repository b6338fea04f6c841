/*
 * Request body for one page of a search-page region's items; unlike MoreRequests, it stores the
 * region id as an int.
 */
package com.garrolin.apphome.server.request;

/**
 * 搜索页推荐栏目的作品：栏目 id 与分页
 */
public class SearchRegionRequest {
    private int regionId;
    private int pageNo;
    private int pageSize;

    public SearchRegionRequest(int regionId, int pageNo, int pageSize) {
        this.regionId = regionId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
