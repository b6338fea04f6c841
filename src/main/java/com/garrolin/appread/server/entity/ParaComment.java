/*
 * Holds one paragraph comment or reply with its author data and like state, exposed through
 * getters and setters. resetThumb is the only method that changes two fields together, keeping the
 * like flag and the like count in step.
 */
package com.garrolin.appread.server.entity;

import android.text.TextUtils;

public class ParaComment{
    // 作者身份，普通读者1 2作者
    private String userRole;
    private int cmUserId; // 客户id
    private String commentContent;
    private int commentId;// 0一级评论,大于0二级评论
    private String createTime;
    private String isThumb; // 是否点赞
    private String nickName;
    private int replyNum; // 回复数量
    private int thumbNum; // 点赞次数
    private String userImgUrl;
    private int lastUserId;// 被评论的用户ID
    private String lastNickName;//昵称
    private String frame;

    private String oid;


    /**
     * Author comments carry role "2"; "1", null or any other code reads as a plain reader.
     */
    public boolean fromAuthor(){
        return TextUtils.equals(userRole, "2");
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
     * commentId as decimal text; a top-level comment with id 0 gives "0".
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
     * Only "1" counts as liked; null or "0" reads as false.
     */
    public boolean isThumb() {
        return TextUtils.equals(isThumb, "1");
    }

    /**
     * Toggles the like locally: "1" becomes "0" and the count drops by one; any other value, null
     * included, becomes "1" and the count rises. For example, "0" with 4 likes becomes "1" with 5,
     * and a second call returns it to "0" with 4.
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
