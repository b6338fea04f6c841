/*
 * Connects SmallYear's image field to the view with id iv_year under source, which is the view
 * itself for the one-argument constructor. unbind clears the stored target and the field, and a
 * second unbind throws IllegalStateException.
 */
package com.garrolin.libservice.component.user;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.libservice.R;

public class SmallYear_ViewBinding implements Unbinder {
    private SmallYear target;

    @UiThread
    public SmallYear_ViewBinding(SmallYear target) {
        this(target, target);
    }

    @UiThread
    public SmallYear_ViewBinding(SmallYear target, View source) {
        this.target = target;

        // The lookup throws an exception naming the field if the id is absent or the view is not
        // an ImageView.
        target.ivYear = Utils.findRequiredViewAsType(source, R.id.iv_year, "field 'ivYear'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmallYear target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivYear = null;
    }
}
