/*
 * Turns pages with no motion. During a move, the snapshot is shown if the turn is cancelled and
 * the resting page otherwise. startAnimation ends a running turn at once instead of scrolling it.
 */
package com.garrolin.appread.component.reading.animation;

import android.graphics.Canvas;
import android.view.View;

/**
 * 无动画翻页：拖动或点击时直接显示目标页
 */
public class NoneAnimation extends HorizonAnimation {

    public NoneAnimation(int w, int h, View view, OnPageChangeListener listener) {
        super(w, h, view, listener);
    }

    @Override
    public void drawMove(Canvas canvas) {
        canvas.drawBitmap(isCancel ? curBitmap : nextBitmap, 0, 0, null);
    }

    @Override
    public void startAnimation() {
        if (isRunning) {
            abortAnimation();
        }
    }
}
