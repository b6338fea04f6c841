/*
 * Write-only request whose values are both strings, so the login flag goes out as the text "1" or
 * "0".
 */
package com.garrolin.libservice.server.request;

/**
 * 书城频道列表
 */
public class ChannelRequest {
    /** 频道类型 */
    private String type;
    /** 是否登录 "1"/"0" */
    private String isLogin;

    public ChannelRequest(String type, String isLogin) {
        this.type = type;
        this.isLogin = isLogin;
    }
}
