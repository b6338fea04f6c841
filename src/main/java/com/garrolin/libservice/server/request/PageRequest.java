/*
 * Integer paging pair whose one-argument form fills in a default page size.
 */
package com.garrolin.libservice.server.request;

/**
 * 分页
 */
public class PageRequest {
    private int pageNo;
    private int pageSize;

    public PageRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    /**
     * Delegates with a size of 15, so PageRequest(2) equals PageRequest(2, 15).
     */
    public PageRequest(int pageNo) {
        this(pageNo, 15);
    }
}
