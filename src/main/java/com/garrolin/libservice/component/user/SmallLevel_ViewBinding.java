/*
 * Binds SmallLevel's ivLevel to the ImageView with id iv_level in the source view, which is the
 * SmallLevel itself in the one-argument constructor, and sets the field back to null on unbind.
 */
package com.garrolin.libservice.component.user;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.libservice.R;

public class SmallLevel_ViewBinding implements Unbinder {
  private SmallLevel target;

  @UiThread
  public SmallLevel_ViewBinding(SmallLevel target) {
    this(target, target);
  }

  @UiThread
  public SmallLevel_ViewBinding(SmallLevel target, View source) {
    this.target = target;

    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallLevel target = this.target;
    // Throws on a repeated unbind because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLevel = null;
  }
}
