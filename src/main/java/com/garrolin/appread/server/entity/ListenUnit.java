/*
 * Collects the laid-out lines of one paragraph for listening and tracks a character offset into
 * their joined text. Lines arrive through addLine, which records each line's page and widens the
 * first and last page range. getContent and findProgressByPage both measure getFormatText, so an
 * offset from one lines up with the text of the other.
 */
package com.garrolin.appread.server.entity;

import com.garrolin.appread.server.entity.reading.Line;

import java.util.ArrayList;
import java.util.List;

/**
 * 听书的一个朗读单元（一个段落）：段落序号、行、所在的首末页，以及朗读进度（已读到的字数）。
 * skip 为真时，引擎报告的进度追上 progress 才翻页。
 */
public class ListenUnit {
    private int index;
    private int firstPageIndex;
    private int lastPageIndex;
    private final List<Line> lines = new ArrayList<>();
    /** 每行所在页，与 lines 一一对应 */
    private final List<Integer> linePages = new ArrayList<>();
    private int progress;
    private boolean skip;

    public ListenUnit(int index) {
        this.index = index;
    }

    /**
     * 加入一行及其所在页
     */
    public void addLine(Line line, int page) {
        // Only the first line sets firstPageIndex; a unit with no lines keeps 0 for both first and
        // last page.
        if (lines.isEmpty()) {
            firstPageIndex = page;
        }
        lines.add(line);
        linePages.add(page);
        lastPageIndex = page;
    }

    public int getIndex() {
        return index;
    }

    public int getFirstPageIndex() {
        return firstPageIndex;
    }

    public int getLastPageIndex() {
        return lastPageIndex;
    }

    public List<Line> getLines() {
        return lines;
    }

    /**
     * 朗读文字：各行去掉换行后相连
     */
    public String getContent() {
        StringBuilder sb = new StringBuilder();
        for (Line line : lines) {
            sb.append(line.getFormatText());
        }
        return sb.toString();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * 把进度定在第 progress 个字
     */
    public void findProgress(int progress) {
        // A negative offset becomes 0, and a larger one is kept as given.
        this.progress = Math.max(0, progress);
    }

    /**
     * 把进度定在该页第一行开头的字数处（该页不在本单元时进度为 0）
     */
    public void findProgressByPage(int page) {
        int count = 0;
        for (int i = 0; i < lines.size(); i++) {
            // Example: line lengths 10, 12 and 8 on pages 3, 3 and 4. Asking for page 4 stops at
            // the third line, so progress is 22. Asking for page 3 or any earlier page gives 0.
            if (linePages.get(i) >= page) {
                progress = count;
                return;
            }
            count += lines.get(i).getFormatText().length();
        }
        // No line lies on or after the page, so progress resets to the start.
        progress = 0;
    }

    public boolean isSkip() {
        return skip;
    }

    public void setSkip(boolean skip) {
        this.skip = skip;
    }
}
