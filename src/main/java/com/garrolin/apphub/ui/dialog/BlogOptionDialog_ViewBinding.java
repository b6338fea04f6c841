/*
 * Wires BlogOptionDialog to its layout. The constructor finds the report, delete and rl_item views
 * and assigns them to the dialog's fields. It sends taps on report and delete to the dialog's
 * onClick through a debouncing listener, which drops repeated taps that arrive in quick
 * succession. unbind undoes all of this exactly once.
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

public class BlogOptionDialog_ViewBinding implements Unbinder {
  private BlogOptionDialog target;

  private View viewDelete;

  private View viewReport;

  @UiThread
  public BlogOptionDialog_ViewBinding(BlogOptionDialog target) {
    // Uses the dialog as the root for the view lookups.
    this(target, target);
  }

  @UiThread
  public BlogOptionDialog_ViewBinding(final BlogOptionDialog target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, naming the field and the method, so every layout
    // used with this dialog must contain these ids.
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
    BlogOptionDialog target = this.target;
    // The first call sets target to null, so calling unbind again is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReport = null;
    target.tvDelete = null;
    target.rlItem = null;

    // The listeners are cleared after the fields, leaving neither the views nor the dialog holding
    // each other.
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
