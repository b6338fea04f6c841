/*
 * Attaches the seven views of an upload cell to an UploadAdapter.ViewHolder and later detaches
 * them. The constructor looks up each id in the source view and casts the result. The lookup fails
 * if a view is absent or has another type. unbind clears the stored holder before it nulls the
 * holder's fields.
 */
package com.garrolin.apphub.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;

public class UploadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UploadAdapter.ViewHolder target;

  @UiThread
  public UploadAdapter$ViewHolder_ViewBinding(UploadAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each string names the field, so a failed lookup reports which field could not be bound.
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    target.ivItem = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'ivItem'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
    target.rlAdded = Utils.findRequiredViewAsType(source, R.id.rl_added, "field 'rlAdded'", RelativeLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadAdapter.ViewHolder target = this.target;
    // Because the holder reference is nulled on the first call, any second unbind ends here with
    // an exception instead of silently re-clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdd = null;
    target.rlAdd = null;
    target.ivItem = null;
    target.ivDelete = null;
    target.pbProgress = null;
    target.rlAdded = null;
    target.rlContent = null;
  }
}
