/*
 * Sizes an ImageView so its width follows its measured height and a width:height ratio read from
 * layout attributes, with a 3:4 default.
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
 * ImageView 按高度取宽：宽度 = 高度 * my_width / my_height，默认 3:4（封面比例）。
 */
public class HeightImageView extends AppCompatImageView {
    /**
     * These defaults apply when the view is built from code without attributes.
     */
    private int widthWeight = 3;
    private int heightWeight = 4;

    public HeightImageView(@NonNull Context context) {
        this(context, null);
    }

    public HeightImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeightImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Missing attributes keep 3 and 4; recycle hands the TypedArray back for reuse.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyImageView);
            widthWeight = typedArray.getInt(R.styleable.MyImageView_my_width, 3);
            heightWeight = typedArray.getInt(R.styleable.MyImageView_my_height, 4);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A weight of 0 or less set in layout falls back to normal measuring, which also avoids
        // division by zero.
        if (widthWeight <= 0 || heightWeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Takes the height spec's size whatever its mode; e.g. 400 px tall at 3:4 gives 300 px
        // wide, and 401 px gives 1203 / 4 = 300 after truncation.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = height * widthWeight / heightWeight;
        // Both sizes are passed as EXACTLY, so the superclass keeps them instead of fitting the
        // drawable.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
