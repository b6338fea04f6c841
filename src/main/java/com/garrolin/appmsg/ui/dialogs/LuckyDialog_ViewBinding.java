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

public class LuckyDialog_ViewBinding implements Unbinder {
  private LuckyDialog target;

  private View dismissClickView;

  private View confirmClickView;

  @UiThread
  public LuckyDialog_ViewBinding(LuckyDialog target) {
    // The one-argument form searches the dialog's own view tree.
    this(target, target);
  }

  @UiThread
  public LuckyDialog_ViewBinding(LuckyDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "field 'ivDismiss' and method 'onClick'");
    target.ivDismiss = Utils.castView(view, R.id.iv_dismiss, "field 'ivDismiss'", ImageView.class);
    dismissClickView = view;
    // Debouncing keeps a quick double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivItem = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'ivItem'", ImageView.class);
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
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
    LuckyDialog target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDismiss = null;
    target.ivItem = null;
    target.tvItem = null;
    target.tvConfirm = null;

    // Removing the listeners drops the views' references back to the dialog.
    dismissClickView.setOnClickListener(null);
    dismissClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
