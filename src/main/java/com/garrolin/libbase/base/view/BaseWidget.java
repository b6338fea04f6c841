/*
 * BaseView subclass for animated widgets. It takes over initView to call the abstract
 * initAnimators, so animators are created in BaseView's one-time initialization after the layout
 * is inflated and bound.
 */
package com.garrolin.libbase.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 带动画的控件基类：initView 时调用 initAnimators() 创建动画。
 */
public abstract class BaseWidget extends BaseView {

    public BaseWidget(@NonNull Context context) {
        super(context);
    }

    public BaseWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // A subclass that overrides initView must call super, or initAnimators no longer runs.
        initAnimators();
    }

    /**
     * 初始化动画
     */
    protected abstract void initAnimators();
}
