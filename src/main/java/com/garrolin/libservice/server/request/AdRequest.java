/*
 * Request body holding one ad location code, with no getters.
 */
package com.garrolin.libservice.server.request;

/**
 * 广告位请求：adLocation 为广告位置编号
 */
public class AdRequest {
    private String adLocation;

    public AdRequest(String adLocation) {
        this.adLocation = adLocation;
    }
}
