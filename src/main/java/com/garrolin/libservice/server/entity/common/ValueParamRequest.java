/*
 * Request body carrying one configuration key to look up.
 */
package com.garrolin.libservice.server.entity.common;

/**
 * 按键取配置值
 */
public class ValueParamRequest {
    private String key;

    public ValueParamRequest(String key) {
        this.key = key;
    }
}
