/*
 * Holds one book list shown in the community: its books as NovelFrame items, its replies as
 * Comment objects, and counters for collects, shares, replies, likes and heat. addCollection and
 * cancelCollection change the collect flag and the collect count together. Several getters clamp
 * their counter at zero when read, so a negative stored value reports as 0. Flags are "1"/"0"
 * strings compared with TextUtils.equals, so null reads as false.
 */
package com.garrolin.libservice.server.entity.community;

import android.text.TextUtils;

import com.garrolin.libservice.server.entity.read.NovelFrame;

import java.util.List;

public class CollectionList {

    private int listId;
    private int cmUserId;
    private String listName;
    private int bookCount;
    private int heats;
    private String frame;
    private int replyNum;
    private int collectCount;
    private int shareNum;
    private int thumbNum;
    private String listNotes;
    private String nickName;
    private String imgUrl;
    private String createTime;
    private String updateTime;
    private String isCollect;// 是否收藏（0：否；1：是）
    private String isLike;
    private List<NovelFrame> bookList;
    private List<Comment> replyList;
    private String isThumb;

    /**
     * Keeps collectCount and isCollect in step; after this call isCollect() reports true and the
     * count is one higher.
     */
    public void addCollection() {
        collectCount++;
        isCollect = "1";
    }

    /**
     * Raises the stored share count by one; getShareNum still reports 0 if the stored value is
     * negative.
     */
    public void addShare() {
        shareNum++;
    }

    public void cancelCollection() {
        // Example: collectCount 5 becomes 4, and collectCount 0 stays 0 instead of going to -1.
        collectCount = Math.max(collectCount - 1, 0);
        isCollect = "0";
    }

    public int getBookCount() {
        return bookCount;
    }

    public List<NovelFrame> getBookList() {
        return bookList;
    }

    public int getCmUserId() {
        return cmUserId;
    }

    /**
     * getCollectCount, getReplyNum and getShareNum clamp at zero on read, while getThumbNum and
     * getHeats return the stored value unchanged.
     */
    public int getCollectCount() {
        return Math.max(collectCount, 0);
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFrame() {
        return frame;
    }

    public int getHeats() {
        return heats;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getIsLike() {
        return isLike;
    }

    public int getListId() {
        return listId;
    }

    public String getListName() {
        return listName;
    }

    public String getListNotes() {
        return listNotes;
    }

    public String getNickName() {
        return nickName;
    }

    public List<Comment> getReplyList() {
        return replyList;
    }

    public int getReplyNum() {
        return Math.max(replyNum, 0);
    }

    public int getShareNum() {
        return Math.max(shareNum, 0);
    }

    public int getThumbNum() {
        return thumbNum;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Only the exact string "1" counts as collected; null, "0" or any other value gives false.
     */
    public boolean isCollect() {
        return TextUtils.equals(isCollect, "1");
    }

    public boolean isLike() {
        return TextUtils.equals(isThumb, "1");
    }

    public void setBookCount(int bookCount) {
        this.bookCount = bookCount;
    }

    public void setBookList(List<NovelFrame> bookList) {
        this.bookList = bookList;
    }

    public void setCmUserId(int cmUserId) {
        this.cmUserId = cmUserId;
    }

    /**
     * Stores any value, negative included; getCollectCount still reports 0 for a negative count,
     * and cancelCollection also stops at 0.
     */
    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public void setHeats(int heats) {
        this.heats = heats;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setListNotes(String listNotes) {
        this.listNotes = listNotes;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setReplyList(List<Comment> replyList) {
        this.replyList = replyList;
    }

    /**
     * A negative value is kept as given, but getReplyNum reports it as 0.
     */
    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setThumbNum(int thumbNum) {
        this.thumbNum = thumbNum;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
