/*
 * Singleton in-memory list of live activities, kept in insertion order. add and remove do no
 * duplicate check, so an activity added twice needs two removals before isEmpty turns true.
 */
package com.garrolin.libbase.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已创建、未销毁的页面（BaseActivity 在 onCreate 加入、onDestroy 移除）。
 */
public final class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public boolean isEmpty() {
        return activities.isEmpty();
    }

    /**
     * 结束当前所有页面
     */
    public void finishAll() {
        // The loop walks a copy so the list may change while it runs. Activities already finishing
        // are skipped.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
