/*
 * Feeds UserRec images into a banner. onCreateHolder builds one full-size, center-cropped
 * ImageView per page, and onBindView loads the item's image URL into that view. replaceData swaps
 * the whole item list and redraws.
 */
package com.garrolin.appuser.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garrolin.appuser.server.entity.UserRec;
import com.garrolin.libbase.util.image.ImageLoader;
import com.garrolin.libservice.ui.adapter.holder.ImageHolder;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * @des banner
 */
public class UserBannerAdapter extends BannerAdapter<UserRec, ImageHolder> {
    /**
     * Context used for image loading, also checked on each bind to decide whether loading is still
     * wanted.
     */
    private Context context;

    public UserBannerAdapter(List<UserRec> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public void onBindView(ImageHolder holder, UserRec data, int position, int size) {
        // Loads only when the context is an Activity that has not been destroyed. Any other
        // context, or a destroyed Activity, leaves the page image untouched.
        if (context != null && context instanceof Activity && !((Activity) context).isDestroyed()) {
            ImageLoader.with(context).load(data.getImgUrl()).into(holder.imageView);
        }
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView iv = new ImageView(parent.getContext());
        // MATCH_PARENT in both directions makes each image fill its page, and CENTER_CROP trims
        // the overflow instead of stretching the image.
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(iv);
    }

    public void replaceData(List<UserRec> data) {
        // Clears and then copies the elements into the adapter's own list, so later changes to the
        // passed list do not reach the adapter.
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public UserBannerAdapter(Context context) {
        this(null, context);
    }
}
