// Stands in for SuperTextView (com.allen.library), which no registry reachable here serves.
// Written from the app's callers: a settings row with a left icon and text, a right text and
// icon, and a divider line; its XML attributes are declared in values/attrs_supertextview.xml.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrolin.libbase.R;

/**
 * One row: [left icon][left text ......][right text][right icon], with an optional divider line
 * at the top and/or bottom edge.
 */
public class SuperTextView extends LinearLayout {
    private static final int DIVIDER_NONE = 0;
    private static final int DIVIDER_TOP = 1;
    private static final int DIVIDER_BOTTOM = 2;
    private static final int DIVIDER_BOTH = 3;

    private final ImageView leftIcon;
    private final TextView leftText;
    private final TextView rightText;
    private final ImageView rightIcon;
    private final Paint dividerPaint = new Paint();
    private int dividerType = DIVIDER_BOTTOM;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setWillNotDraw(false);
        int pad = dp(15);
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
        }
        if (getMinimumHeight() == 0) {
            setMinimumHeight(dp(48));
        }

        leftIcon = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.rightMargin = dp(10);
        addView(leftIcon, iconParams);

        leftText = new TextView(context);
        addView(leftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        rightText = new TextView(context);
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        rightIcon = new ImageView(context);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.leftMargin = dp(5);
        addView(rightIcon, rightParams);

        dividerPaint.setColor(Color.parseColor("#E8E8E8"));
        dividerPaint.setStrokeWidth(Math.max(1, dp(0.5f)));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        leftText.setText(a.getString(R.styleable.SuperTextView_sLeftTextString));
        rightText.setText(a.getString(R.styleable.SuperTextView_sRightTextString));
        leftText.setTextColor(a.getColor(R.styleable.SuperTextView_sLeftTextColor, Color.parseColor("#373737")));
        rightText.setTextColor(a.getColor(R.styleable.SuperTextView_sRightTextColor, Color.parseColor("#888888")));
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                a.getDimensionPixelSize(R.styleable.SuperTextView_sLeftTextSize, sp(15)));
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                a.getDimensionPixelSize(R.styleable.SuperTextView_sRightTextSize, sp(14)));
        setIcon(leftIcon, a.getResourceId(R.styleable.SuperTextView_sLeftIconRes, 0));
        setIcon(rightIcon, a.getResourceId(R.styleable.SuperTextView_sRightIconRes, 0));
        dividerType = a.getInt(R.styleable.SuperTextView_sDividerLineType, DIVIDER_BOTTOM);
        dividerPaint.setColor(a.getColor(R.styleable.SuperTextView_sDividerLineColor, dividerPaint.getColor()));
        a.recycle();
    }

    public SuperTextView setLeftString(CharSequence text) {
        leftText.setText(text);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        rightText.setText(text);
        return this;
    }

    public String getRightString() {
        return rightText.getText().toString();
    }

    public SuperTextView setLeftTextColor(int color) {
        leftText.setTextColor(color);
        return this;
    }

    public SuperTextView setRightTextColor(int color) {
        rightText.setTextColor(color);
        return this;
    }

    public SuperTextView setLeftIcon(int resId) {
        setIcon(leftIcon, resId);
        return this;
    }

    public SuperTextView setDividerLineColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float half = dividerPaint.getStrokeWidth() / 2f;
        if (dividerType == DIVIDER_TOP || dividerType == DIVIDER_BOTH) {
            canvas.drawLine(0, half, getWidth(), half, dividerPaint);
        }
        if (dividerType == DIVIDER_BOTTOM || dividerType == DIVIDER_BOTH) {
            canvas.drawLine(0, getHeight() - half, getWidth(), getHeight() - half, dividerPaint);
        }
    }

    private static void setIcon(ImageView view, int resId) {
        if (resId == 0) {
            view.setImageDrawable(null);
            view.setVisibility(View.GONE);
        } else {
            view.setImageResource(resId);
            view.setVisibility(View.VISIBLE);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int sp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
