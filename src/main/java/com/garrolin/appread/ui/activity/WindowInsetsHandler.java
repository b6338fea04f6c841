/*
 * Forwards each window-insets callback to ReadingActivity.handleWindowInsets and returns whatever
 * that method returns, so consuming or changing the insets is decided there.
 */
package com.garrolin.appread.ui.activity;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * 阅读页顶栏的窗口 Insets：交给阅读页按刘海与状态栏重新计算内容区
 */
class WindowInsetsHandler implements OnApplyWindowInsetsListener {
    private final ReadingActivity activity;

    WindowInsetsHandler(ReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return activity.handleWindowInsets(v, insets);
    }
}
