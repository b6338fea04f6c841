/*
 * Attach popup base whose layout comes from the subclass's getLayout, routed through
 * getImplLayoutId. On creation it binds ButterKnife fields and then runs initView, initData and
 * initListener in that order. Each hook defaults to doing nothing, so a subclass overrides only
 * the ones it needs.
 */
package com.garrolin.libbase.base.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.lxj.xpopup.core.AttachPopupView;

/**
 * @Description: 顶部弹窗基类，挂在 atView 下方。布局由 getLayout 给出；创建时先绑定 ButterKnife，
 * 再依次调用 initView、initData、initListener。
 */
public abstract class BaseTopDialog extends AttachPopupView {

    public BaseTopDialog(@NonNull Context context) {
        super(context);
    }

    protected abstract int getLayout();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    @Override
    protected int getImplLayoutId() {
        return getLayout();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }
}
