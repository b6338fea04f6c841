/*
 * Binds the fragment's annotated view fields by id and sends clicks on the search bar, gift and
 * close views to its onClick. The constructor fills the target's fields from the source view tree,
 * and unbind() must run only once: it nulls those fields and detaches the three click listeners.
 */
package com.garrolin.apphome.ui.fragment;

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

import com.garrolin.apphome.R;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.StateView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LibraryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(); a null value marks the bindings as already cleared.
   */
  private LibraryFragment target;

  /**
   * The clickable views are kept so unbind() can remove their listeners.
   */
  private View llSearchView;

  private View ivGiftView;

  private View ivCloseView;

  @UiThread
  public LibraryFragment_ViewBinding(final LibraryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type, so the layout has to contain every bound id.
    target.vpShop = Utils.findRequiredViewAsType(source, R.id.vp_shop, "field 'vpShop'", ViewPager.class);
    target.tabShop = Utils.findRequiredViewAsType(source, R.id.tab_shop, "field 'tabShop'", MagicIndicator.class);
    target.tabShopWhite = Utils.findRequiredViewAsType(source, R.id.tab_shop_white, "field 'tabShopWhite'", MagicIndicator.class);
    target.tvSearchOption = Utils.findRequiredViewAsType(source, R.id.tv_search_option, "field 'tvSearchOption'", TextView.class);
    target.ivSearchOption = Utils.findRequiredViewAsType(source, R.id.iv_search_option, "field 'ivSearchOption'", ImageView.class);
    // The same view serves as both the field and the click target; its description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding to
    // target.onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onClick'");
    target.ivGift = Utils.castView(view, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    ivGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'ivDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.rlGift = Utils.findRequiredViewAsType(source, R.id.rl_gift, "field 'rlGift'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryFragment target = this.target;
    // A second unbind() call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding on to the view tree after unbind.
    target.vpShop = null;
    target.tabShop = null;
    target.tabShopWhite = null;
    target.tvSearchOption = null;
    target.ivSearchOption = null;
    target.llSearch = null;
    target.llTop = null;
    target.mFreshView = null;
    target.stateView = null;
    target.ivGift = null;
    target.ivDot = null;
    target.ivClose = null;
    target.rlGift = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the target.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    ivGiftView.setOnClickListener(null);
    ivGiftView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
