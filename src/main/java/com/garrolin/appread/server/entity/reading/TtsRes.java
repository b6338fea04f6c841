/*
 * Pairs a voice resource name with its download address. Both are set once in the constructor and
 * only read afterwards.
 */
package com.garrolin.appread.server.entity.reading;

/**
 * 听书音色资源包：名称与下载地址
 */
public class TtsRes {
    private String name;
    private String url;

    public TtsRes(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
