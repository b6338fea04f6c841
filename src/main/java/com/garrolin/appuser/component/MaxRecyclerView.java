/*
 * A RecyclerView that caps its own measured height at 300 dp and turns off the overscroll glow and
 * fading edges.
 */
package com.garrolin.appuser.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class MaxRecyclerView extends RecyclerView {
    /**
     * Converted to pixels once per instance, when the instance is created; at a screen density of
     * 3.0 this gives 900 px.
     */
    private int maxHeight = SizeUtils.dp2px(300f);

    public MaxRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MaxRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalFadingEdgeEnabled(false);
        setVerticalFadingEdgeEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Since maxHeight is 300 dp, the first branch is taken and it replaces whatever spec the
        // parent passed, even EXACTLY or UNSPECIFIED, with AT_MOST maxHeight. At density 3.0, a
        // list that needs 500 px is measured at 500 px, and one that needs 1200 px is measured at
        // 900 px. The parent's spec is used only when maxHeight is zero or below.
        heightSpec = maxHeight > 0 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, heightSpec);
    }
}
