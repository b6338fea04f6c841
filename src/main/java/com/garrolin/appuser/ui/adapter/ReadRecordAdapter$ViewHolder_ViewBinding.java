/*
 * Resolves the six view fields of ReadRecordAdapter.ViewHolder from a row's root view and clears
 * them on unbind, implementing butterknife's Unbinder. The constructor must run before the adapter
 * binds data, because convert writes to these fields. Each required lookup throws if its id is
 * missing or the view has the wrong type, and unbind throws on a second call.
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

public class ReadRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReadRecordAdapter.ViewHolder target;

  @UiThread
  public ReadRecordAdapter$ViewHolder_ViewBinding(ReadRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.ivManga = Utils.findRequiredViewAsType(source, R.id.iv_manga, "field 'ivManga'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'tvOption'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the null check above catches a repeat call.
    this.target = null;

    target.ivPoster = null;
    target.ivManga = null;
    target.tvName = null;
    target.tvAuthor = null;
    target.tvDesc = null;
    target.tvOption = null;
  }
}
