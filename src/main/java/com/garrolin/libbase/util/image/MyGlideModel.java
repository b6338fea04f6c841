/*
 * Sets up Glide for the whole app: log level 6 (Log.ERROR), a 300 MB disk cache in an image_cache
 * folder, RGB_565 decoding by default, and a dedicated view tag id for Glide's requests. The cache
 * folder sits under the external app cache when external storage is mounted, and under the
 * internal cache otherwise.
 */
package com.garrolin.libbase.util.image;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.garrolin.libbase.R;
import com.garrolin.libbase.base.application.BaseApplication;

import java.io.File;

/**
 * GlideModule 设置模块
 */
@GlideModule
public class MyGlideModel extends AppGlideModule {

    public static String getCacheDirPath() {
        String cacheDirPath;
        if (isExternalStorageMounted()) {
            cacheDirPath = BaseApplication.getContext().getExternalCacheDir().getAbsolutePath();
        } else {
            cacheDirPath = BaseApplication.getContext().getCacheDir().getAbsolutePath();
        }
        return cacheDirPath;
    }

    /**
     * 判断外存（SD卡）是否挂载
     */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // The disk cache factory runs when Glide builds the cache, so the storage check happens at
        // that point; 300 * 1024 * 1024 is 314,572,800 bytes.
        builder.setLogLevel(6)
                .setDiskCache(() -> DiskLruCacheWrapper.create(new File(getCacheDirPath() + File.separator + "image_cache" + File.separator), 300 * 1024 * 1024))
                .setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
        // Glide then keeps its request under this id, which leaves the view's plain tag free for
        // other uses.
        ViewTarget.setTagId(R.id.glide_image_tag);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Glide does not scan the manifest for GlideModule entries.
        return false;
    }
}
