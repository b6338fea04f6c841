/*
 * Holds one book's data and turns its string code flags into booleans and display values. The
 * flags are strings tested with TextUtils.equals, so a null flag reads as false. The pricing
 * checks pair a flag with a numeric rate: isLimitDiscount relies on getDiscountInt, and
 * isFullDiscount needs a non-zero fullDiscount. setIsLike is the one setter with a side effect,
 * because it changes likeCount along with the flag.
 */
package com.garrolin.libservice.server.entity.read;

import android.text.TextUtils;

import com.blankj.utilcode.util.NumberUtils;
import com.garrolin.libservice.util.text.TextFormatter;

import java.util.List;

public class NovelFrame {

    protected int bookId;

    protected String bookName;

    protected int chapterCount;

    protected String authorName;

    protected String classifyName;

    protected int wordCount;

    protected String imgUrl;

    protected String endState;

    protected String bookType;

    protected String isFee;

    protected String isDiscount;

    protected Double discount;

    protected String isMember;

    protected String firstClassifyName;

    protected String secondClassifyName;

    protected String notes;

    private String isRack;

    private String rackType;

    private String recomNotes;

    private String isLike;

    private String isFullDiscount;

    private double fullDiscount;

    private List<TagItem> tagList;

    private int likeCount;

    private int pvCount;

    /**
     * Sets only the id, name and type; every other field keeps null, 0 or 0.0 until it is set.
     */
    public NovelFrame(int bookId, String bookName, String bookType) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.bookType = bookType;
    }

    public String getAuthorName() {
        return authorName;
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public String getClassifyName() {
        return classifyName;
    }

    /**
     * Scales the rate by ten and truncates, so 0.75 gives 7.5 and then 7. A null discount throws
     * on unboxing, which is caught and gives 0.
     */
    public int getDiscountInt() {
        try {
            return (int) (discount * 10);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getEndState() {
        return endState;
    }

    public String getFirstClassifyName() {
        return firstClassifyName;
    }

    /**
     * Whole scaled values drop their decimals: 0.5 gives 5.0, which equals its int 5, so the
     * result is "5". 0.75 gives 7.5, which does not equal 7, so NumberUtils.format with one
     * fraction digit gives "7.5".
     */
    public String getFullDiscountString() {
        double fullDiscount = this.fullDiscount * 10;
        int fullDiscountInt = (int) fullDiscount;
        return fullDiscount == (double) fullDiscountInt ? String.valueOf(fullDiscountInt) : NumberUtils.format(fullDiscount, 1);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Null or empty notes give "" instead of null; any other text goes through
     * TextFormatter.format.
     */
    public String getNotes() {
        if (TextUtils.isEmpty(notes)) {
            return "";
        } else {
            return TextFormatter.format(notes);
        }
    }

    public int getPvCount() {
        return pvCount;
    }

    public String getRecomNotes() {
        return recomNotes;
    }

    public String getSecondClassifyName() {
        return secondClassifyName;
    }

    public List<TagItem> getTagList() {
        return tagList;
    }

    public int getWordCount() {
        return wordCount;
    }

    public boolean isBook() {
        return TextUtils.equals(rackType, "1");
    }

    /**
     * isFree and isLimitFree read the same isFee field against different codes, so they are never
     * both true.
     */
    public boolean isFree() {
        return TextUtils.equals(isFee, "0");
    }

    /**
     * An item with the "1" flag but a rate of 0 does not count.
     */
    public boolean isFullDiscount() {
        return TextUtils.equals(isFullDiscount, "1") && fullDiscount != 0;
    }

    public boolean isLike() {
        return TextUtils.equals(isLike, "1");
    }

    /**
     * Rates under 0.1 truncate to 0 in getDiscountInt (0.05 gives 0.5, then 0), so they fail this
     * test even with the flag set; a null rate fails too.
     */
    public boolean isLimitDiscount() {
        return TextUtils.equals(isDiscount, "1") && getDiscountInt() > 0;
    }

    public boolean isLimitFree() {
        return TextUtils.equals(isFee, "2");
    }

    public boolean isManga() {
        return TextUtils.equals(bookType, "2");
    }

    public boolean isMember() {
        return TextUtils.equals(isMember, "1");
    }

    public boolean isShelf() {
        return TextUtils.equals(isRack, "1");
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setEndState(String endState) {
        this.endState = endState;
    }

    public void setFirstClassifyName(String firstClassifyName) {
        this.firstClassifyName = firstClassifyName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Each "1" adds one to likeCount and any other value takes one off, floored at 0, so call this
     * once per real change: setting "1" twice counts twice. A later setLikeCount overwrites the
     * adjustment.
     */
    public void setIsLike(String isLike) {
        this.isLike = isLike;
        if (TextUtils.equals("1", isLike)) {
            likeCount++;
        } else {
            likeCount = Math.max(0, likeCount - 1);
        }
    }

    public void setIsRack(String isRack) {
        this.isRack = isRack;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPvCount(int pvCount) {
        this.pvCount = pvCount;
    }

    public void setRecomNotes(String recomNotes) {
        this.recomNotes = recomNotes;
    }

    public void setSecondClassifyName(String secondClassifyName) {
        this.secondClassifyName = secondClassifyName;
    }

    public void setTagList(List<TagItem> tagList) {
        this.tagList = tagList;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }
}
