/*
 * Binds GroupManageActivity's views and click handling: the constructors look up each required
 * view under the source view, cast it into the matching activity field, and attach a debouncing
 * listener that forwards clicks to onClick for the seven clickable ids. unbind reverses this by
 * nulling the fields, detaching the listeners and dropping the stored views; it works once, and a
 * second call throws.
 */
package com.garrolin.appuser.ui.activity;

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
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;

public class GroupManageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private GroupManageActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners later.
   */
  private View allView;

  private View doneView;

  private View addView;

  private View removeView;

  private View dismissView;

  private View deleteView;

  private View topView;

  @UiThread
  public GroupManageActivity_ViewBinding(GroupManageActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupManageActivity_ViewBinding(final GroupManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    allView = view;
    // The debouncing listener drops a click that follows too soon after another, so one quick
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onClick'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove, "field 'tvRemove' and method 'onClick'");
    target.tvRemove = Utils.castView(view, R.id.tv_remove, "field 'tvRemove'", TextView.class);
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "field 'tvDismiss' and method 'onClick'");
    target.tvDismiss = Utils.castView(view, R.id.tv_dismiss, "field 'tvDismiss'", TextView.class);
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_top, "field 'llTop' and method 'onClick'");
    target.llTop = Utils.castView(view, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    topView = view;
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
    GroupManageActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity stops holding views after unbinding.
    target.tvAll = null;
    target.tvSelected = null;
    target.tvDone = null;
    target.rvList = null;
    target.llEmpty = null;
    target.tvTop = null;
    target.tvAdd = null;
    target.tvRemove = null;
    target.tvDismiss = null;
    target.tvDelete = null;
    target.mFreshView = null;
    target.ivTop = null;
    target.llTop = null;

    // Listeners are removed before the stored views are dropped, so the views no longer reach the
    // activity through them.
    allView.setOnClickListener(null);
    allView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    addView.setOnClickListener(null);
    addView = null;
    removeView.setOnClickListener(null);
    removeView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    topView.setOnClickListener(null);
    topView = null;
  }
}
