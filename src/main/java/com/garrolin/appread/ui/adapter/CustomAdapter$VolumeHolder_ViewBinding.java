/*
 * Connects the views of a volume row to the four fields of CustomAdapter.VolumeHolder. The
 * constructor resolves each field from the row view by id, and unbind nulls them once.
 */
package com.garrolin.appread.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appread.R;

public class CustomAdapter$VolumeHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is nulled by unbind so that a repeated unbind can be detected.
   */
  private CustomAdapter.VolumeHolder target;

  @UiThread
  public CustomAdapter$VolumeHolder_ViewBinding(CustomAdapter.VolumeHolder target, View source) {
    this.target = target;

    // Throws if an id is missing from source or its view is not the requested class, so the layout
    // must contain all four views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.rlVolume = Utils.findRequiredViewAsType(source, R.id.rl_volume, "field 'rlVolume'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomAdapter.VolumeHolder target = this.target;
    // A second call fails here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvState = null;
    target.ivSelect = null;
    target.rlVolume = null;
  }
}
