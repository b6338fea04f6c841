/*
 * Connects the activity's view fields and click handler to the inflated layout, and undoes that on
 * unbind. The one-argument constructor searches the window's decor view, so the activity's content
 * must already be set. The cancel and close views both forward to the activity's onClick through
 * debouncing listeners, and the binding keeps those two views so unbind can detach them. unbind
 * may run once; a second call throws because the activity reference has been cleared.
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
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.StateView;

public class CollectionBookActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses that to detect a repeated call.
     */
    private CollectionBookActivity activity;
    /**
     * Clickable views are kept only so unbind can remove their listeners after the activity's
     * fields are cleared.
     */
    private View cancelView;
    private View closeView;

    @UiThread
    public CollectionBookActivity_ViewBinding(CollectionBookActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CollectionBookActivity_ViewBinding(final CollectionBookActivity target, View source) {
        this.activity = target;
        View view;
        // A missing id throws here; the description string names the field and method in that
        // error.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        this.cancelView = view;
        // Debouncing keeps a quick double tap from running onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without handlers are only looked up and cast to their declared types.
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.tvShell = Utils.findRequiredViewAsType(source, R.id.tv_shell, "field 'tvShell'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
        target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        this.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionBookActivity target = this.activity;
        // The reference is cleared first, so a second unbind fails here instead of touching
        // released views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        target.tvCancel = null;
        target.rlSearch = null;
        target.tvShell = null;
        target.rvList = null;
        target.mFreshView = null;
        target.etSearch = null;
        target.ivClose = null;
        target.stateView = null;
        target.ivSearch = null;
        // The anonymous listeners capture the activity, so removing them stops the views from
        // keeping it reachable.
        cancelView.setOnClickListener(null);
        this.cancelView = null;
        closeView.setOnClickListener(null);
        this.closeView = null;
    }
}
