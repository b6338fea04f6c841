/*
 * Connects an AutoPurchaseAdapter.ViewHolder to one row: the constructor finds the poster, close
 * and novel views by id and stores them in the holder, and unbind nulls them and the holder
 * reference.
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

public class AutoPurchaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AutoPurchaseAdapter.ViewHolder holder;

  @UiThread
  public AutoPurchaseAdapter$ViewHolder_ViewBinding(AutoPurchaseAdapter.ViewHolder holder,
                                                    View source) {
    this.holder = holder;

    // Each lookup throws if the id is missing from source or the view has another class; the
    // quoted text names the field in that error.
    holder.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    holder.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    holder.tvNovel = Utils.findRequiredViewAsType(source, R.id.tv_novel, "field 'tvNovel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoPurchaseAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.ivPoster = null;
    holder.tvClose = null;
    holder.tvNovel = null;
  }
}
