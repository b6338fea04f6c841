/*
 * Attaches the tag image, name and description views of a tag-row layout to the holder's fields,
 * and nulls them again on unbind. Each lookup throws when its id is missing or the view has the
 * wrong class. unbind may run only once, after the constructor.
 */
package com.garrolin.apphub.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;
import com.garrolin.libservice.component.community.TagImageView;

public class BlogTagAdapter$ViewHolder_ViewBinding implements Unbinder {

    private BlogTagAdapter.ViewHolder target;

    @UiThread
    public BlogTagAdapter$ViewHolder_ViewBinding(BlogTagAdapter.ViewHolder target, View source) {
        this.target = target;
        target.viewTag = Utils.findRequiredViewAsType(source, R.id.viewTag, "field 'viewTag'", TagImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlogTagAdapter.ViewHolder target = this.target;
        // A repeated unbind throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewTag = null;
        target.tvName = null;
        target.tvDesc = null;
    }
}
