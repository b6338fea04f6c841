/*
 * Connects a StateView to the children of its layout. Each field is looked up by id and cast to
 * its type, and both text labels get click listeners that call StateView.onClick. unbind undoes
 * this by clearing the fields and listeners, and it may run only once.
 */
package com.garrolin.libservice.component.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.libservice.R;

public class StateView_ViewBinding implements Unbinder {
  private StateView target;

  /**
   * Kept so unbind can remove the listener set on the state text.
   */
  private View stateClickView;

  private View retryClickView;

  @UiThread
  public StateView_ViewBinding(StateView target) {
    this(target, target);
  }

  /**
   * source is the view tree searched for ids; the one-argument form searches the target itself. If
   * a required id is missing from the layout, the lookup throws.
   */
  @UiThread
  public StateView_ViewBinding(final StateView target, View source) {
    this.target = target;

    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    View view;
    // One lookup serves both the field and the click binding, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'onClick'");
    target.tvState = Utils.castView(view, R.id.tv_state, "field 'tvState'", TextView.class);
    stateClickView = view;
    // The debouncing listener filters out rapid repeated taps before it calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onClick'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    retryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StateView target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivState = null;
    target.tvState = null;
    target.tvRetry = null;
    target.llEmpty = null;

    // The listeners are removed so these views stop calling onClick on the old target.
    stateClickView.setOnClickListener(null);
    stateClickView = null;
    retryClickView.setOnClickListener(null);
    retryClickView = null;
  }
}
