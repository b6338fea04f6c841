/*
 * Binds tv_follow from BarFollowButton's inflated layout into its tvFollow field, and clears that
 * field again on unbind.
 */
package com.garrolin.apphub.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;

public class BarFollowButton_ViewBinding implements Unbinder {
    private BarFollowButton target;

    /**
     * The view is its own search root, because its child label is inflated inside it.
     */
    @UiThread
    public BarFollowButton_ViewBinding(BarFollowButton target) {
        this(target, target);
    }

    @UiThread
    public BarFollowButton_ViewBinding(BarFollowButton target, View source) {
        this.target = target;

        target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BarFollowButton target = this.target;
        // A second unbind throws here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFollow = null;
    }
}
