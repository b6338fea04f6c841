/*
 * A text view whose setIconText shows a string either as plain text or prefixed by the
 * user_shelf_top drawable, which a DrawableSpan draws in place of the first character.
 */
package com.garrolin.appuser.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.garrolin.appuser.R;
import com.garrolin.libbase.component.DrawableSpan;

public class ShelfIconTextView extends androidx.appcompat.widget.AppCompatTextView {
    public ShelfIconTextView(@NonNull Context context) {
        this(context, null);
    }

    public ShelfIconTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShelfIconTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIconText(String str, boolean showIcon) {
        if (!showIcon) {
            setText("");
            setText(str);
        } else {
            setText("");
            // Two spaces are prepended: the span covers the first and the second stays as a gap,
            // so "Top" becomes "  Top" with the icon at index 0. A null str turns into the text
            // "null" here.
            String text = "  " + str;
            SpannableString spanString = new SpannableString(text);
            Drawable d = getResources().getDrawable(R.drawable.user_shelf_top);
            // A Drawable draws inside its bounds, which are empty until set, so they are sized to
            // the image's intrinsic width and height.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            DrawableSpan span = new DrawableSpan(d, 2);
            // The span covers index 0 up to 1, which is only the first space.
            spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            setText(spanString);
        }
        invalidate();
    }
}
