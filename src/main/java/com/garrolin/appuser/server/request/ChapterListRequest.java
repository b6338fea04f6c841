package com.garrolin.appuser.server.request;

/**
 * 书籍章节列表
 */
public class ChapterListRequest {
    private String bookId;
    private String pageNo;
    private String pageSize;
    private String sort;

    public ChapterListRequest(String bookId, String pageNo, String pageSize, String sort) {
        this.bookId = bookId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.sort = sort;
    }
}
