/*
 * Simulated page curl on top of HorizonAnimation's gesture handling. The fold's x position comes
 * from the clamped drag distance. The page under the fold is drawn whole, and the top page is
 * clipped to the left of the fold. A light quad stands for the curled-up back, and a gradient is
 * drawn just right of the fold.
 */
package com.garrolin.appread.component.reading.animation;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * 仿真翻页：旧页从手指处向左折起，折痕右侧露出新页，折起的背面为浅色并带折痕阴影
 */
public class SimulationAnimation extends HorizonAnimation {
    /**
     * Fill for the curled-back quad; its colour is set once in the constructor.
     */
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GradientDrawable foldShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x55111111, 0x00000000});
    private final Path path = new Path();

    public SimulationAnimation(int w, int h, View view, OnPageChangeListener listener) {
        super(w, h, view, listener);
        backPaint.setColor(0xFFEDEDED);
    }

    @Override
    public void drawMove(Canvas canvas) {
        // 折痕位置：下一页时从右缘向左移动，上一页时从左缘向右展开
        int fold = direction == Direction.PRE ? distance() : screenWidth + distance();
        // For PRE the snapshot is underneath and the new page is on top; for NEXT the resting page
        // is underneath and the snapshot is on top. A new pair object is made on each frame.
        Bitmap0 pages = direction == Direction.PRE ? new Bitmap0(curBitmap, nextBitmap) : new Bitmap0(nextBitmap, curBitmap);
        // 底层：折痕右侧可见的页
        canvas.drawBitmap(pages.under, 0, 0, null);
        // 折痕左侧：仍未翻起的页
        canvas.save();
        canvas.clipRect(0, 0, fold, screenHeight);
        canvas.drawBitmap(pages.top, 0, 0, null);
        canvas.restore();
        // 翻起的背面：折痕左侧一段，宽度随翻页进度变化，手指所在高度处略微倾斜
        int back = Math.min(fold, (screenWidth - fold) / 2);
        if (back > 0) {
            // The lean is the finger's offset from mid-height divided by 4, clamped to half the
            // back width. With back 150 and touchY 1800 on a 2000-high screen, (1800 - 1000) / 4 =
            // 200 is clamped to 75. The top edge then shifts right and the bottom edge left.
            float lean = Math.max(-back / 2f, Math.min(back / 2f, (touchY - screenHeight / 2f) / 4f));
            path.reset();
            path.moveTo(fold, 0);
            path.lineTo(fold - back + lean, 0);
            path.lineTo(fold - back - lean, screenHeight);
            path.lineTo(fold, screenHeight);
            path.close();
            canvas.drawPath(path, backPaint);
        }
        // The shadow is 40 px wide and starts at the fold, over the page that is underneath.
        foldShadow.setBounds(fold, 0, fold + 40, screenHeight);
        foldShadow.draw(canvas);
    }

    /** 底层与上层两页 */
    private static final class Bitmap0 {
        final android.graphics.Bitmap under;
        final android.graphics.Bitmap top;

        Bitmap0(android.graphics.Bitmap under, android.graphics.Bitmap top) {
            this.under = under;
            this.top = top;
        }
    }
}
