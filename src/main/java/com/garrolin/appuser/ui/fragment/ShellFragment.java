package com.garrolin.appuser.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.mvp.presenter.ShelfPresenter;
import com.garrolin.appuser.server.entity.ReadTime;
import com.garrolin.appuser.ui.contract.ShelfContract;
import com.garrolin.appuser.ui.dialog.ShelfOptionDialog;
import com.garrolin.libbase.base.fragment.BasePresenterFragment;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.util.time.TimeUtil;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.ScaleBoldPagerTitleView;
import com.garrolin.libservice.component.dialog.AdDialog;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.server.entity.common.PopAd;
import com.garrolin.libservice.ui.adapter.FragmentPagerTabAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * <p>描述：书架页面</p>
 */
@Route(path = "/user/fragment/shelf")
public class ShellFragment extends BasePresenterFragment<ShelfPresenter>
                           implements ShelfContract.IView {

  @BindView(R2.id.iv_more) ImageView ivMore;
  @BindView(R2.id.iv_search) ImageView ivSearch;
  @BindView(R2.id.tab) MagicIndicator tab;
  @BindView(R2.id.view_pager) ViewPager viewPager;
  @BindView(4340) MyRefreshLayout mFreshView;
  @BindView(R2.id.tv_read_time) TextView tvReadTime;
  @BindView(R2.id.rl_sign) RelativeLayout rlSign;
  @BindView(R2.id.tv_sign) TextView tvSign;
  @BindView(R2.id.tv_week) TextView tvWeek;
  @BindView(R2.id.tv_unit) TextView tvUnit;
  @BindView(R2.id.ll_read) LinearLayout llRead;
  @BindView(R2.id.view_dot)
  View viewDot;

  /**
   * Created in initWidgets. initTabs and initViewPager dereference it, so initWidgets must run
   * before initView.
   */
  private FragmentPagerTabAdapter<Fragment> pagerAdapter;
  /**
   * Index of the selected page; onRefresh uses it to choose which event to post.
   */
  private int currentIndex = 0;

  @Override
  protected void initParams() {
    super.initParams();
    pagerAdapter = new FragmentPagerTabAdapter<>(getChildFragmentManager());
  }

  @Override
  protected int getLayoutId() {
    return R.layout.user_fragment_shell;
  }

  @Override
  protected void initData() {
    super.initData();
  }

  @Override
  protected boolean useEventBus() {
    return true;
  }

  @Override
  protected void onEvent(EventMessage message) {
    switch (message.getCode()) {
      case 117:
        // The collection list posts 117 after each result or error, ending the pull-to-refresh
        // spinner.
        mFreshView.finishRefresh();
        break;
      case 51:
        try {
          // Only an int 0 re-fetches read time. Other data, including null, is dropped by the
          // catch.
          if ((int) message.getData() == 0)
            getPresenter().getReadTime();
        } catch (Exception e) {
          // ignore
        }
        break;
      case 72:
        isNight = ThemeManager.getInstance().isNight();
        applyTheme();
        break;
      case 120:
        getPresenter().getPopAd();
        break;
      case 3:
       // Posted through tvReadTime so the fetch runs on the main thread 300 ms after the event.
       tvReadTime.postDelayed(() -> requestData(), 300);
        break;
    }
  }

  private void applyTheme() {

  }

  private void requestData() {
    getPresenter().getReadTime();
  }

  private void initTabs() {
    // Clearing first keeps repeated calls from duplicating tabs; only the shelf child tab is
    // added.
    pagerAdapter.clear();
    pagerAdapter.addFragment((Fragment) ARouter.getInstance().build("/user/fragment/shelf_child").navigation(), "书架");
  }

  private CommonNavigator createNavigator() {
    CommonNavigator commonNavigator = new CommonNavigator(getActivity());
    commonNavigator.setScrollPivotX(0.9f);
    commonNavigator.setBackgroundColor(getResources().getColor(R.color.color_trans));
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        // getTabs may be null, and the navigator then shows no titles.
        return pagerAdapter.getTabs() == null ? 0 : pagerAdapter.getTabs().size();
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setLineWidth(UIUtil.dip2px(context, 22));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(Color.parseColor(isNight ? "#ffffff" : "#ffffff"));
        return indicator;
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleBoldPagerTitleView pagerTitleView = new ScaleBoldPagerTitleView(context);
        // index comes from the navigator and stays below getCount, so get(index) stays in range.
        pagerTitleView.setText(pagerAdapter.getTabs()
                .get(index)
                .getTabTitle());
        pagerTitleView.setTextSize(22);
        pagerTitleView.setPadding(SizeUtils.dp2px(14), 0, SizeUtils.dp2px(14), 0);
        pagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(),
                isNight ? R.color.text_white : R.color.text_title));
        pagerTitleView.setSelectedColor(ContextCompat.getColor(getActivity(),
                isNight ? R.color.text_white : R.color.text_title));
        pagerTitleView.setOnClickListener((v) -> selectTab(index, v));
        return pagerTitleView;
      }

      private void selectTab(int index, View v) {
        // currentIndex is also set by onPageSelected; both paths keep it in step with the pager.
        currentIndex = index;
        viewPager.setCurrentItem(currentIndex);
      }
    });
    return commonNavigator;
  }

  private void initViewPager() {
    // Keeps every tab's fragment alive. This must follow initTabs so the count is final; ViewPager
    // raises values below 1 to 1.
    viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    viewPager.setAdapter(pagerAdapter);
    tab.setNavigator(createNavigator());
    // Binding after setNavigator lets the indicator follow page scrolls and selection.
    ViewPagerHelper.bind(tab, viewPager);
    viewPager.setCurrentItem(currentIndex);
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        currentIndex = position;
      }
    });
  }

  @Override
  protected void initView() {
    initTabs();
    initViewPager();
  }

  @Override
  protected void initListener() {
    super.initListener();
    // Refresh loads nothing here. onRefresh posts an event, and the spinner stops when 117 comes
    // back.
    mFreshView.setOnRefreshListener(refreshl -> onRefresh(refreshl));
  }

  @Override
  public void onAd(PopAd ad) {
    // When canPop is true the ad shows at once and "actionShell" is not updated.
    if (ad.canPop()) {
      DialogHelper.showDialog(getActivity(), new AdDialog(getActivity(), ad));
    } else {
      // Show again only when the last display is outside the prompt frequency
      long last = Hawk.get("actionShell", 0L);
      if (!TimeUtil.isWithinFrequency(System.currentTimeMillis(), last, ad.getPromptFrequency())) {
        DialogHelper.showDialog(getActivity(), new AdDialog(getActivity(), ad));
        // The time is stored only after a display, so the next frequency check measures from this
        // display.
        Hawk.put("actionShell", System.currentTimeMillis());
      }
    }
  }

  @Override
  public void onReadTime(ReadTime time) {
    tvReadTime.setText(String.valueOf(time.getMinute()));
    llRead.setVisibility(View.VISIBLE);
    // The dot is hidden only when getIsReceive is exactly "0"; any other string shows it.
    viewDot.setVisibility(time.getIsReceive().equals("0") ? View.GONE : View.VISIBLE);
  }

  @Override
  public void onReadTimeError() {

  }

  @Override
  public void onMessage(String message) {
    ToastUtils.showShort(message);
  }

  @OnClick({R2.id.rl_sign, R2.id.iv_more, R2.id.iv_search, R2.id.ll_read })
  public void onClick(View view) {
    int id = view.getId();
    // The sign banner and the read-time row open the same sign page.
    if (id == R.id.rl_sign || id == R.id.ll_read) {
      ARouter.getInstance().build("/service/web").withString("url", "/sign").navigation();
    } else if (id == R.id.iv_more) {
      new XPopup.Builder(getActivity()).hasShadowBg(false)
              .popupAnimation(PopupAnimation.NoAnimation)
              .asCustom(new ShelfOptionDialog(getActivity(), new ShelfOptionDialog.OnOptionClickListener() {
                @Override
                public void onRecordClick() {
                  ARouter.getInstance().build("/user/history").navigation();
                }

                @Override
                public void onMangeClick() {
                  ARouter.getInstance().build("/user/shelf_remove").navigation();
                }

                @Override
                public void onSort(boolean sort) {
                  ThemeManager.getInstance().setShelfSort(sort);
                  // 113 makes the collection list reload page 1 under the new sort.
                  EventBus2.post(new EventMessage<>(113));
                }

                @Override
                public void onLayoutClick(boolean horizontal) {
                  ThemeManager.getInstance().setListLayout(horizontal);
                  // 114 makes the collection list switch between list and grid layout.
                  EventBus2.post(new EventMessage<>(114));
                }
              })).show();

    } else if (id == R.id.iv_search) {
      ARouter.getInstance().build("/home/search")
              .withString("from", "书架")
              .navigation();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // The page name must match the onPageStart in onResume so Umeng pairs the two calls.
    MobclickAgent.onPageEnd("MainShelf");
  }

  @Override
  public void onResume() {
    super.onResume();
    // Read time is re-fetched on every resume.
    getPresenter().getReadTime();
    int type = ThemeManager.getInstance().getCurrentTab();
    // The status bar is styled here only when the current tab is 0.
    if (type == 0) {
      ImmersionBar.with(this)
              .statusBarColor(R.color.color_trans)
              .statusBarDarkFont(!isNight)
              .init();
    }
    MobclickAgent.onPageStart("MainShelf");

    // Night mode can change while this fragment is paused, so it is re-read on resume.
    if (ThemeManager.getInstance().isNight() != isNight) {
      isNight = ThemeManager.getInstance().isNight();
      applyTheme();
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Show and hide transactions don't call onResume, so the status bar is reapplied when the
    // fragment is shown again.
    if (!hidden) {
      ImmersionBar.with(this)
              .statusBarColor(R.color.color_trans)
              .statusBarDarkFont(!isNight)
              .init();
    }
  }

  private void onRefresh(RefreshLayout refreshLayout) {
    // Index 0 posts 116; any other index posts 118, which reloads the collection list.
    if (currentIndex == 0) {
      EventBus2.post(new EventMessage<>(116));
    } else {
      EventBus2.post(new EventMessage<>(118));
    }
  }
}
