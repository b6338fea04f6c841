/*
 * Connects SearchActivity's view fields to the views in its layout and sends clicks on five of
 * them to the activity's single onClick handler. Each lookup is required: a missing id or a wrong
 * view type fails at bind time, with a message naming the field. The five clickable views are also
 * kept here so unbind can remove their listeners. unbind nulls every field and detaches those
 * listeners, and it may run only once.
 */
package com.garrolin.apphome.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.garrolin.apphome.R;
import com.garrolin.apphome.component.header.SearchOptionView;
import com.garrolin.libbase.component.TagCloud;
import com.garrolin.libbase.widget.LimitEditText;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private SearchActivity target;

  /**
   * The five click views are kept so their listeners can be removed when the binding is released.
   */
  private View backView;

  private View deleteView;

  private View clearView;

  private View searchView;

  private View goView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup says which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // does not run onClick twice. The handler tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a click handler are found and cast in a single call, and none of them keeps a
    // reference here.
    target.tagHistory = Utils.findRequiredViewAsType(source, R.id.tagHistory, "field 'tagHistory'", TagCloud.class);
    target.viewTab = Utils.findRequiredViewAsType(source, R.id.viewTab, "field 'viewTab'", MagicIndicator.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", LimitEditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_go, "field 'rlGo' and method 'onClick'");
    target.rlGo = Utils.castView(view, R.id.rl_go, "field 'rlGo'", RelativeLayout.class);
    goView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clicked) {
        target.onClick(clicked);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.viewOption = Utils.findRequiredViewAsType(source, R.id.viewOption, "field 'viewOption'", SearchOptionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops later code from touching views after release. The
    // activity's own null check in onPause relies on this for etSearch.
    target.ivBack = null;
    target.ivDelete = null;
    target.tagHistory = null;
    target.viewTab = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.llHistory = null;
    target.etSearch = null;
    target.rvList = null;
    target.llContent = null;
    target.ivSearch = null;
    target.ivClear = null;
    target.tvSearch = null;
    target.rlGo = null;
    target.llEmpty = null;
    target.viewOption = null;

    // Detaching listeners drops each view's reference back to the activity through the anonymous
    // click handler.
    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    goView.setOnClickListener(null);
    goView = null;
  }
}
