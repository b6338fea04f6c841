/*
 * Binds ShareNovelDialog's five annotated TextView fields and wires debounced clicks on six views,
 * the same six ids that the dialog's onClick handles. tv_qq has no field in the dialog, so only
 * its view is kept here, for listener removal. unbind clears the fields and listeners once, and
 * throws if called again.
 */
package com.garrolin.appread.userinterfaces.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appread.R;

public class ShareNovelDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used as the already-cleared marker.
   */
  private ShareNovelDialog target;

  private View tvWxView;

  private View tvCircleView;

  private View tvZoneView;

  private View tvCancelView;

  /**
   * Held only for unbinding; there is no matching field on the dialog.
   */
  private View tvQqView;

  private View tvReportView;

  @UiThread
  public ShareNovelDialog_ViewBinding(ShareNovelDialog target) {
    // The dialog is used as both the click target and the lookup root.
    this(target, target);
  }

  @UiThread
  public ShareNovelDialog_ViewBinding(final ShareNovelDialog target, View source) {
    this.target = target;

    View view;
    // Required lookup: a layout without tv_wx fails binding with a message naming the field tvWx
    // and the method onClick.
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onClick'");
    target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
    tvWxView = view;
    // Ignores other debounced clicks until the main thread handles its next message, then calls
    // the dialog's onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_circle, "field 'tvCircle' and method 'onClick'");
    target.tvCircle = Utils.castView(view, R.id.tv_circle, "field 'tvCircle'", TextView.class);
    tvCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zone, "field 'tvZone' and method 'onClick'");
    target.tvZone = Utils.castView(view, R.id.tv_zone, "field 'tvZone'", TextView.class);
    tvZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onClick'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method, because nothing is cast or assigned for this view.
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onClick'");
    tvQqView = view;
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
    ShareNovelDialog target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // tv_qq is not cleared here because it was never assigned to a dialog field.
    target.tvWx = null;
    target.tvCircle = null;
    target.tvZone = null;
    target.tvReport = null;
    target.tvCancel = null;

    // Listeners are detached so the views no longer reach the dialog through their click
    // callbacks.
    tvWxView.setOnClickListener(null);
    tvWxView = null;
    tvCircleView.setOnClickListener(null);
    tvCircleView = null;
    tvZoneView.setOnClickListener(null);
    tvZoneView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvQqView.setOnClickListener(null);
    tvQqView = null;
  }
}
