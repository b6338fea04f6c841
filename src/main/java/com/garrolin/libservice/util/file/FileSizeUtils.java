/*
 * Measures disk usage by walking a folder tree recursively, and turns byte counts into short text
 * in steps of 1024.
 */
package com.garrolin.libservice.util.file;

import java.io.File;
import java.util.Locale;

/**
 * 目录大小
 */
public final class FileSizeUtils {
    private FileSizeUtils() {
    }

    /**
     * 目录下所有文件的字节数；不存在为 0
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when a folder cannot be listed, and that folder then counts as 0
        // bytes instead of failing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 字节数的说法：0B、512B、1.50KB、2.00MB、1.00GB
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fKB", size / 1024.0);
        }
        // Example: 1572864 bytes is at least 1048576 but under the GB limit, so it divides to
        // 1.50MB.
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.CHINA, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }
}
