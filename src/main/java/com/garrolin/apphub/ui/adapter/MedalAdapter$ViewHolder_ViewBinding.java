/*
 * Connects a MedalAdapter.ViewHolder to the four views of a medal cell: image, name, time and
 * container. The constructor stores each found view in the holder, and unbind clears them all and
 * can run only once.
 */
package com.garrolin.apphub.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;
import com.garrolin.libbase.widget.MyImageView;

public class MedalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MedalAdapter.ViewHolder target;

  @UiThread
  public MedalAdapter$ViewHolder_ViewBinding(MedalAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the cell lacks the view or the view is of
    // another class.
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", MyImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedalAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPoster = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.llItem = null;
  }
}
