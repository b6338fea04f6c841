/*
 * Wraps a Glide request manager taken from a context or view and offers load helpers. The radius
 * versions apply a center crop and then rounded corners, with the radius given in dp and converted
 * to pixels.
 */
package com.garrolin.libbase.util.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 圆角图片加载：{@code ImageLoader2.with(ctx).load(url, radiusDp).into(iv)}，图片居中裁剪后切圆角。
 */
public final class ImageLoader2 {
    private final GlideRequests requests;

    private ImageLoader2(GlideRequests requests) {
        this.requests = requests;
    }

    public static ImageLoader2 with(@NonNull Context context) {
        return new ImageLoader2(GlideApp.with(context));
    }

    public static ImageLoader2 with(@NonNull View view) {
        return new ImageLoader2(GlideApp.with(view));
    }

    /**
     * 原样加载（地址或本地路径）
     */
    public GlideRequest<Drawable> load(String url) {
        return requests.load(url);
    }

    /**
     * 居中裁剪并切 radius dp 的圆角（地址或本地路径）
     */
    public GlideRequest<Drawable> load(String url, int radius) {
        // CenterCrop runs before RoundedCorners, so corners are cut on the already cropped image;
        // in the other order the crop would cut the rounding away.
        return requests.load(url).transform(new CenterCrop(), new RoundedCorners(dp2px(radius)));
    }

    /**
     * 居中裁剪并切 radius dp 的圆角（资源图）
     */
    public GlideRequest<Drawable> load(@DrawableRes int resId, int radius) {
        return requests.load(resId).transform(new CenterCrop(), new RoundedCorners(dp2px(radius)));
    }

    /**
     * Uses the system display density, not the context's; e.g. 4 dp at density 3.0 gives 12 px,
     * and 0 or negative dp gives 1 px.
     */
    private static int dp2px(int dp) {
        // RoundedCorners 要求半径大于 0
        return Math.max(1, Math.round(dp * Resources.getSystem().getDisplayMetrics().density));
    }
}
