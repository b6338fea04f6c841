/*
 * Binds UnluckyDialog's dismiss icon and confirm text, storing each in both the dialog's fields
 * and this object's own fields, and sends their debounced clicks to the dialog's onClick. unbind
 * clears the dialog's fields and removes both listeners; a second call throws because target is
 * already null.
 */
package com.garrolin.appmsg.ui.dialog;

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

  private View dismissView;

  private View confirmView;

  @UiThread
  public UnluckyDialog_ViewBinding(UnluckyDialog target) {
    // The dialog is a View, so it is its own search root.
    this(target, target);
  }

  @UiThread
  public UnluckyDialog_ViewBinding(UnluckyDialog target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout lacks iv_dismiss or that view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "field 'ivDismiss' and method 'onClick'");
    target.ivDismiss = Utils.castView(view, R.id.iv_dismiss, "field 'ivDismiss'", ImageView.class);
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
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
    UnluckyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDismiss = null;
    target.tvConfirm = null;

    // Removing the listeners drops the views' references back to the dialog, which the anonymous
    // listeners hold.
    dismissView.setOnClickListener(null);
    dismissView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
