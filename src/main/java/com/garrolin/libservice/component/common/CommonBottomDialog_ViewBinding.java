/*
 * Links CommonBottomDialog's three text fields to views under a source view and routes clicks on
 * the confirm and cancel views to its onClick. The clicked views are also kept in their own
 * fields, so unbind can remove their listeners after clearing the dialog's fields; a second unbind
 * throws.
 */
package com.garrolin.libservice.component.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.libservice.R;

public class CommonBottomDialog_ViewBinding implements Unbinder {
  private CommonBottomDialog target;

  private View viewConfirm;

  private View viewCancel;

  @UiThread
  public CommonBottomDialog_ViewBinding(CommonBottomDialog target) {
    this(target, target);
  }

  @UiThread
  public CommonBottomDialog_ViewBinding(final CommonBottomDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click handler, and the description string names
    // both for the missing-view error.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset is posted back, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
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
    CommonBottomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvConfirm = null;
    target.tvCancel = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
