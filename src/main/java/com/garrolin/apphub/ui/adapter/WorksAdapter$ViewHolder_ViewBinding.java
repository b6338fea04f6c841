/*
 * Attaches the six views of a work-list row to a WorksAdapter.ViewHolder and detaches them again.
 * The constructor finds each id in the source view and casts it, and the lookup fails if a view is
 * absent or of another type. unbind clears the stored holder first, then nulls each field.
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
import com.garrolin.libbase.widget.MyImageView;

public class WorksAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorksAdapter.ViewHolder target;

  @UiThread
  public WorksAdapter$ViewHolder_ViewBinding(WorksAdapter.ViewHolder target, View source) {
    this.target = target;

    // The poster is looked up as the custom MyImageView type, so the layout must use that widget
    // for this id.
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", MyImageView.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.ivManga = Utils.findRequiredViewAsType(source, R.id.iv_manga, "field 'ivManga'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksAdapter.ViewHolder target = this.target;
    // The reference was nulled by the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPoster = null;
    target.tvBook = null;
    target.tvDesc = null;
    target.tvInfo = null;
    target.tvTag = null;
    target.ivManga = null;
  }
}
