/*
 * Connects a ChapterAdapter.ChapterHolder to one chapter row. The constructor finds the title,
 * time and comment texts, the lock and download icons and a divider view by id and stores them in
 * the holder. unbind nulls all six fields and the holder reference.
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

public class ChapterAdapter$ChapterHolder_ViewBinding implements Unbinder {
  private ChapterAdapter.ChapterHolder holder;

  @UiThread
  public ChapterAdapter$ChapterHolder_ViewBinding(ChapterAdapter.ChapterHolder holder,
                                                  View source) {
    this.holder = holder;

    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    holder.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    holder.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    holder.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    // The divider is fetched with findRequiredView, without a type check, because the field is a
    // plain View.
    holder.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterAdapter.ChapterHolder holder = this.holder;
    // A repeat unbind throws here.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvTitle = null;
    holder.tvTime = null;
    holder.tvComment = null;
    holder.ivLock = null;
    holder.ivDownload = null;
    holder.viewLine = null;
  }
}
