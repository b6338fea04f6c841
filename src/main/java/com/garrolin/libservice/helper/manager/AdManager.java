/*
 * Singleton giving the ad placement for rewarded videos started from web pages; it always returns
 * the fixed web-task location 1.
 */
package com.garrolin.libservice.helper.manager;

/**
 * 广告位置
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    /**
     * 网页任务的激励视频
     */
    private static final int LOCATION_WEB_TASK = 1;

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * 网页里发起的激励视频的广告位置
     */
    public int getAdLocation() {
        return LOCATION_WEB_TASK;
    }
}
