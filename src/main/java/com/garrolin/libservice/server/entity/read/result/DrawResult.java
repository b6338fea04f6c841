/*
 * Wraps one book's illustrations as NovelDraw items, the same type stored in the novel_draw table.
 */
package com.garrolin.libservice.server.entity.read.result;

import com.garrolin.libservice.server.entity.read.NovelDraw;

import java.util.List;

/**
 * 一本书的章节插图
 */
public class DrawResult {
    private List<NovelDraw> list;

    public List<NovelDraw> getList() {
        return list;
    }
}
