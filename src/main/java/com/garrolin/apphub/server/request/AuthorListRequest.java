/*
 * Holds an authorId string with pageNo and pageSize integers, all set together by the constructor
 * and each readable and replaceable through its own getter and setter.
 */
package com.garrolin.apphub.server.request;

public class AuthorListRequest {

    // authorId : string
    private String authorId;
    // pageNo : integer
    private int pageNo;
    // pageSize : integer
    private int pageSize;


    /**
     * No range checks are made, so zero or negative page values are stored as given.
     */
    public AuthorListRequest(String authorId, int pageNo, int pageSize) {
        this.authorId = authorId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }


    public String getAuthorId() {
        return authorId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }


    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
