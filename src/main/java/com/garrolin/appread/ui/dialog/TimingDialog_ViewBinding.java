/*
 * Connects a timing dialog's layout to the dialog object: six clickable rows all forward their
 * clicks to the dialog's single onClick, and six ImageViews are gathered into the dialog's selects
 * list in a fixed order. The constructor must run before unbind. Unbind may run only once, and it
 * undoes both parts by clearing the list and detaching every row listener.
 */
package com.garrolin.appread.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appread.R;

public class TimingDialog_ViewBinding implements Unbinder {
  private TimingDialog target;

  /**
   * Each row view is kept here only so unbind can detach the listener that the constructor
   * attached.
   */
  private View viewRlNone;

  private View viewRlQuarter;

  private View viewRlHalf;

  private View viewRlMost;

  private View viewRlHour;

  private View viewRlNinety;

  @UiThread
  public TimingDialog_ViewBinding(TimingDialog target) {
    // Uses the target as the root of the view search, so every id below is looked up inside the
    // target itself.
    this(target, target);
  }

  @UiThread
  public TimingDialog_ViewBinding(final TimingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted text names the
    // binding in that error message.
    view = Utils.findRequiredView(source, R.id.rl_none, "method 'onClick'");
    viewRlNone = view;
    // ButterKnife's debouncing listener ignores any further click on debounced views until the
    // current one has been handled and the main thread re-enables clicks, so a fast double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_quarter, "method 'onClick'");
    viewRlQuarter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_half, "method 'onClick'");
    viewRlHalf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_most, "method 'onClick'");
    viewRlMost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hour, "method 'onClick'");
    viewRlHour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ninety, "method 'onClick'");
    viewRlNinety = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // List positions follow the argument order: none is 0, quarter 1, half 2, most 3, hour 4 and
    // ninety 5. Every lookup is required, so nothing is filtered out and the list holds six views.
    target.selects = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.iv_none, "field 'selects'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_quarter, "field 'selects'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_half, "field 'selects'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_most, "field 'selects'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_hour, "field 'selects'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_ninety, "field 'selects'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    TimingDialog target = this.target;
    // Calling unbind a second time fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selects = null;

    // Detaching the listeners stops a click that arrives after unbinding from reaching a dialog
    // whose fields are already cleared.
    viewRlNone.setOnClickListener(null);
    viewRlNone = null;
    viewRlQuarter.setOnClickListener(null);
    viewRlQuarter = null;
    viewRlHalf.setOnClickListener(null);
    viewRlHalf = null;
    viewRlMost.setOnClickListener(null);
    viewRlMost = null;
    viewRlHour.setOnClickListener(null);
    viewRlHour = null;
    viewRlNinety.setOnClickListener(null);
    viewRlNinety = null;
  }
}
