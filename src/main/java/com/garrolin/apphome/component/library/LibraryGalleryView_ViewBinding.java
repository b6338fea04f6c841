/*
 * Wires a LibraryGalleryView to its layout. The constructor finds nine child views by id, stores
 * each in a field of the view, and sends clicks on the ll_more container through a debounced
 * listener to the view's onClick. unbind undoes this by clearing every field and the listener. It
 * can run once per binding; a second call throws.
 */
package com.garrolin.apphome.component.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;
import com.youth.banner.Banner;

public class LibraryGalleryView_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that is how a repeated unbind is caught.
   */
  private LibraryGalleryView target;

  /**
   * Kept so unbind can remove the click listener from ll_more, since the target has no field for
   * that view.
   */
  private View moreView;

  @UiThread
  public LibraryGalleryView_ViewBinding(LibraryGalleryView target) {
    // Uses the view itself as the root to search, so every id must be inside its own hierarchy.
    this(target, target);
  }

  @UiThread
  public LibraryGalleryView_ViewBinding(final LibraryGalleryView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or its view is not of the given class. The quoted
    // text names the field in that error.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_gallery_more, "field 'ivMore'", ImageView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tvNovel = Utils.findRequiredViewAsType(source, R.id.tv_novel, "field 'tvNovel'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.rlGallery = Utils.findRequiredViewAsType(source, R.id.rl_gallery, "field 'rlGallery'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onClick'");
    moreView = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryGalleryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.rlBg = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.ivMore = null;
    target.mBanner = null;
    target.tvNovel = null;
    target.tvAuthor = null;
    target.rlGallery = null;

    // Removing the listener breaks the path from the ll_more view back to the target through the
    // anonymous listener.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
