/*
 * Connects a GiftDialog to its layout. The constructor looks up each required view by resource id
 * and casts it into the dialog's matching field. Six of those views also get a debounced click
 * listener that forwards to the dialog's single onClick handler. The six clickable views are kept
 * in private fields so that unbind can later detach their listeners. unbind may run only once, and
 * afterwards the dialog's bound fields are null again.
 */
package com.garrolin.appread.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appread.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;

public class GiftDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null state is what marks the bindings as cleared.
   */
  private GiftDialog target;

  /**
   * Holds the raw balance view only so unbind can remove its click listener; the other View fields
   * below follow the same pattern.
   */
  private View tvBalanceView;

  private View ivLessView;

  private View tvCountView;

  private View ivMoreView;

  private View tvGoView;

  private View rlChargeView;

  @UiThread
  public GiftDialog_ViewBinding(final GiftDialog dialog) {
    // Uses the dialog itself as the view root to search, so every id bound below must exist inside
    // it.
    this(dialog, dialog);
  }

  @UiThread
  public GiftDialog_ViewBinding(final GiftDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field if the id is absent, so a
    // layout missing any of these ids fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_balance, "field 'tvBalance' and method 'onClick'");
    // castView fails the same way when the view is not a TextView. The lookup and the cast are
    // split so the same view can also be kept in tvBalanceView.
    target.tvBalance = Utils.castView(view, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    tvBalanceView = view;
    // The debouncing listener drops rapid repeat taps. Every clickable view routes into the same
    // target.onClick, which must tell them apart by the passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step and get no stored view field.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.rlOther = Utils.findRequiredViewAsType(source, R.id.rl_other, "field 'rlOther'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_less, "field 'ivLess' and method 'onClick'");
    target.ivLess = Utils.castView(view, R.id.iv_less, "field 'ivLess'", ImageView.class);
    ivLessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onClick'");
    target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    tvCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onClick'");
    target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
    tvGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rvTab, "field 'rvTab'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_charge, "field 'rlCharge' and method 'onClick'");
    target.rlCharge = Utils.castView(view, R.id.rl_charge, "field 'rlCharge'", RelativeLayout.class);
    rlChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before clearing, so the dialog's fields can still be nulled through it
    // after this.target is set to null.
    GiftDialog target = this.target;
    // A second unbind call lands here and throws, instead of dereferencing views that are already
    // cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvBalance = null;
    target.rvList = null;
    target.ivBg = null;
    target.tvItem = null;
    target.tvTip = null;
    target.rlOther = null;
    target.rlContent = null;
    target.tvType = null;
    target.ivLess = null;
    target.tvCount = null;
    target.ivMore = null;
    target.tvGo = null;
    target.rvTab = null;
    target.rlCharge = null;
    target.tvInfo = null;

    // Removing the listeners drops the anonymous listeners' references to the dialog, so these
    // views no longer reach it through their click handlers.
    tvBalanceView.setOnClickListener(null);
    tvBalanceView = null;
    ivLessView.setOnClickListener(null);
    ivLessView = null;
    tvCountView.setOnClickListener(null);
    tvCountView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvGoView.setOnClickListener(null);
    tvGoView = null;
    rlChargeView.setOnClickListener(null);
    rlChargeView = null;
  }
}
