/*
 * Custom view base that adds to BaseView a bindToLifecycle transformer which ends a stream when
 * this view is detached from its window.
 */
package com.garrolin.libbase.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.rxbinding4.view.RxView;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.RxLifecycle;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * BaseView 加 Rx 生命周期：bindToLifecycle() 的流在本View从窗口移除时结束（可在任意线程订阅）。
 */
public abstract class BaseRxView extends BaseView {

    public BaseRxView(@NonNull Context context) {
        super(context);
    }

    public BaseRxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRxView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // RxView.detaches must be subscribed on the main thread, so subscribeOn moves that
        // subscription there and callers may subscribe from any thread. The first detach event
        // ends the bound stream.
        return RxLifecycle.bind(RxView.detaches(this).subscribeOn(AndroidSchedulers.mainThread()));
    }
}
