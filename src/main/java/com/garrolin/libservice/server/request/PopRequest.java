package com.garrolin.libservice.server.request;

/**
 * 弹窗广告：position 1 书架，2 首页，3 开屏
 */
public class PopRequest {
    private int position;

    public PopRequest(int position) {
        this.position = position;
    }
}
