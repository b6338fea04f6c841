/*
 * Holds one book id string, stored without null or format checks.
 */
package com.garrolin.libservice.server.request;

/**
 * 只带书籍 id 的请求
 */
public class NovelRequest {
    private String bookId;

    public NovelRequest(String bookId) {
        this.bookId = bookId;
    }
}
