/*
 * Slide turn: both pages move by the clamped drag distance, kept exactly one screen width apart,
 * and refresh repaints on request.
 */
package com.garrolin.appread.component.reading.animation;

import android.graphics.Canvas;
import android.view.View;

/**
 * 平移翻页：新旧两页并排一起移动
 */
public class SlideAnimation extends HorizonAnimation {

    public SlideAnimation(int w, int h, View view, OnPageChangeListener listener) {
        super(w, h, view, listener);
    }

    @Override
    public void drawMove(Canvas canvas) {
        int dis = distance();
        if (direction == Direction.PRE) {
            // For PRE the snapshot moves right by the distance, and the new page follows one width
            // to its left; a 300 drag on 1080 puts them at 300 and -780.
            canvas.drawBitmap(nextBitmap, dis - screenWidth, 0, null);
            canvas.drawBitmap(curBitmap, dis, 0, null);
        } else {
            canvas.drawBitmap(curBitmap, dis, 0, null);
            // For NEXT the new page sits one width to the right of the old one, so a -300 drag
            // shows the old page at -300 and the new page at 780.
            canvas.drawBitmap(nextBitmap, dis + screenWidth, 0, null);
        }
    }

    /**
     * 页面内容重画后刷新显示
     */
    public void refresh() {
        if (view != null) {
            view.postInvalidate();
        }
    }
}
