/*
 * Text view for one tag, styled entirely in code: 12dp side and 5dp vertical padding and centred
 * 13sp text in the base_tag_text colour. It sits on a rounded GradientDrawable in the
 * base_tag_background colour. OnTagClickListener is the callback type TagCloud uses for onTagClick
 * and onTagLongClick.
 */
package com.garrolin.libbase.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.garrolin.libbase.R;

/**
 * {@link TagCloud} 中的一个标签
 */
public class TagView extends AppCompatTextView {

    public TagView(Context context, String text) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // dp values are rounded to pixels, for example at density 2.75, 12dp becomes 33px and 5dp
        // becomes 14px (13.75 rounded).
        int h = Math.round(12 * density);
        int v = Math.round(5 * density);
        setPadding(h, v, h, v);
        setGravity(Gravity.CENTER);
        // A single line keeps a long tag from wrapping inside itself, and TagCloud's AT_MOST
        // measure limits it to the row width.
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(ContextCompat.getColor(context, R.color.base_tag_text));
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.base_tag_background));
        background.setCornerRadius(14 * density);
        setBackground(background);
        setText(text);
    }

    /**
     * 标签点击回调
     */
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }
}
