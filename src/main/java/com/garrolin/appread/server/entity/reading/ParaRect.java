/*
 * Holds the line rectangles one paragraph covers on a page, along with a comment index and a
 * concat flag. getList returns the held list itself, so callers add rectangles to it in place.
 */
package com.garrolin.appread.server.entity.reading;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个段落在页面上占的矩形（每行一个）
 */
public class ParaRect {
    private List<Rect> list = new ArrayList<>();
    private int commentIndex;
    private boolean needConcat;

    public List<Rect> getList() {
        return list;
    }

    public int getCommentIndex() {
        return commentIndex;
    }

    public void setCommentIndex(int commentIndex) {
        this.commentIndex = commentIndex;
    }

    public boolean isNeedConcat() {
        return needConcat;
    }

    public void setNeedConcat(boolean needConcat) {
        this.needConcat = needConcat;
    }
}
