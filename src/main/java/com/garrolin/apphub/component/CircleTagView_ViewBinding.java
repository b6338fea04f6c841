/*
 * Binds the round image and the label of CircleTagView to ivTag and tvTag, searching the view's
 * own children when constructed with one argument, and nulls both on unbind.
 */
package com.garrolin.apphub.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.garrolin.apphub.R;

public class CircleTagView_ViewBinding implements Unbinder {
    private CircleTagView target;

    @UiThread
    public CircleTagView_ViewBinding(CircleTagView target) {
        this(target, target);
    }

    @UiThread
    public CircleTagView_ViewBinding(CircleTagView target, View source) {
        this.target = target;

        // Both lookups throw at bind time if the layout lacks either id or holds a different view
        // type there.
        target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_item_tag, "field 'ivTag'", CircleImageView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_item_tag, "field 'tvTag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleTagView target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTag = null;
        target.tvTag = null;
    }
}
