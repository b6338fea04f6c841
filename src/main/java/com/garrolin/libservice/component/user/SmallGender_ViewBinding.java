/*
 * Binds SmallGender's ivGender to the ImageView with id iv_gender in the source view, the
 * SmallGender itself when built with one argument, and sets it back to null on unbind.
 */
package com.garrolin.libservice.component.user;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.libservice.R;

public class SmallGender_ViewBinding implements Unbinder {
  private SmallGender target;

  @UiThread
  public SmallGender_ViewBinding(SmallGender target) {
    this(target, target);
  }

  @UiThread
  public SmallGender_ViewBinding(SmallGender target, View source) {
    this.target = target;

    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallGender target = this.target;
    // Makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGender = null;
  }
}
