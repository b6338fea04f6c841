/*
 * Binds SmallVip's ivVip to the ImageView with id iv_vip in the source view, the SmallVip itself
 * in the one-argument constructor, and nulls it on unbind.
 */
package com.garrolin.libservice.component.user;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.libservice.R;

public class SmallVip_ViewBinding implements Unbinder {
  private SmallVip target;

  @UiThread
  public SmallVip_ViewBinding(SmallVip target) {
    this(target, target);
  }

  @UiThread
  public SmallVip_ViewBinding(SmallVip target, View source) {
    this.target = target;

    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallVip target = this.target;
    // A second unbind throws, as target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVip = null;
  }
}
