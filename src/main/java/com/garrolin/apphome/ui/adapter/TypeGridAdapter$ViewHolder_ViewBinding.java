/*
 * Binds and releases the ViewHolder fields of TypeGridAdapter: the constructor finds iv_param as a
 * WeightImageView and tv_param as a TextView in the item view, and unbind nulls both fields.
 */
package com.garrolin.apphome.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;
import com.garrolin.libservice.component.common.WeightImageView;

public class TypeGridAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TypeGridAdapter.ViewHolder target;

    @UiThread
    public TypeGridAdapter$ViewHolder_ViewBinding(TypeGridAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivParam = Utils.findRequiredViewAsType(source, R.id.iv_param, "field 'ivParam'", WeightImageView.class);
        target.tvParam = Utils.findRequiredViewAsType(source, R.id.tv_param, "field 'tvParam'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TypeGridAdapter.ViewHolder target = this.target;
        // A repeated unbind finds target null and throws, so each binding must be released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivParam = null;
        target.tvParam = null;
    }
}
