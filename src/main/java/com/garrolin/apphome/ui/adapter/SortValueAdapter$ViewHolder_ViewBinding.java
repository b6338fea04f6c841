/*
 * Binds and releases the single tvValue field of a SortValueAdapter.ViewHolder: the constructor
 * finds tv_value as a TextView in the item view, and unbind nulls it.
 */
package com.garrolin.apphome.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;

public class SortValueAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SortValueAdapter.ViewHolder target;

    @UiThread
    public SortValueAdapter$ViewHolder_ViewBinding(SortValueAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SortValueAdapter.ViewHolder target = this.target;
        // Throws when unbind runs a second time, since target was already cleared by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvValue = null;
    }
}
