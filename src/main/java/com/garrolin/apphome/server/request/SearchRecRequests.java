/*
 * Request body holding only the page type, which is set in the constructor.
 */
package com.garrolin.apphome.server.request;

/**
 * 搜索页推荐栏目：页面类型
 */
public class SearchRecRequests {
    private String pageType;

    public SearchRecRequests(String pageType) {
        this.pageType = pageType;
    }
}
