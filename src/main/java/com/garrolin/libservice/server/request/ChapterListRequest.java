/*
 * Every parameter, page number and size included, is a string, so callers convert numbers before
 * building it. The constructor stores them as given without checks.
 */
package com.garrolin.libservice.server.request;

/**
 * 目录请求：排序（"1" 正序）、页码、每页条数、书籍 id
 */
public class ChapterListRequest {
    private String order;
    private String pageNum;
    private String pageSize;
    private String bookId;

    public ChapterListRequest(String order, String pageNum, String pageSize, String bookId) {
        this.order = order;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.bookId = bookId;
    }
}
