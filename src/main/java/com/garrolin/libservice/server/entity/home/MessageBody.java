/*
 * Holds one message record: text fields, sender and user ids, image links, counts and a bag id,
 * each with a plain getter and setter. isOwn checks whether the message belongs to the current
 * user by comparing cmUserId as text with the id held by UserManager. The int fields default to 0
 * when unset.
 */
package com.garrolin.libservice.server.entity.home;

import android.text.TextUtils;

import com.garrolin.libservice.helper.manager.UserManager;

public class MessageBody {

    private String msg;
    private String nickName;
    private int remaining;
    private int couponCount;
    private int cmUserId;
    private int sendUserId;
    private String imgUrl;
    private String sendUserImgUrl;
    private String sendUserName;
    private String chatContent;
    private String content;
    private String ownPort;
    private int bagId;

    public int getBagId() {
        return bagId;
    }

    public String getChatContent() {
        return chatContent;
    }

    /**
     * Returns the int id as text, so an unset id reads as "0". The setter still takes an int,
     * while getSendUserId returns its id as an int.
     */
    public String getCmUserId() {
        return String.valueOf(cmUserId);
    }

    public String getContent() {
        return content;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMsg() {
        return msg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOwnPort() {
        return ownPort;
    }

    public int getRemaining() {
        return remaining;
    }

    public int getSendUserId() {
        return sendUserId;
    }

    public String getSendUserImgUrl() {
        return sendUserImgUrl;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    /**
     * The comparison is exact text, so if UserManager's id is "007" and cmUserId is 7, the result
     * is false because String.valueOf gives "7". A null user id also gives false, since the left
     * side is never null.
     */
    public boolean isOwn() {
        return TextUtils.equals(String.valueOf(cmUserId), UserManager.getInstance().getUserId());
    }

    public void setBagId(int bagId) {
        this.bagId = bagId;
    }

    public void setChatContent(String chatContent) {
        this.chatContent = chatContent;
    }

    public void setCmUserId(int cmUserId) {
        this.cmUserId = cmUserId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOwnPort(String ownPort) {
        this.ownPort = ownPort;
    }


    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public void setSendUserId(int sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setSendUserImgUrl(String sendUserImgUrl) {
        this.sendUserImgUrl = sendUserImgUrl;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }
}
