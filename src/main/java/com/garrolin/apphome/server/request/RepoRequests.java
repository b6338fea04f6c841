/*
 * Carries the ten values of a repository filter query, each assigned once in the constructor in
 * parameter order, with no getters or setters.
 */
package com.garrolin.apphome.server.request;

/**
 * 书库筛选：为 null 的条件不筛选
 */
public class RepoRequests {
    /** 性别（书类型）"1" 男生 / "4" 女生 */
    private String bookType;
    private String classifyId;
    private String secondClassifyId;
    /** 字数范围 */
    private String wordStart;
    private String wordEnd;
    /** "1" 完本 / "2" 连载 */
    private String endState;
    /** "0" 免费 / "1" 付费 / "2" 畅读 */
    private String payState;
    /** 排序，见 assets/repo_rank.json */
    private String rankType;
    /**
     * pageNo and pageSize are ints, so unlike the String conditions they cannot be null and are
     * always part of the request.
     */
    private int pageNo;
    private int pageSize;

    public RepoRequests(String bookType, String classifyId, String secondClassifyId, String wordStart, String wordEnd,
                        String endState, String payState, String rankType, int pageNo, int pageSize) {
        this.bookType = bookType;
        this.classifyId = classifyId;
        this.secondClassifyId = secondClassifyId;
        this.wordStart = wordStart;
        this.wordEnd = wordEnd;
        this.endState = endState;
        this.payState = payState;
        this.rankType = rankType;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
