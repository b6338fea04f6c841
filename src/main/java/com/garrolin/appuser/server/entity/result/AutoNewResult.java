/*
 * Wraps the book settings; getBook returns null when book is unset, and autoNew stays false unless
 * set.
 */
package com.garrolin.appuser.server.entity.result;

/**
 * 一本书的“自动订阅最新章”设置。
 */
public class AutoNewResult {
    private Book book;

    public Book getBook() {
        return book;
    }

    public static class Book {
        private boolean autoNew;

        public boolean isAutoNew() {
            return autoNew;
        }
    }
}
