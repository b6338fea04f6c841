/*
 * Sets window system bar colors and the status bar icon tint; the two helpers change different
 * window state and do not depend on each other.
 */
package com.garrolin.libbase.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 系统栏颜色与亮色模式（亮色模式下状态栏、导航栏图标为深色）。
 */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    /**
     * @param statusBarColor     状态栏颜色
     * @param navigationBarColor 导航栏颜色
     */
    public static void setSystemBarColor(Window window, int statusBarColor, int navigationBarColor) {
        // Without this flag the window does not draw the bar backgrounds, and the colors set below
        // would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
    }

    /**
     * @param light true 时系统栏图标为深色，用于浅色背景
     */
    public static void setLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        // Starts from the current flags so only the light status bar bit changes and other
        // visibility flags stay as they are.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
