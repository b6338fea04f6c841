/*
 * Carries one user's profile through plain accessors. Almost every field is a string; only
 * pointsCount and totalRecharge are ints. The only logic is in the readers of sex and isReceive,
 * which turn string codes into defaults, numbers or booleans. Each of these tests uses
 * TextUtils.equals, so a null field reads as no match. Setters store values without checks, so any
 * code text can be set, and the readers decide how to treat it.
 */
package com.garrolin.libservice.server.entity.user;

import android.text.TextUtils;

public class User {
    private String channel;

    private String cmUserId;

    private String createTime;

    private String deviceNo;

    private String frame;

    private String imgUrl;

    /**
     * Code text kept as given; no method here reads it as a boolean.
     */
    private String isDelete;

    private String isReceive;

    private String nickName;

    private String notes;

    private String oid;

    private String orgCode;

    private String orgName;

    private String platForm;

    /**
     * Defaults to 0 rather than null when never set, unlike the string fields.
     */
    private int pointsCount;

    private String readerLevelCode;

    private String readerLevelName;

    /**
     * Raw code text; getSex, getSexInt and isBoy each interpret it differently.
     */
    private String sex;

    private int totalRecharge;

    private String updateTime;

    private String updateUserBy;

    private String updateUserId;

    private String version;

    private String vipLevelCode;

    private String vipLevelName;

    private String weskit;

    public String getChannel() {
        return channel;
    }

    public String getCmUserId() {
        return cmUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getFrame() {
        return frame;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getIsReceive() {
        return isReceive;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNotes() {
        return notes;
    }

    public String getOid() {
        return oid;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPlatForm() {
        return platForm;
    }

    public int getPointsCount() {
        return pointsCount;
    }

    public String getReaderLevelCode() {
        return readerLevelCode;
    }

    public String getReaderLevelName() {
        return readerLevelName;
    }

    /**
     * Never returns null or empty, because both give "0". Any other text is returned as it is, so
     * "3" stays "3" here even though getSexInt maps it to 0.
     */
    public String getSex() {
        if (TextUtils.isEmpty(sex)) {
            return "0";
        }
        return sex;
    }

    /**
     * Maps only "1" and "2" to their numbers; null, empty or any other code gives 0. For example,
     * "2" gives 2 and "F" gives 0.
     */
    public int getSexInt() {
        if (TextUtils.equals(sex, "1")) {
            return 1;
        } else if (TextUtils.equals(sex, "2")) {
            return 2;
        } else {
            return 0;
        }
    }

    public int getTotalRecharge() {
        return totalRecharge;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUserBy() {
        return updateUserBy;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public String getVersion() {
        return version;
    }

    public String getVipLevelCode() {
        return vipLevelCode;
    }

    public String getVipLevelName() {
        return vipLevelName;
    }

    public String getWeskit() {
        return weskit;
    }

    /**
     * True only for "1"; "2", "0" and null all give false.
     */
    public boolean isBoy() {
        return TextUtils.equals(sex, "1");
    }

    /**
     * True only when isReceive is exactly "1", while getIsReceive returns the raw text, which may
     * be null.
     */
    public boolean isReceive() {
        return TextUtils.equals(isReceive, "1");
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCmUserId(String cmUserId) {
        this.cmUserId = cmUserId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * Stored as given; only "1" makes isReceive true.
     */
    public void setIsReceive(String isReceive) {
        this.isReceive = isReceive;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public void setPointsCount(int pointsCount) {
        this.pointsCount = pointsCount;
    }

    public void setReaderLevelCode(String readerLevelCode) {
        this.readerLevelCode = readerLevelCode;
    }

    public void setReaderLevelName(String readerLevelName) {
        this.readerLevelName = readerLevelName;
    }

    /**
     * Stored without checks; getSex, getSexInt and isBoy apply their own defaults when reading.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTotalRecharge(int totalRecharge) {
        this.totalRecharge = totalRecharge;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserBy(String updateUserBy) {
        this.updateUserBy = updateUserBy;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVipLevelCode(String vipLevelCode) {
        this.vipLevelCode = vipLevelCode;
    }

    public void setVipLevelName(String vipLevelName) {
        this.vipLevelName = vipLevelName;
    }

    public void setWeskit(String weskit) {
        this.weskit = weskit;
    }
}
