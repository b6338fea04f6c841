/*
 * Vertical slide turn: isVertical switches the parent's distance, slop check, size and scroll to
 * the y axis. drawMove stacks the two pages one screen height apart.
 */
package com.garrolin.appread.component.reading.animation;

import android.graphics.Canvas;
import android.view.View;

/**
 * 竖向平移翻页：上滑到下一页，下拉回上一页，两页上下相接一起移动
 */
public class VerticalAnimation extends HorizonAnimation {

    public VerticalAnimation(int w, int h, View view, OnPageChangeListener listener) {
        super(w, h, view, listener);
    }

    @Override
    protected boolean isVertical() {
        return true;
    }

    @Override
    public void drawMove(Canvas canvas) {
        int dis = distance();
        if (direction == Direction.PRE) {
            // Example for PRE on a 2000-high screen: a 400 drag draws the new page at y -1600 and
            // the snapshot at y 400.
            canvas.drawBitmap(nextBitmap, 0, dis - screenHeight, null);
            canvas.drawBitmap(curBitmap, 0, dis, null);
        } else {
            canvas.drawBitmap(curBitmap, 0, dis, null);
            canvas.drawBitmap(nextBitmap, 0, dis + screenHeight, null);
        }
    }
}
