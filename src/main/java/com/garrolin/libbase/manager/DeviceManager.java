/*
 * Singleton write side for device facts recorded at startup. It stores ANDROID_ID, the status bar
 * height and the two preload caches straight into Hawk under AppConfigManager's package keys.
 * Device number, OAID and pay-method calls pass through to AppConfigManager, so both classes share
 * one set of entries.
 */
package com.garrolin.libbase.manager;

import com.orhanobut.hawk.Hawk;

/**
 * 启动时记录的设备信息，与 AppConfigManager 共用保存的键。
 */
public final class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();

    private DeviceManager() {
    }

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public String getDeviceNo() {
        return AppConfigManager.getInstance().getDeviceNo();
    }

    public void setAndroidId(String androidId) {
        // ANDROID_ID is written directly because AppConfigManager has no setter for it;
        // getDeviceNo reads it only when no OAID is stored.
        Hawk.put(AppConfigManager.ANDROID_ID, androidId);
    }

    public void setOaid(String oaid) {
        AppConfigManager.getInstance().setOaid(oaid);
    }

    /**
     * 状态栏高度，dp
     */
    public void setBarHeight(int dp) {
        Hawk.put(AppConfigManager.BAR_HEIGHT, dp);
    }

    public boolean isWechatPay() {
        return AppConfigManager.getInstance().isWechatPay();
    }

    public void setPreloadFirst(String value) {
        Hawk.put(AppConfigManager.CHANNEL_CACHE, value);
    }

    public void setPreloadSecond(String value) {
        Hawk.put(AppConfigManager.LIBRARY_CACHE, value);
    }
}
