/*
 * Connects MineFragment to the views of its layout and sends clicks on two dozen of those views to
 * the fragment's single onClick(View) method, using ButterKnife's Unbinder contract. The
 * constructor looks up each view by resource id in the given root and stores it in a fragment
 * field. For clickable views it also keeps the view in a private field here and attaches a
 * debouncing listener. unbind() reverses this work: it nulls the fragment fields, detaches every
 * listener and drops the stored views. It can run only once per binding.
 */
package com.garrolin.appuser.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.garrolin.appuser.R;
import com.garrolin.libbase.widget.MyRelativeLayout;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.component.user.LevelView;
import com.garrolin.libservice.component.user.VipView;
import com.garrolin.libservice.component.user.YearView;
import com.youth.banner.Banner;

/**
 * Owns the link between one fragment instance and one inflated view tree. A new instance is needed
 * each time the fragment's views are inflated again, because unbind() leaves this object unusable.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() also reads it as a flag, so a null value
   * means the bindings are already cleared.
   */
  private MineFragment fragment;

  /**
   * Each of these fields holds a view that got a click listener, so that unbind() can remove that
   * listener later. Some of them, such as moreClickView and recClickView, belong to views that
   * have no field on the fragment, so these fields are their only references.
   */
  private View levelClickView;
  private View vipClickView;
  private View yearClickView;
  private View nameClickView;
  private View chargeClickView;
  private View codeClickView;
  private View suggestClickView;
  private View safeClickView;
  private View settingClickView;
  private View millionClickView;
  private View msgClickView;
  private View editClickView;
  private View modeClickView;
  private View helpClickView;
  private View freshClickView;
  private View moreClickView;
  private View recClickView;
  private View monthClickView;
  private View coinClickView;
  private View couponClickView;
  private View inviteClickView;
  private View friendsClickView;
  private View recordClickView;
  private View preferClickView;

  /**
   * Runs all lookups in the order written against the source root. If an id is missing, or a view
   * has the wrong class, ButterKnife throws an exception whose message uses the quoted
   * description, and the binding stops at that view.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.fragment = target;

    // Holds each clickable view between its lookup, its cast, its storage and its listener setup.
    // The local is reused for every clickable view in turn.
    View view;
    // Finds the view and casts it in one call. This is used only for views that need a fragment
    // field but no click listener.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", HeaderView.class);
    // Clickable fields take two steps: first a plain find, then a cast. The uncast View is what
    // gets stored for unbind() and what gets the listener, and the description names both the
    // field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.levelView, "field 'levelView' and method 'onClick'");
    target.levelView = Utils.castView(view, R.id.levelView, "field 'levelView'", LevelView.class);
    // The view is stored before the listener is attached, so that every view that has a listener
    // is also reachable from unbind().
    levelClickView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all such listeners. After a
    // click it ignores further clicks on any debounced view until the main thread re-enables them,
    // so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twenty-four listeners call this same method, so the fragment has to tell the sources
        // apart, for example by v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vipView, "field 'vipView' and method 'onClick'");
    target.vipView = Utils.castView(view, R.id.vipView, "field 'vipView'", VipView.class);
    vipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yearView, "field 'yearView' and method 'onClick'");
    target.yearView = Utils.castView(view, R.id.yearView, "field 'yearView'", YearView.class);
    yearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    nameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Fields from here down to llContent are display-only views. They get no listener, so they
    // need no click field here.
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvRec = Utils.findRequiredViewAsType(source, R.id.tv_rec, "field 'tvRec'", TextView.class);
    target.tvCoinUnit = Utils.findRequiredViewAsType(source, R.id.tv_coin_unit, "field 'tvCoinUnit'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvCouponUnit = Utils.findRequiredViewAsType(source, R.id.tv_coupon_unit, "field 'tvCouponUnit'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The charge text view is both a fragment field and a click source. It goes through the same
    // find, cast, store and listen steps as levelView above.
    view = Utils.findRequiredView(source, R.id.tv_charge, "field 'tvCharge' and method 'onClick'");
    target.tvCharge = Utils.castView(view, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    chargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_code, "field 'rlCode' and method 'onClick'");
    // The view with id rl_code must be a LinearLayout or a subclass of it, because castView checks
    // against LinearLayout.class.
    target.rlCode = Utils.castView(view, R.id.rl_code, "field 'rlCode'", LinearLayout.class);
    codeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_suggest, "field 'tvSuggest' and method 'onClick'");
    // The suggest, safe, setting, million, help and fresh rows are all cast to SuperTextView.
    // Changing any of them to another widget in the layout would need this class argument changed
    // too.
    target.tvSuggest = Utils.castView(view, R.id.tv_suggest, "field 'tvSuggest'", SuperTextView.class);
    suggestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_safe, "field 'tvSafe' and method 'onClick'");
    target.tvSafe = Utils.castView(view, R.id.tv_safe, "field 'tvSafe'", SuperTextView.class);
    safeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onClick'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", SuperTextView.class);
    settingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_million, "field 'tvMillion' and method 'onClick'");
    target.tvMillion = Utils.castView(view, R.id.tv_million, "field 'tvMillion'", SuperTextView.class);
    millionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The refresh layout, the background and the message badge views are held only for display or
    // state changes. They are not click sources here.
    target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivMessageMore = Utils.findRequiredViewAsType(source, R.id.iv_message_more, "field 'ivMessageMore'", ImageView.class);
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
    target.rlMessageNum = Utils.findRequiredViewAsType(source, R.id.rl_message_num, "field 'rlMessageNum'", RelativeLayout.class);
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    // Clicks on the message area come from this container view, not from the badge views inside it
    // that were bound just above.
    view = Utils.findRequiredView(source, R.id.rl_msg, "field 'rlMsg' and method 'onClick'");
    target.rlMsg = Utils.castView(view, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
    msgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onClick'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    editClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The invite, friend and code icons and texts are display-only. Clicks for those entries come
    // from the rl_invite, rl_friends and rl_code containers.
    target.ivInvite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    target.ivFriend = Utils.findRequiredViewAsType(source, R.id.iv_friend, "field 'ivFriend'", ImageView.class);
    target.tvFriends = Utils.findRequiredViewAsType(source, R.id.tv_friends, "field 'tvFriends'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
    target.rvRec = Utils.findRequiredViewAsType(source, R.id.rv_rec, "field 'rvRec'", MyRecyclerView.class);
    target.bannerRec = Utils.findRequiredViewAsType(source, R.id.bannerRec, "field 'bannerRec'", Banner.class);
    target.rlFresh = Utils.findRequiredViewAsType(source, R.id.rl_fresh, "field 'rlFresh'", RelativeLayout.class);
    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tvAvailable'", TextView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", MyRelativeLayout.class);
    // The mode icon is the only ImageView here, besides ivEdit, that is also a click source.
    view = Utils.findRequiredView(source, R.id.iv_mode, "field 'ivMode' and method 'onClick'");
    target.ivMode = Utils.castView(view, R.id.iv_mode, "field 'ivMode'", ImageView.class);
    modeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llMine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    target.llOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'llOptions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onClick'");
    target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", SuperTextView.class);
    helpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fresh, "field 'tvFresh' and method 'onClick'");
    target.tvFresh = Utils.castView(view, R.id.tv_fresh, "field 'tvFresh'", SuperTextView.class);
    freshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View with no cast, so the layout may use any widget type for line_action.
    target.lineAction = Utils.findRequiredView(source, R.id.line_action, "field 'lineAction'");
    target.scContent = Utils.findRequiredViewAsType(source, R.id.sc_content, "field 'scContent'", NestedScrollView.class);
    // From here to the end, each view gets a listener but no fragment field. The fragment sees
    // these views only as the argument passed to onClick.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The rec, month, coin and coupon containers are click targets. The text views inside them
    // (tvRec, tvMonth, tvCoin, tvCoupon) were bound earlier as display-only fields.
    view = Utils.findRequiredView(source, R.id.ll_rec, "method 'onClick'");
    recClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_month, "method 'onClick'");
    monthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coin, "method 'onClick'");
    coinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onClick'");
    couponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite, "method 'onClick'");
    inviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_friends, "method 'onClick'");
    friendsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The record and prefer rows, like tv_more, are click-only and get no fragment field.
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onClick'");
    recordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prefer, "method 'onClick'");
    preferClickView = view;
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
    // Reads the target into a local, so the field can be cleared before the work that follows.
    MineFragment target = this.fragment;
    // A null target means unbind() has already run, so repeat calls fail fast instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the rest of the work means a second call fails at the check above, even
    // if this call does not finish.
    this.fragment = null;

    // Nulling each view field stops the fragment from keeping the old view tree alive. Fragment
    // code that reads one of these fields after unbind() gets a NullPointerException.
    target.ivHead = null;
    target.levelView = null;
    target.vipView = null;
    target.yearView = null;
    target.tvName = null;
    target.tvCoin = null;
    target.tvMonth = null;
    target.tvRec = null;
    target.tvCoinUnit = null;
    target.tvCoupon = null;
    target.tvCouponUnit = null;
    target.llContent = null;
    target.tvCharge = null;
    target.rlCode = null;
    target.tvSuggest = null;
    target.tvSafe = null;
    target.tvSetting = null;
    target.tvMillion = null;
    target.mFreshView = null;
    target.ivBg = null;
    target.ivMessageMore = null;
    target.tvMsgNum = null;
    target.rlMessageNum = null;
    target.llAccount = null;
    target.rlMsg = null;
    target.ivEdit = null;
    target.ivInvite = null;
    target.tvInvite = null;
    target.ivFriend = null;
    target.tvFriends = null;
    target.ivCode = null;
    target.tvCode = null;
    target.llAction = null;
    target.rvRec = null;
    target.bannerRec = null;
    target.rlFresh = null;
    target.tvAvailable = null;
    target.rlBanner = null;
    target.ivMode = null;
    target.llMine = null;
    target.llOptions = null;
    target.tvHelp = null;
    target.tvFresh = null;
    target.lineAction = null;
    target.scContent = null;

    // Each listener captures target, so clearing it removes the path from the view back to the
    // fragment. Every click field set in the constructor is non-null here, which makes these calls
    // safe from null errors on a normal first unbind.
    levelClickView.setOnClickListener(null);
    levelClickView = null;
    vipClickView.setOnClickListener(null);
    vipClickView = null;
    yearClickView.setOnClickListener(null);
    yearClickView = null;
    nameClickView.setOnClickListener(null);
    nameClickView = null;
    chargeClickView.setOnClickListener(null);
    chargeClickView = null;
    codeClickView.setOnClickListener(null);
    codeClickView = null;
    suggestClickView.setOnClickListener(null);
    suggestClickView = null;
    safeClickView.setOnClickListener(null);
    safeClickView = null;
    settingClickView.setOnClickListener(null);
    settingClickView = null;
    millionClickView.setOnClickListener(null);
    millionClickView = null;
    msgClickView.setOnClickListener(null);
    msgClickView = null;
    editClickView.setOnClickListener(null);
    editClickView = null;
    modeClickView.setOnClickListener(null);
    modeClickView = null;
    helpClickView.setOnClickListener(null);
    helpClickView = null;
    freshClickView.setOnClickListener(null);
    freshClickView = null;
    // The views from here on have no fragment field. Clearing their listener and stored reference
    // is the only cleanup they need.
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    recClickView.setOnClickListener(null);
    recClickView = null;
    monthClickView.setOnClickListener(null);
    monthClickView = null;
    coinClickView.setOnClickListener(null);
    coinClickView = null;
    couponClickView.setOnClickListener(null);
    couponClickView = null;
    inviteClickView.setOnClickListener(null);
    inviteClickView = null;
    friendsClickView.setOnClickListener(null);
    friendsClickView = null;
    recordClickView.setOnClickListener(null);
    recordClickView = null;
    // The last listener is removed. After this point the binding holds no views and no fragment.
    preferClickView.setOnClickListener(null);
    preferClickView = null;
  }
}
