/*
 * Looks up the views a CardActivity needs under a root view, stores them in that activity's
 * fields, and routes clicks on the apply text and the back image to its onClick. The one-argument
 * constructor uses the activity window's decor view as that root, so the content view must already
 * be set. unbind reverses this once, and the two kept view references exist so it can detach those
 * click listeners.
 */
package com.garrolin.appuser.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;

public class CardActivity_ViewBinding implements Unbinder {
    private CardActivity target;

    private View viewTvApply;

    private View viewIvBack;

    @UiThread
    public CardActivity_ViewBinding(CardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardActivity_ViewBinding(final CardActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is absent from the tree or the view has another
        // type, naming the field in the message, so a layout change fails here at bind time.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
        target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onClick'");
        target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
        viewTvApply = view;
        // The debouncing listener ignores clicks that arrive before its posted re-enable runs,
        // then hands the view to target.onClick, which must tell the two click sources apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
        target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.ivOption = Utils.findRequiredViewAsType(source, R.id.iv_option, "field 'ivOption'", ImageView.class);
        // The back image is looked up only to attach the click handler; no activity field receives
        // it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CardActivity target = this.target;
        // A second call fails fast, since target is cleared right after this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvList = null;
        target.mFreshView = null;
        target.tvApply = null;
        target.ivCard = null;
        target.rlBg = null;
        target.rlTop = null;
        target.ivOption = null;

        viewTvApply.setOnClickListener(null);
        viewTvApply = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
