/*
 * Binds a MsgBagAdapter.ViewHolder to its row. The constructor looks up each of the holder's views
 * in the row by id and stores it in the matching field. The binding keeps the holder as its target
 * until unbind clears both the fields and the target. unbind can run only once.
 */
package com.garrolin.appmsg.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.garrolin.appmsg.R;
import com.garrolin.libservice.component.user.HeaderView;

/**
 * Fills MsgBagAdapter.ViewHolder's fields by view id, in the form of the other checked-in bindings.
 */
public class MsgBagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MsgBagAdapter.ViewHolder target;

  /**
   * Every lookup is required: findRequiredViewAsType throws if the id is absent from source or the
   * view is not of the given class, and the error message names the field.
   */
  @UiThread
  public MsgBagAdapter$ViewHolder_ViewBinding(MsgBagAdapter.ViewHolder target, View source) {
    this.target = target;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", HeaderView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    target.tvGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tvGet'", TextView.class);
    target.rlBag = Utils.findRequiredViewAsType(source, R.id.rl_bag, "field 'rlBag'", RelativeLayout.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local and cleared before the fields are nulled, so a second unbind
    // reaches the null check and throws instead of quietly repeating the work.
    MsgBagAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling every field drops the holder's references to the row's views once they are no longer
    // bound.
    target.ivHead = null;
    target.tvTitle = null;
    target.tvCall = null;
    target.tvGet = null;
    target.rlBag = null;
    target.tvMsgTime = null;
    target.llContent = null;
  }
}
