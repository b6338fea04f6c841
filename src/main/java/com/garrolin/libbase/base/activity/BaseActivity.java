/*
 * Base for the app's activities. onCreate adds the activity to ActivityStack, picks the theme and
 * sets the layout from getLayoutId, then calls initBase, initView, initListener and initData in
 * that order. initBase binds views, injects router arguments and colours the system bars from the
 * stored night flag. When useEventBus returns true, it also registers for EventMessage events,
 * which reach handleEvent on the main thread. onDestroy undoes the registration and the stack
 * entry, and getResources pins the font scale to 1.0.
 */
package com.garrolin.libbase.base.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.garrolin.libbase.R;
import com.garrolin.libbase.manager.ActivityStack;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.StatusBarHelper;
import com.garrolin.libbase.util.event.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends RxAppCompatActivity {
    /** 类名 */
    protected final String className = getClass().getSimpleName();
    /** 状态 */
    protected int state = 1;
    /** 是否夜间模式 */
    protected boolean nightMode;

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            // Text ignores the system font size: a scale of 1.3 is rewritten to 1.0 and pushed
            // back into the resources, so later calls find 1.0 and skip the update.
            if (res.getConfiguration().fontScale != 1.0f) {
                Configuration config = res.getConfiguration();
                config.fontScale = 1.0f;
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        }
        return res;
    }

    /**
     * 是否夜间模式
     *
     * @return true /false
     */
    public boolean getNightMode() {
        return nightMode;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        // nightMode comes from ThemeManager, while the bar colours in initBase read the stored
        // modeNight flag instead.
        nightMode = ThemeManager.getInstance().isNight();
        // Only an activity whose simple class name is exactly WelcomeActivity keeps its own theme;
        // setTheme must run before setContentView to affect the inflated views.
        if (!TextUtils.equals(className, "WelcomeActivity")) {
            setTheme(R.style.MyTheme_Day);
        }
        setContentView(getLayoutId());
        // initBase needs the content view to be set, since it binds views from it.
        initBase();
        initView();
        initListener();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // useEventBus must give the same answer here as in initBase, or unregister runs for an
        // activity that never registered.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        ActivityStack.getInstance().removeActivity(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 布局ID
     *
     * @return 布局ID
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 初始化
     */
    @CallSuper
    protected void initBase() {
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        StatusBarHelper.setSystemBarColor(getWindow(),
                ContextCompat.getColor(this, Hawk.get("modeNight", false) ? R.color.color_white_night : R.color.white),
                ContextCompat.getColor(this, R.color.black));
        // Light mode is requested only when the stored night flag is false.
        StatusBarHelper.setLightMode(this, !Hawk.get("modeNight", false));
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化监听器
     */
    protected void initListener() {

    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    /**
     * 是否使用eventBus，如需用，重写此方法，保证与基类一致，返回true，并重写handleEvent
     *
     * @return true开启注册 false不需要注册 默认为false
     */
    protected boolean useEventBus() {
        return false;
    }

    /**
     * 处理eventbus事件，如果为使用eventBus，无需重写此方法
     */
    protected void handleEvent(EventMessage messageEvent) {

    }

    /**
     * 接受eventbus消息，如果为使用eventBus，无需重写此方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventMessage messageEvent) {
        // Null messages are dropped before they reach handleEvent.
        if (messageEvent != null) {
            handleEvent(messageEvent);
        }
    }
}
