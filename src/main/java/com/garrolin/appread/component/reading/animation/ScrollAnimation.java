/*
 * Vertical drag turn that takes all touch, scroll and drawing behaviour from VerticalAnimation and
 * adds a refresh call.
 */
package com.garrolin.appread.component.reading.animation;

import android.view.View;

/**
 * 上下滚动：页面随手指竖向移动（滚动模式的正文由列表显示，这里只负责页面视图里的过渡）
 */
public class ScrollAnimation extends VerticalAnimation {

    public ScrollAnimation(int w, int h, View view, OnPageChangeListener listener) {
        super(w, h, view, listener);
    }

    /**
     * 页面内容重画后刷新显示
     */
    public void refresh() {
        // postInvalidate lets this be called off the UI thread; with no view it does nothing.
        if (view != null) {
            view.postInvalidate();
        }
    }
}
