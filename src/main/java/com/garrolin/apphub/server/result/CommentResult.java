/*
 * Pairs a reply Comment with an integer replyNum; replyData reads as null and replyNum as 0 until
 * their setters run.
 */
package com.garrolin.apphub.server.result;

import com.garrolin.libservice.server.entity.community.Comment;

public class CommentResult {
    private Comment replyData;
    private int replyNum;

    public Comment getReplyData() {
        return replyData;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyData(Comment replyData) {
        this.replyData = replyData;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }
}
