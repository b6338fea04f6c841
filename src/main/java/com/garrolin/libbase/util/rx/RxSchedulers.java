/*
 * One transformer that subscribes upstream on the io pool and delivers every event, errors
 * included, on the Android main thread.
 */
package com.garrolin.libbase.util.rx;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 线程切换：io 线程执行，主线程回调。
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // subscribeOn moves the subscription, so deferred work such as ApiClient.request's body
        // building runs on io; observeOn then hands each event to the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
