/*
 * Binds PurchaseDialog's fields by id under a root view and forwards taps on the close icon, VIP
 * text and confirm button to its onClick. The other views, the SeekBar included, are only looked
 * up. unbind releases the fields and click listeners and throws if called a second time.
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

public class PurchaseDialog_ViewBinding implements Unbinder {
  private PurchaseDialog target;

  private View view4776;

  private View view5600;

  private View view5425;

  @UiThread
  public PurchaseDialog_ViewBinding(PurchaseDialog target) {
    // Searches within the dialog itself for its views.
    this(target, target);
  }

  @UiThread
  public PurchaseDialog_ViewBinding(final PurchaseDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // view4776, view5600 and view5425 hold the close, VIP and confirm views, so unbind can detach
    // their listeners.
    view4776 = view;
    // The debounced listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap on confirm does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // Each lookup throws if the layout lacks the id or the view has another type, so
    // read_dialog_purchase must provide a SeekBar with this id.
    target.pbPurchase = Utils.findRequiredViewAsType(source, R.id.pb_purchase, "field 'pbPurchase'", SeekBar.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvReplace = Utils.findRequiredViewAsType(source, R.id.tv_replace, "field 'tvReplace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onClick'");
    target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
    view5600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view5425 = view;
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
    PurchaseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw.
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

    // Removing the listeners drops the references they hold to the dialog.
    view4776.setOnClickListener(null);
    view4776 = null;
    view5600.setOnClickListener(null);
    view5600 = null;
    view5425.setOnClickListener(null);
    view5425 = null;
  }
}
