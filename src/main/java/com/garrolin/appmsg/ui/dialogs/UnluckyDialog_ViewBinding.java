/*
 * Binds UnluckyDialog's dismiss and confirm views and routes clicks on both to its onClick(View).
 * The dialog tells the two views apart by id. Both views are kept in fields so that unbind can
 * remove their listeners, and unbind also clears the dialog's fields. A second unbind throws.
 */
package com.garrolin.appmsg.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appmsg.R;

public class UnluckyDialog_ViewBinding implements Unbinder {
  private UnluckyDialog target;

  private View dismissClickView;

  private View confirmClickView;

  @UiThread
  public UnluckyDialog_ViewBinding(UnluckyDialog target) {
    this(target, target);
  }

  @UiThread
  public UnluckyDialog_ViewBinding(UnluckyDialog target, View source) {
    this.target = target;

    View view;
    // The missing-view error text names both the field and the click method bound to this id.
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "field 'ivDismiss' and method 'onClick'");
    target.ivDismiss = Utils.castView(view, R.id.iv_dismiss, "field 'ivDismiss'", ImageView.class);
    dismissClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same local view is reused for the second lookup, and the first view stays reachable
    // through dismissClickView.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    UnluckyDialog target = this.target;
    // This guard makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDismiss = null;
    target.tvConfirm = null;

    // Clearing the listeners stops clicks after unbind from reaching a dialog whose fields are now
    // null.
    dismissClickView.setOnClickListener(null);
    dismissClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
