/*
 * Butter Knife binding for TinyFollowButton: the constructor finds the required TextView by id in
 * the source view and stores it in tvFollow, and unbind clears that field and the stored target.
 */
package com.garrolin.apphub.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;

public class TinyFollowButton_ViewBinding implements Unbinder {
  private TinyFollowButton target;

  @UiThread
  public TinyFollowButton_ViewBinding(TinyFollowButton target) {
    this(target, target);
  }

  @UiThread
  public TinyFollowButton_ViewBinding(TinyFollowButton target, View source) {
    this.target = target;

    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_view_follow, "field 'tvFollow'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TinyFollowButton target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFollow = null;
  }
}
