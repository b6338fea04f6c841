/*
 * Connects ReadConfigActivity's annotated fields and click handler to its inflated layout using
 * ButterKnife helpers. The constructor looks up each required view by id, casts it to the declared
 * field type and stores it on the activity. For the 21 clickable views it also installs a
 * debouncing listener that forwards to target.onClick. It then fills llSegment and the four view
 * lists from the same ids, so list entries are the same objects as the single fields. unbind
 * reverses this once: it nulls the activity's fields, detaches every listener installed here and
 * drops its own references.
 */
package com.garrolin.appread.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appread.R;

/**
 * Implements Unbinder so the owner can release the bindings by calling unbind.
 */
public class ReadConfigActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, and that null also marks the binding as
   * cleared.
   */
  private ReadConfigActivity target;

  /**
   * Views kept only so unbind can remove the click listeners installed on them; they are the same
   * objects assigned to the activity's fields.
   */
  private View tvLine1View;
  private View tvLine2View;
  private View tvLine3View;
  private View tvLine4View;
  private View tvLine5View;
  private View tvSpace1View;
  private View tvSpace2View;
  private View tvSpace3View;
  private View tvSpace4View;
  private View tvSpace5View;
  private View tvNoneView;
  private View tvCoverView;
  private View tvSimulateView;
  private View tvVerticalView;
  private View tvScrollView;
  private View tvSegHideView;
  private View tvSegEndView;
  private View tvSegRightView;
  private View ivKeepView;
  private View ivVolumeView;
  private View ivSingleView;

  @UiThread
  public ReadConfigActivity_ViewBinding(ReadConfigActivity target) {
    // Searches from the window's decor view, so this must run after the activity's layout has been
    // set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadConfigActivity_ViewBinding(final ReadConfigActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description when the id is
    // missing under source, so a layout without tv_line_1 fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.tv_line_1, "field 'tvLine1' and method 'onClick'");
    // castView checks the view's type and throws if it is not a TextView, again quoting the field
    // description.
    target.tvLine1 = Utils.castView(view, R.id.tv_line_1, "field 'tvLine1'", TextView.class);
    tvLine1View = view;
    // DebouncingOnClickListener passes a click to doClick only while clicks are enabled, then
    // disables them until the main thread posts the re-enable. A burst of taps on this or any
    // other debounced view therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; onClick branches on its id.
        target.onClick(p0);
      }
    });
    // The same lookup, cast, store and listener steps repeat for each clickable id; only the id,
    // field and description change.
    view = Utils.findRequiredView(source, R.id.tv_line_2, "field 'tvLine2' and method 'onClick'");
    target.tvLine2 = Utils.castView(view, R.id.tv_line_2, "field 'tvLine2'", TextView.class);
    tvLine2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_line_3, "field 'tvLine3' and method 'onClick'");
    target.tvLine3 = Utils.castView(view, R.id.tv_line_3, "field 'tvLine3'", TextView.class);
    tvLine3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_line_4, "field 'tvLine4' and method 'onClick'");
    target.tvLine4 = Utils.castView(view, R.id.tv_line_4, "field 'tvLine4'", TextView.class);
    tvLine4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_line_5, "field 'tvLine5' and method 'onClick'");
    target.tvLine5 = Utils.castView(view, R.id.tv_line_5, "field 'tvLine5'", TextView.class);
    tvLine5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The space group mirrors the line group; onClick maps tv_space_1 through tv_space_5 onto
    // space levels 0 to 4.
    view = Utils.findRequiredView(source, R.id.tv_space_1, "field 'tvSpace1' and method 'onClick'");
    target.tvSpace1 = Utils.castView(view, R.id.tv_space_1, "field 'tvSpace1'", TextView.class);
    tvSpace1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_space_2, "field 'tvSpace2' and method 'onClick'");
    target.tvSpace2 = Utils.castView(view, R.id.tv_space_2, "field 'tvSpace2'", TextView.class);
    tvSpace2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_space_3, "field 'tvSpace3' and method 'onClick'");
    target.tvSpace3 = Utils.castView(view, R.id.tv_space_3, "field 'tvSpace3'", TextView.class);
    tvSpace3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_space_4, "field 'tvSpace4' and method 'onClick'");
    target.tvSpace4 = Utils.castView(view, R.id.tv_space_4, "field 'tvSpace4'", TextView.class);
    tvSpace4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_space_5, "field 'tvSpace5' and method 'onClick'");
    target.tvSpace5 = Utils.castView(view, R.id.tv_space_5, "field 'tvSpace5'", TextView.class);
    tvSpace5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Page entries are bound here in the order none, cover, simulate, vertical, scroll. That order
    // only affects lookup, and the index used for selection comes from viewPages below.
    view = Utils.findRequiredView(source, R.id.tv_none, "field 'tvNone' and method 'onClick'");
    target.tvNone = Utils.castView(view, R.id.tv_none, "field 'tvNone'", TextView.class);
    tvNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cover, "field 'tvCover' and method 'onClick'");
    target.tvCover = Utils.castView(view, R.id.tv_cover, "field 'tvCover'", TextView.class);
    tvCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_simulate, "field 'tvSimulate' and method 'onClick'");
    target.tvSimulate = Utils.castView(view, R.id.tv_simulate, "field 'tvSimulate'", TextView.class);
    tvSimulateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vertical, "field 'tvVertical' and method 'onClick'");
    target.tvVertical = Utils.castView(view, R.id.tv_vertical, "field 'tvVertical'", TextView.class);
    tvVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scroll, "field 'tvScroll' and method 'onClick'");
    target.tvScroll = Utils.castView(view, R.id.tv_scroll, "field 'tvScroll'", TextView.class);
    tvScrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Segment entries forward to onClick, which both highlights them and saves the matching
    // SegmentMode.
    view = Utils.findRequiredView(source, R.id.tv_seg_hide, "field 'tvSegHide' and method 'onClick'");
    target.tvSegHide = Utils.castView(view, R.id.tv_seg_hide, "field 'tvSegHide'", TextView.class);
    tvSegHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seg_end, "field 'tvSegEnd' and method 'onClick'");
    target.tvSegEnd = Utils.castView(view, R.id.tv_seg_end, "field 'tvSegEnd'", TextView.class);
    tvSegEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seg_right, "field 'tvSegRight' and method 'onClick'");
    target.tvSegRight = Utils.castView(view, R.id.tv_seg_right, "field 'tvSegRight'", TextView.class);
    tvSegRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three switches are bound as ImageView; their clicks toggle stored flags in onClick
    // rather than choosing one entry from a group.
    view = Utils.findRequiredView(source, R.id.iv_keep, "field 'ivKeep' and method 'onClick'");
    target.ivKeep = Utils.castView(view, R.id.iv_keep, "field 'ivKeep'", ImageView.class);
    ivKeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_volume, "field 'ivVolume' and method 'onClick'");
    target.ivVolume = Utils.castView(view, R.id.iv_volume, "field 'ivVolume'", ImageView.class);
    ivVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_single, "field 'ivSingle' and method 'onClick'");
    target.ivSingle = Utils.castView(view, R.id.iv_single, "field 'ivSingle'", ImageView.class);
    ivSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llSegment gets no click listener, so it needs no extra view field or cleanup in unbind.
    target.llSegment = Utils.findRequiredViewAsType(source, R.id.ll_segment, "field 'llSegment'", LinearLayout.class);
    // listFilteringNull builds a list from the given views and drops nulls. findRequiredViewAsType
    // throws instead of returning null, so each list here holds every listed view, five for
    // viewLines.
    target.viewLines = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_line_1, "field 'viewLines'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_line_2, "field 'viewLines'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_line_3, "field 'viewLines'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_line_4, "field 'viewLines'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_line_5, "field 'viewLines'", TextView.class));
    target.viewSpaces = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_space_1, "field 'viewSpaces'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_space_2, "field 'viewSpaces'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_space_3, "field 'viewSpaces'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_space_4, "field 'viewSpaces'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_space_5, "field 'viewSpaces'", TextView.class));
    // tv_scroll is placed third here, making it index 2, which is the index onClick and initData
    // pass to selectPage for scroll.
    target.viewPages = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'viewPages'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_cover, "field 'viewPages'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_scroll, "field 'viewPages'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_simulate, "field 'viewPages'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_vertical, "field 'viewPages'", TextView.class));
    // Three entries in hide, end, right order, matching the 0, 1, 2 positions onClick gives
    // selectSegment.
    target.viewSegments = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_seg_hide, "field 'viewSegments'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_seg_end, "field 'viewSegments'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_seg_right, "field 'viewSegments'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the check above rejects a repeat call even if a later step
    // throws.
    this.target = null;

    // After this, activity code that reads these fields or lists sees null.
    target.tvLine1 = null;
    target.tvLine2 = null;
    target.tvLine3 = null;
    target.tvLine4 = null;
    target.tvLine5 = null;
    target.tvSpace1 = null;
    target.tvSpace2 = null;
    target.tvSpace3 = null;
    target.tvSpace4 = null;
    target.tvSpace5 = null;
    target.tvNone = null;
    target.tvCover = null;
    target.tvSimulate = null;
    target.tvVertical = null;
    target.tvScroll = null;
    target.tvSegHide = null;
    target.tvSegEnd = null;
    target.tvSegRight = null;
    target.ivKeep = null;
    target.ivVolume = null;
    target.ivSingle = null;
    target.llSegment = null;
    target.viewLines = null;
    target.viewSpaces = null;
    target.viewPages = null;
    target.viewSegments = null;

    // Removing each listener drops the anonymous listener objects, which hold target, from views
    // that may outlive this binding.
    tvLine1View.setOnClickListener(null);
    tvLine1View = null;
    tvLine2View.setOnClickListener(null);
    tvLine2View = null;
    tvLine3View.setOnClickListener(null);
    tvLine3View = null;
    tvLine4View.setOnClickListener(null);
    tvLine4View = null;
    tvLine5View.setOnClickListener(null);
    tvLine5View = null;
    tvSpace1View.setOnClickListener(null);
    tvSpace1View = null;
    tvSpace2View.setOnClickListener(null);
    tvSpace2View = null;
    tvSpace3View.setOnClickListener(null);
    tvSpace3View = null;
    tvSpace4View.setOnClickListener(null);
    tvSpace4View = null;
    tvSpace5View.setOnClickListener(null);
    tvSpace5View = null;
    tvNoneView.setOnClickListener(null);
    tvNoneView = null;
    tvCoverView.setOnClickListener(null);
    tvCoverView = null;
    tvSimulateView.setOnClickListener(null);
    tvSimulateView = null;
    tvVerticalView.setOnClickListener(null);
    tvVerticalView = null;
    tvScrollView.setOnClickListener(null);
    tvScrollView = null;
    tvSegHideView.setOnClickListener(null);
    tvSegHideView = null;
    tvSegEndView.setOnClickListener(null);
    tvSegEndView = null;
    tvSegRightView.setOnClickListener(null);
    tvSegRightView = null;
    ivKeepView.setOnClickListener(null);
    ivKeepView = null;
    ivVolumeView.setOnClickListener(null);
    ivVolumeView = null;
    ivSingleView.setOnClickListener(null);
    ivSingleView = null;
  }
}
