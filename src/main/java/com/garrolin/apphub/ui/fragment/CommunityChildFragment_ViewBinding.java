/*
 * Binds the fragment's list, state view and root layout fields to views found by id in the given
 * root view, and fails if any is missing or of the wrong type. unbind sets them back to null and
 * may run only once.
 */
package com.garrolin.apphub.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.component.common.StateView;

public class CommunityChildFragment_ViewBinding implements Unbinder {
    private CommunityChildFragment target;

    @UiThread
    public CommunityChildFragment_ViewBinding(CommunityChildFragment target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", MyRecyclerView.class);
        target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
        target.rlChild = Utils.findRequiredViewAsType(source, R.id.rl_child, "field 'rlChild'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityChildFragment target = this.target;
        // The first unbind clears target, so a second call finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.stateView = null;
        target.rlChild = null;
    }
}
