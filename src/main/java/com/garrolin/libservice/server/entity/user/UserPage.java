/*
 * Holds the data shown on a user's profile page, mostly as raw string codes plus a few int counts
 * and ids, with a getter and setter per field. Boolean helpers turn codes into flags by exact
 * comparison through TextUtils.equals, so a null or unexpected code reads as false. getFollowStr
 * combines two of those flags, isFans and isFollow, into a follow-button label, and getSexString
 * maps the sex code to a display label. No setter checks its value, so any string the data source
 * sends is stored as is.
 */
package com.garrolin.libservice.server.entity.user;

import android.text.TextUtils;

public class UserPage {
    //关注状态
    private String attStatus;
    /**
     * The int counts default to 0 when never set, so an absent count looks the same as a real
     * zero.
     */
    private int attNum;//关注数
    private int fansNum;//粉丝数
    private int medalNum;//勋章数
    /**
     * Both ids are ints that default to 0, so an unset id cannot be told apart from an id of 0.
     */
    private int cmUserId;//主页用户id
    private int loginUserId;//登录者用户id
    private String roleId;//用户标识
    private String userRole;
    private String nickName;//用户昵称
    private String imgUrl;//头像
    private String oid;//欢虐号
    private String sex;//性别 1 为男 2 为女 其余为保密
    private String isVip;//是否是VIP
    private String vipLevelCode;//用户VIP等级
    private String vipLevelName;//用户VIP等级名称
    private String readerLevelCode;//用户读者等级编码
    private String readerLevelName;//用户读者等级名称
    private String comboType;
    private String expireDate;//权益到期时间
    private String lastMedal;//达成的最新的勋章图标
    private String background;//用户个人主页背景图
    private String userStatus;//1正常 2封禁
    private String notes;//个人主页-留言箱
    /**
     * Read by isFollow, which treats only the exact value "1" as followed.
     */
    private String isAtt;//登录用户是否关注此人 1为已关注 0未关注
    /**
     * Read by isFans, which treats only the exact value "1" as a fan.
     */
    private String isFans;//判断当前用户是否是登录者的粉丝 1为是 0为不是

    /**
     * Only the case where isFollow is true splits on isFans: both true gives the mutual-follow
     * label, isFollow alone gives the followed label. Whenever isFollow is false the plain follow
     * label is returned whatever isFans holds. Example: isAtt "1" and isFans "0" give "已关注"; isAtt
     * "0" and isFans "1" give "关注".
     */
    public String getFollowStr() {
        if (isFans()) {
            if (isFollow())
                return "互相关注";
            else
                return "关注";
        } else {
            if (isFollow())
                return "已关注";
            else
                return "关注";
        }
    }

    private String frame;//用户边框

    public String getAttStatus() {
        return attStatus;
    }

    public void setAttStatus(String attStatus) {
        this.attStatus = attStatus;
    }

    public int getAttNum() {
        return attNum;
    }

    public void setAttNum(int attNum) {
        this.attNum = attNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getMedalNum() {
        return medalNum;
    }

    public void setMedalNum(int medalNum) {
        this.medalNum = medalNum;
    }

    public int getCmUserId() {
        return cmUserId;
    }

    public void setCmUserId(int cmUserId) {
        this.cmUserId = cmUserId;
    }

    public int getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(int loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getVipLevelCode() {
        return vipLevelCode;
    }

    public void setVipLevelCode(String vipLevelCode) {
        this.vipLevelCode = vipLevelCode;
    }

    public String getVipLevelName() {
        return vipLevelName;
    }

    public void setVipLevelName(String vipLevelName) {
        this.vipLevelName = vipLevelName;
    }

    public String getReaderLevelCode() {
        return readerLevelCode;
    }

    public void setReaderLevelCode(String readerLevelCode) {
        this.readerLevelCode = readerLevelCode;
    }

    public String getReaderLevelName() {
        return readerLevelName;
    }

    public void setReaderLevelName(String readerLevelName) {
        this.readerLevelName = readerLevelName;
    }

    public String getComboType() {
        return comboType;
    }

    public void setComboType(String comboType) {
        this.comboType = comboType;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getLastMedal() {
        return lastMedal;
    }

    public void setLastMedal(String lastMedal) {
        this.lastMedal = lastMedal;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getIsAtt() {
        return isAtt;
    }

    public void setIsAtt(String isAtt) {
        this.isAtt = isAtt;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public String getIsFans() {
        return isFans;
    }

    public void setIsFans(String isFans) {
        this.isFans = isFans;
    }

    /**
     * True only for the exact string "1"; null, "0", empty or a padded value such as " 1" all give
     * false.
     */
    public boolean isFans() {
        return TextUtils.equals(isFans, "1");
    }

    public boolean isFollow() {
        return TextUtils.equals(isAtt, "1");
    }

    /**
     * Shares the isVip field with getIsVip: this form gives a flag that is true only for "1",
     * while getIsVip returns the raw code.
     */
    public boolean isVip() {
        return TextUtils.equals(isVip, "1");
    }

    /**
     * Only userStatus "2" counts as banned, so "1", null and any unknown status all read as not
     * banned.
     */
    public boolean isBan() {
        return TextUtils.equals(userStatus, "2");
    }

    /**
     * All three role checks read userRole, not roleId, and compare it with "2", "3" and "4"; one
     * string holds one value, so at most one of them is true at a time.
     */
    public boolean isAuthor() {
        return TextUtils.equals(userRole, "2");
    }

    public boolean isOfficial() {
        return TextUtils.equals(userRole, "3");
    }

    public boolean isOperate() {
        return TextUtils.equals(userRole, "4");
    }

    /**
     * Never returns null: "1" gives the male label, "2" the female label, and every other value,
     * including null or empty, falls through to the undisclosed label.
     */
    public String getSexString() {
        if (TextUtils.equals(sex, "1"))
            return "男";
        else if (TextUtils.equals(sex, "2"))
            return "女";
        else
            return "保密";
    }

    /**
     * Unlike isAtt and isFans, this code is exposed only as the raw string, so callers compare its
     * value themselves.
     */
    private String isLockRack;//判断接口发起者是否锁定书架

    public String getIsLockRack() {
        return isLockRack;
    }

    public void setIsLockRack(String isLockRack) {
        this.isLockRack = isLockRack;
    }
}
