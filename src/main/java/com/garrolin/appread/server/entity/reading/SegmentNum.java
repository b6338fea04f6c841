/*
 * Has no setters and no constructor arguments, so all three fields stay 0 unless something outside
 * this class fills them.
 */
package com.garrolin.appread.server.entity.reading;

/**
 * 段评楼层：段落序号、段落 id 与评论数
 */
public class SegmentNum {
    private int paragraphIndex;
    private int paragraphId;
    private int total;

    public int getParagraphIndex() {
        return paragraphIndex;
    }

    public int getParagraphId() {
        return paragraphId;
    }

    public int getTotal() {
        return total;
    }
}
