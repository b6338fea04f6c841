/*
 * Binds and releases the two view fields of a SortParamAdapter.ViewHolder: the constructor finds
 * tv_text as a TextView and view_line as a plain View inside the item view, and unbind nulls both.
 */
package com.garrolin.apphome.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;

public class SortParamAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SortParamAdapter.ViewHolder target;

    @UiThread
    public SortParamAdapter$ViewHolder_ViewBinding(SortParamAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SortParamAdapter.ViewHolder target = this.target;
        // Unbinding twice finds target already null and throws, so each binding must be released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvText = null;
        target.viewLine = null;
    }
}
