/*
 * Binds a RuleDialog's tvYes field to the tv_yes view and sends its clicks to the dialog's
 * no-argument onClick. unbind clears the field and removes the listener, and it may run only once.
 */
package com.garrolin.appmsg.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appmsg.R;

public class RuleDialog_ViewBinding implements Unbinder {
  private RuleDialog target;

  private View yesView;

  @UiThread
  public RuleDialog_ViewBinding(RuleDialog target) {
    this(target, target);
  }

  @UiThread
  public RuleDialog_ViewBinding(RuleDialog target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the source has no tv_yes view or that view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_yes, "field 'tvYes' and method 'onClick'");
    target.tvYes = Utils.castView(view, R.id.tv_yes, "field 'tvYes'", TextView.class);
    yesView = view;
    // The debouncing listener drops extra clicks posted in the same frame, and the view passed in
    // is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RuleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYes = null;

    yesView.setOnClickListener(null);
    yesView = null;
  }
}
