/*
 * Connects a ShareCollectionDialog to its layout. The constructor looks up five child views by
 * resource id, stores four of them in the dialog's fields, and routes clicks on all five to the
 * dialog's single onClick(View). That onClick must tell the views apart by the view it is given.
 * Each looked-up view is also kept in a private field so that unbind() can detach its listener
 * later. unbind() may run only once; after it, the dialog's view fields are null and these clicks
 * no longer reach the dialog.
 */
package com.garrolin.apphub.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.libservice.R;

public class ShareCollectionDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which treats null as the sign that the bindings were already cleared.
   */
  private ShareCollectionDialog target;

  private View viewTvWx;

  private View viewTvCircle;

  private View viewTvZone;

  private View viewTvCancel;

  private View viewTvQq;

  @UiThread
  public ShareCollectionDialog_ViewBinding(ShareCollectionDialog target) {
    // The target itself is the root that is searched for the child views.
    this(target, target);
  }

  @UiThread
  public ShareCollectionDialog_ViewBinding(final ShareCollectionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onClick'");
    target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
    viewTvWx = view;
    // A debouncing listener ignores clicks that arrive too soon after a previous one, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_circle, "field 'tvCircle' and method 'onClick'");
    target.tvCircle = Utils.castView(view, R.id.tv_circle, "field 'tvCircle'", TextView.class);
    viewTvCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zone, "field 'tvZone' and method 'onClick'");
    target.tvZone = Utils.castView(view, R.id.tv_zone, "field 'tvZone'", TextView.class);
    viewTvZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_qq has no field on the dialog; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onClick'");
    viewTvQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareCollectionDialog target = this.target;
    // A second unbind() fails here instead of calling methods on view fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWx = null;
    target.tvCircle = null;
    target.tvZone = null;
    target.tvCancel = null;

    // Clearing each listener drops the anonymous listener's reference to the dialog, so the views
    // no longer keep the dialog reachable.
    viewTvWx.setOnClickListener(null);
    viewTvWx = null;
    viewTvCircle.setOnClickListener(null);
    viewTvCircle = null;
    viewTvZone.setOnClickListener(null);
    viewTvZone = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvQq.setOnClickListener(null);
    viewTvQq = null;
  }
}
