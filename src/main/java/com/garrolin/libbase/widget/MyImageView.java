/*
 * Sizes an ImageView so its height follows its measured width and a width:height ratio from layout
 * attributes; unless both weights are positive it measures like a plain ImageView.
 */
package com.garrolin.libbase.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.garrolin.libbase.R;

/**
 * ImageView 按比例取高：布局给出 my_width 与 my_height（宽:高）时，高度 = 宽度 * my_height / my_width。
 * 未给出比例时与普通 ImageView 相同。
 */
public class MyImageView extends AppCompatImageView {
    /**
     * Stay 0 when the view is created from code or the attributes are absent, which turns the
     * ratio off.
     */
    private int widthWeight;
    private int heightWeight;

    public MyImageView(@NonNull Context context) {
        this(context, null);
    }

    public MyImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Recycled after reading so the TypedArray goes back for reuse.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyImageView);
            widthWeight = typedArray.getInt(R.styleable.MyImageView_my_width, 0);
            heightWeight = typedArray.getInt(R.styleable.MyImageView_my_height, 0);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Avoids division by zero and keeps plain measuring when only one weight is given.
        if (widthWeight <= 0 || heightWeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // e.g. 1080 px wide at 16:9 gives 1080 * 9 / 16 = 607 px, since integer division drops the
        // .5.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width * heightWeight / widthWeight;
        // EXACTLY on both axes fixes the size, so the superclass does not resize it to the
        // drawable.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
