/*
 * Reads system bar heights in pixels from the platform's own dimension resources, returning 0 when
 * the platform defines no such resource.
 */
package com.garrolin.libservice.tools;

import android.content.Context;
import android.content.res.Resources;

/**
 * 系统栏高度（像素）
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static int getStatusBarHeight() {
        return dimen(Resources.getSystem(), "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimen(context.getResources(), "navigation_bar_height");
    }

    private static int dimen(Resources resources, String name) {
        // The id is always looked up in the system resources; only the pixel size is read from the
        // Resources passed in.
        int id = Resources.getSystem().getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
