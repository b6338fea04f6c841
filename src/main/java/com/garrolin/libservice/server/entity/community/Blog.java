/*
 * Holds one community post as plain fields, with its counters and its "1"/"0" flag strings changed
 * in place by the local like and share methods. Attached media come as a JSON string in
 * resourceUrl. Each call to getUrls parses that string into BlogUrl entries and keeps the result
 * in urls. Flags are compared with TextUtils.equals, so a null flag reads as false instead of
 * throwing.
 */
package com.garrolin.libservice.server.entity.community;

import android.text.TextUtils;

import com.garrolin.libbase.util.gson.GsonHelper;
import com.garrolin.libservice.server.entity.read.TagItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields are protected, so a subclass can read and set them directly; outside the class they
 * are reached through the getters and setters below.
 */
public class Blog {

    protected String frame;
    protected String colorCode;
    protected String attStatus;
    protected int postId;
    protected String userRole;
    protected String postContent;
    protected String createTime;
    protected String userImgUrl;
    protected String previewImgUrl;
    protected String resourceUrl;
    protected int bookId;
    protected String resourceType;
    protected String nickName;
    protected int shareNum;
    protected String levelCode;
    protected int thumbNum;
    protected String isTop;
    protected String isThumb;
    protected int replyNum;
    protected List<TagItem> tagList;
    protected int cmUserId;
    /**
     * urls has no setter in this class and is filled only by getUrls from resourceUrl, so a change
     * to resourceUrl shows up the next time getUrls runs.
     */
    private List<BlogUrl> urls;
    protected String bookName;
    protected int cardId;

    /**
     * Only raises the local count by one; nothing here clamps or checks it, and an int at
     * Integer.MAX_VALUE would wrap to a negative number.
     */
    public void addShare() {
        shareNum++;
    }

    /**
     * Keeps thumbNum and isThumb in step: after this call isThumb() and isLike() both report true
     * and the count is one higher.
     */
    public void addThumb() {
        thumbNum++;
        isThumb = "1";
    }

    /**
     * A post counts as from the author only when userRole is exactly the string "2"; a null role
     * gives false.
     */
    public boolean fromAuthor() {
        return TextUtils.equals(userRole, "2");
    }

    public String getAttStatus() {
        return attStatus;
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public int getCardId() {
        return cardId;
    }

    public int getCmUserId() {
        return cmUserId;
    }

    public String getColorCode() {
        return colorCode;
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

    public String getIsTop() {
        return isTop;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPostContent() {
        return postContent;
    }

    public int getPostId() {
        return postId;
    }

    public String getPreviewImgUrl() {
        return previewImgUrl;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public int getShareNum() {
        return shareNum;
    }

    public List<TagItem> getTagList() {
        return tagList;
    }

    public int getThumbNum() {
        return thumbNum;
    }

    public List<BlogUrl> getUrls() {
        // The list is created on the first call and the same instance is returned on every later
        // call, so callers holding it see its contents replaced when getUrls runs again.
        if (urls == null) urls = new ArrayList<>();
        // resourceUrl holds a JSON list of BlogUrl entries
        if (!TextUtils.isEmpty(resourceUrl)) {
            try {
                // If parseList throws, clear has not run yet, so the list keeps the entries from
                // any earlier call; with an empty or null resourceUrl the list is returned
                // untouched, which is empty on a first call.
                List<BlogUrl> list = GsonHelper.parseList(resourceUrl, BlogUrl.class);
                urls.clear();
                urls.addAll(list);
            } catch (Exception ignored) {
            }
        }
        return urls;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public String getUserRole() {
        return userRole;
    }

    /**
     * isLike and isThumb read the same field and always give the same answer.
     */
    public boolean isLike() {
        return TextUtils.equals(isThumb, "1");
    }

    public boolean isThumb() {
        return TextUtils.equals(isThumb, "1");
    }

    public boolean isTop() {
        return TextUtils.equals("1", isTop);
    }

    public void removeThumb() {
        // Example: thumbNum 1 becomes 0; thumbNum 0 would drop to -1 and the next line resets it
        // to 0, so this method never leaves a negative count.
        thumbNum--;
        thumbNum = thumbNum <= 0 ? 0 : thumbNum;
        isThumb = "0";
    }

    public void setAttStatus(String attStatus) {
        this.attStatus = attStatus;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setCmUserId(int cmUserId) {
        this.cmUserId = cmUserId;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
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

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public void setPreviewImgUrl(String previewImgUrl) {
        this.previewImgUrl = previewImgUrl;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setTagList(List<TagItem> tagList) {
        this.tagList = tagList;
    }

    /**
     * Stores the value as given, negative included; only removeThumb clamps the count.
     */
    public void setThumbNum(int thumbNum) {
        this.thumbNum = thumbNum;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }
}
