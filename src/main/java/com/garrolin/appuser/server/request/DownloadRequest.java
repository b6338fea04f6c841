/*
 * Request holding a book id and one string of chapter ids, such as "12,13,14" for three chapters.
 */
package com.garrolin.appuser.server.request;

/**
 * 下载章节：chapterIds 为逗号分隔的章节 id
 */
public class DownloadRequest {
    private String bookId;
    private String chapterIds;

    public DownloadRequest(String bookId, String chapterIds) {
        this.bookId = bookId;
        this.chapterIds = chapterIds;
    }
}
