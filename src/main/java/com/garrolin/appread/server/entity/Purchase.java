/*
 * Read-only entry for a work with auto-purchase on, identified by resourceId and shown by name and
 * image URL.
 */
package com.garrolin.appread.server.entity;

/**
 * 开启了自动购买的作品
 */
public class Purchase {
    private int resourceId;
    private String resourceName;
    private String imgUrl;

    public int getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
