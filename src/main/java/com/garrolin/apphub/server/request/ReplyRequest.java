/*
 * Holds a replyId string and an integer replyType, with a getter and setter for each.
 */
package com.garrolin.apphub.server.request;

public class ReplyRequest {

    // replyId : string
    private String replyId;

    // replyType : integer
    private int replyType;

    /**
     * Defaults replyType to 1; the two-argument constructor below sets it explicitly, so new
     * ReplyRequest(id, 2) gives replyType 2.
     */
    public ReplyRequest(String replyId) {
        this.replyId = replyId;
        this.replyType = 1;
    }

    public String getReplyId() {
        return replyId;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public ReplyRequest(String replyId, int replyType) {
        this.replyId = replyId;
        this.replyType = replyType;
    }
}
