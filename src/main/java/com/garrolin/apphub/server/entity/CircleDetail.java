/*
 * Circle-detail model: book id, name and type, fan and post counts, notes and follow status.
 * addFollow adjusts the fan count in memory, while isFollowed reads attStatus. The two are
 * independent, so after a follow action the caller sets attStatus separately.
 */
package com.garrolin.apphub.server.entity;

import android.text.TextUtils;

/**
 * @Description 圈子详情
 */
public class CircleDetail {

    private int bookId;
    private String bookName;
    private String bookType;
    private int fansNum;
    private String imgUrl;
    private int postNum;
    private String notes;
    private String attStatus;

    /**
     * true adds one fan and false removes one, with no floor: fansNum 0 and addFollow(false) gives
     * -1. attStatus is not touched.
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

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookType() {
        return bookType;
    }

    public int getFansNum() {
        return fansNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNotes() {
        return notes;
    }

    public int getPostNum() {
        return postNum;
    }

    public boolean isFollowed() {
        // Followed only when attStatus is exactly "2"; null or any other status returns false.
        return TextUtils.equals("2", attStatus);
    }

    public boolean isManga() {
        // True only for bookType "2"; any other or null type returns false.
        return TextUtils.equals(bookType, "2");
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

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPostNum(int postNum) {
        this.postNum = postNum;
    }
}
