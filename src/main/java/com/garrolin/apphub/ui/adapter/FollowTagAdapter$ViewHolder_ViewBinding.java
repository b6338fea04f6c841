/*
 * Connects a FollowTagAdapter.ViewHolder to the four views of a tag row: the tag view, title,
 * description and follow button. The constructor stores each found view in the holder, and unbind
 * clears them all and can run only once.
 */
package com.garrolin.apphub.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;
import com.garrolin.apphub.component.CircleTagView;
import com.garrolin.apphub.component.TinyFollowButton;

public class FollowTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowTagAdapter.ViewHolder target;

  @UiThread
  public FollowTagAdapter$ViewHolder_ViewBinding(FollowTagAdapter.ViewHolder target, View source) {
    this.target = target;

    // This id is viewTag, not a snake_case name like the others. A lookup throws, naming the
    // quoted field, if the view is missing or is not a CircleTagView.
    target.viewTag = Utils.findRequiredViewAsType(source, R.id.viewTag, "field 'viewTag'", CircleTagView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.viewFollow = Utils.findRequiredViewAsType(source, R.id.view_follow, "field 'viewFollow'", TinyFollowButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowTagAdapter.ViewHolder target = this.target;
    // Reaching this line means bindings were cleared before, so the repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTag = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.viewFollow = null;
  }
}
