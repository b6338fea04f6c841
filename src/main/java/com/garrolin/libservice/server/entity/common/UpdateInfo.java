/*
 * Describes the newest app version: version string, package download path and content text, as
 * delivered by the server.
 */
package com.garrolin.libservice.server.entity.common;

/**
 * 最新版本：版本号与安装包地址
 */
public class UpdateInfo {
    private String version;
    private String path;
    private String content;

    public String getVersion() {
        return version;
    }

    public String getPath() {
        return path;
    }

    public String getContent() {
        return content;
    }
}
