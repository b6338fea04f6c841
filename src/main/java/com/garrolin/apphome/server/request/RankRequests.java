/*
 * Carries the six values of a rank-books query, each assigned once in the constructor in the order
 * of its parameters; the class has no getters or setters.
 */
package com.garrolin.apphome.server.request;

/**
 * 榜单作品：榜单编码、统计方式、分类、书类型与分页
 */
public class RankRequests {
    private String rankCode;
    private String countType;
    private String classifyId;
    private String bookType;
    private int pageNo;
    private int pageSize;

    public RankRequests(String rankCode, String countType, String classifyId, String bookType, int pageNo, int pageSize) {
        this.rankCode = rankCode;
        this.countType = countType;
        this.classifyId = classifyId;
        this.bookType = bookType;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
