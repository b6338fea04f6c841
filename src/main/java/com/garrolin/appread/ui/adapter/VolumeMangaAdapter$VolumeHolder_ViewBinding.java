/*
 * Finds the title, state icon and divider of a manga volume header inside the given root view and
 * assigns them to VolumeMangaAdapter.VolumeHolder. Unbind nulls them and may run only once per
 * instance.
 */
package com.garrolin.appread.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appread.R;

public class VolumeMangaAdapter$VolumeHolder_ViewBinding implements Unbinder {
  private VolumeMangaAdapter.VolumeHolder target;

  @UiThread
  public VolumeMangaAdapter$VolumeHolder_ViewBinding(VolumeMangaAdapter.VolumeHolder target,
      View source) {
    this.target = target;

    // Each id is resolved in source; the quoted name only labels the error for a missing or
    // wrongly typed view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VolumeMangaAdapter.VolumeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target here is what makes a repeated unbind throw.
    this.target = null;

    target.tvTitle = null;
    target.ivState = null;
    target.viewLine = null;
  }
}
