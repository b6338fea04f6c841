/*
 * Describes one chapter of a book, stored by Room in the chapter table under the integer
 * chapterId. The same class is also used for volume entries built through the three-argument
 * constructor. Payment state lives in two string flags: isPay tests isFee against "1", isSubscribe
 * tests isBuy against "1", and isLock combines them. The paragraph list, picture list and
 * origPrice are marked @Ignore, so they must be attached with their setters. Display helpers
 * normalise values: getContentUpdateTime hides a time equal to publishTime, getOrigPrice defaults
 * to "0.0", and getPriceOrigin derives a whole number from wordCount.
 */
package com.garrolin.libservice.server.entity.read;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * 章节
 */
@Entity(tableName = "chapter")
public class Chapter implements Serializable {
    @ColumnInfo(name = "bookId")
    String bookId;
    @ColumnInfo(name = "bookName")
    String bookName;
    /**
     * Primary key. The three-argument constructor leaves it at 0 until setChapterId runs, so such
     * objects share key 0 if stored unchanged.
     */
    @ColumnInfo(name = "chapterId")
    @PrimaryKey
    @NonNull
    int chapterId;
    @ColumnInfo(name = "chapterName")
    String chapterName;
    @ColumnInfo(name = "content")
    String content;
    @ColumnInfo(name = "contentUpdateTime")
    String contentUpdateTime;
    @ColumnInfo(name = "copyright")
    String copyright;
    @ColumnInfo(name = "endState")
    String endState;
    @ColumnInfo(name = "isBuy")
    String isBuy; //1已购买
    @ColumnInfo(name = "isFee")
    String isFee; //1收费
    @ColumnInfo(name = "isFrame")
    String isFrame;
    @ColumnInfo(name = "latestChapterName")
    String latestChapterName;
    @ColumnInfo(name = "price")
    String price;
    @ColumnInfo(name = "publishTime")
    String publishTime;
    @ColumnInfo(name = "roastCount")
    int roastCount;
    @ColumnInfo(name = "sortNum")
    int sortNum;
    @ColumnInfo(name = "isVolume")
    boolean isVolume;
    boolean isVolumeLast;
    @ColumnInfo(name = "volumeId")
    int volumeId;
    @ColumnInfo(name = "volumeSortNum")
    int volumeSortNum;
    @ColumnInfo(name = "thirdChapterId")
    int thirdChapterId;
    @ColumnInfo(name = "thirdBookId")
    int thirdBookId;
    @ColumnInfo(name = "title")
    String title;
    @ColumnInfo(name = "wordCount")
    int wordCount;
    @Ignore
    List<NovelDraw> imgList;
    @Ignore
    List<AuthorWord> wordList;
    @Ignore
    String origPrice;

    /**
     * The only constructor, so every field other than these three, chapterId included, starts at
     * its Java default until a setter runs.
     */
    public Chapter(int volumeId, String title, boolean isVolume) {
        this.volumeId = volumeId;
        this.title = title;
        this.isVolume = isVolume;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns "" when the update time equals publishTime (both null included) or when it is empty,
     * and otherwise the stored text. For example, update "A" with publish "A" gives "", and update
     * "B" with publish "A" gives "B".
     */
    public String getContentUpdateTime() {
        if (TextUtils.equals(contentUpdateTime, publishTime)) {
            return "";
        }
        return TextUtils.isEmpty(contentUpdateTime) ? "" : contentUpdateTime;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getEndState() {
        return endState;
    }

    public List<NovelDraw> getImgList() {
        return imgList;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public String getIsFee() {
        return isFee;
    }

    public String getIsFrame() {
        return isFrame;
    }

    public String getLatestChapterName() {
        return latestChapterName;
    }

    /**
     * An empty or null origPrice reads as "0.0", so callers never get null.
     */
    public String getOrigPrice() {
        return TextUtils.isEmpty(origPrice) ? "0.0" : origPrice;
    }

    public String getPrice() {
        return price;
    }

    /**
     * The multiplication is done in double and the result is floored. For example, wordCount 2500
     * gives 2500 * 5.0 / 1000 = 12.5, which becomes 12, and any wordCount below 200 gives 0.
     * Math.max turns a negative wordCount into 0.
     */
    public int getPriceOrigin() {
        int pay = (int) Math.floor(wordCount * 5.0 / 1000);
        return Math.max(0, pay);
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getRoastCount() {
        return roastCount;
    }

    public int getSortNum() {
        return sortNum;
    }

    public int getThirdBookId() {
        return thirdBookId;
    }

    public int getThirdChapterId() {
        return thirdChapterId;
    }

    public String getTitle() {
        return title;
    }

    public int getVolumeId() {
        return volumeId;
    }

    public int getVolumeSortNum() {
        return volumeSortNum;
    }

    public int getWordCount() {
        return wordCount;
    }

    public List<AuthorWord> getWordList() {
        return wordList;
    }

    public boolean isFrame() {
        return TextUtils.equals(isFrame, "1");
    }

    /**
     * Returns a string flag, not a boolean: "0" when isFee is "1", otherwise "1". A null or
     * unknown isFee therefore counts as "1".
     */
    public String isFree() {
        return TextUtils.equals(isFee, "1") ? "0" : "1";
    }

    /**
     * For isFee "1" with isBuy null, this gives true. For isFee "1" with isBuy "1", or for any
     * isFee other than "1", it gives false.
     */
    public boolean isLock() {
        return !isSubscribe() && isPay();
    }

    public boolean isPay() {
        return TextUtils.equals(isFee, "1");
    }

    public boolean isSubscribe() {
        return TextUtils.equals(isBuy, "1");
    }

    public boolean isVolume() {
        return isVolume;
    }

    public boolean isVolumeLast() {
        return isVolumeLast;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String novelName) {
        this.bookName = novelName;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentUpdateTime(String contentUpdateTime) {
        this.contentUpdateTime = contentUpdateTime;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setEndState(String endState) {
        this.endState = endState;
    }

    /**
     * Writes the same field as setIsFrame.
     */
    public void setFrame(String frame) {
        isFrame = frame;
    }

    public void setImgList(List<NovelDraw> imgList) {
        this.imgList = imgList;
    }

    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy;
    }

    public void setIsFee(String isFee) {
        this.isFee = isFee;
    }

    public void setIsFrame(String isFrame) {
        this.isFrame = isFrame;
    }

    public void setLatestChapterName(String latestChapterName) {
        this.latestChapterName = latestChapterName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setRoastCount(int roastCount) {
        this.roastCount = roastCount;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setThirdBookId(int thirdBookId) {
        this.thirdBookId = thirdBookId;
    }

    public void setThirdChapterId(int thirdChapterId) {
        this.thirdChapterId = thirdChapterId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVolume(boolean volume) {
        isVolume = volume;
    }

    public void setVolumeId(int volumeId) {
        this.volumeId = volumeId;
    }

    public void setVolumeLast(boolean volumeLast) {
        isVolumeLast = volumeLast;
    }

    public void setVolumeSortNum(int volumeSortNum) {
        this.volumeSortNum = volumeSortNum;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public void setWordList(List<AuthorWord> wordList) {
        this.wordList = wordList;
    }
}
