/*
 * Connects the annotated fields of ShelfManageDialog to the views in its layout and sends clicks
 * on thirteen of those views to its onClick method. The constructor looks up every view by id,
 * checks that it exists and has the declared type, and stores it in the dialog. For each clickable
 * view it also keeps its own reference and installs a listener. unbind reverses all of this once:
 * it clears the dialog's fields and removes each listener, and a second call throws.
 */
package com.garrolin.appuser.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;

public class ShelfManageDialog_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind clears it; null means the bindings have already been
   * released.
   */
  private ShelfManageDialog target;

  /**
   * References are kept only for clickable views, so unbind can still remove their listeners after
   * the dialog's own fields have been nulled.
   */
  private View viewIvPoster;

  private View viewTvTitle;

  private View viewTvAuthor;

  private View viewIvDetail;

  private View viewLlTop;

  private View viewTvAuto;

  private View viewTvNew;

  private View viewTvCircle;

  private View viewTvShare;

  private View viewTvRemove;

  private View viewTvDownload;

  private View viewTvDelete;

  private View viewTvCancel;

  @UiThread
  public ShelfManageDialog_ViewBinding(ShelfManageDialog target) {
    this(target, target);
  }

  @UiThread
  public ShelfManageDialog_ViewBinding(final ShelfManageDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and its message names the field and the
    // method. castView then throws if the view is not an ImageView, so a layout mismatch fails
    // here instead of at first use.
    view = Utils.findRequiredView(source, R.id.iv_poster, "field 'ivPoster' and method 'onClick'");
    target.ivPoster = Utils.castView(view, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    viewIvPoster = view;
    // The debouncing listener ignores any click that arrives before a posted main-thread task
    // turns clicks back on. A quick double tap therefore runs onClick, with its listener call and
    // dismiss, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onClick can branch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_author, "field 'tvAuthor' and method 'onClick'");
    target.tvAuthor = Utils.castView(view, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    viewTvAuthor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_detail, "field 'ivDetail' and method 'onClick'");
    target.ivDetail = Utils.castView(view, R.id.iv_detail, "field 'ivDetail'", ImageView.class);
    viewIvDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are never clicked directly, because the surrounding ll_top row takes the
    // click. They are only looked up and cast.
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.ivTopCancel = Utils.findRequiredViewAsType(source, R.id.iv_top_cancel, "field 'ivTopCancel'", ImageView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_top, "field 'llTop' and method 'onClick'");
    target.llTop = Utils.castView(view, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    viewLlTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auto, "field 'tvAuto' and method 'onClick'");
    target.tvAuto = Utils.castView(view, R.id.tv_auto, "field 'tvAuto'", TextView.class);
    viewTvAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onClick'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    viewTvNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_circle, "field 'tvCircle' and method 'onClick'");
    target.tvCircle = Utils.castView(view, R.id.tv_circle, "field 'tvCircle'", TextView.class);
    viewTvCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove, "field 'tvRemove' and method 'onClick'");
    target.tvRemove = Utils.castView(view, R.id.tv_remove, "field 'tvRemove'", TextView.class);
    viewTvRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onClick'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    viewTvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel button is bound like the others, and its click only dismisses in onClick.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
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
    // Reading and then clearing target first makes a second unbind throw instead of touching
    // fields that were already released.
    ShelfManageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's fields lets the views be collected even if the dialog object stays
    // alive.
    target.ivPoster = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.ivDetail = null;
    target.ivTop = null;
    target.ivTopCancel = null;
    target.tvTop = null;
    target.llTop = null;
    target.tvAuto = null;
    target.tvNew = null;
    target.tvCircle = null;
    target.tvShare = null;
    target.tvRemove = null;
    target.tvDownload = null;
    target.tvDelete = null;
    target.tvCancel = null;

    // Each listener is an anonymous object that holds the dialog, so removing it cuts the
    // reference from the view to the dialog. The saved view fields are needed here because the
    // dialog's own fields were just nulled.
    viewIvPoster.setOnClickListener(null);
    viewIvPoster = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewTvAuthor.setOnClickListener(null);
    viewTvAuthor = null;
    viewIvDetail.setOnClickListener(null);
    viewIvDetail = null;
    viewLlTop.setOnClickListener(null);
    viewLlTop = null;
    viewTvAuto.setOnClickListener(null);
    viewTvAuto = null;
    viewTvNew.setOnClickListener(null);
    viewTvNew = null;
    viewTvCircle.setOnClickListener(null);
    viewTvCircle = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewTvRemove.setOnClickListener(null);
    viewTvRemove = null;
    viewTvDownload.setOnClickListener(null);
    viewTvDownload = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
