/*
 * Reads the system screen brightness setting. init records the value at that moment, and later
 * reads fall back to the recorded value (128 before init) when the setting cannot be read.
 */
package com.garrolin.libservice.helper.manager;

import android.content.ContentResolver;
import android.provider.Settings;

import com.garrolin.libbase.base.application.BaseApplication;

/**
 * 系统屏幕亮度（0–255）
 */
public final class BrightnessManager {
    private static final BrightnessManager INSTANCE = new BrightnessManager();
    private static final int DEFAULT = 128;

    /**
     * 进入阅读器时的系统亮度，读不到当前值时用它
     */
    private int initialBrightness = DEFAULT;

    private BrightnessManager() {
    }

    public static BrightnessManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialBrightness = getSystemBrightness(BaseApplication.getContext().getContentResolver());
    }

    public int getSystemBrightness(ContentResolver resolver) {
        return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, initialBrightness);
    }
}
