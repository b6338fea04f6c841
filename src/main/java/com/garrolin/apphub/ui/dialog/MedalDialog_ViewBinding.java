/*
 * Looks up the five views of MedalDialog and assigns them to its fields, and sends debounced taps
 * on the close icon to the dialog's onClick. unbind sets the fields to null, removes the listener,
 * and throws if called again.
 */
package com.garrolin.apphub.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;

public class MedalDialog_ViewBinding implements Unbinder {
  private MedalDialog target;

  private View viewClose;

  @UiThread
  public MedalDialog_ViewBinding(MedalDialog target) {
    this(target, target);
  }

  @UiThread
  public MedalDialog_ViewBinding(final MedalDialog target, View source) {
    this.target = target;

    View view;
    // iv_close is both assigned to a field and given a click listener; the other four views are
    // only assigned.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType throws if the id is missing or the view is not of the given type.
    target.ivMedal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'ivMedal'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedalDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields makes any later unbind call throw.
    this.target = null;

    target.ivClose = null;
    target.ivMedal = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvFrom = null;

    // Only the close view had a listener, so it is the only one kept and detached here.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
