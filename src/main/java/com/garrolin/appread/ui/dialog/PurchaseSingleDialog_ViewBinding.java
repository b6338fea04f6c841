/*
 * Looks up the views of a single-chapter purchase dialog, stores them in the target's fields and
 * sends clicks from five of them to the target's one onClick method. unbind later undoes both
 * steps. Only the target's fields hold the views for normal use. This binder also keeps its own
 * reference to each clickable view, because unbind nulls the target's fields first and still needs
 * those views to remove their listeners. Construct it once on the UI thread and unbind it at most
 * once.
 */
package com.garrolin.appread.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appread.R;

public class PurchaseSingleDialog_ViewBinding implements Unbinder {
  /**
   * The object whose fields are filled in. unbind sets it to null, and a null value is how a
   * second unbind is detected.
   */
  private PurchaseSingleDialog target;

  /**
   * Kept only so unbind can detach this view's click listener after target.ivClose has been
   * cleared. The other View fields below serve the same purpose.
   */
  private View ivCloseView;

  private View tvAutoNextView;

  private View tvVipView;

  private View tvConfirmView;

  private View tvBatchView;

  @UiThread
  public PurchaseSingleDialog_ViewBinding(PurchaseSingleDialog target) {
    // Passes the target as both the owner of the fields and the root that is searched for ids. The
    // target must therefore be a View whose hierarchy holds every id used below.
    this(target, target);
  }

  @UiThread
  public PurchaseSingleDialog_ViewBinding(final PurchaseSingleDialog target, View source) {
    this.target = target;

    View view;
    // If the id is missing, the lookup throws, and the quoted description names the field in that
    // error. A layout without tv_title fails here when the dialog is shown rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // For a view that is also clickable, it is found once and then cast for the field. The same
    // instance is stored so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // A debouncing listener ignores further clicks until its reset has run on the main thread, so
    // a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Close, auto-next, VIP, confirm and batch all call the same handler. The target tells
        // them apart by v.getId().
        target.onClick(v);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceOriginal = Utils.findRequiredViewAsType(source, R.id.tv_price_original, "field 'tvPriceOriginal'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvReplace = Utils.findRequiredViewAsType(source, R.id.tv_replace, "field 'tvReplace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_auto_next, "field 'tvAutoNext' and method 'onClick'");
    target.tvAutoNext = Utils.castView(view, R.id.tv_auto_next, "field 'tvAutoNext'", TextView.class);
    tvAutoNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onClick'");
    target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
    tvVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_batch, "field 'tvBatch' and method 'onClick'");
    target.tvBatch = Utils.castView(view, R.id.tv_batch, "field 'tvBatch'", TextView.class);
    tvBatchView = view;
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
    PurchaseSingleDialog target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivClose = null;
    target.tvPrice = null;
    target.tvPriceOriginal = null;
    target.tvBalance = null;
    target.tvReplace = null;
    target.tvAutoNext = null;
    target.tvVip = null;
    target.tvConfirm = null;
    target.tvBatch = null;

    // Removing each listener drops the anonymous listener, which holds the final target, so the
    // dialog is no longer reachable through its views.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvAutoNextView.setOnClickListener(null);
    tvAutoNextView = null;
    tvVipView.setOnClickListener(null);
    tvVipView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvBatchView.setOnClickListener(null);
    tvBatchView = null;
  }
}
