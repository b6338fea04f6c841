/*
 * Topic-detail model on TagItem. It adds fan and post counts and follow status, and overrides
 * accessors to read TagItem's fields directly. addFollow moves the fan count and isFollowed reads
 * attStatus, and neither updates the other.
 */
package com.garrolin.apphub.server.entity;

import android.text.TextUtils;

import com.garrolin.libservice.server.entity.read.TagItem;

/**
 * @Description 话题详情
 */
public class TagDetail extends TagItem {

    private int fansNum;
    private int postNum;
    private String attStatus;

    /**
     * Passes id, name and color to TagItem; counts start at 0 and attStatus at null.
     */
    public TagDetail(String tagId, String tagName, String color) {
        super(tagId, tagName, color);
    }

    /**
     * true adds one and false subtracts one, with no floor: 0 with false gives -1. attStatus stays
     * unchanged.
     */
    public void addFollow(boolean isFollow) {
        if (isFollow) {
            fansNum++;
        } else {
            fansNum--;
        }
    }

    public String getAttStatus() {
        return attStatus;
    }

    @Override
    public String getColor() {
        return color;
    }

    public int getFansNum() {
        return fansNum;
    }

    @Override
    public String getFormatName() {
        // Prefixes "#" to a non-empty name, e.g. "travel" becomes "#travel"; null or empty names
        // are returned unchanged.
        if (!TextUtils.isEmpty(tagName)) {
            return "#" + tagName;
        } else {
            return tagName;
        }
    }

    @Override
    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public String getNote() {
        return note;
    }

    public int getPostNum() {
        return postNum;
    }

    @Override
    public String getTagId() {
        return tagId;
    }

    public boolean isFollowed() {
        // Only the exact string "2" counts as followed; null returns false.
        return TextUtils.equals("2", attStatus);
    }

    public void setAttStatus(String attStatus) {
        this.attStatus = attStatus;
    }

    @Override
    public void setColor(String color) {
        this.color = color;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    @Override
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public void setNote(String note) {
        this.note = note;
    }

    public void setPostNum(int postNum) {
        this.postNum = postNum;
    }

    @Override
    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    @Override
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
