/*
 * Binds CollectionHeader's eight view fields from its layout and routes clicks on tv_mine,
 * tv_collect, tv_view and ll_new to target.onClick. The clickable views are also kept in this
 * object's own fields, so that unbind can detach their listeners after the target's fields are
 * cleared. unbind may run only once; a second call throws IllegalStateException.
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

public class CollectionHeader_ViewBinding implements Unbinder {
  private CollectionHeader target;

  /**
   * mineView, collectView, viewView and newView hold the clickable views for unbind. newView is
   * the only reference to ll_new, because the target has no field for it.
   */
  private View mineView;

  private View collectView;

  private View viewView;

  private View newView;

  @UiThread
  public CollectionHeader_ViewBinding(CollectionHeader target) {
    // The header inflates its own layout, so it is both the target and the source.
    this(target, target);
  }

  @UiThread
  public CollectionHeader_ViewBinding(final CollectionHeader target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and castView throws if the view is
    // not a TextView; either error names the field.
    view = Utils.findRequiredView(source, R.id.tv_mine, "field 'tvMine' and method 'onClick'");
    target.tvMine = Utils.castView(view, R.id.tv_mine, "field 'tvMine'", TextView.class);
    mineView = view;
    // Each DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and type-checked in a single call.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_view, "field 'tvView' and method 'onClick'");
    target.tvView = Utils.castView(view, R.id.tv_view, "field 'tvView'", TextView.class);
    viewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'ivNew'", ImageView.class);
    // ll_new is looked up only to attach its click listener; no field stores it.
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
    CollectionHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a repeated unbind fail fast at the check above.
    this.target = null;

    target.tvMine = null;
    target.tvCollect = null;
    target.llTop = null;
    target.tvView = null;
    target.llBottom = null;
    target.tvNew = null;
    target.tvTip = null;
    target.ivNew = null;

    // The listeners are removed so that the views no longer hold the anonymous listeners, which
    // reference the target.
    mineView.setOnClickListener(null);
    mineView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    viewView.setOnClickListener(null);
    viewView = null;
    newView.setOnClickListener(null);
    newView = null;
  }
}
