/*
 * Connects a GroupOptionDialog to its layout. The constructor stores the update, manage, delete
 * and ll_content views in the dialog's fields. It attaches debouncing click listeners to the three
 * action views and to rl_content, and every listener forwards the clicked view to the dialog's
 * onClick, which branches on its id. It keeps a private reference to each of the four clickable
 * views so that unbind can clear their listeners after nulling the dialog's fields. unbind may be
 * called only once.
 */
package com.garrolin.appuser.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;

public class GroupOptionDialog_ViewBinding implements Unbinder {

  private GroupOptionDialog target;

  private View tvUpdateView;
  private View tvManageView;
  private View tvDeleteView;
  /**
   * No dialog field holds rl_content, so this reference is the only handle unbind has to detach
   * its listener.
   */
  private View rlContentView;

  @UiThread
  public GroupOptionDialog_ViewBinding(GroupOptionDialog target) {
    this(target, target);
  }

  @UiThread
  public GroupOptionDialog_ViewBinding(GroupOptionDialog dialog, View source) {
    this.target = dialog;

    int tv_update = R.id.tv_update;
    View view1 = Utils.findRequiredView(source, tv_update, "field 'tvUpdate' and method 'onClick'");
    // castView checks that the found view is a TextView and names the field in its error if it is
    // not.
    dialog.tvUpdate = Utils.castView(view1,
        tv_update, "field 'tvUpdate'",TextView.class);
    this.tvUpdateView =view1;
    // The debouncing wrapper drops rapid repeat clicks, so a double tap does not fire the same
    // action twice.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onClick(p0);
      }
    });
    int tv_manage = R.id.tv_manage;
    View view2 = Utils.findRequiredView(source, tv_manage, "field 'tvManage' and method 'onClick'");
    dialog.tvManage = Utils.castView(view2,
        tv_manage, "field 'tvManage'",TextView.class);
    this.tvManageView =view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onClick(p0);
      }
    });
    int tv_delete = R.id.tv_delete;
    View view3 = Utils.findRequiredView(source, tv_delete, "field 'tvDelete' and method 'onClick'");
    dialog.tvDelete = Utils.castView(view3,
        tv_delete, "field 'tvDelete'",TextView.class);
    this.tvDeleteView =view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onClick(p0);
      }
    });

    // ll_content is bound only as a field and gets no click listener.
    dialog.llContent = Utils.findRequiredViewAsType(source,
        R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // rl_content is click-only, so the error text names just the handler and no cast is made.
    View view4 = Utils.findRequiredView(source, R.id.rl_content, "method 'onClick'");
    this.rlContentView =view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupOptionDialog target = this.target;
    // A second call finds target already cleared and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpdate = null;
    target.tvManage = null;
    target.tvDelete = null;
    target.llContent = null;

    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    tvManageView.setOnClickListener(null);
    tvManageView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    // The listener is removed before the reference is dropped, because after this line nothing
    // here can reach the view.
    rlContentView.setOnClickListener(null);
    rlContentView = null;
  }
}
