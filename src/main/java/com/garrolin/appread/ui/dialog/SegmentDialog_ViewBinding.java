package com.garrolin.appread.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appread.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.component.community.SortView;

/**
 * Connects SegmentDialog to its views. Each ID is found in the source view and stored in the
 * matching field, and the close and comment views get debouncing listeners that call the dialog's
 * onClick. The two clickable views are kept so unbind can detach them; the list's row click
 * handling is set up by the dialog itself.
 */
public class SegmentDialog_ViewBinding implements Unbinder {
  private SegmentDialog target;

  private View viewClose;

  private View viewComment;

  @UiThread
  public SegmentDialog_ViewBinding(SegmentDialog target) {
    // The dialog itself is the root searched for the views.
    this(target, target);
  }

  @UiThread
  public SegmentDialog_ViewBinding(final SegmentDialog target, View source) {
    this.target = target;

    View view;
    // A missing or wrong-typed ID throws here, so both the day and night layouts chosen by
    // getLayoutId must contain each bound ID.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    // Further clicks are ignored until the listener's posted re-enable runs, so a double tap does
    // not send onComment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewSort = Utils.findRequiredViewAsType(source, R.id.viewSort, "field 'viewSort'", SortView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SegmentDialog target = this.target;
    // Guards against a second unbind, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.rvList = null;
    target.tvComment = null;
    target.rlBottom = null;
    target.llContent = null;
    target.tvTitle = null;
    target.viewSort = null;

    // Removing the listeners releases their hold on the dialog.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
  }
}
