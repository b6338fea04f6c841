/*
 * Binds and releases the two view fields of a SortTabAdapter.ViewHolder: the constructor finds
 * iv_bg as an ImageView and tv_type as a TextView in the item view, and unbind nulls both so the
 * holder no longer references them.
 */
package com.garrolin.apphome.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;

public class SortTabAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SortTabAdapter.ViewHolder target;

    @UiThread
    public SortTabAdapter$ViewHolder_ViewBinding(SortTabAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SortTabAdapter.ViewHolder target = this.target;
        // A second unbind call finds target null and throws, so each binding is released once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
        target.tvType = null;
    }
}
