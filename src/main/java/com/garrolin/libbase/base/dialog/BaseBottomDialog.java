package com.garrolin.libbase.base.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.lxj.xpopup.core.BottomPopupView;

/**
 * @Description: 底部弹窗基类。布局由 getLayoutId 给出；创建时先绑定 ButterKnife，
 * 再依次调用 initView、initData、initListener。
 */
public abstract class BaseBottomDialog extends BottomPopupView {
    /** 通用确认/取消回调，由子类赋值，可为 null */
    protected OnCommonListener commonListener;
    /** 选项点击回调（传被点的 view id），由子类赋值，可为 null */
    protected OnCommonClickListener commonClickListener;
    /** 简单输入回调，由子类赋值，可为 null */
    protected OnSimpleInputListener inputListener;
    /** 分页列表的当前页，由子类维护 */
    protected int currentPage = 1;

    public BaseBottomDialog(@NonNull Context context) {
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
        // The layout is inflated before onCreate, so the bound fields are set before initView.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    public interface OnCommonListener {
        void onConfirm();

        void onCancel();
    }

    public interface OnCommonClickListener {
        void onClick(int id);
    }

    public interface OnSimpleInputListener {
        void onComment(String text);
    }
}
