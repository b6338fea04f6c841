/*
 * An image view whose width is always derived from its measured height, using a width:height ratio
 * that defaults to 3:4 and can be set with the my_width and my_height attributes.
 */
package com.garrolin.libservice.component.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.garrolin.libservice.R;

public class WeightImageView extends AppCompatImageView {
    private int widthWeight = 3;
    private int heightWeight = 4;

    public WeightImageView(@NonNull Context context) {
        this(context, null);
    }

    public WeightImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeightImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyImageView);
        // If either attribute is missing, it falls back to the same defaults of 3 and 4.
        widthWeight = typedArray.getInt(R.styleable.MyImageView_my_width, 3);
        heightWeight = typedArray.getInt(R.styleable.MyImageView_my_height, 4);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The multiplication and division run as int before widening to float, so the result is
        // truncated: a height of 101 at 3:4 gives 303 / 4 = 75.
        float width =height * widthWeight / heightWeight;
        // The width is forced to EXACTLY, while the incoming height spec is passed on unchanged.
        super.onMeasure(MeasureSpec.makeMeasureSpec((int)width, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
