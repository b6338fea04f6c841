/*
 * Links LibraryBannerView's ivBg, rlBg and mBanner fields to the views with ids iv_bg, rl_bg and
 * banner inside a source view. Each lookup is required and typed to the field's class. The
 * one-argument constructor searches the target view itself. unbind nulls all three fields and
 * throws IllegalStateException if it is called again after the target has been cleared.
 */
package com.garrolin.apphome.component.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;
import com.youth.banner.Banner;

public class LibraryBannerView_ViewBinding implements Unbinder {
  private LibraryBannerView target;

  @UiThread
  public LibraryBannerView_ViewBinding(LibraryBannerView target) {
    this(target, target);
  }

  @UiThread
  public LibraryBannerView_ViewBinding(LibraryBannerView target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LibraryBannerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.rlBg = null;
    target.mBanner = null;
  }
}
