/*
 * Wires MangaOptionDialog to its layout. Eight views are looked up by id and cast into the
 * dialog's fields. Seven of them, all but the author text, also get a debounced click listener
 * that calls the dialog's shared onClick. Those seven views are remembered in private fields so
 * unbind can detach their listeners, null every bound field and mark the binding cleared; a second
 * unbind throws.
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

public class MangaOptionDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and used as its already-cleared check.
   */
  private MangaOptionDialog target;

  /**
   * These seven fields exist only so unbind can reach the views again to remove their listeners.
   */
  private View ivPosterView;

  private View tvTitleView;

  private View ivDetailView;

  private View tvAutoNextView;

  private View tvAutoNewView;

  private View tvShareView;

  private View tvReportView;

  @UiThread
  public MangaOptionDialog_ViewBinding(final MangaOptionDialog dialog) {
    // Searches for ids inside the dialog itself, which is why the one-argument form passes it
    // twice.
    this(dialog, dialog);
  }

  @UiThread
  public MangaOptionDialog_ViewBinding(final MangaOptionDialog target, View source) {
    this.target = target;

    View view;
    // getLayoutId switches among four layouts, so each of them must define every id bound here, or
    // findRequiredView throws an IllegalStateException naming the missing field.
    view = Utils.findRequiredView(source, R.id.iv_poster, "field 'ivPoster' and method 'onClick'");
    // castView throws the same way when the view is not the declared type, for example if
    // iv_poster were a TextView in one layout.
    target.ivPoster = Utils.castView(view, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    ivPosterView = view;
    // Each listener is a fresh anonymous object holding the target. The debouncing state is
    // shared, so a second tap arriving right after the first is dropped, even on a different view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvAuthor has no click handler, so it is found and cast in one call and gets no stored view
    // field.
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_detail, "field 'ivDetail' and method 'onClick'");
    target.ivDetail = Utils.castView(view, R.id.iv_detail, "field 'ivDetail'", ImageView.class);
    ivDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auto_next, "field 'tvAutoNext' and method 'onClick'");
    target.tvAutoNext = Utils.castView(view, R.id.tv_auto_next, "field 'tvAutoNext'", TextView.class);
    tvAutoNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auto_new, "field 'tvAutoNew' and method 'onClick'");
    target.tvAutoNew = Utils.castView(view, R.id.tv_auto_new, "field 'tvAutoNew'", TextView.class);
    tvAutoNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onClick'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    tvReportView = view;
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
    // Copied to a local so the dialog's fields can still be cleared after this.target is nulled.
    MangaOptionDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the target first makes any later unbind throw above.
    this.target = null;

    target.ivPoster = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.ivDetail = null;
    target.tvAutoNext = null;
    target.tvAutoNew = null;
    target.tvShare = null;
    target.tvReport = null;

    // Listeners are removed after the dialog's fields are cleared; the views are still reachable
    // because these are the binding's own fields, not the dialog's.
    ivPosterView.setOnClickListener(null);
    ivPosterView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivDetailView.setOnClickListener(null);
    ivDetailView = null;
    tvAutoNextView.setOnClickListener(null);
    tvAutoNextView = null;
    tvAutoNewView.setOnClickListener(null);
    tvAutoNewView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
  }
}
