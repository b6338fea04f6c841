/*
 * Holds one configuration entry returned by the server: its key and its value.
 */
package com.garrolin.libservice.server.entity.common;

/**
 * 按键取得的配置值
 */
public class ValueParams {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
