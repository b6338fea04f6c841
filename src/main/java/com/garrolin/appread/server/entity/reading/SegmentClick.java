/*
 * Describes one tappable paragraph-comment area. Index, rectangle, count, paragraph text and
 * chapter id are fixed at construction, and segmentId is the only field that can change
 * afterwards.
 */
package com.garrolin.appread.server.entity.reading;

import android.graphics.Rect;

/**
 * 段评气泡的点击区域：段落序号、点击矩形、评论数、段落文字、章节 id；有楼层时带段落 id
 */
public class SegmentClick {
    private final int commentId;
    private final Rect rect;
    private final int commentNum;
    private final String segment;
    private final int chapterId;
    /**
     * The constructor does not set this, so it stays 0 until setSegmentId is called.
     */
    private int segmentId;

    public SegmentClick(int commentId, Rect rect, int commentNum, String segment, int chapterId) {
        this.commentId = commentId;
        // The Rect reference is stored as given, so later changes the caller makes to it show
        // through getRect.
        this.rect = rect;
        this.commentNum = commentNum;
        this.segment = segment;
        this.chapterId = chapterId;
    }

    public int getCommentId() {
        return commentId;
    }

    public Rect getRect() {
        return rect;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getSegment() {
        return segment;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getSegmentId() {
        return segmentId;
    }

    public void setSegmentId(int segmentId) {
        this.segmentId = segmentId;
    }
}
