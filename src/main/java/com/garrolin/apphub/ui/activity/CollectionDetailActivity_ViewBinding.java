/*
 * Connects a detail activity's view fields to the inflated layout and sends taps on five views,
 * add, edit, comment, share and like, to its single onClick through debouncing listeners. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. Each clickable view is held in its own field only so unbind can detach its listener. unbind
 * clears the activity's fields, then the listeners, and throws if called a second time.
 */
package com.garrolin.apphub.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.BarView;

public class CollectionDetailActivity_ViewBinding implements Unbinder {
    private CollectionDetailActivity activity;
    /**
     * One field per clickable view, used only by unbind to clear that view's listener.
     */
    private View addView;
    private View editView;
    private View commentView;
    private View shareView;
    private View likeView;

    @UiThread
    public CollectionDetailActivity_ViewBinding(CollectionDetailActivity activity) {
        // Looks views up under the whole window decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CollectionDetailActivity_ViewBinding(final CollectionDetailActivity target, View source) {
        this.activity = target;
        View view;
        // Views without handlers are found and cast; any id missing from the layout throws during
        // construction.
        target.barView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'barView'", BarView.class);
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        this.addView = view;
        // Every listener forwards the tapped view to the same onClick, so that method must tell
        // the five ids apart itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onClick'");
        target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        this.editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
        target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
        this.commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        this.shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onClick'");
        target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
        this.likeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The refresh view is bound last; it has no click handler.
        target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionDetailActivity target = this.activity;
        // The first unbind nulls the reference, so a repeated call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        target.barView = null;
        target.ivAdd = null;
        target.ivEdit = null;
        target.rvList = null;
        target.tvComment = null;
        target.tvShare = null;
        target.tvLike = null;
        target.mFreshView = null;
        // The listeners capture the activity, so they are removed to stop the views from keeping
        // it reachable after unbind.
        addView.setOnClickListener(null);
        this.addView = null;
        editView.setOnClickListener(null);
        this.editView = null;
        commentView.setOnClickListener(null);
        this.commentView = null;
        shareView.setOnClickListener(null);
        this.shareView = null;
        likeView.setOnClickListener(null);
        this.likeView = null;
    }
}
