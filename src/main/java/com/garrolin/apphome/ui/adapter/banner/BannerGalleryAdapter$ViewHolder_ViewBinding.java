/*
 * Connects a BannerGalleryAdapter.ViewHolder to its layout. The constructor looks up iv_banner in
 * the source view and stores it in the holder's ivBanner field. unbind later clears both that
 * field and the stored holder.
 */
package com.garrolin.apphome.ui.adapter.banner;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;

public class BannerGalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BannerGalleryAdapter.ViewHolder target;

  @UiThread
  public BannerGalleryAdapter$ViewHolder_ViewBinding(BannerGalleryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no iv_banner or that view is not an ImageView, so a broken layout
    // fails when the holder is built.
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerGalleryAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner = null;
  }
}
