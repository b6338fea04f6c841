/*
 * Ad-slot config: shouldShow() is true only for isShow exactly "1", so null or any other value
 * hides the ad.
 */
package com.garrolin.libservice.server.entity.common.result;

import android.text.TextUtils;

/**
 * 广告位配置：isShow 为 "1" 时展示广告；levelName 为展示给用户的奖励说明
 */
public class AdShowResult {
    private String isShow;
    private String levelName;

    public boolean shouldShow() {
        return TextUtils.equals(isShow, "1");
    }

    public String getLevelName() {
        return levelName;
    }
}
