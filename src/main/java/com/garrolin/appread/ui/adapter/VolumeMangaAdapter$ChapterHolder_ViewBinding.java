/*
 * Finds the title, comment count, lock icon, download icon and divider of a manga chapter row
 * inside the given root view and stores them in VolumeMangaAdapter.ChapterHolder. Unbind clears
 * them. The row has no time view. A second unbind throws, because the target is nulled on the
 * first.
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

public class VolumeMangaAdapter$ChapterHolder_ViewBinding implements Unbinder {
  private VolumeMangaAdapter.ChapterHolder target;

  @UiThread
  public VolumeMangaAdapter$ChapterHolder_ViewBinding(VolumeMangaAdapter.ChapterHolder target,
      View source) {
    this.target = target;

    // Lookups are by id within source; the quoted name is used only in the error for a missing or
    // wrongly typed view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VolumeMangaAdapter.ChapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind hit the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvComment = null;
    target.ivLock = null;
    target.ivDownload = null;
    target.viewLine = null;
  }
}
