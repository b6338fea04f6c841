/*
 * Attaches debounced click listeners to the rl_content and tv_report views of a
 * HomePageOptionDialog, and both send clicks to its onClick. No fields are assigned, since that
 * dialog has no bound view fields. unbind removes both listeners and throws if called a second
 * time.
 */
package com.garrolin.apphub.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;

public class HomePageOptionDialog_ViewBinding implements Unbinder {
  private HomePageOptionDialog target;

  private View viewContent;

  private View viewReport;

  @UiThread
  public HomePageOptionDialog_ViewBinding(HomePageOptionDialog target) {
    this(target, target);
  }

  @UiThread
  public HomePageOptionDialog_ViewBinding(final HomePageOptionDialog target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no rl_content. The error text names only the method
    // because no field is bound.
    view = Utils.findRequiredView(source, R.id.rl_content, "method 'onClick'");
    viewContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onClick'");
    viewReport = view;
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
    // Only listeners need clearing here, because no target fields were set. The null target marks
    // the binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewContent.setOnClickListener(null);
    viewContent = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
  }
}
