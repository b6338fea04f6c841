/*
 * Flattens a comment list into display rows: each comment is followed by the replies it carries,
 * and the last row of each group records how many replies are still unshown.
 */
package com.garrolin.apphub.util;

import com.garrolin.libservice.server.entity.community.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表展开成一行一条：每条评论后接它带回的回复，最后一行记下还没显示的回复数
 */
public class CommentConverter {

    public static List<Comment> convert(List<Comment> comments) {
        List<Comment> rows = new ArrayList<>();
        for (Comment comment : comments) {
            rows.add(comment);
            List<Comment> replies = comment.getList() == null ? new ArrayList<>() : comment.getList();
            rows.addAll(replies);
            int rest = comment.getReplyNum() - replies.size();
            // For example, replyNum 5 with 2 replies gives rest 3, stored on the second reply.
            // With no replies the comment row itself holds the count, and negative results are
            // clamped to 0.
            rows.get(rows.size() - 1).setRestNum(Math.max(rest, 0));
        }
        return rows;
    }
}
