/*
 * Binds six views from RepoActivity's layout to its fields by id. Clicks on tv_params and
 * iv_search are routed to the activity's onClick through debouncing listeners. Those two views are
 * kept so that unbind can detach their listeners. unbind also nulls the fields and throws if
 * called a second time.
 */
package com.garrolin.apphome.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.BarView;

/**
 * 页面绑定
 */

public class RepoActivity_ViewBinding implements Unbinder {
    private RepoActivity target;

    private View viewTvParams;
    private View viewIvSearch;

    @UiThread
    public RepoActivity_ViewBinding(RepoActivity target) {
        // Searches from the window's decor view, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RepoActivity_ViewBinding(final RepoActivity target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view is not of the given type.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
        target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);

        View view;
        // The view is fetched once as a plain View; the same reference serves the typed field, the
        // stored copy and the listener.
        view = Utils.findRequiredView(source, R.id.tv_params, "field 'tvParams' and method 'onClick'");
        target.tvParams = Utils.castView(view, R.id.tv_params, "field 'tvParams'", TextView.class);
        viewTvParams = view;
        // ButterKnife's debouncing listener ignores a further click that arrives before the
        // previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both listeners call the same onClick, which tells the two views apart by id.
                target.onClick(v);
            }
        });
        target.rlParams = Utils.findRequiredViewAsType(source, R.id.rl_params, "field 'rlParams'", RelativeLayout.class);
        target.barView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'barView'", BarView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        viewIvSearch = view;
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
        RepoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.mFreshView = null;
        target.tvParams = null;
        target.rlParams = null;
        target.barView = null;
        target.ivSearch = null;

        // Removes the listeners so the views no longer hold a reference back to the activity
        // through target.
        viewTvParams.setOnClickListener(null);
        viewTvParams = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
    }
}
