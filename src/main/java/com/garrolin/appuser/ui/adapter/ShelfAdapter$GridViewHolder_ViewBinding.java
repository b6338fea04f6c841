/*
 * Looks up each child view of one grid cell by id and stores it, cast to the field's declared
 * type, in the matching field of the holder; unbind later sets those same fields back to null.
 * Utils.findRequiredViewAsType throws an exception when the id is missing from the cell or the
 * view has another type. The cell layout must therefore contain every id listed here, and the
 * quoted field name only appears in that error message. A binding can be unbound once; a second
 * call fails.
 */
package com.garrolin.appuser.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;
import com.garrolin.appuser.component.ShelfIconTextView;
import com.garrolin.libbase.widget.MyImageView;

public class ShelfAdapter$GridViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private ShelfAdapter.GridViewHolder target;

  @UiThread
  public ShelfAdapter$GridViewHolder_ViewBinding(ShelfAdapter.GridViewHolder target, View source
  ) {
    // Stored before any lookup so that unbind can reach the same holder later.
    this.target = target;

    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", MyImageView.class);
    target.ivMask = Utils.findRequiredViewAsType(source, R.id.iv_mask, "field 'ivMask'", MyImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.rlPoster = Utils.findRequiredViewAsType(source, R.id.rl_poster, "field 'rlPoster'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", ShelfIconTextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    // viewDot is declared as a plain View, so it is looked up without a cast.
    target.viewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'viewDot'");
    target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    target.tvRec = Utils.findRequiredViewAsType(source, R.id.tv_rec, "field 'tvRec'", TextView.class);
    target.ivAddGrid = Utils.findRequiredViewAsType(source, R.id.iv_add_grid, "field 'ivAddGrid'", ImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.ivManga = Utils.findRequiredViewAsType(source, R.id.iv_manga, "field 'ivManga'", ImageView.class);
    target.ivOption = Utils.findRequiredViewAsType(source, R.id.iv_option, "field 'ivOption'", ImageView.class);
    target.ivGroup1 = Utils.findRequiredViewAsType(source, R.id.iv_group_1, "field 'ivGroup1'", ImageView.class);
    target.ivGroup2 = Utils.findRequiredViewAsType(source, R.id.iv_group_2, "field 'ivGroup2'", ImageView.class);
    target.ivGroup3 = Utils.findRequiredViewAsType(source, R.id.iv_group_3, "field 'ivGroup3'", ImageView.class);
    target.ivGroup4 = Utils.findRequiredViewAsType(source, R.id.iv_group_4, "field 'ivGroup4'", ImageView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShelfAdapter.GridViewHolder target = this.target;
    // A second unbind finds the reference already cleared and throws here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer points at the holder.
    this.target = null;

    // Nulling every bound field drops the holder's references to the cell's views; a field left
    // out here would keep its view reachable.
    target.ivPoster = null;
    target.ivMask = null;
    target.ivSelect = null;
    target.rlPoster = null;
    target.tvTitle = null;
    target.tvUpdate = null;
    target.viewDot = null;
    target.rlAdd = null;
    target.tvRec = null;
    target.ivAddGrid = null;
    target.tvTag = null;
    target.ivManga = null;
    target.ivOption = null;
    target.ivGroup1 = null;
    target.ivGroup2 = null;
    target.ivGroup3 = null;
    target.ivGroup4 = null;
    target.llGroup = null;
  }
}
