/*
 * Holds a replyId with pageNo and pageSize integers, and a replyType that only the constructors
 * assign, since no accessor for it exists here.
 */
package com.garrolin.apphub.server.request;

public class BlogReplyRequest {

    // replyId : integer
    private int replyId;
    // pageNo : integer
    private int pageNo;
    // pageSize : integer
    private int pageSize;
    // replyType : integer
    private int replyType;


    /**
     * Sets replyType to 1; for example new BlogReplyRequest(7, 1, 20) yields replyId 7, pageNo 1,
     * pageSize 20 and replyType 1.
     */
    public BlogReplyRequest(int replyId, int pageNo, int pageSize) {
        this.replyId = replyId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.replyType = 1;
    }



    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getReplyId() {
        return replyId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    /**
     * Same as the three-argument form, except that replyType is taken from the caller instead of
     * defaulting to 1.
     */
    public BlogReplyRequest(int replyId, int pageNo, int pageSize, int replyType) {
        this.replyId = replyId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.replyType = replyType;
    }
}
