/*
 * Holds the customer-service WeChat number from the server.
 */
package com.garrolin.libservice.server.entity.common;

/**
 * 客服微信号
 */
public class WxServiceResult {
    private String wxNo;

    public String getWxNo() {
        return wxNo;
    }
}
