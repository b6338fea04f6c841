/*
 * Lifecycle hooks that BasePresenterFragment forwards from its same-named callbacks.
 */
package com.garrolin.libbase.base.interfaces;

/**
 * MVP Presenter：页面在对应的生命周期里调用这些方法。
 */
public interface IBasePresenter {

    void onCreate();

    void onStart();

    void onStop();

    void onDestroy();
}
