/*
 * Ties a page position and chapter id to the paragraph rectangles on that page; the fields are
 * final and have no setters.
 */
package com.garrolin.appread.server.entity.reading;

import java.util.List;

/**
 * 一页上的段落矩形集合
 */
public class PageParaRect {
    private final int position;
    /**
     * Holds the list reference exactly as passed, so later changes the caller makes to that list
     * show here.
     */
    private final List<ParaRect> paraRects;
    private final int chapterId;

    public PageParaRect(int position, List<ParaRect> paraRects, int chapterId) {
        this.position = position;
        this.paraRects = paraRects;
        this.chapterId = chapterId;
    }

    public int getPosition() {
        return position;
    }

    public List<ParaRect> getParaRects() {
        return paraRects;
    }

    public int getChapterId() {
        return chapterId;
    }
}
