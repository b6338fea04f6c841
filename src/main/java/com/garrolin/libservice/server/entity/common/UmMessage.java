/*
 * Holds a push message whose extra field carries the click jump as a PopJump.
 */
package com.garrolin.libservice.server.entity.common;

/**
 * 厂商通道推送消息体：extra 为点击跳转
 */
public class UmMessage {
    private PopJump extra;

    public PopJump getExtra() {
        return extra;
    }
}
