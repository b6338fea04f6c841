/*
 * Wraps a chapter-text response; getContents returns the stored list directly, so callers share
 * it.
 */
package com.garrolin.appread.server.entity.result;

import com.garrolin.libservice.server.entity.read.Chapter;

import java.util.List;

/**
 * 章节正文：每章的 content 为加密文本
 */
public class ReadResult {
    private List<Chapter> contents;

    public List<Chapter> getContents() {
        return contents;
    }
}
