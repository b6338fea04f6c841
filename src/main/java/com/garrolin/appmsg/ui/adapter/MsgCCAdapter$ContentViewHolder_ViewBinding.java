/*
 * Looks up the three views of a content message row by resource id and stores them in the holder's
 * fields, then clears those fields again on unbind. The constructor has to run before unbind, and
 * unbind works once per instance: a second call finds the stored holder already null and throws.
 */
package com.garrolin.appmsg.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appmsg.R;
import com.garrolin.libservice.component.user.HeaderView;

public class MsgCCAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private MsgCCAdapter.ContentViewHolder viewHolder;

  @UiThread
  public MsgCCAdapter$ContentViewHolder_ViewBinding(MsgCCAdapter.ContentViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;

    viewHolder.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
    viewHolder.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", HeaderView.class);
    viewHolder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCCAdapter.ContentViewHolder viewHolder = this.viewHolder;
    // A null holder means unbind already ran, so a repeat call fails instead of quietly doing
    // nothing.
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    viewHolder.tvMsgTime = null;
    viewHolder.ivHead = null;
    viewHolder.tvContent = null;
  }
}
