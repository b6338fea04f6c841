package com.garrolin.appuser.server.request;

/**
 * 书架列表：分页与排序（sort 0 按阅读时间，1 按更新时间）
 */
public class ShelfRequest {
    private int pageNo;
    private int pageSize;
    private int sort;

    public ShelfRequest(int pageNo, int pageSize, int sort) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.sort = sort;
    }
}
