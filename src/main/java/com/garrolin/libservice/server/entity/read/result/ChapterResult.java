/*
 * Carries a catalogue response as one nested BookChapter holding the book-level fields and the
 * chapter list. Only the outer setter can change anything; BookChapter itself is read-only.
 */
package com.garrolin.libservice.server.entity.read.result;

import com.garrolin.libservice.server.entity.read.Chapter;

import java.util.List;

/**
 * 目录结果：bookChapter 为书籍信息与章节列表
 */
public class ChapterResult {
    private BookChapter bookChapter;

    public BookChapter getBookChapter() {
        return bookChapter;
    }

    /**
     * Replaces the whole nested catalogue at once, since BookChapter offers no setters of its own.
     */
    public void setBookChapter(BookChapter bookChapter) {
        this.bookChapter = bookChapter;
    }

    public static class BookChapter {
        private String bookName;
        private String endState;
        private String latestChapterName;
        /**
         * "2" 为整本订阅
         */
        private String feeStyle;
        /**
         * "1" 为日漫（从右往左）
         */
        private String mangaJap;
        private int total;
        private List<Chapter> chapterList;

        public String getBookName() {
            return bookName;
        }

        public String getEndState() {
            return endState;
        }

        public String getLatestChapterName() {
            return latestChapterName;
        }

        public String getFeeStyle() {
            return feeStyle;
        }

        /**
         * Only the exact string "1" counts, so null or any other code means left-to-right reading.
         */
        public boolean isMangaJap() {
            return "1".equals(mangaJap);
        }

        /**
         * Read from its own field and not computed from chapterList, so nothing keeps the two in
         * step.
         */
        public int getTotal() {
            return total;
        }

        /**
         * No default is assigned, so this is null unless the field was populated.
         */
        public List<Chapter> getChapterList() {
            return chapterList;
        }
    }
}
