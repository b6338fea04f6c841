/*
 * Position popup base for an option menu whose subclass layout places its own content. The
 * listener given to the constructor receives the clicked view id. onCreate binds ButterKnife
 * fields and then calls applyStyle, so applyStyle can set options on views that are already bound.
 */
package com.garrolin.libbase.base.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.lxj.xpopup.core.PositionPopupView;

/**
 * @Description: 定位弹窗基类（选项菜单）。布局铺满屏幕、由子类布局自行定位内容；
 * 创建时先绑定 ButterKnife，再调用 applyStyle。
 */
public abstract class BasePositionDialog extends PositionPopupView {
    /** 选项点击回调，可为 null */
    protected OnItemClickListener listener;

    public BasePositionDialog(@NonNull Context context, OnItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    protected abstract int getLayoutId();

    /** 绑定之后调用，按当前状态设置选项 */
    protected void applyStyle() {
    }

    @Override
    protected int getImplLayoutId() {
        return getLayoutId();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        applyStyle();
    }

    public interface OnItemClickListener {
        void onChildClick(int viewId);
    }
}
