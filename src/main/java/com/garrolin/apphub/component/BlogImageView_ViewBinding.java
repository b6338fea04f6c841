/*
 * Binds iv_blog inside BlogImageView to its ivBlog field, using the view itself as the search root
 * when no separate source is given, and nulls the field on unbind.
 */
package com.garrolin.apphub.component;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;

public class BlogImageView_ViewBinding implements Unbinder {
    private BlogImageView target;

    @UiThread
    public BlogImageView_ViewBinding(BlogImageView target) {
        this(target, target);
    }

    @UiThread
    public BlogImageView_ViewBinding(BlogImageView target, View source) {
        this.target = target;

        target.ivBlog = Utils.findRequiredViewAsType(source, R.id.iv_blog, "field 'ivBlog'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlogImageView target = this.target;
        // A second unbind throws rather than doing nothing, since target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBlog = null;
    }
}
