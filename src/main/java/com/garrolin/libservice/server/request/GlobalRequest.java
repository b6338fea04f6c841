/*
 * Wraps a single parameter key; getTabRequest builds a new instance on each call rather than
 * sharing a constant.
 */
package com.garrolin.libservice.server.request;

/**
 * 全局参数
 */
public class GlobalRequest {
    private String paramKey;

    public GlobalRequest(String paramKey) {
        this.paramKey = paramKey;
    }

    /**
     * 首页页签的参数
     */
    public static GlobalRequest getTabRequest() {
        return new GlobalRequest("tab");
    }
}
