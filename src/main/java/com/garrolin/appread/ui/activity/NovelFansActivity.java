/*
 * Shows a novel's fan ranking as two pager tabs, each a routed fragment: index 0 asks for count
 * type 3 and index 1 for count type 1. A header shows the current user's own entry for whichever
 * board is selected. initView creates the pager adapter and fragments, then wires the
 * MagicIndicator tabs to the ViewPager. onRankMine caches each response in weekRank or monthRank.
 * Page changes recolor the background and either show the cached entry or request it from the
 * presenter, so each board is fetched once and reused afterwards.
 */
package com.garrolin.appread.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.mvp.presenter.NovelFansPresenter;
import com.garrolin.appread.component.FansRankView;
import com.garrolin.appread.server.entity.RankMine;
import com.garrolin.appread.ui.contract.NovelFansContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libservice.component.common.ScaleBoldPagerTitleView;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.component.user.SmallGender;
import com.garrolin.libservice.component.user.SmallLevel;
import com.garrolin.libservice.component.user.SmallVip;
import com.garrolin.libservice.component.user.SmallYear;
import com.garrolin.libservice.helper.report.AdReportHelper;
import com.garrolin.libservice.server.entity.community.UserFans;
import com.garrolin.libservice.ui.adapter.FragmentPagerTabAdapter;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

@Route(path = "/read/novel/fans")
public class NovelFansActivity extends BasePresenterActivity<NovelFansPresenter> implements NovelFansContract.IView {

    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tab_rank)
    MagicIndicator tabRank;
    @BindView(R2.id.tv_info)
    TextView tvInfo;
    @BindView(R2.id.rl_bar)
    RelativeLayout rlBar;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @BindView(R2.id.tv_rank)
    TextView tvRank;
    @BindView(R2.id.tv_loss)
    TextView tvLoss;
    @BindView(R2.id.iv_mine)
    HeaderView ivMine;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.view_rank_mine)
    FansRankView viewRankMine;
    @BindView(R2.id.viewGenderMine)
    SmallGender viewGenderMine;
    @BindView(R2.id.viewYear)
    SmallYear viewYear;
    @BindView(R2.id.viewVip)
    SmallVip viewVip;
    @BindView(R2.id.viewLevel)
    SmallLevel viewLevel;
    @BindView(R2.id.tv_value_mine)
    TextView tvValueMine;
    @BindView(R2.id.rl_bg)
    RelativeLayout rlBg;

    /**
     * Filled by router injection from the "novel_id" extra and passed unchanged to both fragments
     * and to every getRankMine call.
     */
    @Autowired(name = "novel_id")
    String novelId;

    @Autowired(name = "novel_name")
    String novelName;

    private FragmentPagerTabAdapter<Fragment> pagerAdapter;
    /**
     * Per-board caches for the header: null means not fetched yet, so onPageSelected requests that
     * board. Only onRankMine assigns them, and nothing here resets them.
     */
    private RankMine weekRank, monthRank;

    @Override
    protected void initBase() {
        super.initBase();
        // Resets any earlier bar settings, then asks for light status-bar icons over the
        // color_trans status-bar color.
        ImmersionBar.with(this).reset().statusBarDarkFont(false).statusBarColor(R.color.color_trans).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.read_activity_novel_fans;
    }

    @Override
    protected void initData() {
        super.initData();
        // The page-change listener is attached after setCurrentItem(0), so the first page never
        // fires onPageSelected; this type 3 request is what fills the header for the initial week
        // tab.
        getPresenter().getRankMine(novelId, 3);
        // The report is skipped when the name extra is missing or empty.
        if (!TextUtils.isEmpty(novelName))
            AdReportHelper.report("粉丝榜", novelName);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initView() {
        // nightMode is inherited; in night mode the back arrow is drawn at 70% opacity.
        if (nightMode) {
            ivBack.setAlpha(.7f);
        }
        // The adapter must exist before initFragments fills it and before initPager hands it to
        // the pager and to the navigator's getCount.
        pagerAdapter = new FragmentPagerTabAdapter<>(getSupportFragmentManager());
        initFragments();
        initPager();
    }

    @OnClick({R2.id.iv_back, R2.id.tv_info})
    public void onClick(View v) {
        int id = v.getId();
        // The annotation lists R2 ids, but the branch compares against R ids, so both must name
        // the same views.
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_info) {
            // Opens the fans explanation page through the web route, passing its path as the "url"
            // extra.
            ARouter.getInstance().build("/service/web")
                    .withString("url", "/explain/fans").navigation();
        }
    }

    @Override
    public void onRank(List<UserFans> dataList) {

    }

    /**
     * Type 3 goes to the week cache. Any other type is kept as the total board, which matches the
     * type 1 requested for tab 1. The header shows a response only when its board is the selected tab.
     */
    @Override
    public void onRankMine(int rankType, RankMine rank) {
        // 3 周榜，其他为总榜
        if (rankType == 3) {
            weekRank = rank;
        } else {
            monthRank = rank;
        }
        // Worked cases: type 3 with item 0 gives true == true, so it shows. Type 1 with item 1
        // gives false == false, so it shows. Type 3 arriving while item 1 is selected gives true
        // != false, so the entry is only cached until the user returns to tab 0.
        if ((rankType == 3) == (viewPager.getCurrentItem() == 0)) {
            showMine(rank);
        }
    }

    @Override
    public void onRankError(Throwable throwable) {

    }

    /**
     * Clearing first keeps a second call from adding duplicate tabs. The add order fixes the
     * indexes that onRankMine and onPageSelected rely on: index 0 is count type 3 and index 1 is
     * count type 1.
     */
    private void initFragments() {
        pagerAdapter.clear();
        // navigation() returns Object, so the route must resolve to a Fragment or this cast
        // throws.
        pagerAdapter.addFragment((Fragment) ARouter.getInstance().build("/read/novel/fans_fragment")
                .withInt("countType", 3)
                .withString("novel_id", novelId)
                .navigation(), "周榜");
        pagerAdapter.addFragment((Fragment) ARouter.getInstance().build("/read/novel/fans_fragment")
                .withInt("countType", 1)
                .withString("novel_id", novelId)
                .navigation(), "总榜");
    }

    /**
     * Copies every header field from one ranking entry; rank must not be null, since each line
     * dereferences it.
     */
    private void showMine(RankMine rank) {
        tvName.setText(rank.getNickName());
        ivMine.setUserInfo(rank.getImgUrl(), rank.getFrame(), String.valueOf(rank.getCmUserId()), true);
        viewGenderMine.setGender(rank.getSex());
        viewLevel.setLevel(rank.getReaderLevelCode());
        viewVip.setVipNoText(rank.getVipLevelCode());
        viewRankMine.setRank(rank.getFansLevelName(), rank.getFansLevelCode());
        tvValueMine.setText(String.valueOf(rank.getFansValue()));
        // A numeric place is shown only for 1 to 99. For example, rank 0, a negative rank or rank
        // 100 hides tvRank and shows tvLoss instead.
        if (rank.getRank() > 0 && rank.getRank() < 100) {
            tvRank.setVisibility(View.VISIBLE);
            tvLoss.setVisibility(View.GONE);
            tvRank.setText(String.valueOf(rank.getRank()));
        } else {
            tvLoss.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.GONE);
        }
        viewYear.setYear(rank.isVip(), rank.getComboType(), true);
    }

    private void initPager() {
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setScrollPivotX(.9f);
        navigator.setBackgroundColor(getResources().getColor(R.color.color_trans));
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check lets the navigator report zero tabs if the adapter has no tab
                // list yet.
                return pagerAdapter.getTabs() == null ? 0 : pagerAdapter.getTabs().size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 28dp width set below, not at the
                // width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 28));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // Night mode uses a translucent white underline; otherwise it is opaque white.
                indicator.setColors(Color.parseColor(nightMode ? "#aaffffff" : "#ffffff"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context content, int index) {
                ScaleBoldPagerTitleView titleView = new ScaleBoldPagerTitleView(content);
                // index comes from the navigator and stays below getCount, so get(index) cannot
                // run past the tab list.
                titleView.setText(pagerAdapter.getTabs().get(index).getTabTitle());
                titleView.setTextSize(20);
                titleView.setMinScale(.85f);
                titleView.setPadding(SizeUtils.dp2px(20), 0, SizeUtils.dp2px(20), 0);
                // Normal and selected colors are the same, so the selected tab is marked only by
                // the scale and bold styling of ScaleBoldPagerTitleView and by the underline.
                titleView.setNormalColor(ContextCompat.getColor(NovelFansActivity.this, nightMode ? R.color.text_white_night : R.color.color_white));
                titleView.setSelectedColor(ContextCompat.getColor(NovelFansActivity.this, nightMode ? R.color.text_white_night : R.color.color_white));
                // Tapping a title only changes the pager item; header loading then happens in
                // onPageSelected.
                titleView.setOnClickListener(v -> onTabClick(index, v));
                return titleView;
            }
        });
        tabRank.setNavigator(navigator);
        // Forwards pager scroll and selection events to the indicator so the underline follows
        // swipes.
        ViewPagerHelper.bind(tabRank, viewPager);
        viewPager.setCurrentItem(0);

        // Position 0 is the week board and any other position is the total board. That matches the
        // fragment order and the type 1 that onRankMine stores in monthRank.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    // The background switches between the week and month rank colors, or uses one
                    // night color for both tabs.
                    rlBg.setBackgroundColor(ContextCompat.getColor(NovelFansActivity.this, nightMode ? R.color.color_bg_night : R.color.color_rank_week));
                    if (weekRank == null) {
                        getPresenter().getRankMine(novelId, 3);
                    } else {
                        showMine(weekRank);
                    }
                } else {
                    rlBg.setBackgroundColor(ContextCompat.getColor(NovelFansActivity.this, nightMode ? R.color.color_bg_night : R.color.color_rank_month));
                    if (monthRank == null) {
                        // Requests type 1, the same count type the second fragment was created
                        // with; the reply reaches onRankMine and is shown only if this tab is
                        // still selected.
                        getPresenter().getRankMine(novelId, 1);
                    } else {
                        showMine(monthRank);
                    }
                }
            }
        });
    }

    private void onTabClick(int position, View view) {
        viewPager.setCurrentItem(position);
    }
}
