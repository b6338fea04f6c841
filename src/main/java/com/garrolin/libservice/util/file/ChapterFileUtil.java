/*
 * Static helpers for the chapter cache: readFile returns a file's UTF-8 text or an empty string,
 * and getChapterFile builds a path under the per-book cache folder. getChapterFile goes through
 * getFile, which creates any missing parent directories, so the returned file can be written at
 * once.
 */
package com.garrolin.libservice.util.file;

import com.garrolin.libservice.app.AppCachePaths;
import com.garrolin.libservice.helper.manager.UserManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 章节缓存文件的读写。章节是否已下载见 ChapterManager.isDownloaded。
 */
public final class ChapterFileUtil {
    private ChapterFileUtil() {
    }

    /**
     * 整个文件的文本；文件不存在或读不了为 ""
     */
    public static String readFile(File file) {
        // A missing path and a directory both give the empty string, so callers cannot tell an
        // absent chapter from an empty one.
        if (file == null || !file.isFile()) {
            return "";
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /**
     * 路径对应的文件，先建好上级目录
     */
    public static File getFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }

    /**
     * 章节缓存文件：CHAPTER_CACHE_DIR/bookId/chapterId.acg，付费章节按用户分开（chapterId_userId.acg）。
     * version、handled 不参与命名：同一章新版本覆盖旧文件。
     */
    public static File getChapterFile(String bookId, String chapterId, int version, boolean isVip, boolean handled) {
        // A paid chapter's file name carries the current user id, so each account gets its own
        // file; for example, chapter 88 for user 7 becomes 88_7.acg.
        String name = isVip ? chapterId + "_" + UserManager.getInstance().getUserId() : chapterId;
        return getFile(AppCachePaths.CHAPTER_CACHE_DIR + bookId + File.separator + name + ".acg");
    }
}
