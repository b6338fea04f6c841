/*
 * Centred popup base that takes its content layout from the subclass's getLayoutId through
 * getImplLayoutId. On creation it runs the superclass setup and binds ButterKnife fields before
 * calling initView, initData and initListener in that order. All three hooks do nothing by
 * default. OnCommonListener is a confirm/cancel callback type for subclasses.
 */
package com.garrolin.libbase.base.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * @Description: 居中弹窗基类。布局由 getLayoutId 给出；创建时先绑定 ButterKnife，
 * 再依次调用 initView、initData、initListener。
 */
public abstract class BaseCenterDialog extends CenterPopupView {

    public BaseCenterDialog(@NonNull Context context) {
        super(context);
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    @Override
    protected int getImplLayoutId() {
        return getLayoutId();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    public interface OnCommonListener {
        void onConfirm();

        void onCancel();
    }
}
