/*
 * Holds one library entry: ids, display text, image and link fields, author data and price data,
 * and turns the raw flag strings into booleans for callers. Each canJump or is* check compares one
 * string field with a fixed code through TextUtils.equals, so a null or unknown code reads as
 * false. Discount fractions are scaled by ten for display: getDiscountInt truncates to a whole
 * number, and getFullDiscountString prints one decimal only when the value is not whole.
 */
package com.garrolin.libservice.server.entity.home;

import android.text.TextUtils;

import com.blankj.utilcode.util.NumberUtils;

/**
 * 模块块Entity
 */
public class LibraryItem {

    private int contentId;
    private int resourceId;
    private String contentName;
    private String copyright;
    private String notes;
    private String imgUrl;
    private String connUrl;
    private String blurryImgUrl;
    private String authorId;
    private String authorName;
    private String isJump;
    private String connType;
    private String jumpParam;
    private String isRack;
    private String showTag;
    /**
     * No getter or setter exists for this field; isFree tests it for "0" and isLimitFree for "2",
     * so at most one of them can be true.
     */
    private String isFee; // 0,免费|2,限时免费
    private String isDiscount;
    /**
     * Boxed Double, so it can be null; getDiscountInt is the only reader and maps that case to 0.
     */
    private Double discount;
    private String isFullDiscount;
    /**
     * Primitive, so it is 0 when never assigned, and isFullDiscount then reports false.
     */
    private double fullDiscount;  // 折扣范围内，0.9为九折，否则为无折扣
    private int oriPrice;
    private int curPrice;
    private String bookType; // 阅读分类 2:漫画
    private String isMember; // 图书是否会员(1：是)

    public boolean canJump() {
        return TextUtils.equals(isJump, "1");
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getBlurryImgUrl() {
        return blurryImgUrl;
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

    public String getCopyright() {
        return copyright;
    }

    public int getCurPrice() {
        return curPrice;
    }

    /**
     * Scales by ten and truncates toward zero: 0.85 gives 8.5, then 8. A value below 0.1, such as
     * 0.05, gives 0, which isLimitDiscount treats as no discount. Any exception in the cast also
     * returns 0.
     */
    public int getDiscountInt() {
        try {
            // discount为空时拆箱异常，返回0
            return (int) (discount * 10);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Whole values print without a decimal: 0.9 gives 9.0, dInt is 9, they match, so the result is
     * "9". Fractional values go to NumberUtils with one decimal digit: 0.85 gives 8.5, dInt is 8,
     * no match, so the result is "8.5". A fullDiscount of 0 gives "0".
     */
    public String getFullDiscountString() {
        double d = fullDiscount * 10;
        int dInt = (int) d;
        if (d == dInt) {
            return String.valueOf(dInt);
        } else {
            return NumberUtils.format(d, 1);
        }
    }

    public String getImgUrl() {
        return imgUrl;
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

    public String getNotes() {
        return notes;
    }

    public int getOriPrice() {
        return oriPrice;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getShowTag() {
        return showTag;
    }

    public boolean isFree() {
        return TextUtils.equals(isFee, "0");
    }

    public boolean isFullDiscount() {
        // Both the flag and a nonzero rate are needed, so a "1" flag alone, with fullDiscount left
        // at 0, still counts as no full discount.
        return TextUtils.equals(isFullDiscount, "1") && fullDiscount != 0;
    }

    public boolean isLimitDiscount() {
        // Uses the truncated tenths value, so a flag of "1" with a null discount, or one below
        // 0.1, returns false.
        return TextUtils.equals(isDiscount, "1") && getDiscountInt() > 0;
    }

    public boolean isLimitFree() {
        return TextUtils.equals(isFee, "2");
    }

    public boolean isManga() {
        // Compares bookType with the fixed code "2" and nothing else; any other value, including
        // null, returns false.
        return TextUtils.equals(bookType, "2");
    }

    public boolean isMember() {
        // Compares isMember with "1"; isMember has no setter in this class, and this is its only
        // reader apart from toString.
        return TextUtils.equals(isMember, "1");
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }


    public void setBlurryImgUrl(String blurryImgUrl) {
        this.blurryImgUrl = blurryImgUrl;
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

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setCurPrice(int curPrice) {
        this.curPrice = curPrice;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }


    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public void setOriPrice(int oriPrice) {
        this.oriPrice = oriPrice;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }


    public void setShowTag(String showTag) {
        this.showTag = showTag;
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order, except isFullDiscount, fullDiscount and bookType,
        // which are not printed.
        return "LibraryItem{" +
                "contentId=" + contentId +
                ", resourceId=" + resourceId +
                ", contentName='" + contentName + '\'' +
                ", copyright='" + copyright + '\'' +
                ", notes='" + notes + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", connUrl='" + connUrl + '\'' +
                ", blurryImgUrl='" + blurryImgUrl + '\'' +
                ", authorId='" + authorId + '\'' +
                ", authorName='" + authorName + '\'' +
                ", isJump='" + isJump + '\'' +
                ", connType='" + connType + '\'' +
                ", jumpParam='" + jumpParam + '\'' +
                ", isRack='" + isRack + '\'' +
                ", showTag='" + showTag + '\'' +
                ", isFee='" + isFee + '\'' +
                ", isDiscount='" + isDiscount + '\'' +
                ", discount=" + discount +
                ", oriPrice=" + oriPrice +
                ", curPrice=" + curPrice +
                ", isMember='" + isMember + '\'' +
                '}';
    }
}
