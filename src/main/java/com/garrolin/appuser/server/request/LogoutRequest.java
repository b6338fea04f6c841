/*
 * Request that carries only the id of the user to sign out.
 */
package com.garrolin.appuser.server.request;

/**
 * 退出登录
 */
public class LogoutRequest {

    private String userId;//退出的用户

    public LogoutRequest(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
