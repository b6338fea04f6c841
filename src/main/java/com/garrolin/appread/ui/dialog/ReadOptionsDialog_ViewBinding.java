/*
 * Binds the views of the options bottom sheet to ReadOptionsDialog's fields and sends clicks from
 * twelve of them to its single onClick. tv_author is the only bound view with no click handler.
 * For every clickable view the binder keeps its own reference, because unbind clears the target's
 * fields first and still needs those views to detach their listeners. The constructor must run on
 * the UI thread before initView reads the fields, and unbind may be called only once.
 */
package com.garrolin.appread.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appread.R;

public class ReadOptionsDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value means the bindings are gone, and another unbind throws.
   */
  private ReadOptionsDialog target;

  /**
   * This and the other View fields below exist only so unbind can reach each clickable view after
   * the target's matching field is nulled.
   */
  private View ivPosterView;

  private View tvTitleView;

  private View ivDetailView;

  private View tvCommentView;

  private View tvSegmentView;

  private View tvAutoNextView;

  private View tvAutoNewView;

  private View tvShareView;

  private View tvRefreshView;

  private View tvDownloadView;

  private View tvReportView;

  private View tvCancelView;

  @UiThread
  public ReadOptionsDialog_ViewBinding(ReadOptionsDialog target) {
    // The dialog itself serves as the root for the id lookups, so it must be a View whose
    // hierarchy contains all thirteen ids.
    this(target, target);
  }

  @UiThread
  public ReadOptionsDialog_ViewBinding(final ReadOptionsDialog target, View source) {
    this.target = target;

    View view;
    // Finds the poster once, then casts it to ImageView for the field. A missing id or a view of
    // the wrong type throws, and the quoted description names the field.
    view = Utils.findRequiredView(source, R.id.iv_poster, "field 'ivPoster' and method 'onClick'");
    target.ivPoster = Utils.castView(view, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    ivPosterView = view;
    // Debounced, so a double tap opens the book detail only once instead of calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each of the twelve listeners calls the same onClick, which branches on v.getId().
        // Poster, title and detail all end up reporting iv_poster.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The author line is display only. It gets a field but no listener, so unbind has no view
    // reference for it to clean up.
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    // The detail icon is bound like the poster. onClick then treats both the same way.
    view = Utils.findRequiredView(source, R.id.iv_detail, "field 'ivDetail' and method 'onClick'");
    target.ivDetail = Utils.castView(view, R.id.iv_detail, "field 'ivDetail'", ImageView.class);
    ivDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Segment, auto-next and auto-new are the toggles whose labels initView sets. They must be
    // bound before initView runs.
    view = Utils.findRequiredView(source, R.id.tv_segment, "field 'tvSegment' and method 'onClick'");
    target.tvSegment = Utils.castView(view, R.id.tv_segment, "field 'tvSegment'", TextView.class);
    tvSegmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auto_next, "field 'tvAutoNext' and method 'onClick'");
    target.tvAutoNext = Utils.castView(view, R.id.tv_auto_next, "field 'tvAutoNext'", TextView.class);
    tvAutoNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auto_new, "field 'tvAutoNew' and method 'onClick'");
    target.tvAutoNew = Utils.castView(view, R.id.tv_auto_new, "field 'tvAutoNew'", TextView.class);
    tvAutoNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Share, refresh, download and report each reach onClick with their own id, which is passed to
    // the listener unchanged.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onClick'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onClick'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cancel is bound like the other options, but onClick only dismisses the sheet for it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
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
    ReadOptionsDialog target = this.target;
    // Calling unbind a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so an unbind that fails partway still counts as done.
    this.target = null;

    // The target's fields are nulled before the listeners are removed. The binder's own references
    // still reach the views after this.
    target.ivPoster = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.ivDetail = null;
    target.tvComment = null;
    target.tvSegment = null;
    target.tvAutoNext = null;
    target.tvAutoNew = null;
    target.tvShare = null;
    target.tvRefresh = null;
    target.tvDownload = null;
    target.tvReport = null;
    target.tvCancel = null;

    // Removing each listener drops the anonymous listener, which holds the final target, so the
    // views no longer keep the dialog reachable.
    ivPosterView.setOnClickListener(null);
    ivPosterView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivDetailView.setOnClickListener(null);
    ivDetailView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvSegmentView.setOnClickListener(null);
    tvSegmentView = null;
    tvAutoNextView.setOnClickListener(null);
    tvAutoNextView = null;
    tvAutoNewView.setOnClickListener(null);
    tvAutoNewView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    tvCancelView.setOnClickListener(null);
    // After this every reference is null, and the binder cannot be used again.
    tvCancelView = null;
  }
}
