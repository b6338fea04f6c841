/*
 * Wraps one LoginInfo under the field name userInfo; the getter returns null until set.
 */
package com.garrolin.libservice.server.entity.user.result;

import com.garrolin.libservice.server.entity.user.LoginInfo;

public class LoginResult {
    private LoginInfo userInfo;

    public LoginInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(LoginInfo userInfo) {
        this.userInfo = userInfo;
    }
}
