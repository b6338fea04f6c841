/*
 * Binds CollectionOptionDialog's share, report and delete labels and its rl_content container to
 * the layout. Each of the four views gets a debounced click listener that forwards the tap to the
 * dialog's single onClick, which tells the views apart by id. unbind clears the four fields and
 * detaches the four listeners, and it is allowed once only.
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

public class CollectionOptionDialog_ViewBinding implements Unbinder {
  private CollectionOptionDialog target;

  private View viewShare;

  private View viewReport;

  private View viewDelete;

  private View viewContent;

  @UiThread
  public CollectionOptionDialog_ViewBinding(CollectionOptionDialog target) {
    // Lookups start from the dialog itself when no other source is given.
    this(target, target);
  }

  @UiThread
  public CollectionOptionDialog_ViewBinding(final CollectionOptionDialog target, View source) {
    this.target = target;

    View view;
    // Throws with this description when the current layout, day or night, lacks the id, so both
    // layouts must contain it.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // rl_content is bound like the buttons, so taps on it also reach onClick, which only dismisses
    // the dialog.
    view = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent' and method 'onClick'");
    target.rlContent = Utils.castView(view, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    viewContent = view;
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
    CollectionOptionDialog target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShare = null;
    target.tvReport = null;
    target.tvDelete = null;
    target.rlContent = null;

    // Each listener is removed so that no view can call back into the released dialog.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewContent.setOnClickListener(null);
    viewContent = null;
  }
}
