/*
 * Checks picked image paths one at a time and stops at the first that fails. Each failed check
 * shows a toast with its reason, so hasInvalidFile shows at most one message per call.
 */
package com.garrolin.libservice.util.file;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * 选中图片的检查：文件要存在且不空，不超过 10MB；allowGif 为 false 时不收 gif。不合格时提示原因。
 */
public final class FileValidator {
    /**
     * The limit is 10485760 bytes; a file of exactly that size passes, because the test below is
     * strictly greater.
     */
    private static final long MAX_SIZE = 10L * 1024 * 1024;

    private FileValidator() {
    }

    public static boolean hasInvalidFile(List<String> paths, boolean allowGif) {
        for (String path : paths) {
            if (isInvalid(path, allowGif)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInvalid(String path, boolean allowGif) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile() || file.length() == 0) {
            ToastUtils.showShort("图片不存在");
            return true;
        }
        if (file.length() > MAX_SIZE) {
            ToastUtils.showShort("图片不能超过10M");
            return true;
        }
        // Only the path text is checked here, lower-cased with Locale.ROOT so that "PIC.GIF" is
        // caught too.
        if (!allowGif && path.toLowerCase(Locale.ROOT).endsWith(".gif")) {
            ToastUtils.showShort("不支持gif图片");
            return true;
        }
        return false;
    }
}
