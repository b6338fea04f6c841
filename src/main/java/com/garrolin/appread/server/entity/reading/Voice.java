/*
 * Gives the name and package address of a server voice. With no setters, both fields stay null
 * unless filled from outside.
 */
package com.garrolin.appread.server.entity.reading;

/**
 * 服务器的听书音色：名称与资源包地址
 */
public class Voice {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
