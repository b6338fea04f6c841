/*
 * Wraps a response whose single field carries book details; getBook returns null if the field was
 * never filled.
 */
package com.garrolin.appread.server.entity.result;

import com.garrolin.appread.server.entity.NovelDetail;

/**
 * 书籍详情应答：book 为详情
 */
public class NovelResult {
    private NovelDetail book;

    public NovelDetail getBook() {
        return book;
    }
}
