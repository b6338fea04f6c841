/*
 * Binds ShelfHeader's seven view fields and sends clicks on tv_view, tv_read, tv_update and ll_new
 * to target.onClick. Each clickable view is kept in its own field here, so that unbind can remove
 * the listeners after nulling the target's fields; ll_new is held only here. A second unbind
 * throws IllegalStateException.
 */
package com.garrolin.appuser.component.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;

public class ShelfHeader_ViewBinding implements Unbinder {
  private ShelfHeader target;

  private View viewView;

  private View readView;

  private View updateView;

  private View newView;

  @UiThread
  public ShelfHeader_ViewBinding(ShelfHeader target) {
    // ShelfHeader is its own view root, so it is also the view searched for the ids.
    this(target, target);
  }

  @UiThread
  public ShelfHeader_ViewBinding(final ShelfHeader target, View source) {
    this.target = target;

    View view;
    // Throws if tv_view is missing or is not a TextView; the message names both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.tv_view, "field 'tvView' and method 'onClick'");
    target.tvView = Utils.castView(view, R.id.tv_view, "field 'tvView'", TextView.class);
    viewView = view;
    // Debouncing drops a second click that arrives before the listener re-enables itself on the
    // main thread, so one quick double tap changes the sort or posts the event only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onClick'");
    target.tvRead = Utils.castView(view, R.id.tv_read, "field 'tvRead'", TextView.class);
    readView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in a single call.
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'ivNew'", ImageView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onClick'");
    target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Bound only for its click; ShelfHeader has no ll_new field.
    view = Utils.findRequiredView(source, R.id.ll_new, "method 'onClick'");
    newView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  @SuppressWarnings("CallSuper")
  public void unbind() {
    ShelfHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that a repeated unbind fails at the check above.
    this.target = null;

    target.tvView = null;
    target.tvRead = null;
    target.ivNew = null;
    target.tvNew = null;
    target.tvUpdate = null;
    target.llTop = null;
    target.llBottom = null;

    // Detaching the listeners stops the views from holding listeners that reference the target.
    viewView.setOnClickListener(null);
    viewView = null;
    readView.setOnClickListener(null);
    readView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    newView.setOnClickListener(null);
    newView = null;
  }
}
