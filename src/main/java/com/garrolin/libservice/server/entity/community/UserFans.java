/*
 * Holds one entry of a fans list: the user's id, names and avatar, a rank and fan value, and the
 * id and name of a book. It also keeps VIP, fan and reader levels, each as a code string and a
 * name string. The class mostly stores fields. Only fromAuthor and isVip compute anything, each
 * turning a string code into a boolean with TextUtils.equals, so a null code reads as false. Unset
 * int fields read as 0 and unset strings as null on a new object.
 */
package com.garrolin.libservice.server.entity.community;

import android.text.TextUtils;

public class UserFans {
    private String frame;
    private String isVip;
    private int cmUserId;
    /**
     * Plain int with no clamping or ordering rule here; a new object reports 0 until setRank is
     * called.
     */
    private int rank;
    private int fansId;
    private String name;
    private String userRole;
    private String nickName;
    private String imgUrl;
    private String vipLevelCode;
    private String vipLevelName;
    /**
     * Each level comes as a code plus a display name, and this class stores both without checking
     * that they match.
     */
    private String fansLevelCode;
    private String fansLevelName;
    private String readerLevelCode;
    private String readerLevelName;
    /**
     * Stored as given, with no range check, and returned unchanged by getFansValue.
     */
    private int fansValue;
    private String sex;
    /**
     * Kept as a raw string; nothing in this class parses or compares it as a date.
     */
    private String expireDate;
    private String bookName;
    private int bookId;
    private String comboType;

    /**
     * Same test Blog and Comment use: true only when userRole is exactly "2"; null or any other
     * role gives false.
     */
    public boolean fromAuthor() {
        return TextUtils.equals(userRole, "2");
    }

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

    public String getExpireDate() {
        return expireDate;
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

    public String getIsVip() {
        return isVip;
    }

    public String getName() {
        return name;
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

    public String getSex() {
        return sex;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getVipLevelCode() {
        return vipLevelCode;
    }

    public String getVipLevelName() {
        return vipLevelName;
    }

    /**
     * VIP only when isVip is exactly "1"; getIsVip returns the raw string, null included, for
     * callers that need the code itself.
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

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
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

    /**
     * Any string is stored; only "1" makes isVip() return true.
     */
    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public void setVipLevelCode(String vipLevelCode) {
        this.vipLevelCode = vipLevelCode;
    }

    public void setVipLevelName(String vipLevelName) {
        this.vipLevelName = vipLevelName;
    }
}
