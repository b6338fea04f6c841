/*
 * Extends NestedScrollView with one replaceable scroll listener, which is told of every scroll
 * position change and receives the view and both the new and the old offsets.
 */
package com.garrolin.apphome.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 可设置滚动监听的 NestedScrollView：每次滚动位置变化时回调 onScroll。
 */
public class MyNestedScrollView extends NestedScrollView {

    public interface OnScrollListener {
        void onScroll(MyNestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /**
     * Holds at most one listener: setting a new one replaces the old, and setting null turns the
     * callbacks off.
     */
    private OnScrollListener onScrollListener;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so NestedScrollView's own handling finishes before the listener sees
        // the new position.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(this, l, t, oldl, oldt);
        }
    }
}
