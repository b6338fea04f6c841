/*
 * Cover page turn on top of HorizonAnimation's touch and scroll handling. During a move, the two
 * page bitmaps are placed by the clamped drag distance, and a shadow strip is drawn along the
 * moving page's right edge.
 */
package com.garrolin.appread.component.reading.animation;

import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * 覆盖翻页：下一页时旧页向左移出露出新页，上一页时新页从左侧盖上来；移动页边缘带阴影
 */
public class CoverAnimation extends HorizonAnimation {
    /**
     * Two-stop horizontal gradient, drawn 30 px wide just right of the moving page's edge.
     */
    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x66111111, 0x00000000});

    public CoverAnimation(int w, int h, View view, OnPageChangeListener listener) {
        super(w, h, view, listener);
    }

    @Override
    public void drawMove(Canvas canvas) {
        int dis = distance();
        if (direction == Direction.PRE) {
            canvas.drawBitmap(curBitmap, 0, 0, null);
            // For PRE, distance is in [0, screenWidth], so the new page slides in from left =
            // -screenWidth to 0. On a 1080-wide screen a 300 px drag gives left -780, with the
            // shadow at x 300.
            int left = dis - screenWidth;
            canvas.drawBitmap(nextBitmap, left, 0, null);
            drawShadow(canvas, left + screenWidth);
        } else {
            // For NEXT, distance is in [-screenWidth, 0], so the old page slides left off the
            // resting page. A -300 drag on 1080 draws it at -300, with its right edge and shadow
            // at 780.
            canvas.drawBitmap(nextBitmap, 0, 0, null);
            canvas.drawBitmap(curBitmap, dis, 0, null);
            drawShadow(canvas, dis + screenWidth);
        }
    }

    private void drawShadow(Canvas canvas, int edge) {
        shadow.setBounds(edge, 0, edge + 30, screenHeight);
        shadow.draw(canvas);
    }
}
