/*
 * Looks up the tab's text view and underline view inside the row view and stores them on the
 * holder, then on unbind clears both fields so the holder stops referencing the row's views.
 */
package com.garrolin.appread.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appread.R;

public class GiftTabAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiftTabAdapter.ViewHolder target;

  @UiThread
  public GiftTabAdapter$ViewHolder_ViewBinding(GiftTabAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout, and the quoted field name
    // appears in that error message.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftTabAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.viewLine = null;
  }
}
