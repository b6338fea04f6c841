/*
 * Connects UserTagView's two TextViews to the views with ids tv_tag_owner and tv_tag_user under
 * source. Each lookup throws if its view is missing or has the wrong type. unbind clears both
 * fields and the stored target, and a second unbind throws IllegalStateException, so each binding
 * can be released only once.
 */
package com.garrolin.libservice.component.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.libservice.R;

public class UserTagView_ViewBinding implements Unbinder {
    private UserTagView target;

    @UiThread
    public UserTagView_ViewBinding(UserTagView target) {
        this(target, target);
    }

    @UiThread
    public UserTagView_ViewBinding(UserTagView target, View source) {
        this.target = target;

        target.tvTagOwner = Utils.findRequiredViewAsType(source, R.id.tv_tag_owner, "field 'tvTagOwner'", TextView.class);
        target.tvTagUser = Utils.findRequiredViewAsType(source, R.id.tv_tag_user, "field 'tvTagUser'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserTagView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTagOwner = null;
        target.tvTagUser = null;
    }
}
