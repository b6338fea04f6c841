/*
 * Connects a ShellFragment to the views in its inflated layout. The constructor looks up each view
 * by id under source, casts it to the field's type and stores it in the fragment. It also wires
 * four of them (more, search, read and sign) to the fragment's onClick. unbind reverses this by
 * nulling the fragment's fields and detaching the four click listeners; it may run only once per
 * binding. The constructor must run on the UI thread with a layout that contains every id it asks
 * for.
 */
package com.garrolin.appuser.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShellFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private ShellFragment target;

    /**
     * Clickable views are kept apart from the target's fields so unbind can still remove their
     * listeners after it has nulled those fields.
     */
    private View ivMoreView;
    private View ivSearchView;
    private View llReadView;
    private View rlSignView;

    @UiThread
    public ShellFragment_ViewBinding(final ShellFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming this field and method when the id is
        // missing, rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        ivMoreView = view;
        // Each anonymous listener captures target. DebouncingOnClickListener drops a repeat click
        // that arrives before the main thread re-enables clicks, so one tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", MagicIndicator.class);
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
        target.tvReadTime = Utils.findRequiredViewAsType(source, R.id.tv_read_time, "field 'tvReadTime'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_read, "field 'llRead' and method 'onClick'");
        target.llRead = Utils.castView(view, R.id.ll_read, "field 'llRead'", LinearLayout.class);
        llReadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
        // viewDot is kept as a plain View, so no cast is made.
        target.viewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'viewDot'");
        view = Utils.findRequiredView(source, R.id.rl_sign, "field 'rlSign' and method 'onClick'");
        target.rlSign = Utils.castView(view, R.id.rl_sign, "field 'rlSign'", RelativeLayout.class);
        rlSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShellFragment target = this.target;
        // A second call throws, since the first call cleared this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMore = null;
        target.ivSearch = null;
        target.tab = null;
        target.tvWeek = null;
        target.tvReadTime = null;
        target.tvUnit = null;
        target.llRead = null;
        target.tvSign = null;
        target.viewDot = null;
        target.rlSign = null;
        target.viewPager = null;
        target.mFreshView = null;

        // The listeners hold the fragment through their captured target, so they are removed here;
        // the fragment can then be collected even while the views live on.
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        llReadView.setOnClickListener(null);
        llReadView = null;
        rlSignView.setOnClickListener(null);
        rlSignView = null;
    }
}
