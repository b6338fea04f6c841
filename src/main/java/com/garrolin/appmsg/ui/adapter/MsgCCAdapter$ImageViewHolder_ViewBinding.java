/*
 * Fills the time, avatar and poster fields of an image message holder from the row's views, and
 * nulls those same fields on unbind so the holder no longer points at them. Each lookup throws if
 * its id is missing from the layout or names a view of another class.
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

public class MsgCCAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private MsgCCAdapter.ImageViewHolder viewHolder;

  @UiThread
  public MsgCCAdapter$ImageViewHolder_ViewBinding(MsgCCAdapter.ImageViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;

    viewHolder.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
    viewHolder.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", HeaderView.class);
    viewHolder.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCCAdapter.ImageViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call hits the
    // null check above and throws.
    this.viewHolder = null;

    viewHolder.tvMsgTime = null;
    viewHolder.ivHead = null;
    viewHolder.ivPoster = null;
  }
}
