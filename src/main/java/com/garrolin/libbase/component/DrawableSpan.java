/*
 * Image span that keeps ImageSpan's drawing for the bottom and baseline modes and adds mode 2.
 * That mode centres the drawable on the text's vertical middle by translating the canvas before
 * drawing.
 */
package com.garrolin.libbase.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 文字中的图标。verticalAlignment 取 ImageSpan 的 ALIGN_BOTTOM(0) / ALIGN_BASELINE(1) / 2 = 与文字垂直居中。
 */
public class DrawableSpan extends ImageSpan {
    private static final int ALIGN_CENTER = 2;

    public DrawableSpan(@NonNull Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        // Every value other than 2 goes to ImageSpan's own drawing.
        if (getVerticalAlignment() != ALIGN_CENTER) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // 以文字的上下沿（基线 y 加 ascent/descent）求中线
        int transY = y + (fm.ascent + fm.descent) / 2 - drawable.getBounds().height() / 2;
        // Example: baseline y=100, ascent -30 and descent 8 give a text middle of 89. A 20px-high
        // drawable gets transY 79 and spans 79 to 99. save and restore keep the translation from
        // affecting later drawing.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
