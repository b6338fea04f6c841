/*
 * Presenter base holding a view and a model, both fixed at construction and exposed through
 * getters. The four lifecycle methods are empty so subclasses override only what they use.
 * bindToLifecycle gives an Rx transformer that ends a stream with the view's lifecycle when the
 * view is a LifecycleProvider, such as the RxFragment-based BasePresenterFragment.
 */
package com.garrolin.libbase.base.presenter;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBasePresenter;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.RxLifecycle;

import io.reactivex.rxjava3.core.Observable;

/**
 * Presenter 基类：持有视图 V 与模型 M，bindToLifecycle 让请求随视图（Activity/Fragment）销毁而结束。
 */
public abstract class BasePresenter<V extends IBaseView, M extends IBaseModel> implements IBasePresenter {
    private final V v;
    private final M m;

    public BasePresenter(V v, M m) {
        this.v = v;
        this.m = m;
    }

    public V getV() {
        return v;
    }

    public M getM() {
        return m;
    }

    /**
     * 绑定视图生命周期；视图不提供生命周期时不结束。
     */
    @SuppressWarnings("unchecked")
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // The view decides when the stream ends, following its own lifecycle events.
        if (v instanceof LifecycleProvider) {
            return ((LifecycleProvider<?>) v).bindToLifecycle();
        }
        // Observable.never emits nothing, so a stream bound this way is never cut short.
        return RxLifecycle.bind(Observable.never());
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
