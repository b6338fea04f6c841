/*
 * An AppCompatEditText subclass with no added behavior; its three constructors only forward to the
 * superclass so it can be inflated from layouts.
 */
package com.garrolin.libbase.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 输入框（与 EditText 相同；长度限制用布局的 maxLength）
 */
public class LimitEditText extends AppCompatEditText {

    public LimitEditText(Context context) {
        super(context);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
