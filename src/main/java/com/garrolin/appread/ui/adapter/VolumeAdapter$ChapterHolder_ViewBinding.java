/*
 * Finds each view of a chapter row inside the given root view by resource id and stores it in the
 * matching field of VolumeAdapter.ChapterHolder; unbind later clears those fields. The constructor
 * must run first. Unbind works only once per instance, because it nulls the held target on the
 * first call.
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

public class VolumeAdapter$ChapterHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; set to null by unbind and checked there to detect a
   * second call.
   */
  private VolumeAdapter.ChapterHolder target;

  @UiThread
  public VolumeAdapter$ChapterHolder_ViewBinding(VolumeAdapter.ChapterHolder target, View source) {
    this.target = target;

    // Each lookup is by id within source. The quoted field name is used only in the error raised
    // when a required view is missing or has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VolumeAdapter.ChapterHolder target = this.target;
    // A repeated unbind throws here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the holder stop pointing at the row's views.
    target.tvTitle = null;
    target.tvTime = null;
    target.tvComment = null;
    target.ivLock = null;
    target.ivDownload = null;
    target.viewLine = null;
  }
}
