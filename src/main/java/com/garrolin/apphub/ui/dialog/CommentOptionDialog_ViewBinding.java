/*
 * Connects CommentOptionDialog's report, delete and top text views and its rl_item box to fields,
 * and sends clicks on the three text views to the dialog's onClick. The clicks go through
 * ButterKnife's debouncing listener, which drops rapid repeat taps. unbind clears the fields and
 * listeners and may run only once per binding.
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

public class CommentOptionDialog_ViewBinding implements Unbinder {
  private CommentOptionDialog target;

  private View viewReport;

  private View viewDelete;

  private View viewTop;

  @UiThread
  public CommentOptionDialog_ViewBinding(CommentOptionDialog target) {
    // The dialog itself is used as the view tree that is searched for the ids.
    this(target, target);
  }

  @UiThread
  public CommentOptionDialog_ViewBinding(final CommentOptionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the id is not in the layout, so a
    // layout without any of these ids fails at bind time instead of on first use.
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onClick'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    // The view is kept so unbind can remove its listener after the target's fields have been set
    // to null.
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
    view = Utils.findRequiredView(source, R.id.tv_top, "field 'tvTop' and method 'onClick'");
    target.tvTop = Utils.castView(view, R.id.tv_top, "field 'tvTop'", TextView.class);
    viewTop = view;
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
    CommentOptionDialog target = this.target;
    // Setting target to null marks the binding as cleared, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReport = null;
    target.tvDelete = null;
    target.tvTop = null;
    target.rlItem = null;

    // Removing the listeners stops the views from holding the dialog through the anonymous
    // listener classes.
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewTop.setOnClickListener(null);
    viewTop = null;
  }
}
