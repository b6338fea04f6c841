/*
 * Connects BlogListOptionDialog's annotated fields and its click handler to the layout. The
 * constructor looks up each required view inside source and stores it on the dialog. Taps on the
 * report and delete views go to the dialog's onClick through ButterKnife's debouncing listener.
 * unbind reverses this once, clearing the dialog's fields and detaching both listeners.
 */
package com.garrolin.apphub.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;

public class BlogListOptionDialog_ViewBinding implements Unbinder {
  private BlogListOptionDialog target;

  private View viewDelete;

  private View viewReport;

  @UiThread
  public BlogListOptionDialog_ViewBinding(BlogListOptionDialog target) {
    // With no separate source, the views are looked up inside the dialog itself.
    this(target, target);
  }

  @UiThread
  public BlogListOptionDialog_ViewBinding(final BlogListOptionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in its message, when the layout lacks the id,
    // so a broken layout fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onClick'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogListOptionDialog target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReport = null;
    target.tvDelete = null;
    target.rlItem = null;

    // Removing the listeners stops the views from calling back into a dialog whose fields are now
    // null.
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
