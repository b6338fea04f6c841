/*
 * Looks up the tag image and label in the layout and stores them in the TagImageView's fields.
 * unbind clears both fields, and a second call throws. No click handlers are bound.
 */
package com.garrolin.libservice.component.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.libservice.R;

public class TagImageView_ViewBinding implements Unbinder {
  private TagImageView target;

  @UiThread
  public TagImageView_ViewBinding(TagImageView target) {
    this(target, target);
  }

  /**
   * Each lookup throws if the id is missing from source or if the view has a different type.
   */
  @UiThread
  public TagImageView_ViewBinding(TagImageView target, View source) {
    this.target = target;

    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_item_tag, "field 'ivTag'", ImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_item_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagImageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTag = null;
    target.tvTag = null;
  }
}
