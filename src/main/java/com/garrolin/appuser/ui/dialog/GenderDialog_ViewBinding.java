/*
 * Connects GenderDialog's four TextView fields to views in its layout and routes each view's
 * clicks to the dialog's onClick, then undoes all of it in unbind. Each view is also kept in a
 * private field, so unbind can detach its listener after the dialog's own field has been cleared.
 * The binding must be built after the layout exists, and unbind may run only once.
 */
package com.garrolin.appuser.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;

public class GenderDialog_ViewBinding implements Unbinder {
  private GenderDialog target;

  private View tvOptionView;

  private View tvOtherView;

  private View tvCancelView;

  private View tvOptionThirdView;

  @UiThread
  public GenderDialog_ViewBinding(GenderDialog target) {
    // Uses the dialog itself as the root that is searched for each id.
    this(target, target);
  }

  @UiThread
  public GenderDialog_ViewBinding(final GenderDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // is not a TextView; the quoted text names the field in that error.
    view = Utils.findRequiredView(source, R.id.tv_option, "field 'tvOption' and method 'onClick'");
    target.tvOption = Utils.castView(view, R.id.tv_option, "field 'tvOption'", TextView.class);
    tvOptionView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'onClick'");
    target.tvOther = Utils.castView(view, R.id.tv_other, "field 'tvOther'", TextView.class);
    tvOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_option_third, "field 'tvOptionThird' and method 'onClick'");
    target.tvOptionThird = Utils.castView(view, R.id.tv_option_third, "field 'tvOptionThird'", TextView.class);
    tvOptionThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GenderDialog target = this.target;
    // A null target marks the bindings as already released, so a second call fails here instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOption = null;
    target.tvOther = null;
    target.tvCancel = null;
    target.tvOptionThird = null;

    // Clearing the listeners drops the anonymous callbacks that capture the dialog, so the views
    // no longer reference it.
    tvOptionView.setOnClickListener(null);
    tvOptionView = null;
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOptionThirdView.setOnClickListener(null);
    tvOptionThirdView = null;
  }
}
