/*
 * Finds the dialog's card and list views by id and stores them in its fields, then clears them
 * again on unbind. The one-argument constructor passes the dialog as both target and search root.
 */
package com.garrolin.apphome.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;

public class SortValueDialog_ViewBinding implements Unbinder {
  private SortValueDialog target;

  @UiThread
  public SortValueDialog_ViewBinding(SortValueDialog target) {
    this(target, target);
  }

  @UiThread
  public SortValueDialog_ViewBinding(SortValueDialog target, View source) {
    this.target = target;

    target.viewCard = Utils.findRequiredViewAsType(source, R.id.viewCard, "field 'viewCard'", CardView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortValueDialog target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewCard = null;
    target.rvList = null;
  }
}
