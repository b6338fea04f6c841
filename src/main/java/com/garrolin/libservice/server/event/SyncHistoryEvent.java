/*
 * Immutable message naming a book and the chapter reached in it, with every value fixed in the
 * constructor.
 */
package com.garrolin.libservice.server.event;

/**
 * 阅读历史同步：某本书读到的章节（EventMessage code 40 携带）
 */
public class SyncHistoryEvent {
    private final String bookId;
    private final int chapterId;
    private final String chapterName;

    /**
     * No validation is done, so a null bookId or chapterName is stored as given.
     */
    public SyncHistoryEvent(String bookId, int chapterId, String chapterName) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
    }

    public String getBookId() {
        return bookId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }
}
