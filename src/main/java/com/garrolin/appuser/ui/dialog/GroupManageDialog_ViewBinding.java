/*
 * Wires GroupManageDialog's view fields to its layout, sends clicks on six views to the dialog's
 * onClick, and reverses both in unbind. Three views, tvTop, ivTop and ivTopCancel, are only looked
 * up and typed, since initView changes them but nothing listens to them. ll_top is only listened
 * to and has no field on the dialog. Every clickable view is also kept here, so its listener can
 * be removed after the dialog's fields are nulled.
 */
package com.garrolin.appuser.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;

public class GroupManageDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private GroupManageDialog target;

  private View tvRemoveView;

  private View tvUpdateView;

  private View tvDismissView;

  private View tvDeleteView;

  private View tvCancelView;

  private View llTopView;

  @UiThread
  public GroupManageDialog_ViewBinding(GroupManageDialog target) {
    // The dialog doubles as the root view searched for every id.
    this(target, target);
  }

  @UiThread
  public GroupManageDialog_ViewBinding(final GroupManageDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step, and throws with the quoted field name
    // if the id is missing or the type differs.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.ivTopCancel = Utils.findRequiredViewAsType(source, R.id.iv_top_cancel, "field 'ivTopCancel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_remove, "field 'tvRemove' and method 'onClick'");
    target.tvRemove = Utils.castView(view, R.id.tv_remove, "field 'tvRemove'", TextView.class);
    tvRemoveView = view;
    // Each click goes through DebouncingOnClickListener, which ignores a click that arrives before
    // the previous one was handled, so a fast double tap cannot fire two listener calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onClick'");
    target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "field 'tvDismiss' and method 'onClick'");
    target.tvDismiss = Utils.castView(view, R.id.tv_dismiss, "field 'tvDismiss'", TextView.class);
    tvDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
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
    // The top row is bound for clicks only; its error text mentions just the method because no
    // field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_top, "method 'onClick'");
    llTopView = view;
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
    GroupManageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields assigned in the constructor are cleared here; llTopView has no dialog field and
    // is released below.
    target.tvTop = null;
    target.ivTop = null;
    target.ivTopCancel = null;
    target.tvRemove = null;
    target.tvUpdate = null;
    target.tvDismiss = null;
    target.tvDelete = null;
    target.tvCancel = null;

    // Detaching the listeners breaks the link from each view back to the dialog, which the
    // anonymous callbacks hold.
    tvRemoveView.setOnClickListener(null);
    tvRemoveView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    tvDismissView.setOnClickListener(null);
    tvDismissView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    llTopView.setOnClickListener(null);
    llTopView = null;
  }
}
