/*
 * Connects a ShelfGroupDialog to its layout. It stores the new button, the list and the done
 * button in the dialog's fields and wires the two buttons to the dialog's onClick through
 * debouncing listeners. It keeps private references to the two buttons so that unbind can remove
 * those listeners after nulling the dialog's fields. A binding can be unbound only once.
 */
package com.garrolin.appuser.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;
import com.garrolin.appuser.component.MaxRecyclerView;

public class ShelfGroupDialog_ViewBinding implements Unbinder {

  private ShelfGroupDialog target;

  private View tvNewView;
  private View tvDoneView;

  @UiThread
  public ShelfGroupDialog_ViewBinding(ShelfGroupDialog target) {
    this(target, target);
  }

  @UiThread
  public ShelfGroupDialog_ViewBinding(ShelfGroupDialog dialog, View source) {
    this.target = dialog;

    int tv_new = R.id.tv_new;
    View view1 = Utils.findRequiredView(source, tv_new, "field 'tvNew' and method 'onClick'");
    dialog.tvNew = Utils.castView(view1,
        tv_new, "field 'tvNew'",TextView.class);
    this.tvNewView =view1;
    // Taps that come faster than the debounce allows are dropped, so one tap on new or done
    // reaches onClick once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onClick(p0);
      }
    });

    // rv_list must exist and be a MaxRecyclerView, otherwise binding fails with this field named.
    dialog.rvList = Utils.findRequiredViewAsType(source,
        R.id.rv_list, "field 'rvList'", MaxRecyclerView.class);
    int tv_done = R.id.tv_done;
    View view2 = Utils.findRequiredView(source, tv_done, "field 'tvDone' and method 'onClick'");
    dialog.tvDone = Utils.castView(view2,
        tv_done, "field 'tvDone'",TextView.class);
    this.tvDoneView =view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onClick(p0);
      }
    });

  }

  @Override
  @CallSuper
  public void unbind() {
    ShelfGroupDialog target = this.target;
    // Nulling target after this check is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNew = null;
    target.rvList = null;
    target.tvDone = null;

    tvNewView.setOnClickListener(null);
    tvNewView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
  }
}
