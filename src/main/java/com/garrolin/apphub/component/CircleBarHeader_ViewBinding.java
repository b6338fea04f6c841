/*
 * Binds the header's name and count labels, follow button and cover image by id, and sends clicks
 * on the follow button and the cover to CircleBarHeader.onClick, which tells them apart by view
 * id. unbind nulls those fields and removes both listeners.
 */
package com.garrolin.apphub.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;

public class CircleBarHeader_ViewBinding implements Unbinder {
    private CircleBarHeader target;

    private View viewFollowTiny;

    private View viewTagView;

    @UiThread
    public CircleBarHeader_ViewBinding(CircleBarHeader target) {
        this(target, target);
    }

    @UiThread
    public CircleBarHeader_ViewBinding(final CircleBarHeader target, View source) {
        this.target = target;

        View view;
        target.tvTagBar = Utils.findRequiredViewAsType(source, R.id.tv_tag_bar, "field 'tvTagBar'", TextView.class);
        target.tvDescBar = Utils.findRequiredViewAsType(source, R.id.tv_desc_bar, "field 'tvDescBar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.follow_tiny, "field 'followTiny' and method 'onClick'");
        // One lookup serves both the field and the click listener. castView then checks that it is
        // a BarFollowButton, so the layout's follow_tiny must be of that type.
        target.followTiny = Utils.castView(view, R.id.follow_tiny, "field 'followTiny'", BarFollowButton.class);
        viewFollowTiny = view;
        // The debouncing listener filters rapid repeat taps before calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_tag, "field 'viewTag' and method 'onClick'");
        target.viewTag = Utils.castView(view, R.id.view_tag, "field 'viewTag'", ImageView.class);
        viewTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleBarHeader target = this.target;
        // Throws on a second call because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTagBar = null;
        target.tvDescBar = null;
        target.followTiny = null;
        target.viewTag = null;

        viewFollowTiny.setOnClickListener(null);
        viewFollowTiny = null;
        viewTagView.setOnClickListener(null);
        viewTagView = null;
    }
}
