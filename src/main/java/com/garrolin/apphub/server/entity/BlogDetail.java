/*
 * Post-detail model built on Blog. It overrides the inherited accessors so they read and write
 * Blog's fields directly, and adds the post's comment list and a mute flag. addThumb, removeThumb
 * and addShare change the counters in memory and keep isThumb in step, so isLike reflects the
 * latest like action. Nothing here is synchronized, so callers share one instance without locking.
 */
package com.garrolin.apphub.server.entity;

import android.text.TextUtils;

import com.garrolin.libservice.server.entity.community.Blog;
import com.garrolin.libservice.server.entity.community.Comment;
import com.garrolin.libservice.server.entity.read.TagItem;

import java.util.List;

/**
 * @Description 帖子详情
 */
public class BlogDetail extends Blog {

    /**
     * Comments carried with the detail; stays null until setList runs, and getList hands back the
     * same list reference.
     */
    private List<Comment> list;
    /**
     * Mute flag kept as a raw string; no helper in this class interprets its values.
     */
    private String isMute;

    @Override
    public void addShare() {
        // Adds one per call, with no upper bound and no check against repeated sharing.
        shareNum++;
    }

    @Override
    public void addThumb() {
        // Each call adds one, whatever isThumb already holds, so two calls without removeThumb
        // count two likes.
        thumbNum++;
        // Makes isLike return true from now on.
        this.isThumb = "1";
    }

    @Override
    public void removeThumb() {
        // Decrements first, then clamps: thumbNum 0 becomes -1 and is reset to 0, so the count
        // never goes negative through this path.
        thumbNum--;
        if (thumbNum <= 0) thumbNum = 0;
        // Makes isLike return false; a null isThumb also reads as not liked.
        this.isThumb = "0";
    }

    @Override
    public String getAttStatus() {
        return attStatus;
    }

    @Override
    public int getBookId() {
        return bookId;
    }

    @Override
    public String getBookName() {
        return bookName;
    }

    @Override
    public int getCmUserId() {
        return cmUserId;
    }

    @Override
    public String getCreateTime() {
        return createTime;
    }

    @Override
    public String getFrame() {
        return frame;
    }

    public String getIsMute() {
        return isMute;
    }

    @Override
    public String getIsThumb() {
        return isThumb;
    }

    @Override
    public String getLevelCode() {
        return levelCode;
    }

    public List<Comment> getList() {
        return list;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    @Override
    public String getPostContent() {
        return postContent;
    }

    @Override
    public int getPostId() {
        return postId;
    }

    @Override
    public int getReplyNum() {
        return replyNum;
    }

    @Override
    public String getResourceType() {
        return resourceType;
    }

    @Override
    public String getResourceUrl() {
        return resourceUrl;
    }

    @Override
    public int getShareNum() {
        return shareNum;
    }

    @Override
    public List<TagItem> getTagList() {
        return tagList;
    }

    @Override
    public int getThumbNum() {
        return thumbNum;
    }

    @Override
    public String getUserImgUrl() {
        return userImgUrl;
    }

    @Override
    public String getUserRole() {
        return userRole;
    }

    /**
     * True only when userRole is exactly "2"; a null or any other role gives false, since
     * TextUtils.equals handles null.
     */
    public boolean isAuthor() {
        return TextUtils.equals(userRole, "2");
    }

    @Override
    public boolean isLike() {
        // Reads the flag that addThumb and removeThumb maintain: "1" is liked, while "0", null or
        // anything else is not.
        return TextUtils.equals(isThumb, "1");
    }

    @Override
    public void setAttStatus(String attStatus) {
        this.attStatus = attStatus;
    }

    @Override
    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    @Override
    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    @Override
    public void setCmUserId(int cmUserId) {
        this.cmUserId = cmUserId;
    }

    @Override
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public void setFrame(String frame) {
        this.frame = frame;
    }

    public void setIsMute(String isMute) {
        this.isMute = isMute;
    }

    @Override
    public void setIsThumb(String isThumb) {
        // Sets only the flag; thumbNum is left as is, so counter and flag can disagree if only one
        // is set.
        this.isThumb = isThumb;
    }

    @Override
    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public void setList(List<Comment> list) {
        this.list = list;
    }

    @Override
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    @Override
    public void setPostId(int postId) {
        this.postId = postId;
    }

    @Override
    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    @Override
    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    @Override
    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    @Override
    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    @Override
    public void setTagList(List<TagItem> tagList) {
        this.tagList = tagList;
    }

    @Override
    public void setThumbNum(int thumbNum) {
        // Unlike removeThumb, applies no clamp, so a negative value is stored as given.
        this.thumbNum = thumbNum;
    }

    @Override
    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    @Override
    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }
}
