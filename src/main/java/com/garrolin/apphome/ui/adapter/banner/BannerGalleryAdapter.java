/*
 * Shows LibraryItem entries as banner pages. onCreateHolder inflates home_banner_gallery for each
 * page, and onBindView loads the item's image URL into the holder's ImageView and sets that view's
 * height. The height is computed once from the screen width in the Activity constructor. With the
 * list constructor, activity stays null, so binding draws nothing.
 */
package com.garrolin.apphome.ui.adapter.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.garrolin.apphome.R;
import com.garrolin.apphome.R2;
import com.garrolin.libbase.util.image.ImageLoader;
import com.garrolin.libservice.server.entity.home.LibraryItem;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class BannerGalleryAdapter extends BannerAdapter<LibraryItem, BannerGalleryAdapter.ViewHolder> {

    private Activity activity;
    private int bannerWidth;
    private int bannerHeight;

    public BannerGalleryAdapter(List<LibraryItem> datas) {
        super(datas);
    }

    @Override
    public void onBindView(ViewHolder holder, LibraryItem data, int position, int size) {
        // Binding is skipped when activity is null (list constructor) or destroyed; the recycled
        // view then keeps its previous content.
        if (activity != null && activity instanceof Activity && !activity.isDestroyed()) {
            ImageLoader.with(activity).load(data.getImgUrl()).into(holder.ivBanner);
            ViewGroup.LayoutParams layoutParams = holder.ivBanner.getLayoutParams();
            // Only the height is overridden; the width comes from the layout.
            layoutParams.height = bannerHeight;
            holder.ivBanner.setLayoutParams(layoutParams);
        }
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(BannerUtils.getView(parent, R.layout.home_banner_gallery));
    }

    public BannerGalleryAdapter(Activity activity) {
        super(null);
        this.activity = activity;
        // Integer math, multiplying before dividing. Example: a 1080px screen with 18dp = 54px
        // gives width (1080-54)*156/357 = 448 and height 448*208/156 = 597. bannerWidth is read
        // only to derive the height.
        bannerWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(18f)) * 156 / 357;
        bannerHeight = bannerWidth * 208 / 156;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R2.id.iv_banner)
        ImageView ivBanner;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
