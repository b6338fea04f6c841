/*
 * Connects a voice dialog's layout to the dialog object. Two group tabs and eight voice rows are
 * wired so their clicks reach the dialog's onClick. The two tabs and two group containers are
 * stored into the dialog's fields, and eight check-mark ImageViews are gathered into its selects
 * list. Unbind may run only once; it clears those fields and detaches all ten listeners.
 */
package com.garrolin.appread.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appread.R;

public class VoiceDialog_ViewBinding implements Unbinder {
  private VoiceDialog target;

  /**
   * The two tab views are kept separately from the dialog's own fields so unbind can detach their
   * listeners.
   */
  private View viewTvQuality;

  private View viewTvStandard;

  /**
   * The eight row views are kept only for unbinding, because the dialog has no fields for them.
   */
  private View viewRlOne;

  private View viewRlTwo;

  private View viewRlThree;

  private View viewRlFour;

  private View viewRlFive;

  private View viewRlSix;

  private View viewRlSeven;

  private View viewRlEight;

  @UiThread
  public VoiceDialog_ViewBinding(VoiceDialog target) {
    // Passes the target as the root view, so all ids are looked up inside the target itself.
    this(target, target);
  }

  @UiThread
  public VoiceDialog_ViewBinding(final VoiceDialog target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click listener. castView then throws if the
    // view found is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_quality, "field 'tvQuality' and method 'onClick'");
    target.tvQuality = Utils.castView(view, R.id.tv_quality, "field 'tvQuality'", TextView.class);
    viewTvQuality = view;
    // The debouncing listener drops repeat taps until the main thread re-enables clicks, so a
    // double tap on a tab switches groups once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType combines the required lookup and the cast check in one call.
    target.llQuality = Utils.findRequiredViewAsType(source, R.id.ll_quality, "field 'llQuality'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_standard, "field 'tvStandard' and method 'onClick'");
    target.tvStandard = Utils.castView(view, R.id.tv_standard, "field 'tvStandard'", TextView.class);
    viewTvStandard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llStandard = Utils.findRequiredViewAsType(source, R.id.ll_standard, "field 'llStandard'", LinearLayout.class);
    // The rows only get a listener, so their lookup message names the method and no field.
    view = Utils.findRequiredView(source, R.id.rl_one, "method 'onClick'");
    viewRlOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_two, "method 'onClick'");
    viewRlTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_three, "method 'onClick'");
    viewRlThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_four, "method 'onClick'");
    viewRlFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_five, "method 'onClick'");
    viewRlFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_six, "method 'onClick'");
    viewRlSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seven, "method 'onClick'");
    viewRlSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_eight, "method 'onClick'");
    viewRlEight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Position n in this list must be the check mark for the voice that onClick reports as index
    // n, because setCurrent shows markers by that same index. Every lookup is required, so the
    // list always has eight entries.
    target.selects = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'selects'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'selects'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'selects'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'selects'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_five, "field 'selects'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_six, "field 'selects'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_seven, "field 'selects'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_eight, "field 'selects'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceDialog target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, the dialog methods that use these fields, such as chooseTeam and
    // setCurrent, must not run again.
    target.tvQuality = null;
    target.llQuality = null;
    target.tvStandard = null;
    target.llStandard = null;
    target.selects = null;

    // Detaching each listener stops a late click from reaching the dialog after its fields are
    // cleared.
    viewTvQuality.setOnClickListener(null);
    viewTvQuality = null;
    viewTvStandard.setOnClickListener(null);
    viewTvStandard = null;
    viewRlOne.setOnClickListener(null);
    viewRlOne = null;
    viewRlTwo.setOnClickListener(null);
    viewRlTwo = null;
    viewRlThree.setOnClickListener(null);
    viewRlThree = null;
    viewRlFour.setOnClickListener(null);
    viewRlFour = null;
    viewRlFive.setOnClickListener(null);
    viewRlFive = null;
    viewRlSix.setOnClickListener(null);
    viewRlSix = null;
    viewRlSeven.setOnClickListener(null);
    viewRlSeven = null;
    viewRlEight.setOnClickListener(null);
    viewRlEight = null;
  }
}
