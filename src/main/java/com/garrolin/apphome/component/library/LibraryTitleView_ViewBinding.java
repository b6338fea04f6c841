/*
 * Butter Knife binding for LibraryTitleView: it assigns the eight views it finds under the source
 * to the target's fields and attaches a debounced click listener on ll_more that forwards to
 * onClick. unbind reverses both steps and may run only once.
 */
package com.garrolin.apphome.component.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;

public class LibraryTitleView_ViewBinding implements Unbinder {
  private LibraryTitleView target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View moreView;

  @UiThread
  public LibraryTitleView_ViewBinding(LibraryTitleView target) {
    // The view itself is used as the root that is searched for its children.
    this(target, target);
  }

  @UiThread
  public LibraryTitleView_ViewBinding(LibraryTitleView target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view has another type, so the layout
    // must provide all of them.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvSec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'tvSec'", TextView.class);
    // The more row is looked up as a plain View, because only its click listener is needed.
    View view = Utils.findRequiredView(source, R.id.ll_more, "method 'onClick'");
    moreView = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the main thread
    // has re-enabled clicks after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryTitleView target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvMore = null;
    target.ivMore = null;
    target.tvTitle = null;
    target.llDiscount = null;
    target.tvHour = null;
    target.tvMin = null;
    target.tvSec = null;

    // Removing the listener stops the view from keeping the target reachable through the anonymous
    // listener, which captures it.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
