/*
 * Search query of nine fields stored exactly as given. The page number is a string, while page
 * size, source and recommend are ints.
 */
package com.garrolin.libservice.server.request;

/**
 * 搜索
 */
public class SearchRequest {
    private String keyword;
    private String pageNo;
    private String status;
    private String category;
    /** 频道 "2" 漫画、"5" 书单，空为小说 */
    private String channel;
    private int source;
    private String type;
    private int recommend;
    private int pageSize;

    /**
     * Arguments follow field order with pageSize last; swapping any of the adjacent String
     * parameters still compiles without warning.
     */
    public SearchRequest(String keyword, String pageNo, String status, String category, String channel,
                         int source, String type, int recommend, int pageSize) {
        this.keyword = keyword;
        this.pageNo = pageNo;
        this.status = status;
        this.category = category;
        this.channel = channel;
        this.source = source;
        this.type = type;
        this.recommend = recommend;
        this.pageSize = pageSize;
    }
}
