/*
 * Holds the user id the server returns when the device is activated.
 */
package com.garrolin.libservice.server.entity;

/**
 * 设备激活结果：设备对应的用户 id（推送别名用）
 */
public class LoginActive {
    private int cmUserId;

    public int getCmUserId() {
        return cmUserId;
    }
}
