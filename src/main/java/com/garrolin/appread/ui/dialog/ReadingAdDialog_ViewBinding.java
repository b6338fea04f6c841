package com.garrolin.appread.ui.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appread.R;
import com.garrolin.libbase.widget.MyRelativeLayout;

/**
 * Connects ReadingAdDialog to its inflated views. Each ID is looked up in the source view, cast
 * and stored in the dialog's field. The reward, charge and close views get debouncing click
 * listeners that forward to the dialog's onClick. The views holding listeners are kept in fields
 * so unbind can detach them, and unbind may run only once per instance.
 */
public class ReadingAdDialog_ViewBinding implements Unbinder {
  private ReadingAdDialog target;

  private View viewReward;

  private View viewCharge;

  private View viewClose;

  @UiThread
  public ReadingAdDialog_ViewBinding(ReadingAdDialog target) {
    // Uses the dialog itself as the root to search for the views.
    this(target, target);
  }

  @UiThread
  public ReadingAdDialog_ViewBinding(final ReadingAdDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when an ID is absent or of another type,
    // so each layout variant must contain every ID bound here.
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", MyRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reward, "field 'tvReward' and method 'onClick'");
    target.tvReward = Utils.castView(view, R.id.tv_reward, "field 'tvReward'", TextView.class);
    viewReward = view;
    // Further clicks are ignored until the listener's posted re-enable runs, which keeps a double
    // tap from opening the charge screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_charge, "field 'tvCharge' and method 'onClick'");
    target.tvCharge = Utils.castView(view, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    viewCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingAdDialog target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAd = null;
    target.tvReward = null;
    target.tvCharge = null;
    target.ivClose = null;
    target.tvTime = null;
    target.flContent = null;
    target.tvTitle = null;

    // Clearing the listeners drops the anonymous classes' reference to the dialog.
    viewReward.setOnClickListener(null);
    viewReward = null;
    viewCharge.setOnClickListener(null);
    viewCharge = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
