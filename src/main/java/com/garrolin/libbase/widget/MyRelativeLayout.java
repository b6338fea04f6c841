/*
 * Applies the same width-driven ratio sizing as MyImageView to a RelativeLayout; its children are
 * then laid out inside the computed box.
 */
package com.garrolin.libbase.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.garrolin.libbase.R;

/**
 * RelativeLayout 按比例取高，比例读 MyImageView 的 my_width / my_height（宽:高），规则同 {@link MyImageView}。
 * 未给出比例时与普通 RelativeLayout 相同。
 */
public class MyRelativeLayout extends RelativeLayout {
    private int widthWeight;
    private int heightWeight;

    public MyRelativeLayout(Context context) {
        this(context, null);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Both weights default to 0 here, which leaves the ratio off.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyImageView);
            widthWeight = typedArray.getInt(R.styleable.MyImageView_my_width, 0);
            heightWeight = typedArray.getInt(R.styleable.MyImageView_my_height, 0);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Zero or negative weights fall back to RelativeLayout's own measuring.
        if (widthWeight <= 0 || heightWeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // e.g. 900 px wide at 2:1 gives 900 * 1 / 2 = 450 px tall.
        int height = width * heightWeight / widthWeight;
        // Children are measured against these exact sizes, so the height stays fixed whatever the
        // content needs.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
