/*
 * Holds a membership flag and the expiry as a raw string; nothing here parses the date or checks
 * expiry.
 */
package com.garrolin.libservice.server.entity.user;

/**
 * 会员信息
 */
public class MemberInfo {
    private boolean member;
    private String expireTime;

    public boolean isMember() {
        return member;
    }

    public String getExpireTime() {
        return expireTime;
    }
}
