/*
 * A text view that switches on each tap between three lines ending in an ellipsis and unlimited
 * lines. Both the click listener and setContent keep the expanded flag and the max line count in
 * step, and setContent resets to the collapsed state.
 */
package com.garrolin.libservice.component.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开的简介：setContent 后先收起为三行，点击在收起与全部之间切换。
 */
public class MyExpandTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 3;
    private boolean expanded;

    public MyExpandTextView(Context context) {
        this(context, null);
    }

    public MyExpandTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MyExpandTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(android.text.TextUtils.TruncateAt.END);
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
    }

    public void setContent(String content) {
        expanded = false;
        // Collapses before setting the text, so new content never keeps the previous expanded
        // state.
        setMaxLines(COLLAPSED_LINES);
        setText(content);
    }
}
