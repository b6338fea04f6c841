/*
 * Holds a single jump path string sent from the web page.
 */
package com.garrolin.libservice.server.entity.common;

/**
 * H5 传来的跳转地址
 */
public class JumpUrl {
    private String path;

    public String getPath() {
        return path;
    }
}
