/*
 * SmartRefreshLayout with overscroll bounce and drag turned off and pull-to-refresh on, plus a
 * helper that finishes a refresh only while one is running.
 */
package com.garrolin.libbase.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyRefreshLayout extends SmartRefreshLayout {

    public MyRefreshLayout(Context context) {
        this(context, null);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnableOverScrollBounce(false);
        setEnableOverScrollDrag(false);
        setEnableRefresh(true);
    }



    public void stopRefreshIfActive() {
        if (isRefreshing()) {
            finishRefresh();
        }
    }
}
