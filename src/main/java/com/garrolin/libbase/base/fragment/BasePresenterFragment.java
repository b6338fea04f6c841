/*
 * Fragment base that ties an MVP presenter to the fragment lifecycle and runs setup hooks in a
 * fixed order. onCreate checks that the fragment implements IBaseView, builds the presenter
 * through TypeUtil with the fragment as argument, and forwards onCreate to it. onStart, onStop and
 * onDestroy forward likewise. onViewCreated binds views, injects ARouter fields, records the night
 * flag and optionally registers with EventBus before running the hooks. The dataLoaded flag makes
 * initData and loadData run once per created view, and onDestroyView undoes the EventBus
 * registration and the view binding.
 */
package com.garrolin.libbase.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrolin.libbase.base.interfaces.IBasePresenter;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.TypeUtil;
import com.garrolin.libbase.util.event.EventMessage;
import com.trello.rxlifecycle4.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基类fragment 包含MvpPresenter。视图创建后依次调用 initParams、initImmersionBar、initView、
 * initListener，然后 initData、loadData；isLazyLoad 为 true 时 initData、loadData 推迟到第一次 onResume。
 */
public abstract class BasePresenterFragment<P extends IBasePresenter> extends RxFragment {

    /** 创建视图时是否夜间模式 */
    protected boolean isNight;
    /** 分页加载的页码 */
    protected int page = 1;

    private P presenter;
    private Unbinder unbinder;
    private boolean dataLoaded;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!(this instanceof IBaseView)) {
            throw new IllegalStateException("没有实现IView接口！");
        }
        // The unchecked cast relies on TypeUtil returning a P. This runs before onCreateView, so
        // the presenter's onCreate sees no bound views yet.
        presenter = (P) TypeUtil.newInstance(getClass(), 0, this);
        presenter.onCreate();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        ARouter.getInstance().inject(this);
        isNight = ThemeManager.getInstance().isNight();
        // The isRegistered check keeps EventBus from being asked to register the same subscriber
        // twice, which it rejects with an exception.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The flag is reset for each new view, so after onDestroyView and a fresh onViewCreated
        // (for example on returning from the back stack), initData and loadData run again for the
        // new view.
        dataLoaded = false;
        initParams();
        initImmersionBar();
        initView();
        initListener();
        // With lazy loading off, data loads here; otherwise the first onResume loads it.
        if (!isLazyLoad()) {
            loadOnce();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadOnce();
    }

    /**
     * Example: when not lazy, onViewCreated loads and every onResume skips. When lazy,
     * onViewCreated skips, the first onResume loads and later resumes skip because dataLoaded is
     * already true.
     */
    private void loadOnce() {
        if (!dataLoaded) {
            dataLoaded = true;
            initData();
            loadData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check is needed because registration only happened if useEventBus returned true.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Setting the field to null after unbinding makes a repeated onDestroyView a no-op here.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    public final P getPresenter() {
        return presenter;
    }

    /**
     * 布局ID
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 参数与不依赖视图内容的对象，最先调用
     */
    protected void initParams() {
    }

    /**
     * 系统栏
     */
    protected void initImmersionBar() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /**
     * initData 之后加载数据
     */
    protected void loadData() {
    }

    /**
     * 是否推迟到第一次显示（onResume）才 initData、loadData
     */
    protected boolean isLazyLoad() {
        return false;
    }

    /**
     * 是否接收 EventMessage，返回 true 时重写 onEvent
     */
    protected boolean useEventBus() {
        return false;
    }

    protected void onEvent(EventMessage message) {
    }

    /**
     * EventBus calls this public method on the main thread, and only while the fragment is
     * registered. Null messages are dropped, so onEvent always gets a non-null message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventMessage message) {
        if (message != null) {
            onEvent(message);
        }
    }
}
