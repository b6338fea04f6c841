/*
 * Flow layout for text tags. setTags and addTag create TagView children whose click and long-click
 * handlers report the tag's current index and text to a single listener. onMeasure and onLayout
 * apply the same wrap test: children go left to right with 8dp gaps, and a new row starts when the
 * next child would pass the content width. Because of this the measured size matches the laid-out
 * positions. Both methods skip GONE children.
 */
package com.garrolin.libbase.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 标签云：标签从左到右排列，一行放不下就换行。
 */
public class TagCloud extends ViewGroup {
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private TagView.OnTagClickListener onTagClickListener;

    public TagCloud(Context context) {
        this(context, null);
    }

    public TagCloud(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagCloud(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Spacing is 8dp rounded to pixels once, for example 24px at density 3.
        float density = getResources().getDisplayMetrics().density;
        horizontalSpacing = Math.round(8 * density);
        verticalSpacing = Math.round(8 * density);
    }

    /**
     * 换成这组标签
     */
    public void setTags(List<String> tags) {
        removeAllTags();
        if (tags != null) {
            for (String tag : tags) {
                addTag(tag);
            }
        }
    }

    /**
     * 在末尾加一个标签
     */
    public void addTag(String text) {
        TagView tagView = new TagView(getContext(), text);
        tagView.setOnClickListener(v -> {
            if (onTagClickListener != null) {
                // indexOfChild is looked up at click time, so the position stays correct after
                // earlier tags are removed. The text is the string captured when the tag was
                // added.
                onTagClickListener.onTagClick(indexOfChild(v), text);
            }
        });
        tagView.setOnLongClickListener(v -> {
            if (onTagClickListener != null) {
                onTagClickListener.onTagLongClick(indexOfChild(v), text);
            }
            // Returning true consumes the long press even when no listener is set, so no click
            // fires after it.
            return true;
        });
        addView(tagView);
    }

    public void removeAllTags() {
        removeAllViews();
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width nothing wraps and all tags share one row. Otherwise the limit
        // is the spec width minus horizontal padding.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Math.max stops padding wider than the view from producing a negative size. Each
            // child may be at most one row wide and has no height limit.
            measureChild(child, MeasureSpec.makeMeasureSpec(Math.max(maxWidth, 0), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // The first child of a row (lineWidth 0) never wraps, so a tag wider than the row gets
            // a row of its own. Example: maxWidth 300, a row already 250 wide, spacing 24 and a
            // child 40 wide give 314 > 300, so the child starts a new row.
            if (lineWidth > 0 && lineWidth + horizontalSpacing + cw > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + verticalSpacing;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                // Spacing is added only between children, never before the first child of a row.
                lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        // This closes the last row. With no visible children both sums stay 0 and only padding is
        // measured.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        // resolveSize caps the content size at an AT_MOST limit and takes the given size for
        // EXACTLY.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // x beyond the left padding means the row already holds a child, which matches
            // onMeasure's lineWidth > 0 test.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            // x ends one spacing past the child, so x + cw > maxRight is the same comparison as
            // lineWidth + spacing + cw > maxWidth in onMeasure.
            x += cw + horizontalSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
