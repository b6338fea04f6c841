/*
 * Connects the four view fields of BlogBookAdapter.ViewHolder to a book row's layout through
 * ButterKnife. The constructor finds each field by resource id, and unbind nulls them again and
 * refuses a second call.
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

public class BlogBookAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BlogBookAdapter.ViewHolder target;

  @UiThread
  public BlogBookAdapter$ViewHolder_ViewBinding(BlogBookAdapter.ViewHolder target, View source) {
    // Each lookup throws, naming the field, if the view is missing from source or is of another
    // class.
    this.target = target;

    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field \'ivPoster\'", ImageView.class);
    target.ivManga = Utils.findRequiredViewAsType(source, R.id.iv_manga, "field \'ivManga\'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field \'tvName\'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field \'tvDesc\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogBookAdapter.ViewHolder target = this.target;
    // Because target is cleared first, any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPoster = null;
    target.ivManga = null;
    target.tvName = null;
    target.tvDesc = null;
  }
}
