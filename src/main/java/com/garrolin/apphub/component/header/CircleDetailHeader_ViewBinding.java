/*
 * Binds CircleDetailHeader's cover, name, follow button and description views by id. The first
 * three get a debounced listener that forwards to onClick. Each clickable view is also kept in a
 * private field, so unbind can remove its listener after the header's fields are nulled. A second
 * unbind throws because target is cleared on the first.
 */
package com.garrolin.apphub.component.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;
import com.garrolin.apphub.component.FollowButton;

public class CircleDetailHeader_ViewBinding implements Unbinder {
  private CircleDetailHeader target;

  @UiThread
  public CircleDetailHeader_ViewBinding(CircleDetailHeader target) {
    this(target, target);
  }

  @UiThread
  public CircleDetailHeader_ViewBinding(CircleDetailHeader target, View source) {
    this.target = target;

    View view;
    // Each clickable view is fetched once and used for both the cast field and the listener, so
    // both refer to the same view.
    view = Utils.findRequiredView(source, R.id.view_tag, "field 'viewTag' and method 'onClick'");
    target.viewTag = Utils.castView(view, R.id.view_tag, "field 'viewTag'", ImageView.class);
    viewTagClick = view;
    // Debouncing suppresses a tap that follows the previous one too closely, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag, "field 'tvTag' and method 'onClick'");
    target.tvTag = Utils.castView(view, R.id.tv_tag, "field 'tvTag'", TextView.class);
    tvTagClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_button, "field 'followButton' and method 'onClick'");
    target.followButton = Utils.castView(view, R.id.follow_button, "field 'followButton'", FollowButton.class);
    followButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleDetailHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTag = null;
    target.tvTag = null;
    target.followButton = null;
    target.tvDesc = null;

    // The listeners capture target, so removing them stops these views from reaching the header
    // after unbinding.
    viewTagClick.setOnClickListener(null);
    viewTagClick = null;
    tvTagClick.setOnClickListener(null);
    tvTagClick = null;
    followButtonClick.setOnClickListener(null);
    followButtonClick = null;
  }

  private View viewTagClick;
  private View tvTagClick;
  private View followButtonClick;
}
