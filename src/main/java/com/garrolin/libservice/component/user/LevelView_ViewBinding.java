/*
 * Binds LevelView's tvLevel to the TextView with id tv_level in the source view, which is the
 * LevelView itself in the one-argument constructor, and clears it on unbind.
 */
package com.garrolin.libservice.component.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.libservice.R;

public class LevelView_ViewBinding implements Unbinder {
  private LevelView target;

  @UiThread
  public LevelView_ViewBinding(LevelView target) {
    this(target, target);
  }

  @UiThread
  public LevelView_ViewBinding(LevelView target, View source) {
    this.target = target;

    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelView target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLevel = null;
  }
}
