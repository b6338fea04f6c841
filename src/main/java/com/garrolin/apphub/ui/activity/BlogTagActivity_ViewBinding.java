/*
 * Connects the activity's view fields and click handling to the laid-out views. The constructor
 * finds each required view by id, casts it to the field's type, stores it on the activity, and
 * sends taps on cancel, done and clear to the activity's onClick through debouncing listeners.
 * unbind undoes all of this and can run only once per binding.
 */
package com.garrolin.apphub.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;

public class BlogTagActivity_ViewBinding implements Unbinder {
    private BlogTagActivity target;

    private View viewTvCancel;
    private View viewTvDone;
    private View viewIvClose;

    @UiThread
    public BlogTagActivity_ViewBinding(BlogTagActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BlogTagActivity_ViewBinding(final BlogTagActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing; the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        // The three clickable views are kept so unbind can detach their listeners.
        viewTvCancel = view;
        // The debouncing listener collapses rapid repeated taps before calling the activity's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onClick'");
        target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
        viewTvDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are found and cast in one step and are not kept here.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
        target.tvTags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tvTags'", TextView.class);
        target.rvTags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rvTags'", MyRecyclerView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlogTagActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.tvDone = null;
        target.etSearch = null;
        target.ivClose = null;
        target.rlSearch = null;
        target.rvList = null;
        target.tvTags = null;
        target.rvTags = null;
        target.ivSearch = null;

        // Removing the listeners stops the views from holding the activity through their anonymous
        // click handlers.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvDone.setOnClickListener(null);
        viewTvDone = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
