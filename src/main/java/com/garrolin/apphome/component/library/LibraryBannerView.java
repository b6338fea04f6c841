/*
 * Top-of-page banner for a frame's recommended items, drawn over a background image that shows a
 * blurred copy of the current item. initView sizes the background and the banner from the screen
 * width, the top bar state and the notch height. It then loads the items and shows the first
 * item's blurred image. Each page change reloads the background for the newly selected item, and
 * bindFrame swaps the items and resets the background to the first one. A tap passes the item and
 * the current frame to the jump listener.
 */
package com.garrolin.apphome.component.library;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.garrolin.apphome.R;
import com.garrolin.apphome.R2;
import com.garrolin.apphome.ui.adapter.banner.LibraryBannerAdapter;
import com.garrolin.apphome.ui.interfaces.OnJumpListener;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.image.ImageLoader;
import com.garrolin.libservice.server.entity.home.LibraryFrame;
import com.garrolin.libservice.server.entity.home.LibraryItem;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 首页顶部Banner
 */
public class LibraryBannerView extends BaseLibraryView {

    /**
     * Target of the blurred, cross-faded copy of the current banner image.
     */
    @BindView(R2.id.iv_bg)
    ImageView ivBg;
    /**
     * Container resized in initView so that it reaches past the banner's bottom edge.
     */
    @BindView(R2.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R2.id.banner)
    Banner<LibraryItem, LibraryBannerAdapter> mBanner;

    private Activity activity;
    private LibraryBannerAdapter adapter;
    private int bannerWidth;
    private int bannerHeight;
    private List<LibraryItem> items;
    private LibraryFrame frame;

    public LibraryBannerView(@NonNull Context context, LibraryFrame frame, OnJumpListener jumpListener) {
        super(context, null, 0);
        this.frame = frame;
        activity = (Activity) context;
        items = new ArrayList<>();
        this.jumpListener = jumpListener;
    }

    private void onBannerClick(Object data, int position) {
        LibraryItem item = (LibraryItem) data;
        if (jumpListener != null) {
            jumpListener.onJump(item, frame);
        }
    }

    @Override
    protected void initView() {
        bannerWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(18);
        bannerHeight = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(18)) * 126 / 357;

        ViewGroup.LayoutParams bgParams = rlBg.getLayoutParams();
        // The background height is banner + 64dp + 42dp when the top bar shows + notch. At density
        // 3 with a 362px banner, a visible top bar and no notch: 362 + 192 + 126 = 680px.
        bgParams.height = bannerHeight + SizeUtils.dp2px(64) + (ThemeManager.getInstance().isTopBarHidden() ? 0 : SizeUtils.dp2px(42)) + ThemeManager.getInstance().getNotchHeight();
        rlBg.setLayoutParams(bgParams);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBanner.getLayoutParams();
        params.height = bannerHeight;
        // The top margin is 54dp + 42dp when the top bar shows + notch, which is 288px in the same
        // example. The banner then spans 288 to 650px, and the background ends 10dp (30px) below
        // it, because 64dp - 54dp = 10dp.
        params.topMargin = SizeUtils.dp2px(54) + (ThemeManager.getInstance().isTopBarHidden() ? 0 : SizeUtils.dp2px(42)) + ThemeManager.getInstance().getNotchHeight();
        mBanner.setLayoutParams(params);

        adapter = new LibraryBannerAdapter(getContext());
        mBanner.setAdapter(adapter)
                .addBannerLifecycleObserver((LifecycleOwner) activity)
                .setIndicator(new RectangleIndicator(activity))
                // 自动轮播时间间隔
                .setLoopTime(4000)
                .setBannerRound(SizeUtils.dp2px(8))
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        ImageLoader.with(getContext())
                                .load(items.get(position).getImgUrl() + "?x-oss-process=image/blur,r_20,s_20")
                                .transition(DrawableTransitionOptions.withCrossFade(900))
                                .into(ivBg);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .setOnBannerListener((obj, position) -> onBannerClick(obj, position));

        items.clear();
        items.addAll(frame.getRecommendContentList());
        mBanner.setDatas(items);
        // The first item's background is shown at once rather than waiting for a page change. An
        // empty list leaves the background untouched.
        if (!items.isEmpty()) {
            ImageLoader.with(getContext())
                    .load(items.get(0).getImgUrl() + "?x-oss-process=image/blur,r_20,s_20")
                    .transition(DrawableTransitionOptions.withCrossFade(900))
                    .into(ivBg);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_library_banner;
    }

    @Override
    public void bindFrame(LibraryFrame frame) {
        // Returns early before binding or when the frame is null. A null content list keeps the
        // old items. An empty list clears the banner but leaves the last background image in
        // place.
        if (frame == null || mBanner == null) {
            return;
        } else {
            this.frame = frame;
            if (frame.getRecommendContentList() != null) {
                items.clear();
                items.addAll(this.frame.getRecommendContentList());
                mBanner.setDatas(items);
                if (!items.isEmpty()) {
                    ImageLoader.with(getContext())
                            .load(items.get(0).getImgUrl() + "?x-oss-process=image/blur,r_20,s_20")
                            .transition(DrawableTransitionOptions.withCrossFade(900))
                            .into(ivBg);
                }
            }
        }
    }
}
