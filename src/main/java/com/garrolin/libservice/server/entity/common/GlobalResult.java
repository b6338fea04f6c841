/*
 * Holds the server's global parameters as a string map; the map is null when the response omits
 * it.
 */
package com.garrolin.libservice.server.entity.common;

import java.util.Map;

/**
 * 全局参数：键值
 */
public class GlobalResult {
    private Map<String, String> params;

    public Map<String, String> getParams() {
        return params;
    }
}
