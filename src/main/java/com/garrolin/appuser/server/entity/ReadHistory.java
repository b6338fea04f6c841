/*
 * One reading-history entry. Most fields are read-only, but the chapter id, chapter name and shelf
 * flag have setters so an entry can be updated in place. The three flags arrive as strings and are
 * read back as booleans.
 */
package com.garrolin.appuser.server.entity;

/**
 * 阅读记录
 */
public class ReadHistory {
    private int recordId;
    private int bookId;
    private String bookName;
    private String authorName;
    private String imgUrl;
    private int readChapterId;
    private String readChapterName;
    private String isRack;
    private String isManga;
    private String isLocal;

    public int getRecordId() {
        return recordId;
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getReadChapterId() {
        return readChapterId;
    }

    public void setReadChapterId(int readChapterId) {
        this.readChapterId = readChapterId;
    }

    public String getReadChapterName() {
        return readChapterName;
    }

    public void setReadChapterName(String readChapterName) {
        this.readChapterName = readChapterName;
    }

    /**
     * True only for exactly "1"; null, "0" or any other text gives false, and the same rule holds
     * for isManga and isLocal.
     */
    public boolean isShelf() {
        return "1".equals(isRack);
    }

    /**
     * Takes the raw flag string, so passing "1" is what makes isShelf true.
     */
    public void setIsRack(String isRack) {
        this.isRack = isRack;
    }

    public boolean isManga() {
        return "1".equals(isManga);
    }

    public boolean isLocal() {
        return "1".equals(isLocal);
    }
}
