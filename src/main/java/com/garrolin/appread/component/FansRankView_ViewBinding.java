/*
 * Butter Knife binding for FansRankView. The constructor finds the label and its container by id,
 * throwing if either is missing or of the wrong type. unbind nulls both fields and throws if it is
 * called a second time.
 */
package com.garrolin.appread.component;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appread.R;

public class FansRankView_ViewBinding implements Unbinder {
  private FansRankView target;

  @UiThread
  public FansRankView_ViewBinding(FansRankView target) {
    this(target, target);
  }

  @UiThread
  public FansRankView_ViewBinding(FansRankView target, View source) {
    this.target = target;

    // Throws if tv_item is absent or is not a TextView.
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansRankView target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem = null;
    target.rlItem = null;
  }
}
