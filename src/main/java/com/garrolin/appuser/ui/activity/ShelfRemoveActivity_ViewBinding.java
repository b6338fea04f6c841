/*
 * Fills the view fields of ShelfRemoveActivity from its layout and routes clicks from eight of
 * those views into the activity's single onClick(View) handler. Construction binds everything at
 * once. unbind later clears the activity's fields and detaches the listeners, and can succeed only
 * once. Views that carry a listener are also kept here, because the activity's own fields are
 * nulled before the listeners are removed.
 */
package com.garrolin.appuser.ui.activity;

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

import com.garrolin.appuser.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;

public class ShelfRemoveActivity_ViewBinding implements Unbinder {

  /**
   * Set back to null by unbind, which is how a second unbind call is detected.
   */
  private ShelfRemoveActivity target;

  /**
   * Kept only so unbind can remove the click listener after target.tvAll has already been cleared;
   * the other View fields below play the same role for their views.
   */
  private View tvAllView;

  private View tvDoneView;

  private View tvViewView;

  private View tvRemoveView;

  private View rlDismissView;

  private View tvAddView;

  private View tvDeleteView;

  private View llTopView;

  @UiThread
  public ShelfRemoveActivity_ViewBinding(ShelfRemoveActivity target) {
    // Binds against the window's decor view, so the layout must already be set on the activity or
    // the required-view lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShelfRemoveActivity_ViewBinding(final ShelfRemoveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the hierarchy, and the description string
    // names the field and method in that error; castView then throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    // Every clickable view forwards to the same target.onClick with the clicked view, so the
    // activity has to tell them apart by id; the debouncing listener drops a repeat click that
    // arrives before the previous one has been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler use the combined lookup-and-cast and get no private field here.
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onClick'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_view, "field 'tvView' and method 'onClick'");
    target.tvView = Utils.castView(view, R.id.tv_view, "field 'tvView'", TextView.class);
    tvViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_remove, "field 'tvRemove' and method 'onClick'");
    target.tvRemove = Utils.castView(view, R.id.tv_remove, "field 'tvRemove'", TextView.class);
    tvRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDismiss = Utils.findRequiredViewAsType(source, R.id.tv_dismiss, "field 'tvDismiss'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_dismiss, "field 'rlDismiss' and method 'onClick'");
    target.rlDismiss = Utils.castView(view, R.id.rl_dismiss, "field 'rlDismiss'", RelativeLayout.class);
    rlDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_top, "field 'llTop' and method 'onClick'");
    target.llTop = Utils.castView(view, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    llTopView = view;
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
    ShelfRemoveActivity target = this.target;
    // A second unbind fails fast instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the activity is released even though the remaining steps still use the
    // local copy.
    this.target = null;

    target.tvAll = null;
    target.tvSelected = null;
    target.tvDone = null;
    target.rvList = null;
    target.mFreshView = null;
    target.tvView = null;
    target.llEmpty = null;
    target.tvRemove = null;
    target.tvDismiss = null;
    target.rlDismiss = null;
    target.tvAdd = null;
    target.tvDelete = null;
    target.tvTop = null;
    target.ivTop = null;
    target.llTop = null;

    // The anonymous listeners capture the activity, so removing them drops the views' references
    // to it.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
    tvViewView.setOnClickListener(null);
    tvViewView = null;
    tvRemoveView.setOnClickListener(null);
    tvRemoveView = null;
    rlDismissView.setOnClickListener(null);
    rlDismissView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    llTopView.setOnClickListener(null);
    llTopView = null;
  }
}
