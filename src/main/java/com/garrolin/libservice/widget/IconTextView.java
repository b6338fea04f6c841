/*
 * Sets the text of one comment: plain text for an ordinary one, or for a pinned one a spannable
 * whose leading label gets a colored background and white letters.
 */
package com.garrolin.libservice.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 评论正文：置顶的评论前面带一个“置顶”标记。
 */
public class IconTextView extends AppCompatTextView {

    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public IconTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContent(String content, boolean isTop) {
        if (!isTop) {
            setText(content);
            return;
        }
        String mark = " 置顶 ";
        // The spaces inside the mark fall within the spans, so the background reaches a little
        // past the label's letters. The extra space appended after it stays unstyled and forms a
        // gap before the content.
        SpannableStringBuilder builder = new SpannableStringBuilder(mark).append(" ").append(content);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps both styles from spreading to text inserted at either
        // edge of the label.
        builder.setSpan(new BackgroundColorSpan(Color.parseColor("#D0262B")), 0, mark.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, mark.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
    }
}
