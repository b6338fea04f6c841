/*
 * Holds a community channel's jump settings: connection type, URL, image, parameter string and a
 * jump flag. needJump is the only method that interprets a field; all others store and return
 * strings unchanged.
 */
package com.garrolin.apphub.server.entity;

import android.text.TextUtils;

/**
 * @Description 社区频道跳转配置
 */
public class ChannelJump {

    private String connType;
    private String connUrl;
    private String imgUrl;
    private String isJump;
    private String jumpParam;

    public String getConnType() {
        return connType;
    }

    public String getConnUrl() {
        return connUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsJump() {
        return isJump;
    }

    public String getJumpParam() {
        return jumpParam;
    }

    public boolean needJump(){
        // True only for isJump exactly "1"; null, "0" or any other text yields false.
        return TextUtils.equals(isJump,"1");
    }

    public void setConnType(String connType) {
        this.connType = connType;
    }

    public void setConnUrl(String connUrl) {
        this.connUrl = connUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsJump(String isJump) {
        this.isJump = isJump;
    }

    public void setJumpParam(String jumpParam) {
        this.jumpParam = jumpParam;
    }
}
