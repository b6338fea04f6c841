/*
 * Read-only holder for the id of one chapter-reading record.
 */
package com.garrolin.appread.server.entity;

/**
 * 章节开始阅读上报的结果：本章阅读记录 id
 */
public class ChapterStart {
    private String readChapterId;

    public String getReadChapterId() {
        return readChapterId;
    }
}
