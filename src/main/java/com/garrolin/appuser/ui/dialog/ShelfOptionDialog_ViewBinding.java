/*
 * Connects the five annotated views of ShelfOptionDialog to its layout and sends clicks on all
 * five to its onClick method. The constructor looks up each view by id and fails if the view is
 * missing or of another type. unbind releases the fields and the listeners once and throws on a
 * second call.
 */
package com.garrolin.appuser.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;

public class ShelfOptionDialog_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which is how unbind detects a repeated call.
   */
  private ShelfOptionDialog target;

  /**
   * Own references to the clickable views, kept so unbind can still remove their listeners after
   * the popup's fields have been nulled.
   */
  private View viewTvManage;

  private View viewTvRecord;

  private View viewTvLayout;

  private View viewTvSort;

  private View viewRlContent;

  @UiThread
  public ShelfOptionDialog_ViewBinding(ShelfOptionDialog target) {
    this(target, target);
  }

  @UiThread
  public ShelfOptionDialog_ViewBinding(final ShelfOptionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and castView throws when the
    // view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tvManage' and method 'onClick'");
    target.tvManage = Utils.castView(view, R.id.tv_manage, "field 'tvManage'", TextView.class);
    viewTvManage = view;
    // The debouncing listener ignores any click that arrives before a posted main-thread task
    // turns clicks back on, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onClick'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    viewTvRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_layout, "field 'tvLayout' and method 'onClick'");
    target.tvLayout = Utils.castView(view, R.id.tv_layout, "field 'tvLayout'", TextView.class);
    viewTvLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onClick'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    viewTvSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The content area is also clickable, so taps on it reach onClick, which only dismisses.
    view = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent' and method 'onClick'");
    target.rlContent = Utils.castView(view, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    viewRlContent = view;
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
    ShelfOptionDialog target = this.target;
    // Clearing target right after this check makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvManage = null;
    target.tvRecord = null;
    target.tvLayout = null;
    target.tvSort = null;
    target.rlContent = null;

    // Each anonymous listener holds the popup, so removing it stops a view that is still alive
    // from keeping the popup in memory.
    viewTvManage.setOnClickListener(null);
    viewTvManage = null;
    viewTvRecord.setOnClickListener(null);
    viewTvRecord = null;
    viewTvLayout.setOnClickListener(null);
    viewTvLayout = null;
    viewTvSort.setOnClickListener(null);
    viewTvSort = null;
    viewRlContent.setOnClickListener(null);
    viewRlContent = null;
  }
}
