/*
 * Shows LibraryItem images as banner pages. Each page is a full-size, center-cropped ImageView
 * built in code and wrapped in an ImageHolder. onBindView loads the item's image URL only when the
 * context is a live Activity. replaceData swaps the whole list in place and redraws.
 */
package com.garrolin.apphome.ui.adapter.banner;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garrolin.libservice.ui.adapter.holder.ImageHolder;
import com.garrolin.libbase.util.image.ImageLoader;
import com.garrolin.libservice.server.entity.home.LibraryItem;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class LibraryBannerAdapter  extends BannerAdapter<LibraryItem, ImageHolder> {

    private Context context;

    public LibraryBannerAdapter(List<LibraryItem> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public void onBindView(ImageHolder holder, LibraryItem data, int position, int size) {
        // A context that is not an Activity never loads images, and neither does a destroyed
        // Activity.
        if (context != null && context instanceof Activity && !((Activity) context).isDestroyed()) {
            ImageLoader.with(context).load(data.getImgUrl()).into(holder.imageView);
        }
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // MATCH_PARENT both ways makes each page fill the banner; CENTER_CROP fills it without
        // distortion and crops the overflow.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    /**
     * Refills the base list object rather than replacing it; a null argument makes addAll throw
     * before notifyDataSetChanged runs.
     */
    public void replaceData(List<LibraryItem> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public LibraryBannerAdapter(Context context) {
        this(null, context);
    }
}
