/*
 * Holds one paragraph comment or reply as plain fields, with three helpers that turn string flag
 * codes into booleans and one method, resetThumb, that flips the like state and keeps thumbNum in
 * step with it. The flags are compared through TextUtils.equals, so a null code reads as false
 * instead of throwing.
 */
package com.garrolin.appread.server.entity.reading;

import android.text.TextUtils;

/**
 * <p>类描述：段评实体类</p>
 */
public class ParaComment {
    private String frame; // 用户头像框
    private String levelCode; // 3：二级段评
    private String nickName; // 用户昵称
    private String oid;
    private String userRole; // 2:作者
    private String createTime; // 创建时间
    /**
     * Holds "1" when liked; isThumb() and resetThumb() treat every other value, null included, as
     * not liked.
     */
    private String isThumb; // 是否点赞
    /**
     * Zero until set, since int fields default to zero, the same as commentId, cmUserId, replyNum
     * and thumbNum.
     */
    private int lastUserId; // 被回复人的id
    private String lastNickName; // 被回复人的昵称
    private int replyNum; // 回复条数
    private int cmUserId; // 评论用户id
    private int commentId;
    private String commentContent;
    private int thumbNum;
    private String userImgUrl;

    /**
     * The no-argument constructor leaves every String field null and every int zero until the
     * setters fill them.
     */
    public ParaComment() {
    }

    /**
     * 是否是作者
     * @return true 是，false 否
     */
    public boolean fromAuthor() {
        return TextUtils.equals(userRole, "2");
    }

    /**
     * 是否是二级回复
     * @return true 是，false 否
     */
    public boolean isSecondComment() {
        return TextUtils.equals(levelCode, "3");
    }

    /**
     * 是否被点赞了
     * @return true 是，false 否
     */
    public boolean isThumb() {
        return TextUtils.equals(isThumb, "1");
    }

    public int getCmUserId() {
        return cmUserId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public int getCommentId() {
        return commentId;
    }

    /**
     * Decimal text of commentId, so 42 gives "42" and an id that was never set gives "0".
     */
    public String getCommentIdString() {
        return String.valueOf(commentId);
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFrame() {
        return frame;
    }

    public String getIsThumb() {
        return isThumb;
    }

    public String getLastNickName() {
        return lastNickName;
    }

    public int getLastUserId() {
        return lastUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOid() {
        return oid;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getThumbNum() {
        return thumbNum;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    /**
     * Toggles the like on this object only. From "1" it writes "0" and subtracts one from
     * thumbNum; from any other value it writes "1" and adds one. For example, isThumb null with
     * thumbNum 5 becomes "1" and 6, and a second call gives "0" and 5.
     */
    public void resetThumb() {
        if (TextUtils.equals("1", isThumb)) {
            isThumb = "0";
            thumbNum--;
        } else {
            isThumb = "1";
            thumbNum++;
        }
    }

    public void setCmUserId(int cmUserId) {
        this.cmUserId = cmUserId;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public void setIsThumb(String isThumb) {
        this.isThumb = isThumb;
    }

    public void setLastNickName(String lastNickName) {
        this.lastNickName = lastNickName;
    }

    public void setLastUserId(int lastUserId) {
        this.lastUserId = lastUserId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public void setThumbNum(int thumbNum) {
        this.thumbNum = thumbNum;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

}
