/*
 * Wires the six view fields of a MsgYYAdapter row holder to the row's views by id and later clears
 * them. unbind is meant to run once, after construction, and leaves the holder with null fields.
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

public class MsgYYAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MsgYYAdapter.ViewHolder target;

  @UiThread
  public MsgYYAdapter$ViewHolder_ViewBinding(MsgYYAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at bind time when the id is missing from the row or the view has the
    // wrong type, and the message names the field.
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", HeaderView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgYYAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeated unbind into an IllegalStateException.
    this.target = null;

    target.tvMsgTime = null;
    target.ivHead = null;
    target.tvReason = null;
    target.ivPoster = null;
    target.tvContent = null;
    target.tvAuthor = null;
  }
}
