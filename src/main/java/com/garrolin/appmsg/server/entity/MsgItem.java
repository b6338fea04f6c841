/*
 * Holds one message in a form shared by the like, comment, notice, YY and CC channels; each kind
 * of message fills the fields it uses. commentId, levelCode, commentType and replyType are the
 * four strings that MsgListPresenter.getMsgJump takes. The book, chapter and paragraph fields hold
 * numeric positions. The class has only getters, so fields keep their defaults unless a reflective
 * JSON parser fills them.
 */
package com.garrolin.appmsg.server.entity;

/**
 * 一条消息：点赞、评论、通知、YY、CC 共用
 */
public class MsgItem {
    /**
     * getMsgJump parses this with Integer.parseInt when the check result arrives, so it must hold
     * a decimal integer.
     */
    private String commentId;
    private String levelCode;
    private String commentType;
    /**
     * getMsgJump parses this with Integer.parseInt before sending the check, so null or non-digit
     * text fails before any request is made.
     */
    private String replyType;
    private int bookId;
    private int chapterId;
    private int paragraphIndex;
    private int cmUserId;
    private String nickName;
    private String userImgUrl;
    private String icon;
    private String imgUrl;
    private String commentContent;
    private String lastCommentContent;
    private String noticeName;
    private String noticeContent;
    private String highlightWord;
    private String resourceName;
    private String authorName;
    private String showType;
    private String createTime;
    private String connType;
    private String jumpParam;
    private String connUrl;
    private boolean canJump;

    public String getCommentId() {
        return commentId;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public String getCommentType() {
        return commentType;
    }

    public String getReplyType() {
        return replyType;
    }

    public int getBookId() {
        return bookId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getParagraphIndex() {
        return paragraphIndex;
    }

    public int getCmUserId() {
        return cmUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getLastCommentContent() {
        return lastCommentContent;
    }

    public String getNoticeName() {
        return noticeName;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getHighlightWord() {
        return highlightWord;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getShowType() {
        return showType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getConnType() {
        return connType;
    }

    public String getJumpParam() {
        return jumpParam;
    }

    public String getConnUrl() {
        return connUrl;
    }

    /**
     * This is the flag stored on the message itself. MsgJump carries the separate answer returned
     * by the jump check request.
     */
    public boolean canJump() {
        return canJump;
    }

}
