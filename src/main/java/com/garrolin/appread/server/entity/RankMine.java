/*
 * Holds one user's ranking entry for a book: rank and fan value, codes and names for three level
 * tracks, profile fields and a VIP flag. It only stores and returns what it is given; the sole
 * derived value is the isVip check.
 */
package com.garrolin.appread.server.entity;

import android.text.TextUtils;

/**
 * Numeric fields default to 0 and strings to null until set, so a field missing from the source
 * data reads as 0 or null rather than failing.
 */
public class RankMine {

    private int fansId;
    private int cmUserId;
    private int bookId;
    private String bookName;
    private String comboType;//v力值类型（1-红钻2-打赏3-转发）
    private String fansLevelCode; // 粉色等级编码
    private String fansLevelName; // 粉色等级名称
    private int fansValue; // 粉色数值
    private String imgUrl;
    private int rank;//名次
    private String readerLevelCode; // 蓝色等级编码
    private String readerLevelName;// 蓝色等级名称
    private String vipLevelCode; // vip等级编码
    private String vipLevelName;// vip等级名称
    private String isVip; // 是否vip：0=否 1=是
    private String sex; // 性别:0=保密 1=男 2=女
    private String nickName; // 用户昵称
    private String frame; // 相框

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public int getCmUserId() {
        return cmUserId;
    }

    public String getComboType() {
        return comboType;
    }

    public int getFansId() {
        return fansId;
    }

    public String getFansLevelCode() {
        return fansLevelCode;
    }

    public String getFansLevelName() {
        return fansLevelName;
    }

    public int getFansValue() {
        return fansValue;
    }

    public String getFrame() {
        return frame;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Returns the raw code; isVip gives the boolean form of the same field.
     */
    public String getIsVip() {
        return isVip;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRank() {
        return rank;
    }

    public String getReaderLevelCode() {
        return readerLevelCode;
    }

    public String getReaderLevelName() {
        return readerLevelName;
    }

    /**
     * Returned as the raw code, with no mapping to a label here.
     */
    public String getSex() {
        return sex;
    }

    public String getVipLevelCode() {
        return vipLevelCode;
    }

    public String getVipLevelName() {
        return vipLevelName;
    }

    /**
     * True only for code "1"; "0", null or any other value gives false, so a missing flag reads as
     * not VIP.
     */
    public boolean isVip() {
        return TextUtils.equals(isVip, "1");
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCmUserId(int cmUserId) {
        this.cmUserId = cmUserId;
    }

    public void setComboType(String comboType) {
        this.comboType = comboType;
    }

    public void setFansId(int fansId) {
        this.fansId = fansId;
    }

    public void setFansLevelCode(String fansLevelCode) {
        this.fansLevelCode = fansLevelCode;
    }

    public void setFansLevelName(String fansLevelName) {
        this.fansLevelName = fansLevelName;
    }

    public void setFansValue(int fansValue) {
        this.fansValue = fansValue;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setReaderLevelCode(String readerLevelCode) {
        this.readerLevelCode = readerLevelCode;
    }

    public void setReaderLevelName(String readerLevelName) {
        this.readerLevelName = readerLevelName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setVipLevelCode(String vipLevelCode) {
        this.vipLevelCode = vipLevelCode;
    }

    public void setVipLevelName(String vipLevelName) {
        this.vipLevelName = vipLevelName;
    }
}
