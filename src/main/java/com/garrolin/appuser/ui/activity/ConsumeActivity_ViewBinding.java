/*
 * Finds ConsumeActivity's list, state view and refresh layout under a root view and stores them in
 * its fields; there are no click bindings. The one-argument constructor makes the window's decor
 * view the root, so the content view must be set first.
 */
package com.garrolin.appuser.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.StateView;

public class ConsumeActivity_ViewBinding implements Unbinder {
    private ConsumeActivity target;

    @UiThread
    public ConsumeActivity_ViewBinding(ConsumeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConsumeActivity_ViewBinding(ConsumeActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, naming the field
        // in the message.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
        target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
        target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsumeActivity target = this.target;
        // A repeat unbind throws, since target is cleared right after this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvList = null;
        target.stateView = null;
        target.mFreshView = null;
    }
}
