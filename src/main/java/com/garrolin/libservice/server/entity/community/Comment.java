/*
 * Holds one reply in a comment thread. It can carry nested replies in list, together with a reply
 * count and restNum. Like state is a "1"/"0" string plus a count, changed in place by addThumb and
 * removeThumb. Media are parsed on demand from the JSON in resourceUrl into BlogUrl entries, the
 * same way Blog does it. showExact changes only through its setter.
 */
package com.garrolin.libservice.server.entity.community;

import android.text.TextUtils;

import com.garrolin.libbase.util.gson.GsonHelper;

import java.util.ArrayList;
import java.util.List;

public class Comment {
    private String frame;
    private int cmUserId;
    private String userRole;
    private String nickName;
    private String createTime;
    private String userImgUrl;
    private String isPoster;
    private String resourceUrl;
    private String replyContent;
    private int replyId;
    private String levelCode;
    private String resourceType;
    private int replyNum;
    private String isTop;
    private int levelId;
    private String isThumb;
    private int thumbNum;
    private String lastNickName;
    private List<Comment> list;
    private List<BlogUrl> urls;
    private int restNum;

    /**
     * Starts as true for a newly constructed Comment; only setShowExact changes it afterwards.
     */
    private boolean showExact = true;

    public void addThumb() {
        // The early return stops a repeated call from counting the same like twice: with isThumb
        // "1" and thumbNum 3, a second call leaves thumbNum at 3.
        if (isLike()) return;
        thumbNum++;
        isThumb = "1";
    }

    /**
     * fromAuthor and isAuthor both test userRole against "2" and always agree; a null role gives
     * false for both.
     */
    public boolean fromAuthor() {
        return TextUtils.equals(userRole, "2");
    }

    public int getCmUserId() {
        return cmUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFrame() {
        return frame;
    }

    public String getIsPoster() {
        return isPoster;
    }

    public String getIsThumb() {
        return isThumb;
    }

    public String getIsTop() {
        return isTop;
    }

    public String getLastNickName() {
        return lastNickName;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public int getLevelId() {
        return levelId;
    }

    public List<Comment> getList() {
        return list;
    }

    public String getNickName() {
        return nickName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public int getReplyId() {
        return replyId;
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

    public int getRestNum() {
        return restNum;
    }

    public int getThumbNum() {
        return thumbNum;
    }

    public List<BlogUrl> getUrls() {
        // The list is created once and reused, so every caller gets the same instance, and its
        // contents are replaced whenever getUrls runs with a non-empty resourceUrl.
        if (urls == null) urls = new ArrayList<>();
        // resourceUrl holds a JSON list of BlogUrl entries
        if (!TextUtils.isEmpty(resourceUrl)) {
            try {
                // If parseList throws, clear has not run yet and the list keeps any earlier
                // entries; with an empty or null resourceUrl the list is returned unchanged.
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

    public boolean isAuthor() {
        return TextUtils.equals(userRole, "2");
    }

    public boolean isLike() {
        return TextUtils.equals(isThumb, "1");
    }

    public boolean isSecondComment() {
        // A comment counts as second level only when levelCode is exactly "3"; levelId is a
        // separate field and is not used here.
        return TextUtils.equals(levelCode, "3");
    }

    public boolean isShowExact() {
        return showExact;
    }

    public boolean isTop() {
        return TextUtils.equals(isTop, "1");
    }

    public void removeThumb() {
        // Example: thumbNum 2 becomes 1; thumbNum 0 would become -1 and the next line resets it to
        // 0.
        thumbNum--;
        thumbNum = thumbNum <= 0 ? 0 : thumbNum;
        isThumb = "0";
    }

    public void setCmUserId(int cmUserId) {
        this.cmUserId = cmUserId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public void setIsPoster(String isPoster) {
        this.isPoster = isPoster;
    }

    public void setIsThumb(String isThumb) {
        this.isThumb = isThumb;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public void setLastNickName(String lastNickName) {
        this.lastNickName = lastNickName;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public void setList(List<Comment> list) {
        this.list = list;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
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

    /**
     * Stored as given; nothing in this class ties restNum to the size of list or to replyNum.
     */
    public void setRestNum(int restNum) {
        this.restNum = restNum;
    }

    public void setShowExact(boolean showExact) {
        this.showExact = showExact;
    }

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
