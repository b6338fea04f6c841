/*
 * Binds SortHeader's value and tip labels and sends debounced clicks on the value label to its
 * no-argument onClick. unbind clears both fields and the listener, and throws if it is called a
 * second time.
 */
package com.garrolin.apphome.component.header;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;

public class SortHeader_ViewBinding implements Unbinder {
  private SortHeader target;

  private View viewValue;

  @UiThread
  public SortHeader_ViewBinding(SortHeader target) {
    this(target, target);
  }

  @UiThread
  public SortHeader_ViewBinding(final SortHeader target, View source) {
    this.target = target;

    View view;
    // tv_value is found once, cast for the field and kept in viewValue so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_value, "field 'tvValue' and method 'onClick'");
    target.tvValue = Utils.castView(view, R.id.tv_value, "field 'tvValue'", TextView.class);
    viewValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is not passed on because SortHeader.onClick takes no argument.
        target.onClick();
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValue = null;
    target.tvTip = null;

    viewValue.setOnClickListener(null);
    viewValue = null;
  }
}
