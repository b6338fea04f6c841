/*
 * A shelf entry is a book, a group whose books sit in childList, or the add button built with
 * Shelf(TYPE_ADD), which carries only a rackId. Flags are plain booleans, unlike the "1" strings
 * of ReadHistory. Getters return stored values except getEndString and getReadChapterName, which
 * adapt them for display.
 */
package com.garrolin.appuser.server.entity;

import java.util.List;

/**
 * 书架条目：一本书或一个分组（分组的书在 childList 中）。
 * rackId 是书架条目 id（分组时为分组 id）；new Shelf(-100) 是列表末尾的“添加”按钮。
 */
public class Shelf {
    /** “添加”按钮条目的 rackId */
    public static final int TYPE_ADD = -100;

    /**
     * Book entry id or group id; any entry holding -100 reads as the add button.
     */
    private int rackId;
    private int bookId;
    private String bookName;
    private String imgUrl;
    private int authorId;
    private String authorName;
    private String notes;
    /** 作品类型（书单条目用） */
    private String bookType;
    private String firstClassifyName;
    /** 是否完结 */
    private boolean end;
    private String latestUpdateTime;
    private String latestReadTime;
    private String readChapterName;
    private boolean group;
    private boolean top;
    /** 在架（未下架） */
    private boolean local;
    private boolean manga;
    private boolean mangaJap;
    private boolean rec;
    private boolean member;
    private boolean free;
    private boolean limitFree;
    private boolean limitDiscount;
    /** 限时折扣，如 8 表示 8 折 */
    private int discount;
    private boolean full;
    /** 全本折扣，如 "8.5" */
    private String fullDiscount;
    private List<Shelf> childList;

    /**
     * Needed because declaring Shelf(int) removes the implicit no-arg constructor that a parser
     * building entries without arguments would use.
     */
    public Shelf() {
    }

    /**
     * Only rackId is set, so every other field stays at its default: 0, false or null.
     */
    public Shelf(int rackId) {
        this.rackId = rackId;
    }

    /**
     * For example new Shelf(TYPE_ADD) gives true, while a book with rackId 12 gives false.
     */
    public boolean isBtnAdd() {
        return rackId == TYPE_ADD;
    }

    public int getRackId() {
        return rackId;
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getNotes() {
        return notes;
    }

    public String getBookType() {
        return bookType;
    }

    public String getFirstClassifyName() {
        return firstClassifyName;
    }

    /**
     * Maps the end flag to a status label: true gives the finished label, false, which is also the
     * default, the ongoing one.
     */
    public String getEndString() {
        return end ? "完结" : "连载";
    }

    public String getLatestUpdateTime() {
        return latestUpdateTime;
    }

    public String getLatestReadTime() {
        return latestReadTime;
    }

    /**
     * An unset chapter name becomes an empty string, so the result can be shown or concatenated
     * without a null check.
     */
    public String getReadChapterName() {
        return readChapterName == null ? "" : readChapterName;
    }

    public boolean isGroup() {
        return group;
    }

    public boolean isTop() {
        return top;
    }

    public boolean isLocal() {
        return local;
    }

    public boolean isManga() {
        return manga;
    }

    public boolean isMangaJap() {
        return mangaJap;
    }

    public boolean isRec() {
        return rec;
    }

    public boolean isMember() {
        return member;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isLimitFree() {
        return limitFree;
    }

    public boolean isLimitDiscount() {
        return limitDiscount;
    }

    /**
     * Returns the raw int with no formatting, unlike getFullDiscountString, which returns a
     * decimal string such as "8.5".
     */
    public int getDiscountInt() {
        return discount;
    }

    public boolean isFull() {
        return full;
    }

    public String getFullDiscountString() {
        return fullDiscount;
    }

    /**
     * Returned as stored with no null guard, unlike ShellResult.getList; an entry whose list was
     * never set gives null.
     */
    public List<Shelf> getChildList() {
        return childList;
    }
}
