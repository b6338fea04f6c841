/*
 * Connects a PublishTagAdapter.ViewHolder to a tag chip's text view and its delete icon. The
 * constructor stores both found views in the holder, and unbind clears them and can run only once.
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

public class PublishTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PublishTagAdapter.ViewHolder target;

  @UiThread
  public PublishTagAdapter$ViewHolder_ViewBinding(PublishTagAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the chip lacks the view or the view is of
    // another class.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishTagAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
    target.ivDelete = null;
  }
}
