/*
 * Connects EmotionDialog's layout to its fields and click handler through ButterKnife. The
 * constructor looks up the six rows and attaches a listener to each that forwards to onClick. It
 * then fills selects with the six check images, in the same none-to-radio order the dialog's
 * indices expect. unbind undoes all of this: it clears the target and selects, and detaches and
 * drops every row listener. Each binding can be unbound only once.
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

public class EmotionDialog_ViewBinding implements Unbinder {
  private EmotionDialog target;

  /**
   * The row views are kept so unbind can remove the listeners it attached.
   */
  private View connivingView;

  private View tsundereView;

  private View charmingView;

  private View storyView;

  private View radioView;

  private View noneView;

  @UiThread
  public EmotionDialog_ViewBinding(EmotionDialog target) {
    // Uses the dialog object itself as the root to search for views.
    this(target, target);
  }

  @UiThread
  public EmotionDialog_ViewBinding(final EmotionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the inflated layout. The description
    // string is only used in that error message.
    view = Utils.findRequiredView(source, R.id.rl_conniving, "method 'onClick'");
    connivingView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tsundere, "method 'onClick'");
    tsundereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_charming, "method 'onClick'");
    charmingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_story, "method 'onClick'");
    storyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_radio, "method 'onClick'");
    radioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_none, "method 'onClick'");
    noneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType throws rather than return null, so the filtered list always holds six
    // images. Position 0 is iv_none and position 5 is iv_radio.
    target.selects = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_none, "field 'selects'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_conniving, "field 'selects'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_tsundere, "field 'selects'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_charming, "field 'selects'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_story, "field 'selects'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_radio, "field 'selects'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    EmotionDialog target = this.target;
    // A second call to unbind fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selects = null;

    // Removing each listener drops the reference it holds to the dialog. Nulling the field drops
    // the row view.
    connivingView.setOnClickListener(null);
    connivingView = null;
    tsundereView.setOnClickListener(null);
    tsundereView = null;
    charmingView.setOnClickListener(null);
    charmingView = null;
    storyView.setOnClickListener(null);
    storyView = null;
    radioView.setOnClickListener(null);
    radioView = null;
    noneView.setOnClickListener(null);
    noneView = null;
  }
}
