/*
 * Wraps one unread-message count, which stays 0 if never set.
 */
package com.garrolin.appuser.server.entity;

/**
 * 未读消息数
 */
public class MsgNum {
    private int unreadNum;

    public int getUnreadNum() {
        return unreadNum;
    }
}
