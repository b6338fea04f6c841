/*
 * Finds the activity's list and refresh views in the inflated layout and clears them on unbind. No
 * click handlers are bound, so unbind only nulls the two fields and the activity reference.
 */
package com.garrolin.apphub.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;

public class CollectionRepoActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind throws because of it.
     */
    private CollectionRepoActivity activity;

    @UiThread
    public CollectionRepoActivity_ViewBinding(CollectionRepoActivity activity) {
        // Searches the window decor view, so the content view must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CollectionRepoActivity_ViewBinding(CollectionRepoActivity target, View source) {
        this.activity = target;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
        target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionRepoActivity target = this.activity;
        if (target == null) {
            // The reference is cleared first, so a repeated unbind fails here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        target.rvList = null;
        target.mFreshView = null;
    }
}
