/*
 * Holds one recommended content item. Most flags are kept as string codes, and a few getters turn
 * them into values ready for display: booleans from "0", "1" and "2" codes, a finished or
 * serialized status label, and discounts scaled by ten. String comparisons go through
 * TextUtils.equals, so a null field makes each flag getter return false instead of throwing.
 * Several fields (isDiscount, discount, bookType, isMember, isFullDiscount, fullDiscount) have
 * readers but no setter in this class.
 */
package com.garrolin.apphome.server.entity;

import android.text.TextUtils;

import com.blankj.utilcode.util.NumberUtils;
import com.garrolin.libservice.util.text.TextFormatter;

public class NovelRec {
    /**
     * Like the other flag fields, this is a string code, not a boolean.
     */
    private String isJump;
    private String connType;
    private String jumpParam;
    private String connUrl;
    private String contentName;
    private String notes;
    private String blurryImgUrl;
    private String imgUrl;
    private String authorName;
    private String resourceType;
    private String resourceParam;
    private String imgAlt;
    private String endState;
    private String classifyName;
    private String isRack;
    private String isFee;
    private String showTag;
    private int contentId;
    private int wordCount;
    private int authorId;
    private int score;
    private int copyright;
    private int resourceId;
    private String isDiscount;
    /**
     * Boxed so that a missing value can stay null. getDiscountInt treats null as 0.
     */
    private Double discount;
    private int chapterCount;
    private String firstClassifyName;
    private String secondClassifyName;
    private String bookType;
    private String isMember;
    private String isFullDiscount;
    /**
     * A primitive, so it reads 0 when never set, and getFullDiscountString then returns "0".
     */
    private double fullDiscount;

    public int getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getBlurryImgUrl() {
        return blurryImgUrl;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getConnType() {
        return connType;
    }

    public String getConnUrl() {
        return connUrl;
    }

    public int getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public int getCopyright() {
        return copyright;
    }

    /**
     * The ratio is scaled by ten and truncated toward zero. For example, 0.85 gives 8.5 and then
     * 8, 0.8 gives 8, and null gives 0.
     */
    public int getDiscountInt() {
        return discount == null ? 0 : (int) (discount * 10);
    }

    public String getEndState() {
        return endState;
    }

    public String getFirstClassifyName() {
        return firstClassifyName;
    }

    /**
     * A whole tenfold value prints with no decimals and anything else with one. For example, 0.8
     * gives 8.0, which prints as "8", and 0.75 gives 7.5, which prints as "7.5".
     */
    public String getFullDiscountString() {
        double d = fullDiscount * 10;
        int m = (int) d;
        if (d == m)
            return String.valueOf(m);
        return NumberUtils.format(d, 1);
    }

    public String getImgAlt() {
        return imgAlt;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsFee() {
        return isFee;
    }

    public String getIsJump() {
        return isJump;
    }

    public String getIsRack() {
        return isRack;
    }

    public String getJumpParam() {
        return jumpParam;
    }

    /**
     * Null or empty notes return an empty string, so callers never receive null. Any other text is
     * passed through TextFormatter.
     */
    public String getNotes() {
        if (TextUtils.isEmpty(notes))
            return "";
        return TextFormatter.format(notes);
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getResourceParam() {
        return resourceParam;
    }

    public String getResourceType() {
        return resourceType;
    }

    public int getScore() {
        return score;
    }

    public String getSecondClassifyName() {
        return secondClassifyName;
    }

    public String getShowTag() {
        return showTag;
    }

    /**
     * Only endState "1" gives 完本 (finished). Every other value, null included, gives 连载
     * (serializing).
     */
    public String getStatus() {
        return TextUtils.equals("1", endState) ? "完本" : "连载";
    }

    public int getWordCount() {
        return wordCount;
    }

    /**
     * isFee "0" means free and "2" means limited-time free, so at most one of isFree and
     * isLimitFree is true, and any other code makes both false.
     */
    public boolean isFree() {
        return TextUtils.equals(isFee, "0");
    }

    /**
     * Only the flag is checked here. A flagged item with fullDiscount 0 still returns true.
     */
    public boolean isFullDiscount() {
        return TextUtils.equals(isFullDiscount, "1");
    }

    /**
     * Only the flag is checked. The discount value itself may be null or 0.
     */
    public boolean isLimitDiscount() {
        return TextUtils.equals(isDiscount, "1");
    }

    public boolean isLimitFree() {
        return TextUtils.equals(isFee, "2");
    }

    /**
     * Only bookType "2" counts as manga. null or any other code returns false.
     */
    public boolean isManga() {
        return TextUtils.equals(bookType, "2");
    }

    /**
     * The field and this method share a name, which Java allows because fields and methods live in
     * separate namespaces.
     */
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

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setConnType(String connType) {
        this.connType = connType;
    }

    public void setConnUrl(String connUrl) {
        this.connUrl = connUrl;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setCopyright(int copyright) {
        this.copyright = copyright;
    }

    public void setEndState(String endState) {
        this.endState = endState;
    }

    public void setFirstClassifyName(String firstClassifyName) {
        this.firstClassifyName = firstClassifyName;
    }

    public void setImgAlt(String imgAlt) {
        this.imgAlt = imgAlt;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsFee(String isFee) {
        this.isFee = isFee;
    }

    public void setIsJump(String isJump) {
        this.isJump = isJump;
    }

    public void setIsRack(String isRack) {
        this.isRack = isRack;
    }

    public void setJumpParam(String jumpParam) {
        this.jumpParam = jumpParam;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceParam(String resourceParam) {
        this.resourceParam = resourceParam;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSecondClassifyName(String secondClassifyName) {
        this.secondClassifyName = secondClassifyName;
    }

    public void setShowTag(String showTag) {
        this.showTag = showTag;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    /**
     * The output covers fields through discount. chapterCount and every field declared after it
     * are not included.
     */
    @Override
    public String toString() {
        return "NovelRec{" +
                "isJump='" + isJump + '\'' +
                ", connType='" + connType + '\'' +
                ", jumpParam='" + jumpParam + '\'' +
                ", connUrl='" + connUrl + '\'' +
                ", contentName='" + contentName + '\'' +
                ", notes='" + notes + '\'' +
                ", blurryImgUrl='" + blurryImgUrl + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", authorName='" + authorName + '\'' +
                ", resourceType='" + resourceType + '\'' +
                ", resourceParam='" + resourceParam + '\'' +
                ", imgAlt='" + imgAlt + '\'' +
                ", endState='" + endState + '\'' +
                ", classifyName='" + classifyName + '\'' +
                ", isRack='" + isRack + '\'' +
                ", isFee='" + isFee + '\'' +
                ", showTag='" + showTag + '\'' +
                ", contentId=" + contentId +
                ", wordCount=" + wordCount +
                ", authorId=" + authorId +
                ", score=" + score +
                ", copyright=" + copyright +
                ", resourceId=" + resourceId +
                ", isDiscount='" + isDiscount + '\'' +
                ", discount=" + discount +
                '}';
    }
}
