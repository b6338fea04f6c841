/*
 * Holds the paging parameters for a classify query: a classify id, a book type, a page number and
 * a page size. Two constructors fill these fields, and only the four-argument one sets bookType.
 */
package com.garrolin.apphome.server.request;

/**
 * 分类参数
 */
public class RepoParamRequest {

    /**
     * 分类id
     */
    private String classifyId;
    /**
     * 当前页码
     */
    private int pageNo;
    /**
     * 页面大小
     */
    private int pageSize;
    /**
     * 书籍类型
     */
    private String bookType;

    /**
     * The argument order differs from the field order, because bookType comes second here.
     * Swapping it with classifyId compiles without error, since both are strings.
     */
    public RepoParamRequest(String classifyId, String bookType, int pageNo, int pageSize) {
        this.classifyId = classifyId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.bookType = bookType;
    }

    public String getBookType() {
        return bookType;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Leaves bookType null, so use this constructor only where no book type should be sent.
     */
    public RepoParamRequest(String classifyId, int pageNo, int pageSize) {
        this.classifyId = classifyId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

}
