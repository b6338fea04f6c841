/*
 * Binds ShareBlogDialog's five buttons to its onClick, stores four of them in its fields, and
 * clears both in unbind. The one-argument constructor passes the dialog itself as the source, so
 * its own view tree is searched for the ids. Every listener is a DebouncingOnClickListener that
 * forwards the tapped view to target.onClick, which tells the buttons apart by id.
 */
package com.garrolin.libservice.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.libservice.R;

public class ShareBlogDialog_ViewBinding implements Unbinder {
  /**
   * unbind nulls this, so a second unbind throws instead of repeating the cleanup.
   */
  private ShareBlogDialog target;

  private View tvWxView;

  private View tvCircleView;

  private View tvCancelView;

  /**
   * The QQ button has no field on the dialog, so this holder is the only reference used to detach
   * its listener.
   */
  private View tvQqView;

  private View tvZoneView;

  @UiThread
  public ShareBlogDialog_ViewBinding(ShareBlogDialog target) {
    this(target, target);
  }

  @UiThread
  public ShareBlogDialog_ViewBinding(final ShareBlogDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing, and the message names the field or method bound to
    // it.
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onClick'");
    target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
    tvWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_circle, "field 'tvCircle' and method 'onClick'");
    target.tvCircle = Utils.castView(view, R.id.tv_circle, "field 'tvCircle'", TextView.class);
    tvCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zone, "field 'tvZone' and method 'onClick'");
    target.tvZone = Utils.castView(view, R.id.tv_zone, "field 'tvZone'", TextView.class);
    tvZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for clicks only; the dialog keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onClick'");
    tvQqView = view;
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
    ShareBlogDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's view fields are cleared first, then each stored view loses its listener, so
    // neither side keeps the other reachable.
    target.tvWx = null;
    target.tvCircle = null;
    target.tvZone = null;
    target.tvCancel = null;

    tvWxView.setOnClickListener(null);
    tvWxView = null;
    tvCircleView.setOnClickListener(null);
    tvCircleView = null;
    tvZoneView.setOnClickListener(null);
    tvZoneView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvQqView.setOnClickListener(null);
    tvQqView = null;
  }
}
