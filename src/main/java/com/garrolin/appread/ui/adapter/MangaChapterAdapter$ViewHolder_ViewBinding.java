/*
 * Finds the chapter title text and the lock and download icons in the row view, casting each to
 * its expected type and storing it on the holder. unbind clears all three fields and the binding's
 * own target.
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

public class MangaChapterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MangaChapterAdapter.ViewHolder target;

  @UiThread
  public MangaChapterAdapter$ViewHolder_ViewBinding(MangaChapterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws, and the message names the field given in
    // quotes.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MangaChapterAdapter.ViewHolder target = this.target;
    // The target is nulled right after this check, so unbind works only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLock = null;
    target.ivDownload = null;
  }
}
