/*
 * Passes a book's chapter list to replaceByNovel on ChapterDataBase's ChapterDao so the list can
 * be opened offline; the call runs on the caller's thread.
 */
package com.garrolin.libservice.helper.manager;

import com.garrolin.libbase.base.application.BaseApplication;
import com.garrolin.libservice.server.entity.read.Chapter;

import java.util.List;

/**
 * 保存取到的目录，供离线时打开（ChapterDataBase）。
 */
public final class ChapterListManager {
    private static final ChapterListManager INSTANCE = new ChapterListManager();

    private ChapterListManager() {
    }

    public static ChapterListManager getInstance() {
        return INSTANCE;
    }

    public void saveChapters(String bookId, List<Chapter> chapters) {
        ChapterDataBase.getInstance(BaseApplication.getContext()).chapterDao().replaceByNovel(bookId, chapters);
    }
}
