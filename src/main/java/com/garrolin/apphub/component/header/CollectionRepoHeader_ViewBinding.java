/*
 * Binds CollectionRepoHeader's three sort tabs to their own fields and, in tab order, to its views
 * list, and routes taps on each tab to onClick. unbind clears all fields and detaches the three
 * click listeners, and calling it a second time throws.
 */
package com.garrolin.apphub.component.header;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;

public class CollectionRepoHeader_ViewBinding implements Unbinder {
  private CollectionRepoHeader target;

  /**
   * Each clickable tab is held so that unbind can detach its listener.
   */
  private View hotView;

  private View collectView;

  private View latestView;

  @UiThread
  public CollectionRepoHeader_ViewBinding(CollectionRepoHeader target) {
    this(target, target);
  }

  @UiThread
  public CollectionRepoHeader_ViewBinding(final CollectionRepoHeader target, View source) {
    this.target = target;

    View view;
    // Every tab id is required; if the layout lacks one, this throws with the field name in its
    // message.
    view = Utils.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'onClick'");
    target.tvHot = Utils.castView(view, R.id.tv_hot, "field 'tvHot'", TextView.class);
    hotView = view;
    // Each tab gets its own debounced listener, but all of them call the same onClick, which tells
    // the tabs apart by id.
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
    view = Utils.findRequiredView(source, R.id.tv_latest, "field 'tvLatest' and method 'onClick'");
    target.tvLatest = Utils.castView(view, R.id.tv_latest, "field 'tvLatest'", TextView.class);
    latestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tabs are looked up again by id for the list; the order hot, collect, latest fixes the
    // indexes setCurrent uses, and because required lookups throw rather than return null, the
    // filtered list holds three views.
    target.views = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'views'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'views'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_latest, "field 'views'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionRepoHeader target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHot = null;
    target.tvCollect = null;
    target.tvLatest = null;
    target.views = null;

    hotView.setOnClickListener(null);
    hotView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    latestView.setOnClickListener(null);
    latestView = null;
  }
}
