/*
 * Binds LuckyDialog's four view fields and routes clicks on its dismiss icon and confirm text to
 * the dialog's onClick, then undoes this in unbind. The two clickable views are kept in fields so
 * unbind can remove their listeners after the dialog's fields are cleared.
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

public class LuckyDialog_ViewBinding implements Unbinder {
  private LuckyDialog target;

  private View dismissView;

  private View confirmView;

  @UiThread
  public LuckyDialog_ViewBinding(LuckyDialog target) {
    // The dialog is itself a View, so it serves as the root in which the ids are searched.
    this(target, target);
  }

  @UiThread
  public LuckyDialog_ViewBinding(LuckyDialog target, View source) {
    this.target = target;

    View view;
    // The lookup is split from the cast so the same view can fill the field and also get a
    // listener; either step throws if the id is missing or the type differs.
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "field 'ivDismiss' and method 'onClick'");
    target.ivDismiss = Utils.castView(view, R.id.iv_dismiss, "field 'ivDismiss'", ImageView.class);
    dismissView = view;
    // DebouncingOnClickListener ignores extra clicks posted in the same frame, so a quick double
    // tap reaches onClick once.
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
    LuckyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDismiss = null;
    target.ivItem = null;
    target.tvItem = null;
    target.tvConfirm = null;

    // The anonymous listeners capture the dialog, so removing them means the views no longer
    // reference it through them.
    dismissView.setOnClickListener(null);
    dismissView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
