/*
 * Static entry to the generated Glide API; both overloads pass straight through to GlideApp, so
 * requests follow the lifecycle of the given context or view.
 */
package com.garrolin.libbase.util.image;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 图片加载入口：{@code ImageLoader.with(ctx).load(x).into(iv)}，返回 Glide 的请求（{@link GlideApp}）。
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static GlideRequests with(@NonNull Context context) {
        return GlideApp.with(context);
    }

    public static GlideRequests with(@NonNull View view) {
        return GlideApp.with(view);
    }
}
