/*
 * Binds three views of one list row to the holder's fields by id and releases them in unbind. The
 * constructor must receive the row's root view. Calling unbind a second time throws, because the
 * target is already cleared.
 */
package com.garrolin.appread.userinterfaces.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.garrolin.appread.R;

/**
 * Fills SubscribeMangaAdapter.ViewHolder's fields by view id, in the form of the other checked-in bindings.
 */
public class SubscribeMangaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubscribeMangaAdapter.ViewHolder target;

  @UiThread
  public SubscribeMangaAdapter$ViewHolder_ViewBinding(SubscribeMangaAdapter.ViewHolder target, View source) {
    this.target = target;
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local first lets the field be nulled before the holder's views are released.
    SubscribeMangaAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.llItem = null;
    target.tvTitle = null;
    target.tvPrice = null;
  }
}
