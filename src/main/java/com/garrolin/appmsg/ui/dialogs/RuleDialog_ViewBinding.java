/*
 * Binds a RuleDialog's tvYes field to the view with id tv_yes and sends its clicks to the dialog's
 * no-argument onClick. unbind clears the field and the listener, and it can run only once.
 */
package com.garrolin.appmsg.ui.dialogs;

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

  private View confirmClickView;

  @UiThread
  public RuleDialog_ViewBinding(RuleDialog target) {
    this(target, target);
  }

  @UiThread
  public RuleDialog_ViewBinding(RuleDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_yes, "field 'tvYes' and method 'onClick'");
    target.tvYes = Utils.castView(view, R.id.tv_yes, "field 'tvYes'", TextView.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The dialog's handler takes no View, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    RuleDialog target = this.target;
    // The target is nulled before the fields are cleared, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYes = null;

    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
