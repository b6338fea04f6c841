/*
 * Connects a ShelfCollectionDialog to its layout. It stores the new button, the list and the done
 * button in the dialog's fields and routes clicks on the two buttons to the dialog's onClick
 * through debouncing listeners. It keeps its own references to the two buttons so that unbind can
 * detach their listeners after clearing the fields. unbind works only once per binding.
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

public class ShelfCollectionDialog_ViewBinding implements Unbinder {

  private ShelfCollectionDialog target;

  private View tvNewView;
  private View tvDoneView;

  @UiThread
  public ShelfCollectionDialog_ViewBinding(ShelfCollectionDialog target) {
    this(target, target);
  }

  @UiThread
  public ShelfCollectionDialog_ViewBinding(ShelfCollectionDialog dialog, View source) {
    this.target = dialog;

    int tv_new = R.id.tv_new;
    View view1 = Utils.findRequiredView(source, tv_new, "field 'tvNew' and method 'onClick'");
    dialog.tvNew = Utils.castView(view1,
        tv_new, "field 'tvNew'",TextView.class);
    this.tvNewView =view1;
    // Each listener forwards to the same onClick, which tells the buttons apart by view id.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onClick(p0);
      }
    });

    // The list is bound only as a field and gets no click listener here, because row taps are
    // handled by the adapter.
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
    ShelfCollectionDialog target = this.target;
    // After unbind, target is null, so a repeated call throws rather than acting on views that
    // were already cleared.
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
