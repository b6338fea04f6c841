/*
 * Read-only login result: userId reads 0 and token reads null when they are absent.
 */
package com.garrolin.libservice.server.entity.user;

/**
 * 登录结果：凭证与用户 id
 */
public class LoginInfo {
    private String token;
    private int userId;

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }
}
