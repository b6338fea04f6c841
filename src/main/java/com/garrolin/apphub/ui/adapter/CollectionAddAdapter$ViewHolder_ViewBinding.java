/*
 * Fills the seven view fields of a CollectionAddAdapter.ViewHolder by id and type when the holder
 * is created, and clears them on unbind. A missing or mistyped view raises an error naming the
 * quoted field. Both the day and night item layouts the adapter can pick must therefore contain
 * all seven ids.
 */
package com.garrolin.apphub.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;

public class CollectionAddAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectionAddAdapter.ViewHolder target;

  @UiThread
  public CollectionAddAdapter$ViewHolder_ViewBinding(CollectionAddAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // ivMove must be found here, because the holder attaches its touch listener to it right after
    // binding.
    target.ivMove = Utils.findRequiredViewAsType(source, R.id.iv_move, "field 'ivMove'", ImageView.class);
    target.tvRec = Utils.findRequiredViewAsType(source, R.id.tv_rec, "field 'tvRec'", TextView.class);
    target.ivManga = Utils.findRequiredViewAsType(source, R.id.iv_manga, "field 'ivManga'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionAddAdapter.ViewHolder target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDelete = null;
    target.ivPoster = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.ivMove = null;
    target.tvRec = null;
    target.ivManga = null;
  }
}
