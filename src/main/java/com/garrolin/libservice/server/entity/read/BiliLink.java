/*
 * Carries only the numeric id of the book that an external link leads to.
 */
package com.garrolin.libservice.server.entity.read;

/**
 * 外部链接带来的书
 */
public class BiliLink {
    private int bookId;

    public int getBookId() {
        return bookId;
    }
}
