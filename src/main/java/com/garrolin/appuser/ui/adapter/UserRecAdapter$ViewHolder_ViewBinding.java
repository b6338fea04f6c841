/*
 * Connects a UserRecAdapter.ViewHolder to its row views. The constructor finds the icon, dot and
 * label by id and assigns them to the holder. unbind sets those fields back to null.
 */
package com.garrolin.appuser.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;

public class UserRecAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind so that a repeated call is caught.
   */
  private UserRecAdapter.ViewHolder target;

  @UiThread
  public UserRecAdapter$ViewHolder_ViewBinding(UserRecAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup fails, naming the quoted field, when the layout lacks the id or the view is not
    // an ImageView.
    target.ivRec = Utils.findRequiredViewAsType(source, R.id.iv_rec, "field 'ivRec'", ImageView.class);
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'ivDot'", ImageView.class);
    target.tvRec = Utils.findRequiredViewAsType(source, R.id.tv_rec, "field 'tvRec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRecAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRec = null;
    target.ivDot = null;
    target.tvRec = null;
  }
}
