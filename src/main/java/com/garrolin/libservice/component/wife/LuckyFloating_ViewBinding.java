/*
 * Connects LuckyFloating's view fields to the views in its inflated layout and forwards clicks on
 * the container to its onClick. The constructor looks up each required view by id inside the
 * source view and assigns it, and unbind undoes this once by clearing the fields and the click
 * listener.
 */
package com.garrolin.libservice.component.wife;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.libservice.R;
import com.garrolin.libservice.component.user.HeaderView;

public class LuckyFloating_ViewBinding implements Unbinder {
  private LuckyFloating target;

  /**
   * Kept so that unbind can detach the click listener from the container.
   */
  private View view2029;

  @UiThread
  public LuckyFloating_ViewBinding(LuckyFloating target) {
    // Uses the widget itself as the root in which the views are searched.
    this(target, target);
  }

  @UiThread
  public LuckyFloating_ViewBinding(final LuckyFloating target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_floating, "field 'rlFloating' and method 'onClick'");
    target.rlFloating = Utils.castView(view, R.id.rl_floating, "field 'rlFloating'", RelativeLayout.class);
    view2029 = view;
    // Clicks reach target.onClick through ButterKnife's debouncing listener, which suppresses
    // rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", HeaderView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LuckyFloating target = this.target;
    // Because target is set to null below, a second call to unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFloating = null;
    target.tvMsg = null;
    target.ivHeader = null;

    view2029.setOnClickListener(null);
    view2029 = null;
  }
}
