/*
 * Finds the tab strip and the ViewPager by id in the activity's view tree and assigns them to
 * RankActivity's fields. unbind clears those fields and can run only once.
 */
package com.garrolin.apphome.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 页面绑定
 */

public class RankActivity_ViewBinding implements Unbinder {
    private RankActivity target;

    @UiThread
    public RankActivity_ViewBinding(RankActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set when
        // this is constructed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RankActivity_ViewBinding(RankActivity target, View source) {
        this.target = target;

        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankActivity target = this.target;
        // The first call nulls target, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab = null;
        target.viewPager = null;
    }
}
