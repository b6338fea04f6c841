/*
 * One region of a bookstore channel: identity, display style, limited-free and discount flags with
 * a countdown, and its recommended items. All fields are filled from JSON.
 */
package com.garrolin.libservice.server.entity.home;

import java.util.List;

/**
 * 书城频道里的一个分区：样式与推荐内容
 */
public class LibraryFrame {
    private int regionId;
    private String name;
    private String icon;
    /** 分区样式 "0"~"15" */
    private String styleType;
    private boolean limitFree;
    private boolean limitDiscount;
    /** 限免/限时折扣剩余秒数 */
    private int countdownTime;
    private List<LibraryItem> recommendContentList;

    public int getRegionId() {
        return regionId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getStyleType() {
        return styleType;
    }

    public boolean isLimitFree() {
        return limitFree;
    }

    public boolean isLimitDiscount() {
        return limitDiscount;
    }

    public int getCountdownTime() {
        return countdownTime;
    }

    /**
     * Null rather than empty when the response omits the list, so check before iterating.
     */
    public List<LibraryItem> getRecommendContentList() {
        return recommendContentList;
    }
}
