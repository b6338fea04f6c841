/*
 * Draws a small count badge for scroll reading. The constructor picks a background drawable for
 * the current page style, using the "max" variant when the count is above 99. It also works out a
 * baseline offset for the text once. onDraw paints that image, then draws the count (or "99+")
 * centred over it in bold white 9sp text. The count is fixed at construction and nothing here
 * changes it later.
 */
package com.garrolin.appread.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.garrolin.appread.R;
import com.garrolin.appread.manager.ReadConfigManager;

/**
 * @Description 滑动阅读-数量角标
 */

public class ScrollDot extends AppCompatImageView {

    /**
     * Value shown on the badge; anything above 99 switches both the background and the label to
     * the capped form.
     */
    private int count;
    private int numberBgRes;
    private int maxBgRes;
    private TextPaint textPaint;
    /**
     * Shift added to the text's top edge to reach its baseline, computed once from the paint's
     * font metrics and reused on every draw.
     */
    private float textOffset;

    public ScrollDot(@NonNull Context context, int count) {
        this(context, null, 0, count);
    }

    public ScrollDot(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int count) {
        super(context, attrs, defStyleAttr);
        this.count = count;
        textPaint = new TextPaint();
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        textPaint.setTextSize(SizeUtils.sp2px(9));
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        setScaleType(ScaleType.CENTER_INSIDE);
        // Each of the four handled page styles sets both the number and the max background ids, so
        // the choice below only depends on the count.
        switch (ReadConfigManager.getInstance().getPageStyle()) {
            case BG_WHITE:
                numberBgRes = R.drawable.read_dot_num_white;
                maxBgRes = R.drawable.read_dot_max_white;
                break;
            case BG_YELLOW:
                numberBgRes = R.drawable.read_dot_num_yellow;
                maxBgRes = R.drawable.read_dot_max_yellow;
                break;
            case BG_GREEN:
                numberBgRes = R.drawable.read_dot_num_green;
                maxBgRes = R.drawable.read_dot_max_green;
                break;
            case BG_NIGHT:
                numberBgRes = R.drawable.read_dot_num_night;
                maxBgRes = R.drawable.read_dot_max_night;
                break;
        }
        // Same threshold as the "99+" label in onDraw, so the wider background always goes with
        // the three-character text.
        if (this.count > 99) {
            Drawable drawable = context.getDrawable(maxBgRes);
            drawable.setBounds(0, 0, SizeUtils.dp2px(18), SizeUtils.dp2px(18));
            setImageDrawable(drawable);
        } else {
            Drawable drawable = context.getDrawable(numberBgRes);
            drawable.setBounds(0, 0, SizeUtils.dp2px(18), SizeUtils.dp2px(18));
            setImageDrawable(drawable);
        }
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Half the text's full height minus its bottom, plus half the text size (integer halved).
        // With top -10, bottom 3 and a 27 px text size: 13/2 - 3 + 13 = 16.5.
        textOffset = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom + SizeUtils.sp2px(9) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Counts above 99 collapse to the fixed label; 0 and negative values are drawn as they
        // are.
        String text = count > 99 ? "99+" : String.valueOf(count);
        float textWidth = textPaint.measureText(text);
        // x centres the measured text on 12dp. y starts at the middle of a 24dp band less the text
        // size, then adds textOffset. At density 3: (72 - 27) / 2 = 22, plus 16.5 gives 38.5.
        canvas.drawText(text, SizeUtils.dp2px(12) - textWidth / 2, (SizeUtils.dp2px(24) - SizeUtils.sp2px(9)) / 2 + textOffset, textPaint);
    }

}
