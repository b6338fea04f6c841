/*
 * Builds absolute directory paths, each ending in a separator, once when the class is first
 * loaded, using the application context; the image server prefix is built on each call instead.
 * Because the paths are static finals, BaseApplication.getContext() must already return a context
 * the first time anything touches this class, or class initialization throws.
 */
package com.garrolin.libservice.app;

import android.content.Context;

import com.garrolin.libbase.base.application.BaseApplication;
import com.garrolin.libbase.server.ServerConfig;

import java.io.File;

/**
 * 缓存目录（均以 / 结尾）与图片服务器地址。
 * 章节文件：CHAPTER_CACHE_DIR/bookId/chapterId[_userId].acg（加密正文或漫画图片列表）；
 * 漫画图片：IMAGE_CACHE_DIR/bookId/chapterId/文件名。
 */
public final class AppCachePaths {
    /**
     * 应用内部缓存
     */
    public static final String PRIMARY_CACHE_PATH = dir(context().getCacheDir());
    /**
     * 外部缓存（图片缓存在其中）
     */
    public static final String SECONDARY_CACHE_PATH = dir(context().getExternalCacheDir() != null ? context().getExternalCacheDir() : new File(context().getCacheDir(), "external"));
    /**
     * Falls back to internal files storage when getExternalFilesDir returns null, so the chapter,
     * manga and tts directories below always have a base.
     */
    private static final String FILES = dir(context().getExternalFilesDir(null) != null ? context().getExternalFilesDir(null) : context().getFilesDir());
    /**
     * 已下载的章节（小说正文与漫画图片列表）
     */
    public static final String CHAPTER_CACHE_DIR = FILES + "chapter/";
    /**
     * 漫画缓存
     */
    public static final String MANGA_CACHE_PATH = FILES + "manga/";
    /**
     * 已下载的漫画图片
     */
    public static final String IMAGE_CACHE_DIR = MANGA_CACHE_PATH + "image/";
    /**
     * 听书语音包
     */
    public static final String LISTEN_CACHE_PATH = FILES + "tts/";

    private AppCachePaths() {
    }

    /**
     * 图片服务器地址前缀：后端的 files/ 目录（缓存判断用 contains）
     */
    public static String getImageHost() {
        // Built on each call, not stored in a field, so it follows whatever base URL ServerConfig
        // returns at that moment.
        return ServerConfig.get().getBaseUrl() + "files/";
    }

    private static Context context() {
        return BaseApplication.getContext();
    }

    private static String dir(File file) {
        // Appends the separator so callers can concatenate names directly, as in FILES +
        // "chapter/".
        return file.getAbsolutePath() + File.separator;
    }
}
