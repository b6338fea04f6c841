/*
 * Binds four views of a link message row into the holder's fields (time, avatar, title and
 * content), and unbind nulls all four. The content TextView bound here is the one that later
 * receives the clickable highlighted span.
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

public class MsgCCAdapter$LinkViewHolder_ViewBinding implements Unbinder {
  private MsgCCAdapter.LinkViewHolder viewHolder;

  @UiThread
  public MsgCCAdapter$LinkViewHolder_ViewBinding(MsgCCAdapter.LinkViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;

    // Each lookup takes the id, a description used in the error text and the expected class. A
    // layout lacking tv_msg_time, or holding another view type under it, therefore fails at bind
    // time rather than at first use.
    viewHolder.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
    viewHolder.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", HeaderView.class);
    viewHolder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewHolder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCCAdapter.LinkViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    viewHolder.tvMsgTime = null;
    viewHolder.ivHead = null;
    viewHolder.tvTitle = null;
    viewHolder.tvContent = null;
  }
}
