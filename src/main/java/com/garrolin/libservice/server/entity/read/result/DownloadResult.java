/*
 * Holds the downloaded chapters in list order; nothing in this class decrypts their content.
 */
package com.garrolin.libservice.server.entity.read.result;

import com.garrolin.libservice.server.entity.read.Chapter;

import java.util.List;

/**
 * 章节下载结果：contents 为章节列表，每章 content 为加密正文
 */
public class DownloadResult {
    private List<Chapter> contents;

    public List<Chapter> getContents() {
        return contents;
    }
}
