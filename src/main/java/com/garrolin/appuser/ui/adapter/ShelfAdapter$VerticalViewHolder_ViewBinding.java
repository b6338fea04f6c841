/*
 * Fills the fields of one vertical list row: the constructor looks each child view up by id in the
 * row and casts it to the field's type, and unbind clears all those fields again. A missing id, or
 * a view of another type, makes Utils.findRequiredViewAsType throw, and the quoted field name goes
 * into the message. The list row layout therefore has to provide each id listed below. The binding
 * may be unbound once; a second call throws.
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

public class ShelfAdapter$VerticalViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as spent.
   */
  private ShelfAdapter.VerticalViewHolder target;

  @UiThread
  public ShelfAdapter$VerticalViewHolder_ViewBinding(ShelfAdapter.VerticalViewHolder target,
                                                     View source) {
    // Stored first so that unbind can later clear the same holder's fields.
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    // Unlike the grid holder, the poster here is a plain ImageView, so the lookup casts to that
    // type.
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", ShelfIconTextView.class);
    // The dot field is typed View, so findRequiredView is used and no cast is needed.
    target.viewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'viewDot'");
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.tvRec = Utils.findRequiredViewAsType(source, R.id.tv_rec, "field 'tvRec'", TextView.class);
    target.ivAddVertical = Utils.findRequiredViewAsType(source, R.id.iv_add_vertical, "field 'ivAddVertical'", ImageView.class);
    target.ivManga = Utils.findRequiredViewAsType(source, R.id.iv_manga, "field 'ivManga'", ImageView.class);
    target.ivOption = Utils.findRequiredViewAsType(source, R.id.iv_option, "field 'ivOption'", ImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.ivGroup1 = Utils.findRequiredViewAsType(source, R.id.iv_group_1, "field 'ivGroup1'", ImageView.class);
    target.ivGroup2 = Utils.findRequiredViewAsType(source, R.id.iv_group_2, "field 'ivGroup2'", ImageView.class);
    target.ivGroup3 = Utils.findRequiredViewAsType(source, R.id.iv_group_3, "field 'ivGroup3'", ImageView.class);
    target.ivGroup4 = Utils.findRequiredViewAsType(source, R.id.iv_group_4, "field 'ivGroup4'", ImageView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShelfAdapter.VerticalViewHolder target = this.target;
    // Guards against a second unbind: once target is null, the call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding itself stops holding
    // the holder.
    this.target = null;

    // Each field set in the constructor is nulled here, so the holder no longer keeps the row's
    // views reachable.
    target.ivSelect = null;
    target.ivPoster = null;
    target.tvTitle = null;
    target.viewDot = null;
    target.tvAuthor = null;
    target.tvUpdate = null;
    target.rlAdd = null;
    target.llAdd = null;
    target.tvRec = null;
    target.ivAddVertical = null;
    target.ivManga = null;
    target.ivOption = null;
    target.tvTag = null;
    target.ivGroup1 = null;
    target.ivGroup2 = null;
    target.ivGroup3 = null;
    target.ivGroup4 = null;
    target.llGroup = null;
  }
}
