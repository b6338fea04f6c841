/*
 * Exposes auto-subscribe as a boolean: any value other than "1", null included, reads as false.
 */
package com.garrolin.libservice.server.entity.read.result;

/**
 * 自动订阅状态："1" 为已开启
 */
public class AutoResult {
    private String autoSubscribe;

    public boolean isAutoSubscribe() {
        return "1".equals(autoSubscribe);
    }
}
