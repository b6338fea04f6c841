/*
 * Returns cache folders for processed images under the primary cache path, and creates each one on
 * every call.
 */
package com.garrolin.libservice.util.file;

import com.garrolin.libservice.app.AppCachePaths;

import java.io.File;

/**
 * 图片压缩、裁剪的输出目录（已建好，以 / 结尾）
 */
public final class FilePathUtils {
    private FilePathUtils() {
    }

    public static String getCompressDir() {
        return make(AppCachePaths.PRIMARY_CACHE_PATH + "compress/");
    }

    public static String getAvatarDir() {
        return make(AppCachePaths.PRIMARY_CACHE_PATH + "avatar/");
    }

    public static String getBackgroundDir() {
        return make(AppCachePaths.PRIMARY_CACHE_PATH + "background/");
    }

    private static String make(String dir) {
        // The result of mkdirs is ignored, because it is also false when the folder already
        // exists, and the folder is still usable then.
        new File(dir).mkdirs();
        return dir;
    }
}
