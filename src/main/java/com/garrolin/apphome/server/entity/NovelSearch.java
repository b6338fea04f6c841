/*
 * Holds one search result, which can be a book or a collection. Its string flag codes and discount
 * ratios are turned into booleans, a status label and discount numbers scaled by ten. Compared
 * with the recommendation entity, its discount checks are stricter: each discount flag also
 * requires a non-zero amount. score and bookId are kept as strings, and a few fields are protected
 * so subclasses can use them directly.
 */
package com.garrolin.apphome.server.entity;

import android.text.TextUtils;

import com.blankj.utilcode.util.NumberUtils;
import com.garrolin.libservice.util.text.TextFormatter;

public class NovelSearch {
    private String authorName;
    private String secondClassifyName;
    private String endState;
    private String imgUrl;
    private String keywords;
    private String bookName;
    private String bookId;
    /**
     * Protected, unlike most fields, so subclasses can read the fee code and the discount fields
     * without getters.
     */
    protected String isFee;
    private String imgUrls;
    private int chapterCount;
    private String bookType;
    private int collectCount;
    private String listName;
    private String score;
    private String keySearchWord;
    private int authorId;
    private double fullDiscount;
    private String blurryImgUrl;
    /**
     * Boxed, so it stays null when absent. getDiscountInt turns that case into 0.
     */
    protected Double discount;
    protected String isDiscount;
    private String recomTitle;
    private String notes;
    private int bookCount;
    private int listId;
    private int wordCount;
    private String firstClassifyName;
    private String isFullDiscount;
    protected String isMember;
    private int firstClassify;
    private boolean bookShelfHave;
    private String isVip;

    public int getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getBlurryImgUrl() {
        return blurryImgUrl;
    }

    public int getBookCount() {
        return bookCount;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    /**
     * A null discount throws NullPointerException on unboxing, which the catch turns into 0.
     * Otherwise the ratio is scaled and truncated, so 0.65 gives 6.5 and then 6.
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

    public int getFirstClassify() {
        return firstClassify;
    }

    public String getFirstClassifyName() {
        return firstClassifyName;
    }

    /**
     * A whole tenfold value prints without decimals. For example, 0.9 gives "9", 0.75 gives "7.5",
     * and an unset value gives "0".
     */
    public String getFullDiscountString() {
        double d = fullDiscount * 10;
        int m = (int) d;
        if (d == m)
            return String.valueOf(m);
        return NumberUtils.format(d, 1);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getKeySearchWord() {
        return keySearchWord;
    }

    public String getKeywords() {
        return keywords;
    }

    public int getListId() {
        return listId;
    }

    public String getListName() {
        return listName;
    }

    /**
     * Null or empty notes return an empty string. Any other text is passed through TextFormatter.
     */
    public String getNotes() {
        if (TextUtils.isEmpty(notes))
            return "";
        return TextFormatter.format(notes);
    }

    public String getRecomTitle() {
        return recomTitle;
    }

    public String getScore() {
        return score;
    }

    public String getSecondClassifyName() {
        return secondClassifyName;
    }

    /**
     * Only endState "1" gives 完本 (finished). Everything else, null included, gives 连载
     * (serializing).
     */
    public String getStatus() {
        return TextUtils.equals("1", endState) ? "完本" : "连载";
    }

    public int getWordCount() {
        return wordCount;
    }

    public boolean isBookShelfHave() {
        return bookShelfHave;
    }

    /**
     * A null or empty bookType marks a collection. Any non-empty code, such as "2" for manga,
     * marks a single book.
     */
    public boolean isCollection() {
        return TextUtils.isEmpty(bookType);
    }

    /**
     * isFee "0" means free and "2" means limited-time free, so these two checks never both pass.
     */
    public boolean isFree() {
        return TextUtils.equals(isFee, "0");
    }

    /**
     * Both the flag and a non-zero amount are needed. isFullDiscount "1" with fullDiscount 0
     * returns false.
     */
    public boolean isFullDiscount() {
        return TextUtils.equals(isFullDiscount, "1") && fullDiscount != 0;
    }

    /**
     * The discount must also survive scaling. For example, 0.05 becomes 0.5 and truncates to 0, so
     * a flagged item at that rate returns false.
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

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setBlurryImgUrl(String blurryImgUrl) {
        this.blurryImgUrl = blurryImgUrl;
    }

    public void setBookCount(int bookCount) {
        this.bookCount = bookCount;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookShelfHave(boolean bookShelfHave) {
        this.bookShelfHave = bookShelfHave;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public void setEndState(String endState) {
        this.endState = endState;
    }

    public void setFirstClassify(int firstClassify) {
        this.firstClassify = firstClassify;
    }

    public void setFirstClassifyName(String firstClassifyName) {
        this.firstClassifyName = firstClassifyName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public void setKeySearchWord(String keySearchWord) {
        this.keySearchWord = keySearchWord;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setRecomTitle(String recomTitle) {
        this.recomTitle = recomTitle;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSecondClassifyName(String secondClassifyName) {
        this.secondClassifyName = secondClassifyName;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }
}
