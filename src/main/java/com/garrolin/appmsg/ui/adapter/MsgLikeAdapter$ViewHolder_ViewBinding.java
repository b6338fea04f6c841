/*
 * Wires the six view fields of a MsgLikeAdapter row holder to the views of its row and later
 * clears them. The constructor looks up each view by id and type, and unbind drops every
 * reference, so unbind is meant to run once, after construction.
 */
package com.garrolin.appmsg.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appmsg.R;
import com.garrolin.libservice.component.user.HeaderView;

public class MsgLikeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MsgLikeAdapter.ViewHolder target;

  @UiThread
  public MsgLikeAdapter$ViewHolder_ViewBinding(MsgLikeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at once if the row lacks the id or the view is of another type, and the
    // quoted text names the field in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", HeaderView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'tvOption'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgLikeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of passing silently.
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvOption = null;
    target.tvComment = null;
    target.tvTime = null;
    target.ivPoster = null;
  }
}
