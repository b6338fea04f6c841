/*
 * Holds one ranked book entry as strings and doubles, and turns its raw flag codes and discount
 * fractions into values ready for display. Every flag check compares a string field to a literal
 * code with TextUtils.equals, so a null flag reads as false and never throws. The two discount
 * helpers scale the stored fraction by ten, and isLimitDiscount builds on getDiscountInt.
 */
package com.garrolin.apphome.server.entity;

import android.text.TextUtils;

import com.blankj.utilcode.util.NumberUtils;

public class SortNovel {

    private String amount;
    private String authorId;
    private String authorName;
    private String bookId;
    private String bookName;
    private String bookType;
    /**
     * A fraction that the helpers below multiply by ten, so 0.8 becomes 8.
     */
    private double discount;
    private String isDiscount;
    private String isFee;
    private String isFullDiscount;
    private double fullDiscount;
    private String count;
    private String isMember;
    private String classifyId;
    private String classifyName;
    private String firstClassifyName;

    private String secondClassifyName;
    private String imgUrl;
    private String name;

    public String getAmount() {
        return amount;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getCount() {
        return count;
    }

    /**
     * Truncates rather than rounds: a discount of 0.85 gives 8.5 and then 8. A discount of 0.05
     * gives 0, which makes isLimitDiscount false.
     */
    public int getDiscountInt() {
        try {
            return (int) (discount * 10);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getFirstClassifyName() {
        return firstClassifyName;
    }

    /**
     * A whole result drops its decimal, so 0.8 gives 8.0, which equals 8 and returns "8".
     * Otherwise one fractional digit is kept, so 0.85 gives 8.5 and NumberUtils formats it as
     * "8.5".
     */
    public String getFullDiscountString() {
        double disValue = fullDiscount * 10;
        int intValue = (int) disValue;
        if (disValue == intValue) {
            return String.valueOf(intValue);
        }
        return NumberUtils.format(fullDiscount * 10, 1);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getSecondClassifyName() {
        return secondClassifyName;
    }

    // 0 表示免费，2 表示限免
    public boolean isFree() {
        return TextUtils.equals(isFee, "0");
    }

    /**
     * True only when the flag is "1" and fullDiscount is non-zero, so a flagged entry with a zero
     * value is not treated as discounted.
     */
    public boolean isFullDiscount() {
        return TextUtils.equals(isFullDiscount, "1") && fullDiscount != 0;
    }

    /**
     * Needs the flag "1" and a scaled discount of at least 1 after truncation, so a fraction below
     * 0.1 does not count.
     */
    public boolean isLimitDiscount() {
        return TextUtils.equals(isDiscount, "1") && getDiscountInt() > 0;
    }

    public boolean isLimitFree() {
        return TextUtils.equals(isFee, "2");
    }

    /**
     * bookType "2" marks a manga entry, and any other value, null included, is treated as not
     * manga.
     */
    public boolean isManga() {
        return TextUtils.equals(bookType, "2");
    }

    public boolean isMember() {
        return TextUtils.equals(isMember, "1");
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setFirstClassifyName(String firstClassifyName) {
        this.firstClassifyName = firstClassifyName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecondClassifyName(String secondClassifyName) {
        this.secondClassifyName = secondClassifyName;
    }
}
