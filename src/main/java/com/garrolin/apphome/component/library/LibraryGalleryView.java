/*
 * Gallery section that shows a row of item cards, with a blurred image, name and author for the
 * selected card above it. The constructor copies the items and stores the page name, title and
 * region id. initView derives the card sizes from the screen width, sets up the looping gallery
 * banner and selects the first item. Each page change selects a new item and redraws the header
 * through bindSelectedItem. A tap goes to the jump listener, and the more button opens a route
 * that carries the title, page name and region id.
 */
package com.garrolin.apphome.component.library;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garrolin.apphome.R;
import com.garrolin.apphome.R2;
import com.garrolin.apphome.ui.adapter.banner.BannerGalleryAdapter;
import com.garrolin.apphome.ui.interfaces.OnJumpListener;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.image.ImageLoader;
import com.garrolin.libservice.server.entity.home.LibraryFrame;
import com.garrolin.libservice.server.entity.home.LibraryItem;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 首页图片画廊
 */
public class LibraryGalleryView extends BaseLibraryView {

    @BindView(R2.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R2.id.iv_bg)
    ImageView ivBg;
    @BindView(R2.id.banner)
    Banner<LibraryItem, BannerGalleryAdapter> mBanner;
    @BindView(R2.id.tv_more)
    TextView tvMore;
    @BindView(R2.id.iv_more)
    ImageView ivMore;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_novel)
    TextView tvNovel;
    @BindView(R2.id.tv_author)
    TextView tvAuthor;
    @BindView(R2.id.rl_gallery)
    RelativeLayout rlGallery;

    private Activity activity;
    /**
     * Sizes in pixels, all derived from the screen width in initView.
     */
    private int itemWidth, cardWidth, cardHeight, itemSpacing;
    private List<LibraryItem> items = new ArrayList<>();
    /**
     * The item whose blurred image, name and author are shown. It is null until the first
     * non-empty load.
     */
    private LibraryItem selectedItem;
    private String pageName;
    private String title;
    private int regionId;
    private LibraryFrame frame;

    public LibraryGalleryView(@NonNull Context context, List<LibraryItem> items, Activity activity, String pageName, String title, int regionId, LibraryFrame frame, OnJumpListener jumpListener) {
        super(context, null, 0);
        // Copies the references into this view's own list, so later changes to the caller's list
        // do not reach it.
        this.items.addAll(items);
        this.activity = activity;
        this.pageName = pageName;
        this.title = title;
        this.regionId = regionId;
        this.jumpListener = jumpListener;
        this.frame = frame;
    }

    private void onBannerClick(Object data, int position) {
        // The instanceof check ignores taps whose data is not a LibraryItem.
        if (data instanceof LibraryItem) {
            LibraryItem item = (LibraryItem) data;
            if (jumpListener != null) {
                jumpListener.onJump(item, frame);
            }
        }
    }

    /**
     * Does nothing when no item is selected. Otherwise it loads the item's image with the blur
     * query suffix and 8dp rounded corners, cross-fades it in over 900ms, and sets the name and
     * author text.
     */
    private void bindSelectedItem() {
        if (selectedItem == null) {
            return;
        }
        ImageLoader.with(getContext())
                .load(selectedItem.getImgUrl() + "?x-oss-process=image/blur,r_20,s_20")
                .apply(new RequestOptions().transform(new RoundedCorners(SizeUtils.dp2px(8))))
                .transition(DrawableTransitionOptions.withCrossFade(900))
                .into(ivBg);
        tvNovel.setText(selectedItem.getContentName());
        tvAuthor.setText(selectedItem.getAuthorName());
    }

    @Override
    protected void initView() {
        tvTitle.setText(title);

        // On a 1080px screen at density 3, the base width is 1026px, giving itemWidth = 1026 * 83
        // / 357 = 238px and itemSpacing = 1026 * 18 / 357 = 51px.
        itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(18)) * 83 / 357;
        itemSpacing = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(18)) * 18 / 357;
        cardWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(18)) * 156 / 357;
        // cardWidth = 1026 * 156 / 357 = 448px, and the height keeps the 208:156 card ratio: 448 *
        // 208 / 156 = 597px.
        cardHeight = cardWidth * 208 / 156;

        mBanner.setAdapter(new BannerGalleryAdapter(activity))
                .addBannerLifecycleObserver((LifecycleOwner) activity)
                .setBannerGalleryEffect(SizeUtils.px2dp(itemWidth), SizeUtils.px2dp(itemSpacing), 0.8f)
                .isAutoLoop(true)
                .setLoopTime(4000)
                .setOnBannerListener((obj, position) -> onBannerClick(obj, position));
        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The range guard keeps the previous selection when a position falls outside the
                // list.
                if (items == null) {
                    return;
                } else if (position >= items.size() || position < 0) {
                    return;
                }
                selectedItem = items.get(position);
                bindSelectedItem();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ViewGroup.LayoutParams layoutParams = rlBg.getLayoutParams();
        // The background covers the card height plus 136dp, which is 597 + 408 = 1005px at density
        // 3.
        layoutParams.height = cardHeight + SizeUtils.dp2px(136);
        rlBg.setLayoutParams(layoutParams);
        // With an empty list the banner gets no data and nothing is selected, so the name and
        // author stay blank.
        if (items != null && !items.isEmpty()) {
            mBanner.setDatas(items);
            selectedItem = items.get(0);
            bindSelectedItem();
        }
        // The theme is read once here, so a later day/night switch does not recolor this view.
        boolean night = ThemeManager.getInstance().isNight();
        rlGallery.setBackgroundColor(ContextCompat.getColor(getContext(), night ? R.color.color_white_night : R.color.color_bg));
        tvMore.setTextColor(ContextCompat.getColor(getContext(), night ? R.color.text_white_night : R.color.text_white));
        ivMore.setAlpha(night ? 0.6f : 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_library_gallery;
    }

    @SuppressLint({"NonConstantResourceId"})
    @OnClick({R2.id.ll_more})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_more) {
            // Opens the /home/more route and passes the title, page name and region id given to
            // the constructor.
            ARouter.getInstance()
                    .build("/home/more")
                    .withString("title", title)
                    .withString("page", pageName)
                    .withInt("regionId", regionId)
                    .navigation();
        }
    }

    @Override
    public void bindFrame(LibraryFrame frame) {
        // tvAuthor serves as the check that binding has run. Only the items are refreshed, so taps
        // keep reporting the frame passed to the constructor. A null list keeps the old items, and
        // an empty one clears the banner without changing the current selection.
        if (frame == null || tvAuthor == null) {
            return;
        } else {
            if (frame.getRecommendContentList() != null) {
                items.clear();
                items.addAll(frame.getRecommendContentList());
                mBanner.setDatas(items);
                if (!items.isEmpty()) {
                    selectedItem = items.get(0);
                    bindSelectedItem();
                }
            }
        }
    }
}
