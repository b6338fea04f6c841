/*
 * Connects PreferActivity's fields to views found under a root view. Taps on the confirm button
 * and on both tab rows go to the activity's onClick(View), which branches on the view id. The list
 * and the two labels are bound as fields only. References to the three clickable views are kept so
 * that unbind can detach their listeners after clearing the activity's fields.
 */
package com.garrolin.appuser.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.libservice.R;

/**
 * Binds PreferActivity's list, labels, confirm button and the two tab rows. Ids resolve through
 * com.garrolin.libservice.R, so the layout's ids must exist there.
 */
public class PreferActivity_ViewBinding implements Unbinder {
  private PreferActivity target;

  private View confirmView;

  private View boyView;

  private View girlView;

  @UiThread
  public PreferActivity_ViewBinding(PreferActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreferActivity_ViewBinding(final PreferActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // findRequiredView throws when the id is missing, and castView then checks that the view is a
    // TextView. The same view is stored in the field, kept here and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    // The debouncing listener ignores further taps until the pending one has been handled, so a
    // quick double tap on confirm reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBoy = Utils.findRequiredViewAsType(source, R.id.tv_boy, "field 'tvBoy'", TextView.class);
    target.tvGirl = Utils.findRequiredViewAsType(source, R.id.tv_girl, "field 'tvGirl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_boy, "field 'rlBoy' and method 'onClick'");
    target.rlBoy = Utils.castView(view, R.id.ll_boy, "field 'rlBoy'", RelativeLayout.class);
    boyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_girl, "field 'rlGirl' and method 'onClick'");
    target.rlGirl = Utils.castView(view, R.id.ll_girl, "field 'rlGirl'", RelativeLayout.class);
    girlView = view;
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
    PreferActivity target = this.target;
    // Because the first unbind sets target to null, a second call always fails at this check.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvList = null;
    target.tvConfirm = null;
    target.tvBoy = null;
    target.tvGirl = null;
    target.rlBoy = null;
    target.rlGirl = null;

    // Each listener holds a reference to the activity, so removing it drops that reference from
    // views that may outlive the binding.
    confirmView.setOnClickListener(null);
    confirmView = null;
    boyView.setOnClickListener(null);
    boyView = null;
    girlView.setOnClickListener(null);
    girlView = null;
  }
}
