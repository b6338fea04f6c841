/*
 * Shows two tabs, "分类" and "标签", inside a ViewPager with a MagicIndicator title bar. Each tab is a
 * fragment built through ARouter and handed the current bookType. tabIndex and bookType come from
 * the intent's "index" and "bookType" extras, and they must be injected before initView so that
 * the first fragments and the starting page use them. initView builds the adapter, fills it, then
 * wires the bar, which reads the adapter's tabs. tabIndex is shared state that both title taps and
 * swipes keep current. The bar's right button opens the repo screen, and an event bus message can
 * replace bookType later.
 */
package com.garrolin.apphome.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.umeng.analytics.MobclickAgent;
import com.garrolin.apphome.R;
import com.garrolin.apphome.R2;
import com.garrolin.libbase.base.activity.BaseRxActivity;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libservice.component.common.BarView;
import com.garrolin.libservice.component.common.BoldTransitionPagerTitleView;
import com.garrolin.libservice.ui.adapter.FragmentPagerTabAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

@Route(path = "/home/type")
public class TypeActivity extends BaseRxActivity {

    @BindView(R2.id.barView)
    BarView barView;
    /**
     * Starting tab. It stays 0, the first tab, when the "index" extra is absent.
     */
    @Autowired(name = "index")
    int tabIndex;
    /**
     * Null when the extra is missing. It is passed as-is to both fragments and to the repo route.
     */
    @Autowired(name = "bookType")
    String bookType;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @BindView(R2.id.tab_bar)
    MagicIndicator tabBar;

    /**
     * Holds the tab fragments and their titles. It is created in initView, and the navigator reads
     * its count and titles from it.
     */
    private FragmentPagerTabAdapter<Fragment> tabAdapter;


    private void addTabFragments() {
        // Clearing first makes a repeat call replace the two tabs rather than append more.
        tabAdapter.clear();
        // On a fragment route, navigation() returns a new instance carrying the extra as an
        // argument. The cast assumes both routes resolve to Fragment subclasses.
        Fragment typeFragment = (Fragment) ARouter.getInstance().build("/home/fragment/type").withString("bookType", bookType).navigation();
        Fragment tagFragment = (Fragment) ARouter.getInstance().build("/home/fragment/tag").withString("bookType", bookType).navigation();
        // Insertion order sets tab order: position 0 is the type fragment and position 1 is the
        // tag fragment, which is what an "index" of 0 or 1 selects.
        tabAdapter.addFragment(typeFragment, "分类");
        tabAdapter.addFragment(tagFragment, "标签");

    }


    private void setupTabBar() {
        // The limit equals the tab count (2), so neither fragment is torn down while the other
        // page is shown.
        viewPager.setOffscreenPageLimit(tabAdapter.getCount());
        viewPager.setAdapter(tabAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.9f);
        commonNavigator.setBackgroundColor(ContextCompat.getColor(this, R.color.color_trans));
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null tab list yields zero titles instead of a crash.
                return tabAdapter.getTabs() == null ? 0 : tabAdapter.getTabs().size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 2));
                indicator.setLineWidth(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 22));
                indicator.setRoundRadius(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 2));
                // The colour is picked from the inherited nightMode flag when the indicator is
                // built.
                indicator.setColors(Color.parseColor(nightMode ? "#DD5A6E" : "#F0393E"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BoldTransitionPagerTitleView simplePagerTitleView = new BoldTransitionPagerTitleView(context);
                // index matches the adapter position, so each title is the one passed to
                // addFragment at that position.
                simplePagerTitleView.setText(tabAdapter.getTabs().get(index).getTabTitle());
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setPadding(SizeUtils.dp2px(22), 0, SizeUtils.dp2px(22), 0);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(TypeActivity.this, nightMode ? R.color.text_title_night : R.color.text_title));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(TypeActivity.this, nightMode ? R.color.text_style_night : R.color.text_style));
                // The lambda captures this title's index, so a tap jumps the pager to that same
                // page.
                simplePagerTitleView.setOnClickListener(view -> selectTab(index, view));
                return simplePagerTitleView;
            }

            private void selectTab(int index, View view) {
                // Storing the index before paging keeps tabIndex correct, even though
                // onPageSelected sets it again.
                tabIndex = index;
                viewPager.setCurrentItem(tabIndex);
            }
        });
        tabBar.setNavigator(commonNavigator);
        // Links pager scrolling and selection to the indicator so the bar follows swipes.
        ViewPagerHelper.bind(tabBar, viewPager);
        // Opens on the injected tab. For example, an "index" extra of 1 starts on 标签.
        viewPager.setCurrentItem(tabIndex);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes update tabIndex too, so it follows swipes as well as title taps.
                tabIndex = position;
            }
        });
    }

    private void openRepo(View view) {
        // Forwards the current bookType under the key "book_type", not "bookType". The view
        // parameter only lets this method serve as the bar's right-button listener.
        ARouter.getInstance().build("/home/repo").withString("book_type", bookType).navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity_type;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        barView.setRightListener(this::openRepo);
    }

    @Override
    protected void initView() {
        // The adapter must exist before addTabFragments fills it, and setupTabBar must run after
        // that so it reads a filled tab list. Keep these three steps in this order.
        tabAdapter = new FragmentPagerTabAdapter<>(getSupportFragmentManager());
        addTabFragments();
        setupTabBar();
    }

    @Override
    protected boolean useEventBus() {
        // Opting in routes event bus messages to handleEvent.
        return true;
    }

    @Override
    protected void handleEvent(EventMessage message) {
        super.handleEvent(message);
        // Code 103 carries a replacement bookType, and the cast fails if its data is not a String.
        // Only the field changes: later repo navigation sees the new value, while the fragments
        // built earlier keep the value they were given.
        if (message.getCode() == 103) {
            bookType = (String) message.getData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the "Type" analytics page that onResume starts. Both names must match so start and
        // end pair up.
        MobclickAgent.onPageEnd("Type");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Type");
    }
}
