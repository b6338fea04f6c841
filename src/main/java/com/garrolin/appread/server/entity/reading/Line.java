/*
 * A laid-out line that keeps its raw text and paragraph index, plus full paragraph text that is
 * set later.
 */
package com.garrolin.appread.server.entity.reading;

/**
 * 排版后的一行：文字与所属段落序号（标题为 0，正文段落从 1 起）；段落最后一行还带整段文字
 */
public class Line {
    private String text;
    private int commentIndex;
    /**
     * Null until setParaContent is called.
     */
    private String paraContent;

    public Line(String text, int commentIndex) {
        this.text = text;
        this.commentIndex = commentIndex;
    }

    public String getText() {
        return text;
    }

    /**
     * 绘制用文字：去掉行尾换行
     */
    public String getFormatText() {
        // Strips every \r and \n, not only trailing ones, and turns null text into an empty string
        // so callers can always take its length.
        return text == null ? "" : text.replace("\r", "").replace("\n", "");
    }

    public int getCommentIndex() {
        return commentIndex;
    }

    public String getParaContent() {
        return paraContent;
    }

    public void setParaContent(String paraContent) {
        this.paraContent = paraContent;
    }
}
