/*
 * Attaches the three views of a collection-list row to the fields of an
 * AddCollectionAdapter.ViewHolder and detaches them again. The constructor fills the fields when
 * ButterKnife.bind runs from the holder. unbind clears them and may be called only once per
 * binding.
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

public class AddCollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddCollectionAdapter.ViewHolder target;

  @UiThread
  public AddCollectionAdapter$ViewHolder_ViewBinding(AddCollectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has another type. The quoted
    // field name is used only in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCollectionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCount = null;
    target.ivSelect = null;
  }
}
