/*
 * The constructor takes type, then pageSize, then pageNo, which is the reverse of PageRequest's
 * number-then-size order.
 */
package com.garrolin.libservice.server.request;

/**
 * 按类型分页
 */
public class PageTypeRequest {
    private int type;
    private int pageSize;
    private int pageNo;

    public PageTypeRequest(int type, int pageSize, int pageNo) {
        this.type = type;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
    }
}
