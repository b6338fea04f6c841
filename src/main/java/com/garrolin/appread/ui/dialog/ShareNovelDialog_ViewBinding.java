/*
 * Binds the share dialog's option views by resource id and forwards each one's clicks to the
 * dialog's onClick through debouncing listeners. Five options are stored into the dialog's
 * text-view fields; the QQ option is looked up only to attach its listener, since no field
 * receives it. The constructor does all the wiring, and unbind clears the five fields and detaches
 * all six listeners, running only once per binding.
 */
package com.garrolin.appread.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appread.R;

public class ShareNovelDialog_ViewBinding implements Unbinder {
  private ShareNovelDialog target;

  /**
   * Each click view is held so unbind can remove its listener, one per tappable option.
   */
  private View wxClickView;

  private View circleClickView;

  private View zoneClickView;

  private View reportClickView;

  private View cancelClickView;

  private View qqClickView;

  @UiThread
  public ShareNovelDialog_ViewBinding(ShareNovelDialog target) {
    // The dialog itself serves as the root view for every lookup.
    this(target, target);
  }

  @UiThread
  public ShareNovelDialog_ViewBinding(final ShareNovelDialog target, View source) {
    this.target = target;

    View view;
    int id = R.id.tv_wx;
    // A required lookup: a missing id raises an error quoting this description instead of
    // returning null.
    view = Utils.findRequiredView(source, id, "field 'tvWx' and method 'onClick'");
    target.tvWx = Utils.castView(view, id, "field 'tvWx'", TextView.class);
    wxClickView = view;
    // Debouncing lets one tap through and drops the rapid repeats that follow it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    id = R.id.tv_circle;
    view = Utils.findRequiredView(source, id, "field 'tvCircle' and method 'onClick'");
    target.tvCircle = Utils.castView(view, id, "field 'tvCircle'", TextView.class);
    circleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    id = R.id.tv_zone;
    view = Utils.findRequiredView(source, id, "field 'tvZone' and method 'onClick'");
    target.tvZone = Utils.castView(view, id, "field 'tvZone'", TextView.class);
    zoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    id = R.id.tv_report;
    view = Utils.findRequiredView(source, id, "field 'tvReport' and method 'onClick'");
    target.tvReport = Utils.castView(view, id, "field 'tvReport'", TextView.class);
    reportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    id = R.id.tv_cancel;
    view = Utils.findRequiredView(source, id, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, id, "field 'tvCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The QQ option has no field on the dialog, so the view is only found and given a listener,
    // and the description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onClick'");
    qqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareNovelDialog target = this.target;
    // Calling unbind twice fails here before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWx = null;
    target.tvCircle = null;
    target.tvZone = null;
    target.tvReport = null;
    target.tvCancel = null;

    // Listeners are detached so the views no longer hold the dialog through their click callbacks.
    wxClickView.setOnClickListener(null);
    wxClickView = null;
    circleClickView.setOnClickListener(null);
    circleClickView = null;
    zoneClickView.setOnClickListener(null);
    zoneClickView = null;
    reportClickView.setOnClickListener(null);
    reportClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    qqClickView.setOnClickListener(null);
    qqClickView = null;
  }
}
