/*
 * Links LibraryBannerSimpleView's mBanner field to the view with id banner, found inside a source
 * view, and unbind clears that field again. The one-argument constructor searches the target view
 * itself. A required lookup fails if the id is absent, and unbind throws IllegalStateException if
 * it is called a second time.
 */
package com.garrolin.apphome.component.library;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;
import com.youth.banner.Banner;

public class LibraryBannerSimpleView_ViewBinding implements Unbinder {
  private LibraryBannerSimpleView target;

  @UiThread
  public LibraryBannerSimpleView_ViewBinding(LibraryBannerSimpleView target) {
    this(target, target);
  }

  @UiThread
  public LibraryBannerSimpleView_ViewBinding(LibraryBannerSimpleView target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LibraryBannerSimpleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
  }
}
