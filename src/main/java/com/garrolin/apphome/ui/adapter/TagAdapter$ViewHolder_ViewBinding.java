/*
 * Binds and releases the three view fields of a TagAdapter.ViewHolder: the constructor finds
 * tag_image as a TagImageView and tv_name and tv_count as TextViews in the item view, and unbind
 * nulls all three.
 */
package com.garrolin.apphome.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;
import com.garrolin.libservice.component.community.TagImageView;

public class TagAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TagAdapter.ViewHolder target;

    @UiThread
    public TagAdapter$ViewHolder_ViewBinding(TagAdapter.ViewHolder target, View source) {
        this.target = target;

        target.viewTag = Utils.findRequiredViewAsType(source, R.id.tag_image, "field 'viewTag'", TagImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TagAdapter.ViewHolder target = this.target;
        // Throws on a second unbind because the first already cleared target; each binding is
        // released once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTag = null;
        target.tvName = null;
        target.tvCount = null;
    }
}
