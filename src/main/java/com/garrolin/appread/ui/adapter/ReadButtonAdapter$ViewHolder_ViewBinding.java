/*
 * Attaches the stroke image, night image and background layout of a style button to
 * ReadButtonAdapter.ViewHolder, and clears them again on unbind.
 */
package com.garrolin.appread.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appread.R;

public class ReadButtonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReadButtonAdapter.ViewHolder target;

  /**
   * Each lookup is required, so ButterKnife throws an IllegalStateException naming the field if a
   * view is missing or of the wrong type.
   */
  @UiThread
  public ReadButtonAdapter$ViewHolder_ViewBinding(ReadButtonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivStroke = Utils.findRequiredViewAsType(source, R.id.iv_stroke, "field 'ivStroke'", ImageView.class);
    target.ivNight = Utils.findRequiredViewAsType(source, R.id.iv_night, "field 'ivNight'", ImageView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadButtonAdapter.ViewHolder target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStroke = null;
    target.ivNight = null;
    target.rlBg = null;
  }
}
