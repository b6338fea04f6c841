/*
 * Connects BatchDialog's view fields to the views in its layout by id, and routes clicks on the
 * close, VIP and confirm views to BatchDialog.onClick. The constructor needs the layout to exist
 * already, because every lookup is required and fails if a view is missing or has the wrong type.
 * unbind clears every field and click listener and may run only once.
 */
package com.garrolin.appread.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appread.R;

public class BatchDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BatchDialog target;

  /**
   * Clickable views are kept so unbind can detach their listeners.
   */
  private View vipView;

  private View confirmView;

  private View closeView;

  @UiThread
  public BatchDialog_ViewBinding(BatchDialog target) {
    // Searches the target itself as the root for the view lookups.
    this(target, target);
  }

  @UiThread
  public BatchDialog_ViewBinding(final BatchDialog target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error raised when the view is missing or of the
    // wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.pbPurchase = Utils.findRequiredViewAsType(source, R.id.pb_purchase, "field 'pbPurchase'", SeekBar.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvReplace = Utils.findRequiredViewAsType(source, R.id.tv_replace, "field 'tvReplace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onClick'");
    target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchDialog target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivClose = null;
    target.tvStart = null;
    target.tvCount = null;
    target.tvTotal = null;
    target.pbPurchase = null;
    target.tvBalance = null;
    target.tvReplace = null;
    target.tvVip = null;
    target.tvConfirm = null;

    // Removing the listeners drops their references to the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
