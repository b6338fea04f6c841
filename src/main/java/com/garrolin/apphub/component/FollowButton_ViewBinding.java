/*
 * Binds the tv_follow TextView under the source view into FollowButton's tvFollow field, and
 * unbind clears it again. The one-argument constructor searches the button's own views. A missing
 * or mistyped view throws while binding, and a second unbind throws IllegalStateException.
 */
package com.garrolin.apphub.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;

public class FollowButton_ViewBinding implements Unbinder {
  private FollowButton target;

  @UiThread
  public FollowButton_ViewBinding(FollowButton target) {
    this(target, target);
  }

  @UiThread
  public FollowButton_ViewBinding(FollowButton target, View source) {
    this.target = target;

    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the check above.
    this.target = null;

    target.tvFollow = null;
  }
}
