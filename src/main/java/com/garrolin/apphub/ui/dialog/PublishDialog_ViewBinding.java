/*
 * Adds debounced click listeners to PublishDialog's collection, post and close views, and all
 * three send clicks to its onClick. No fields are bound, because PublishDialog declares none.
 * unbind removes the three listeners and may run only once.
 */
package com.garrolin.apphub.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;

public class PublishDialog_ViewBinding implements Unbinder {
  private PublishDialog target;

  private View viewCollection;

  private View viewPost;

  private View viewClose;

  @UiThread
  public PublishDialog_ViewBinding(PublishDialog target) {
    // The dialog itself is the root searched for the three ids.
    this(target, target);
  }

  @UiThread
  public PublishDialog_ViewBinding(final PublishDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView throws at bind time if its id is missing, which means a day or night
    // layout without one of these ids fails here.
    view = Utils.findRequiredView(source, R.id.tv_collection, "method 'onClick'");
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post, "method 'onClick'");
    viewPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Setting target to null marks the binding as cleared, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the view references are dropped, so the views no longer point
    // back to the dialog.
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewPost.setOnClickListener(null);
    viewPost = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
