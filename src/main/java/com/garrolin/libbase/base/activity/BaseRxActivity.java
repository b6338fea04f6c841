/*
 * Lets subclasses end Rx streams at activity lifecycle events or at custom signals. The bindUntil
 * helpers call the inherited bindUntilEvent for lifecycle events. bindUntilSignal ends a stream
 * when publish2 emits a value equal to from.
 */
package com.garrolin.libbase.base.activity;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.RxLifecycle;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.subjects.PublishSubject;

public abstract class BaseRxActivity extends BaseActivity {
    /**
     * Created in initBase, so publish2 and bindUntilSignal need onCreate to have run; a
     * PublishSubject hands each subscriber only the signals sent after it subscribes.
     */
    private PublishSubject<Object> subject;

    @Override
    protected void initBase() {
        super.initBase();
        subject = PublishSubject.create();
    }

    /**
     * 绑定事件
     *
     * @param from 绑定事件类型
     * @param <T>  绑定类型
     */
    @CheckResult
    protected final <T> LifecycleTransformer<T> bindUntilSignal(@NonNull Object from) {
        // For example, a stream bound with "login" ends on publish2("login") and ignores other
        // signals.
        return RxLifecycle.bindUntilEvent(subject, from);
    }

    /**
     * lifecycle CREATE
     *
     * @param <T> 绑定类型
     */
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilCreate() {
        return bindUntilEvent(ActivityEvent.CREATE);
    }


    /**
     * lifecycle DESTROY
     *
     * @param <T> 绑定类型
     */
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * lifecycle PAUSE
     *
     * @param <T> 绑定类型
     */
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilPause() {
        return bindUntilEvent(ActivityEvent.PAUSE);
    }

    /**
     * lifecycle RESUME
     *
     * @param <T> 绑定类型
     */
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilResume() {
        return bindUntilEvent(ActivityEvent.RESUME);
    }

    /**
     * lifecycle START
     *
     * @param <T> 绑定类型
     */
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilStart() {
        return bindUntilEvent(ActivityEvent.START);
    }

    /**
     * lifecycle STOP
     *
     * @param <T> 绑定类型
     */
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilStop() {
        return bindUntilEvent(ActivityEvent.STOP);
    }


    /**
     * Reaches every stream currently bound through bindUntilSignal, ending those whose from equals
     * this signal.
     */
    protected final void publish2(@NonNull Object signal) {
        subject.onNext(signal);
    }
}
