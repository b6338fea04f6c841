/*
 * Binds the speaker row holder's text and container views by id from the row view, and nulls both
 * on unbind. A missing or mistyped view fails when the holder is created, and a second unbind
 * throws.
 */
package com.garrolin.appread.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appread.R;

public class SpeakerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpeakerAdapter.ViewHolder target;

  @UiThread
  public SpeakerAdapter$ViewHolder_ViewBinding(SpeakerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeakerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what makes a repeated unbind detectable.
    this.target = null;

    target.tvContent = null;
    target.rlItem = null;
  }
}
