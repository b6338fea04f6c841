/*
 * Connects a ShelfCollectionAdapter.VerticalViewHolder to the views of its row. The constructor
 * finds six views under source by id and assigns them to the holder's fields. unbind detaches the
 * holder and sets those fields to null.
 */
package com.garrolin.appuser.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;

public class ShelfCollectionAdapter$VerticalViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It stays set until unbind runs and is then null, which marks the binding
   * as used up.
   */
  private ShelfCollectionAdapter.VerticalViewHolder target;

  @UiThread
  public ShelfCollectionAdapter$VerticalViewHolder_ViewBinding(
      ShelfCollectionAdapter.VerticalViewHolder target, View source) {
    this.target = target;

    // Uses the same ids as the grid binding, but here the image views are requested as plain
    // ImageView and the frame as RelativeLayout.
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.rlFrame = Utils.findRequiredViewAsType(source, R.id.rl_frame, "field 'rlFrame'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShelfCollectionAdapter.VerticalViewHolder target = this.target;
    // A second unbind call finds target null and throws here rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv3 = null;
    target.iv2 = null;
    target.iv1 = null;
    target.rlFrame = null;
    target.tvName = null;
    target.tvCount = null;
  }
}
