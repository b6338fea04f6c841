/*
 * Feeds a nine-cell image grid: for each cell, the app's ImageLoader loads the ImagePreview's URL
 * into that cell's ImageView, using the context the grid supplies.
 */
package com.garrolin.apphub.ui.adapter.helper;

import android.content.Context;
import android.widget.ImageView;

import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.garrolin.libbase.util.image.ImageLoader;
import com.garrolin.libservice.component.preview.ImagePreview;

/**
 * 九宫格图片：每格按 ImagePreview 的地址加载
 */
public class ImageGridAdapter extends NineGridImageViewAdapter<ImagePreview> {

    @Override
    protected void onDisplayImage(Context context, ImageView imageView, ImagePreview preview) {
        ImageLoader.with(context).load(preview.getUrl()).into(imageView);
    }
}
