/*
 * Binds InfoActivity's views with Butterknife. Five SuperTextView rows and a refresh layout are
 * found under a root view and written into the activity's fields. Each of the five rows forwards
 * taps to the activity's single onClick(View), which tells them apart by the view it receives. The
 * row views are also kept here, so unbind can detach their listeners after it clears the
 * activity's fields.
 */
package com.garrolin.appuser.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.garrolin.appuser.R;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;

/**
 * One instance serves one activity, and after unbind runs the instance cannot be used again.
 */
public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  private View idView;

  private View wxView;

  private View phoneView;

  private View qqView;

  private View unregisterView;

  /**
   * The window's decor view is the search root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source; the description string
    // only feeds that error message.
    view = Utils.findRequiredView(source, R.id.tv_id, "field 'tvId' and method 'onClick'");
    target.tvId = Utils.castView(view, R.id.tv_id, "field 'tvId'", SuperTextView.class);
    idView = view;
    // The debouncing listener ignores further clicks until the pending one has been handled, so a
    // quick double tap reaches onClick once; the anonymous listener keeps a reference to target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onClick'");
    target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", SuperTextView.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", SuperTextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onClick'");
    target.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", SuperTextView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unregister, "field 'tvUnregister' and method 'onClick'");
    target.tvUnregister = Utils.castView(view, R.id.tv_unregister, "field 'tvUnregister'", SuperTextView.class);
    unregisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refresh layout is bound as a field only; no click handling is attached to it.
    target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoActivity target = this.target;
    // A second unbind always lands here, because the first call has already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvId = null;
    target.tvWx = null;
    target.tvPhone = null;
    target.tvQq = null;
    target.tvUnregister = null;
    target.mFreshView = null;

    // Removing the listeners drops the reference to the activity that each anonymous listener
    // holds, so views that outlive this binding no longer reach it.
    idView.setOnClickListener(null);
    idView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    unregisterView.setOnClickListener(null);
    unregisterView = null;
  }
}
