/*
 * Pull-to-refresh layout on SmartRefreshLayout that fixes its own look in configureLayout
 * (Material header, fake footer, no load-more or overscroll) and registers itself as its own
 * refresh listener. Next to the library's RefreshState it keeps a status int: a refresh callback
 * while idle moves it to STATE_REFRESHING, and each real change goes through setStatus to the
 * abstract onStateChanged hook and an optional listener. Until a 150 ms timer fires after
 * construction, idle auto refreshes run with zero rebound duration and finishRefresh drops its
 * delay; after that the rebound takes 250 ms.
 */
package com.garrolin.libbase.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.scwang.smart.refresh.header.FalsifyFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garrolin.libbase.util.logger.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;

/**
 * 一种抽象的下拉刷新框架
 */
public abstract class BaseRefreshLayout extends SmartRefreshLayout implements OnRefreshListener {
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefreshStatusDef {
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefreshModeDef {
    }

    /**
     * Values for status; the layout starts at STATE_IDLE, onRefresh moves it to STATE_REFRESHING,
     * and other moves go through setStatus.
     */
    public static final int STATE_REFRESHING = -1;
    public static final int STATE_IDLE = -2;
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_FINISHED = 1;
    /**
     * getClass() resolves to the runtime subclass, so log lines carry the concrete layout's name.
     */
    protected final String TAG = getClass().getSimpleName();
    @RefreshStatusDef
    private int status = STATE_IDLE;
    /**
     * Stays false until the 150 ms timer fires; while false, idle auto refreshes use rebound
     * duration 0 and finishRefresh passes no delay.
     */
    protected boolean reboundEnabled;
    private MaterialHeader refreshHeader;
    private OnStateChangeListener stateChangeListener;

    private OnRefreshFinishListener refreshFinishListener;

    public BaseRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * The three hooks run in this fixed order after super. status is already STATE_IDLE here,
     * because field initializers run right after super returns, and postReboundEnable inside
     * configureLayout depends on that.
     */
    public BaseRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs();
        configureLayout();
        bindRefreshListener();
    }

    private void logError(Throwable e) throws Throwable {
        Logger.error(TAG, e);
    }

    /**
     * 空闲状态下延迟150ms后开启回弹
     */
    private void postReboundEnable() {
        if (!isIdleStatus()) return;
        // The timer emits once after 150 ms and is observed on the main thread, so
        // setReboundDuration touches the view there; errors go to logError.
        io.reactivex.rxjava3.core.Observable.timer(150, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::enableRebound, this::logError);
    }

    private void enableRebound(Long aLong) throws Throwable {
        setReboundDuration(250);
        // 启用自动刷新的回弹
        reboundEnabled = true;
    }

    @Override
    public boolean autoRefresh() {
        // While idle and before the timer fires, the rebound duration is forced to 0 so the header
        // snaps into place; both branches then call the library.
        if (isIdleStatus()) {
            if (!reboundEnabled) {
                setReboundDuration(0);
            }
            return super.autoRefresh();
        } else return super.autoRefresh();
    }

    @Override
    public boolean autoRefresh(int delayed, int duration, float dragRate, boolean animationOnly) {
        if (isIdleStatus()) {
            if (!reboundEnabled) {
                setReboundDuration(0);
            }
            // When idle, the caller's delayed and duration become 0, e.g. autoRefresh(400, 300,
            // 1f, false) runs as autoRefresh(0, 0, 1f, false); dragRate and animationOnly pass
            // through unchanged.
            return super.autoRefresh(0, 0, dragRate, animationOnly);
        }
        return super.autoRefresh(delayed, duration, dragRate, animationOnly);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success, Boolean noMoreData) {
        // Only the delay reaches super, and it is 0 until reboundEnabled; success then goes to
        // onRefreshFinished first and to the listener second.
        super.finishRefresh(reboundEnabled ? delayed : 0);
        onRefreshFinished(success);
        if (refreshFinishListener != null) {
            refreshFinishListener.onRefreshFinish(success);
        }
        return this;
    }

    /**
     * 供子类复写
     */
    public void onRefreshFinished(boolean success) {

    }

    public MaterialHeader getRefreshHeaderView() {
        return refreshHeader;
    }

    @RefreshStatusDef
    public int getStatus() {
        return this.status;
    }

    @Override
    public boolean isRefreshing() {
        // True for every library state except RefreshState.None, so pulling, releasing and
        // finishing states count as well.
        return getState() == RefreshState.None ? false : true;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only the idle status advances; a refresh callback in any other status leaves it
        // unchanged.
        if (isIdleStatus()) {
            setStatus(STATE_REFRESHING);
        }
    }

    /**
     * 供子类复写需要进行{@link #configureLayout()}之后绑定SmartRefreshLayout顯示
     */
    @CallSuper
    protected void bindRefreshListener() {
        setOnRefreshListener(this);
    }

    /**
     * 供子类复写
     */
    protected void initAttrs() {

    }

    /**
     * 配置SmartRefreshLayout
     */
    @CallSuper
    protected void configureLayout() {
        setEnableLoadMore(false);
        setEnableOverScrollBounce(false);
        setEnableOverScrollDrag(false);
        setEnableFooterTranslationContent(false);
        // Trigger rate and max drag rate are relative to the header height; the header is kept for
        // getRefreshHeaderView, and the rebound timer starts last.
        setHeaderTriggerRate(0.75f);
        setHeaderMaxDragRate(2f);
        refreshHeader = new MaterialHeader(getContext());
        setRefreshHeader(refreshHeader);
        setRefreshFooter(new FalsifyFooter(getContext()));
        postReboundEnable();
    }

    public void setOnRefreshFinishListener(OnRefreshFinishListener refreshFinishListener) {
        this.refreshFinishListener = refreshFinishListener;
    }

    public void setOnStateChangeListener(OnStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    /**
     * 供子类复写，监听变化
     */
    protected abstract void onStateChanged(int status);

    protected final void setStatus(@RefreshStatusDef int statusInt) {
        // Same-value calls return early, so the subclass hook and then the listener see each
        // change exactly once.
        if (this.status == statusInt) return;
        this.status = statusInt;
        onStateChanged(statusInt);
        if (stateChangeListener != null) stateChangeListener.onStateChange(statusInt);
    }

    public boolean isFinishedStatus() {
        return this.status == STATE_FINISHED;
    }

    public boolean isIdleStatus() {
        return this.status == STATE_IDLE;
    }

    public boolean isActiveStatus() {
        // True for STATE_DEFAULT, STATE_FINISHED or any other value that is neither idle nor
        // refreshing.
        return !isIdleStatus() && !isRefreshStatus();
    }

    public boolean isRefreshStatus() {
        return this.status == STATE_REFRESHING;
    }

    public boolean isDefaultStatus() {
        return this.status == STATE_DEFAULT;
    }

    public interface OnStateChangeListener {
        void onStateChange(@RefreshStatusDef int status);
    }

    public interface OnRefreshFinishListener {
        void onRefreshFinish(boolean success);
    }

}
