/*
 * Looks up seven views of a comment notification row and stores them in the holder: avatar, name,
 * action text, quoted comment, reply, time and poster. Unbind nulls the same seven fields. The
 * constructor is marked for the UI thread, and unbind may be called once per instance.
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

public class MsgCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MsgCommentAdapter.ViewHolder viewHolder;

  @UiThread
  public MsgCommentAdapter$ViewHolder_ViewBinding(MsgCommentAdapter.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;

    viewHolder.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", HeaderView.class);
    viewHolder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    viewHolder.tvOption = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'tvOption'", TextView.class);
    viewHolder.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    viewHolder.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    viewHolder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // iv_poster is required even though the adapter may hide it, so every comment row layout needs
    // an ImageView with that id.
    viewHolder.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCommentAdapter.ViewHolder viewHolder = this.viewHolder;
    // A repeated unbind is reported with IllegalStateException rather than ignored.
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    viewHolder.ivHead = null;
    viewHolder.tvName = null;
    viewHolder.tvOption = null;
    viewHolder.tvComment = null;
    viewHolder.tvReply = null;
    viewHolder.tvTime = null;
    viewHolder.ivPoster = null;
  }
}
