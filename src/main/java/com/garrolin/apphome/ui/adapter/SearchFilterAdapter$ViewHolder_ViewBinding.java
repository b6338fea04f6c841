/*
 * Binds the single type label of a SearchFilterAdapter.ViewHolder from its item view and nulls it
 * on unbind. unbind throws if it is called a second time.
 */
package com.garrolin.apphome.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;

public class SearchFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchFilterAdapter.ViewHolder target;

  @UiThread
  public SearchFilterAdapter$ViewHolder_ViewBinding(SearchFilterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if tv_type is missing or is not a TextView, rather than leaving the field null.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFilterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
  }
}
