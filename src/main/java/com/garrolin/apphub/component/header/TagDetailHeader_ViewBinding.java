/*
 * Wires a TagDetailHeader to its inflated layout. The constructor finds the image, name, follow
 * button and description views under a source root and assigns them to the header's fields. It
 * also attaches debounced click listeners to the image and the follow button, and both call the
 * header's single onClick. The two clickable views are kept in fields so that unbind can detach
 * their listeners and release every reference.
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
import com.garrolin.apphub.component.FollowButton;
import com.garrolin.libservice.component.community.TagImageView;

public class TagDetailHeader_ViewBinding implements Unbinder {
    private TagDetailHeader target;

    private View viewTagView;
    private View followButtonView;

    @UiThread
    public TagDetailHeader_ViewBinding(TagDetailHeader target) {
        this(target, target);
    }

    @UiThread
    public TagDetailHeader_ViewBinding(final TagDetailHeader target, View source) {
        this.target = target;

        View view;
        // The image and the follow button go through findRequiredView and then castView, because
        // the same view object is also needed for the click listener. A missing id or a wrong type
        // throws at bind time.
        view = Utils.findRequiredView(source, R.id.view_tag, "field 'viewTag' and method 'onClick'");
        target.viewTag = Utils.castView(view, R.id.view_tag, "field 'viewTag'", TagImageView.class);
        viewTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'tvTag'", TextView.class);
        view = Utils.findRequiredView(source, R.id.follow_button, "field 'followButton' and method 'onClick'");
        target.followButton = Utils.castView(view, R.id.follow_button, "field 'followButton'", FollowButton.class);
        followButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TagDetailHeader target = this.target;
        // Bindings can be cleared only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTag = null;
        target.tvTag = null;
        target.followButton = null;
        target.tvDesc = null;

        viewTagView.setOnClickListener(null);
        viewTagView = null;
        followButtonView.setOnClickListener(null);
        followButtonView = null;
    }
}
