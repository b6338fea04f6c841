/*
 * A linear layout sized like WeightImageView: its width is the size from the height spec times
 * widthWeight divided by heightWeight.
 */
package com.garrolin.libservice.component.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.garrolin.libservice.R;

public class WeightLinearLayout extends LinearLayout {
    private int widthWeight = 3;
    private int heightWeight = 4;

    public WeightLinearLayout(Context context) {
        this(context, null);
    }

    public WeightLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeightLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyImageView);
        // Reuses the MyImageView styleable, so the same my_width and my_height attributes apply,
        // with defaults of 3 and 4.
        widthWeight = typedArray.getInt(R.styleable.MyImageView_my_width, 3);
        heightWeight = typedArray.getInt(R.styleable.MyImageView_my_height, 4);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Integer arithmetic: a height of 400 at 16:9 gives 6400 / 9 = 711, with the remainder
        // dropped.
        float width =height * widthWeight / heightWeight;
        // Children are measured against the fixed width, and the height spec is forwarded as
        // received.
        super.onMeasure(MeasureSpec.makeMeasureSpec((int)width, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

}
