/*
 * Two read-only string fields with getters, and no setters or explicit constructor.
 */
package com.garrolin.apphome.server.entity;

/**
 * 榜单的统计方式（如周榜、月榜）：text 显示，value 随请求发送。
 */
public class SortValue {
    private String text;
    private String value;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
