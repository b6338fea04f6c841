/*
 * Wires BlogBookActivity's bound fields and click handler to views found by id under a root view,
 * and undoes this in unbind. Each required lookup throws when its id is absent, and the
 * description string names the field in that message. tv_cancel and iv_close get
 * DebouncingOnClickListeners that forward to target.onClick, and both views are kept so unbind can
 * detach their listeners. Build it after the layout is set, and call unbind only once.
 */
package com.garrolin.apphub.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.StateView;

public class BlogBookActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a second unbind then throws IllegalStateException.
   */
  private BlogBookActivity target;

  private View viewTvCancel;

  private View viewIvClose;

  @UiThread
  public BlogBookActivity_ViewBinding(BlogBookActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlogBookActivity_ViewBinding(final BlogBookActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found and cast in two steps so the raw View is kept for its listener;
    // castView throws if the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.tvShell = Utils.findRequiredViewAsType(source, R.id.tv_shell, "field 'tvShell'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.rlSearch = null;
    target.tvShell = null;
    target.rvList = null;
    target.mFreshView = null;
    target.etSearch = null;
    target.ivClose = null;
    target.stateView = null;
    target.ivSearch = null;

    // Removing the listeners frees the anonymous classes that capture the activity.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
