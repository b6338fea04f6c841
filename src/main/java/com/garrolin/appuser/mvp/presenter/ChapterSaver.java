/*
 * Static helper that writes the non-empty content of each chapter in a download result to that
 * chapter's cache file under the book id. A null result or content list is skipped entirely. A
 * chapter whose write fails is skipped without stopping the others.
 */
package com.garrolin.appuser.mvp.presenter;

import android.text.TextUtils;

import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.result.DownloadResult;
import com.garrolin.libservice.util.file.ChapterFileUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * 下载的章节存到本地缓存（服务器给的加密原文，阅读时再解密）。
 */
final class ChapterSaver {
    private ChapterSaver() {
    }

    static void save(String bookId, DownloadResult result, boolean isVip) {
        if (result == null || result.getContents() == null) return;
        for (Chapter chapter : result.getContents()) {
            if (TextUtils.isEmpty(chapter.getContent())) continue;
            // The 0 and false arguments are the same for every chapter; only the book id, chapter
            // id and VIP flag vary.
            File file = ChapterFileUtil.getChapterFile(bookId, String.valueOf(chapter.getChapterId()), 0, isVip, false);
            // FileWriter overwrites an existing file and uses the platform default charset.
            // try-with-resources closes it even when the write fails.
            try (Writer writer = new FileWriter(file)) {
                writer.write(chapter.getContent());
            } catch (IOException ignored) {
                // 写不进缓存的章节下次打开时再在线读取
            }
        }
    }
}
