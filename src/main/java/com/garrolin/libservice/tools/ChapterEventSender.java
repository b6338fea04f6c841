/*
 * Opens the reader for a book at a chosen chapter. It picks the chapter whose id matches chapterId
 * from the list and falls back to the list's first entry. It then navigates through ARouter to the
 * read route, passing the book id, the chapter object, the book name and the shelf flags as
 * extras.
 */
package com.garrolin.libservice.tools;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrolin.libservice.server.entity.read.Chapter;

import java.util.List;

/**
 * 继续阅读：从章节目录里找到读到的章节（找不到时为第一章），打开阅读页。
 */
public final class ChapterEventSender {

    private ChapterEventSender() {
    }

    /**
     * @param bookId    书籍 id
     * @param chapters  全部章节
     * @param isDetail  是否从详情页打开（此处不用）
     * @param bookName  书名
     * @param chapterId 读到的章节 id
     * @param onShelf   是否在书架
     * @param isLocal   书籍是否在架（未下架）
     */
    public static void send(int bookId, List<Chapter> chapters, boolean isDetail, String bookName, int chapterId, boolean onShelf, boolean isLocal) {
        // A null or empty list opens nothing, since there is no chapter to fall back to.
        if (chapters == null || chapters.isEmpty()) {
            return;
        }
        Chapter target = chapters.get(0);
        // The first chapter with a matching id wins; with no match, target stays chapters.get(0).
        for (Chapter chapter : chapters) {
            if (chapter.getChapterId() == chapterId) {
                target = chapter;
                break;
            }
        }
        ARouter.getInstance().build("/read/read")
                .withString("bookId", String.valueOf(bookId))
                .withSerializable("chapter", target)
                .withBoolean("isLocal", isLocal)
                .withString("bookName", bookName)
                .withBoolean("onShelf", onShelf)
                .navigation();
    }
}
