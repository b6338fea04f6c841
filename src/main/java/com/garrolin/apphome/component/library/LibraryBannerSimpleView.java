/*
 * Shows a frame's recommended items as an auto-looping banner with rounded corners and a rectangle
 * indicator. The constructor only stores the frame and the listener. initView then sizes the
 * banner from the screen width and loads the items, and bindFrame later swaps them. A tap passes
 * the tapped item and the current frame to the jump listener.
 */
package com.garrolin.apphome.component.library;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.garrolin.apphome.R;
import com.garrolin.apphome.R2;
import com.garrolin.apphome.ui.adapter.banner.LibraryBannerAdapter;
import com.garrolin.apphome.ui.interfaces.OnJumpListener;
import com.garrolin.libservice.server.entity.home.LibraryFrame;
import com.garrolin.libservice.server.entity.home.LibraryItem;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 首页Banner
 */
public class LibraryBannerSimpleView extends BaseLibraryView {

    @BindView(R2.id.banner)
    Banner<LibraryItem, LibraryBannerAdapter> mBanner;

    private Activity activity;
    private LibraryBannerAdapter adapter;
    private int bannerHeight;
    /**
     * The banner is handed this one list. It is cleared and refilled in place on each load and is
     * never replaced.
     */
    private List<LibraryItem> items;
    private LibraryFrame frame;

    public LibraryBannerSimpleView(@NonNull Context context, LibraryFrame frame, OnJumpListener jumpListener) {
        super(context, null, 0);
        this.frame = frame;
        // The context must be an Activity that is also a LifecycleOwner, because initView casts it
        // to register the banner's lifecycle observer.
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
        // The height keeps a 126:357 ratio to the width left after 18dp of side space. On a 1080px
        // screen at density 3: (1080 - 54) * 126 / 357 = 362px. Multiplying before dividing avoids
        // losing precision to early integer division.
        bannerHeight = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(18)) * 126 / 357;

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBanner.getLayoutParams();
        params.height = bannerHeight;
        mBanner.setLayoutParams(params);

        adapter = new LibraryBannerAdapter(getContext());
        mBanner.setAdapter(adapter)
                .addBannerLifecycleObserver((LifecycleOwner) activity)
                .setIndicator(new RectangleIndicator(activity))
                // 自动轮播时间间隔
                .setLoopTime(4000)
                .setBannerRound(SizeUtils.dp2px(8))
                .setOnBannerListener((obj, position) -> onBannerClick(obj, position));

        items.clear();
        items.addAll(frame.getRecommendContentList());
        mBanner.setDatas(items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_library_banner_simple;
    }

    @Override
    public void bindFrame(LibraryFrame frame) {
        // Calls made before the banner is bound, or with a null frame, change nothing. A null
        // content list still switches the frame reported on taps but keeps the old items.
        if (mBanner != null && frame != null) {
            this.frame = frame;
            if (frame.getRecommendContentList() != null) {
                items.clear();
                items.addAll(this.frame.getRecommendContentList());
                mBanner.setDatas(items);
            }
        }
    }
}
