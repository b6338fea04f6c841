/*
 * Binds ThumbView's animation field to the view with id animation_view, and clears it on unbind.
 */
package com.garrolin.libservice.component.community;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.garrolin.libservice.R;

public class ThumbView_ViewBinding implements Unbinder {
  private ThumbView target;

  @UiThread
  public ThumbView_ViewBinding(ThumbView target) {
    this(target, target);
  }

  @UiThread
  public ThumbView_ViewBinding(ThumbView target, View source) {
    this.target = target;

    // Throws if the id is missing or if the view is not a LottieAnimationView.
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'mAnimationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThumbView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnimationView = null;
  }
}
