/*
 * Holds a replyId, a startReplyId and a pageSize, plus a replyType that only the constructors set,
 * since no getter or setter for it exists here.
 */
package com.garrolin.apphub.server.request;

public class BlogReplyIdRequest {
    /**
     * replyId : integer
     * startReplyId : integer
     * pageSize : integer
     */

    private int replyId;
    private int startReplyId;
    private int pageSize;
    private int replyType;

    /**
     * Fixes replyType at 1; the four-argument constructor further down is the way to give it a
     * different value.
     */
    public BlogReplyIdRequest(int replyId, int startReplyId, int pageSize) {
        this.replyId = replyId;
        this.startReplyId = startReplyId;
        this.pageSize = pageSize;
        this.replyType = 1;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getReplyId() {
        return replyId;
    }

    public int getStartReplyId() {
        return startReplyId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setStartReplyId(int startReplyId) {
        this.startReplyId = startReplyId;
    }

    /**
     * Assigns all four fields as given, so replyType can be any int, including 0.
     */
    public BlogReplyIdRequest(int replyId, int startReplyId, int pageSize, int replyType) {
        this.replyId = replyId;
        this.startReplyId = startReplyId;
        this.pageSize = pageSize;
        this.replyType = replyType;
    }
}
