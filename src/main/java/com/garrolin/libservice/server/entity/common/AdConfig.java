/*
 * Holds one ad slot's settings as raw strings, with helpers that test adType against fixed codes
 * and read a duration from the JSON in configParam.
 */
package com.garrolin.libservice.server.entity.common;

import android.text.TextUtils;

import org.json.JSONObject;

public class AdConfig {
    private String adType;
    private String adName;
    private String ratio;
    private String configParam;
    private String isRule;
    private String isShow;

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getConfigParam() {
        return configParam;
    }

    public void setConfigParam(String configParam) {
        this.configParam = configParam;
    }

    public String getIsRule() {
        return isRule;
    }

    public void setIsRule(String isRule) {
        this.isRule = isRule;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    /**
     * These checks use TextUtils.equals, so a null adType returns false instead of throwing.
     */
    public boolean isReadingResume() {
        return TextUtils.equals(adType, "6");
    }

    public boolean isReadingBack() {
        return TextUtils.equals(adType, "7");
    }

    public boolean isBanner() {
        return TextUtils.equals(adType, "8");
    }

    public boolean isLastFree() {
        return TextUtils.equals(adType, "9");
    }

    public boolean isSub() {
        return TextUtils.equals(adType, "10");
    }

    /**
     * Returns 30 when configParam is null or empty, is not valid JSON, lacks a duration, or gives
     * a value below 1; for example {"duration":0} yields 30 and {"duration":15} yields 15.
     */
    public int getBannerTime() {
        int duration = 30;
        if (!TextUtils.isEmpty(configParam)) {
            try {
                JSONObject json = new JSONObject(configParam);
                duration = json.getInt("duration");
                if(duration < 1){
                    duration = 30;
                }
            }catch (Exception ignored){
            }
        }

        return duration;
    }
}
