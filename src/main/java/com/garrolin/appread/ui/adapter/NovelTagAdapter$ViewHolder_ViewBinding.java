/*
 * Finds the tag text view in the row view, stores it on the holder, and clears it again on unbind.
 */
package com.garrolin.appread.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appread.R;

public class NovelTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NovelTagAdapter.ViewHolder target;

  @UiThread
  public NovelTagAdapter$ViewHolder_ViewBinding(NovelTagAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the layout has no tv_tag or if it is not a TextView.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelTagAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
  }
}
