/*
 * Connects the icon, title, time, info and unread dot views of a channel row to the holder's
 * fields by id, and clears all five on unbind. Each lookup throws if its id is missing or the view
 * has another class. A second unbind throws IllegalStateException.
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

public class MsgChannelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MsgChannelAdapter.ViewHolder viewHolder;

  @UiThread
  public MsgChannelAdapter$ViewHolder_ViewBinding(MsgChannelAdapter.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;

    viewHolder.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    viewHolder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewHolder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewHolder.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    viewHolder.tvDot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'tvDot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgChannelAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored holder before clearing the fields is what lets the check above catch a
    // repeated unbind.
    this.viewHolder = null;

    viewHolder.ivIcon = null;
    viewHolder.tvTitle = null;
    viewHolder.tvTime = null;
    viewHolder.tvInfo = null;
    viewHolder.tvDot = null;
  }
}
