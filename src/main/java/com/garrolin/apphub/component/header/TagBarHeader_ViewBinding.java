/*
 * Connects a TagBarHeader to its layout. The constructor looks up the four annotated views under a
 * source root, stores them in the header's fields and routes follow-button clicks to the header's
 * onClick; unbind reverses all of it. Each lookup is required, so a missing or wrongly typed view
 * fails at bind time rather than later.
 */
package com.garrolin.apphub.component.header;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;
import com.garrolin.apphub.component.BarFollowButton;
import com.garrolin.libservice.component.community.TagImageView;

public class TagBarHeader_ViewBinding implements Unbinder {
    private TagBarHeader target;

    private View followTinyView;

    @UiThread
    public TagBarHeader_ViewBinding(TagBarHeader target) {
        // Uses the header itself as the search root for every view lookup.
        this(target, target);
    }

    @UiThread
    public TagBarHeader_ViewBinding(final TagBarHeader target, View source) {
        this.target = target;

        View view;
        target.viewTag = Utils.findRequiredViewAsType(source, R.id.view_tag_bar, "field 'viewTag'", TagImageView.class);
        target.tvTagBar = Utils.findRequiredViewAsType(source, R.id.tv_tag_bar, "field 'tvTagBar'", TextView.class);
        target.tvDescBar = Utils.findRequiredViewAsType(source, R.id.tv_desc_bar, "field 'tvDescBar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.follow_tiny, "field 'followTiny' and method 'onClick'");
        target.followTiny = Utils.castView(view, R.id.follow_tiny, "field 'followTiny'", BarFollowButton.class);
        followTinyView = view;
        // A debounced listener, so a burst of repeat taps does not reach onClick each time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TagBarHeader target = this.target;
        // A second unbind throws, because target is cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTag = null;
        target.tvTagBar = null;
        target.tvDescBar = null;
        target.followTiny = null;

        followTinyView.setOnClickListener(null);
        followTinyView = null;
    }
}
