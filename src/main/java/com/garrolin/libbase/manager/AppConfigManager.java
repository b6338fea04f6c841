/*
 * Singleton over Hawk for device and app settings, so values persist across launches. Most getters
 * read one key with a fallback default, and each setter writes one key. Keys without private are
 * package-visible so DeviceManager writes the same entries. The channel, segment and circle flags
 * and the two cache strings have no setter here. AccountIdManager reads and clears the token and
 * user id through this class, and getChannel delegates to ThemeManager.
 */
package com.garrolin.libbase.manager;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

/**
 * 设备与应用配置：设备号、凭证、支付方式、推送开关等，保存在 Hawk 中（DeviceManager 写入同一批键）。
 */
public final class AppConfigManager {
    private static final AppConfigManager INSTANCE = new AppConfigManager();

    /**
     * These keys are package-private so DeviceManager stores under the same strings; renaming one
     * splits the shared entry.
     */
    static final String OAID = "oaid";
    static final String ANDROID_ID = "androidId";
    static final String BAR_HEIGHT = "barHeight";
    static final String WECHAT_PAY = "wechatPay";
    private static final String TOKEN = "token";
    private static final String USER_ID = "userId";
    private static final String PUSH_ENABLED = "pushEnabled";
    private static final String MAIN_CHANNEL = "mainChannel";
    private static final String SUB_CHANNEL = "subChannel";
    private static final String SEGMENT_HIDDEN = "segmentHidden";
    private static final String CIRCLE_HIDDEN = "circleHidden";
    /** 启动页预加载的书城频道与首个频道内容（DeviceManager.setPreloadFirst/Second 写入） */
    static final String CHANNEL_CACHE = "preloadFirst";
    static final String LIBRARY_CACHE = "preloadSecond";

    private AppConfigManager() {
    }

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * 设备号：有 OAID 用 OAID，否则用 ANDROID_ID
     */
    public String getDeviceNo() {
        String oaid = getOaid();
        // ANDROID_ID is used whenever no OAID is stored. If neither was stored, the ANDROID_ID
        // default is returned.
        return TextUtils.isEmpty(oaid) ? Hawk.get(ANDROID_ID, "") : oaid;
    }

    public String getOaid() {
        return Hawk.get(OAID, "");
    }

    public void setOaid(String oaid) {
        Hawk.put(OAID, oaid);
    }

    public String getToken() {
        return Hawk.get(TOKEN, "");
    }

    public void setToken(String token) {
        Hawk.put(TOKEN, token);
    }

    public String getUserId() {
        return Hawk.get(USER_ID, "");
    }

    public void setUserId(String userId) {
        Hawk.put(USER_ID, userId);
    }

    /**
     * 默认支付方式：true 微信，false 支付宝
     */
    public boolean isWechatPay() {
        // The default is true, so WeChat stays selected until false is saved.
        return Hawk.get(WECHAT_PAY, true);
    }

    public void setWechatPay(boolean wechat) {
        Hawk.put(WECHAT_PAY, wechat);
    }

    public boolean isPushEnabled() {
        // Push stays on until it is explicitly disabled.
        return Hawk.get(PUSH_ENABLED, true);
    }

    public void setPushEnabled(boolean enabled) {
        Hawk.put(PUSH_ENABLED, enabled);
    }

    public String getChannel() {
        return ThemeManager.getInstance().getChannel();
    }

    /**
     * This flag and the three below are read-only here with a false default; nothing in this class
     * or DeviceManager writes their keys.
     */
    public boolean isMainChannel() {
        return Hawk.get(MAIN_CHANNEL, false);
    }

    public boolean isSubChannel() {
        return Hawk.get(SUB_CHANNEL, false);
    }

    public boolean isSegmentHidden() {
        return Hawk.get(SEGMENT_HIDDEN, false);
    }

    public boolean isCircleHidden() {
        return Hawk.get(CIRCLE_HIDDEN, false);
    }

    /**
     * 状态栏高度，dp
     */
    public int getStatusBarHeight() {
        // DeviceManager.setBarHeight stores this value in dp; it reads 0 until that call has run.
        return Hawk.get(BAR_HEIGHT, 0);
    }

    public String getChannelCache() {
        return Hawk.get(CHANNEL_CACHE, "");
    }

    public String getLibraryCache() {
        return Hawk.get(LIBRARY_CACHE, "");
    }
}
