/*
 * Connects a ShelfCollectionAdapter.GridViewHolder to the views of its row. The constructor finds
 * six child views of source by id and stores each one in the holder field of the same name. unbind
 * later sets those fields to null. The binding keeps the holder in target between the two calls.
 */
package com.garrolin.appuser.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;
import com.garrolin.libbase.widget.HeightImageView;
import com.garrolin.libbase.widget.MyImageView;
import com.garrolin.libbase.widget.MyRelativeLayout;

public class ShelfCollectionAdapter$GridViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, so a second unbind call throws
   * instead of clearing the fields twice.
   */
  private ShelfCollectionAdapter.GridViewHolder target;

  @UiThread
  public ShelfCollectionAdapter$GridViewHolder_ViewBinding(ShelfCollectionAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when source has no view with this id, or when the view is not
    // of the given class. The quoted field name appears in the failure message.
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", MyImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", MyImageView.class);
    // iv1 is looked up as HeightImageView, while iv2 and iv3 are looked up as MyImageView. Each
    // class matches the type of the holder field it fills.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", HeightImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rlFrame = Utils.findRequiredViewAsType(source, R.id.rl_frame, "field 'rlFrame'", MyRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShelfCollectionAdapter.GridViewHolder target = this.target;
    // Clearing target before the fields makes this check fire on any repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv3 = null;
    target.iv2 = null;
    target.iv1 = null;
    target.tvName = null;
    target.tvCount = null;
    target.rlFrame = null;
  }
}
