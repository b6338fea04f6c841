/*
 * Resolves the five view fields of FrameAdapter.ViewHolder from a row's root view and clears them
 * again, implementing butterknife's Unbinder. The constructor looks up and casts each required id,
 * and throws if one is absent. unbind nulls the fields and may be called only once.
 */
package com.garrolin.appuser.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;
import com.garrolin.libbase.widget.MyImageView;

public class FrameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FrameAdapter.ViewHolder target;

  @UiThread
  public FrameAdapter$ViewHolder_ViewBinding(FrameAdapter.ViewHolder target, View source) {
    this.target = target;

    // ivFrame is cast to the custom MyImageView, so the view with id iv_frame must be of that type
    // or this lookup throws.
    target.ivFrame = Utils.findRequiredViewAsType(source, R.id.iv_frame, "field 'ivFrame'", MyImageView.class);
    target.tvFrame = Utils.findRequiredViewAsType(source, R.id.tv_frame, "field 'tvFrame'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFrame = null;
    target.tvFrame = null;
    target.llItem = null;
    target.rlBg = null;
    target.tvTime = null;
  }
}
