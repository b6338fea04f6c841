package com.garrolin.libbase.base.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 自定义View基类：构造时加载布局 getLayoutId() 并绑定 ButterKnife，之后调用 initView()、bindListeners()。
 * <p>
 * The layout is inflated and bound in the constructor, so bound fields can be used in a
 * subclass constructor. The hooks run once, after the subclass constructor has finished: at
 * onFinishInflate for a view inflated from XML (its attributes are read by then), else once the
 * code that built it is done (posted to the main thread; its constructor arguments are stored by
 * then) or at the first onAttachedToWindow if that comes first, so data handed to the view before
 * it is attached finds its views set up.
 */
public abstract class BaseView extends FrameLayout {
    protected Unbinder unbinder;
    private boolean initialized;

    public BaseView(@NonNull Context context) {
        this(context, null);
    }

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        unbinder = ButterKnife.bind(this);
        new Handler(Looper.getMainLooper()).post(this::initOnce);
    }

    /**
     * 布局ID
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 初始化视图
     */
    protected void initView() {
    }

    /**
     * 设置监听，在 initView 之后调用
     */
    protected void bindListeners() {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initOnce();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initOnce();
    }

    private void initOnce() {
        if (initialized) {
            return;
        }
        initialized = true;
        initView();
        bindListeners();
    }
}
