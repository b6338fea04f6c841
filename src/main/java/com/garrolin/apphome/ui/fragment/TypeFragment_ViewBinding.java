/*
 * Looks up TypeFragment's views in the inflated layout, assigns them to its fields, and routes
 * clicks on the four type tabs to its onClick; unbind reverses all of it. Each tab view is also
 * kept here, so unbind can remove the listener after the fragment's references are cleared.
 */
package com.garrolin.apphome.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.StateView;

public class TypeFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; a second unbind sees null and throws.
     */
    private TypeFragment target;

    private View viewTvManga;

    private View viewTvNovel;

    private View viewTvGirl;

    private View viewTvListen;

    @UiThread
    public TypeFragment_ViewBinding(final TypeFragment target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if an id is missing from the layout or has another view type,
        // so a layout change that drops one of these views fails at bind time.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
        target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
        target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_manga, "field 'tvManga' and method 'onClick'");
        target.tvManga = Utils.castView(view, R.id.tv_manga, "field 'tvManga'", TextView.class);
        viewTvManga = view;
        // Every tab gets a DebouncingOnClickListener, which filters rapid repeat clicks, and it
        // passes the clicked view on so onClick can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_novel, "method 'onClick'");
        viewTvNovel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_listen, "method 'onClick'");
        viewTvListen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_girl, "method 'onClick'");
        viewTvGirl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The argument order novel, girl, manga, listen fixes the indices selectTab uses;
        // reordering it would highlight the wrong tab for each type.
        target.mTypes = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_novel, "field 'mTypes'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_girl, "field 'mTypes'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_manga, "field 'mTypes'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_listen, "field 'mTypes'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        TypeFragment target = this.target;
        // Fragment fields are nulled before the listeners are removed; after this the fragment
        // must not touch its bound views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.stateView = null;
        target.mFreshView = null;
        target.tvManga = null;
        target.mTypes = null;

        viewTvManga.setOnClickListener(null);
        viewTvManga = null;
        viewTvNovel.setOnClickListener(null);
        viewTvNovel = null;
        viewTvListen.setOnClickListener(null);
        viewTvListen = null;
        viewTvGirl.setOnClickListener(null);
        viewTvGirl = null;
    }
}
