/*
 * Binds the option views of ReadOptionDialog to its fields and sends clicks from five views to its
 * single onClick, which reports the id and closes the dialog. Refresh and report are bound for
 * clicks only and have no field on the dialog. The references this binder keeps are therefore the
 * only way unbind can reach them.
 */
package com.garrolin.appread.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appread.R;

public class ReadOptionDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value makes any later unbind throw.
   */
  private ReadOptionDialog target;

  /**
   * A copy of the clickable view, kept so unbind can still detach its listener after
   * target.tvDetail is cleared.
   */
  private View tvDetailView;

  private View tvAutoView;

  private View tvSegmentView;

  private View tvRefreshView;

  private View tvReportView;

  @UiThread
  public ReadOptionDialog_ViewBinding(ReadOptionDialog target) {
    // Uses the dialog itself as the root for the id lookups, so the dialog must be a View that
    // contains every id below.
    this(target, target);
  }

  @UiThread
  public ReadOptionDialog_ViewBinding(final ReadOptionDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the current page style's layout has no tv_detail. The quoted text names both the
    // field and the click method in that error.
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onClick'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    // Debounced, so a quick second tap does not reach onClick before the first one's reset has run
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auto, "field 'tvAuto' and method 'onClick'");
    target.tvAuto = Utils.castView(view, R.id.tv_auto, "field 'tvAuto'", TextView.class);
    tvAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_segment, "field 'tvSegment' and method 'onClick'");
    target.tvSegment = Utils.castView(view, R.id.tv_segment, "field 'tvSegment'", TextView.class);
    tvSegmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // dialog_content and ll_content are bound as fields only. applyStyle relies on llContent
    // already being set when it changes the top margin.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'rlContent'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The description mentions only the method, because there is no tvRefresh field. This binder's
    // reference is the only one kept.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onClick'");
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadOptionDialog target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDetail = null;
    target.tvAuto = null;
    target.tvSegment = null;
    target.rlContent = null;
    target.llContent = null;

    // Listeners are removed only after the target's fields are nulled. The binder's own references
    // still reach each view at this point.
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    tvAutoView.setOnClickListener(null);
    tvAutoView = null;
    tvSegmentView.setOnClickListener(null);
    tvSegmentView = null;
    // Refresh and report need this step too, even though the dialog has no field for them.
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
  }
}
