/*
 * Butter Knife binding for AddTagHeader: it finds the TagImageView, tag text, create button and
 * content row by id and assigns them to the header's fields, attaching a debouncing click listener
 * on the create button that calls the header's onClick. unbind nulls all four fields, detaches the
 * listener and clears the target, throwing if run twice.
 */
package com.garrolin.apphub.component.header;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;
import com.garrolin.libservice.component.community.TagImageView;

public class AddTagHeader_ViewBinding implements Unbinder {
  private AddTagHeader target;

  /**
   * Holds the create button so unbind can remove its listener after the header field is cleared.
   */
  private View createView;

  @UiThread
  public AddTagHeader_ViewBinding(AddTagHeader target) {
    this(target, target);
  }

  @UiThread
  public AddTagHeader_ViewBinding(final AddTagHeader target, View source) {
    this.target = target;

    View view;
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", TagImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvCreate = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'onClick'"), R.id.tv_create, "field 'tvCreate'", TextView.class);
    createView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables itself,
    // which keeps a fast double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AddTagHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdd = null;
    target.tvTag = null;
    target.tvCreate = null;
    target.llContent = null;

    createView.setOnClickListener(null);
    createView = null;
  }
}
