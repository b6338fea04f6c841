/*
 * Draws the srcRect part of a bitmap scaled into dstRect on the view's canvas. The bitmap and both
 * rectangles are fixed at construction, and nothing is drawn if any of them is null or if enabled
 * is false.
 */
package com.garrolin.appread.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class CanvasImageView extends View {

    private Rect dstRect;
    private Rect srcRect;
    private boolean enabled = true;
    private Bitmap bitmap;
    private Paint paint;


    public CanvasImageView(Context context, Bitmap bitmap, Rect srcRect, Rect dstRect) {
        super(context, null, 0);
        this.srcRect = srcRect;
        this.dstRect = dstRect;
        this.bitmap = bitmap;
        paint = new Paint();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any null input skips drawing and leaves the view blank.
        if (bitmap == null || srcRect == null || dstRect == null || paint == null) {
            return;
        }
        if (enabled) {
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        }
    }
}
