/*
 * Read-only account bindings kept as strings. This class does not tell an unbound channel's null
 * apart from an empty string, so callers should check for both.
 */
package com.garrolin.libservice.server.entity.user;

/**
 * 账号绑定：id、手机、微信、QQ（未绑定为空）
 */
public class ThirdInfo {
    private String oid;
    private String phone;
    private String wechat;
    private String qq;

    public String getOid() {
        return oid;
    }

    public String getPhone() {
        return phone;
    }

    public String getWechat() {
        return wechat;
    }

    public String getQq() {
        return qq;
    }
}
