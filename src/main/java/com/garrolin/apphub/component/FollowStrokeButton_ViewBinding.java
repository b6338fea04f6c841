/*
 * Binds the tv_follow TextView under the source view into FollowStrokeButton's tvFollow field,
 * which setFollowState writes to, and clears it on unbind. The one-argument constructor uses the
 * button itself as the source, and a missing view throws during binding.
 */
package com.garrolin.apphub.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;

public class FollowStrokeButton_ViewBinding implements Unbinder {
  private FollowStrokeButton target;

  @UiThread
  public FollowStrokeButton_ViewBinding(FollowStrokeButton target) {
    this(target, target);
  }

  @UiThread
  public FollowStrokeButton_ViewBinding(FollowStrokeButton target, View source) {
    this.target = target;

    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowStrokeButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail instead of touching cleared fields.
    this.target = null;

    target.tvFollow = null;
  }
}
