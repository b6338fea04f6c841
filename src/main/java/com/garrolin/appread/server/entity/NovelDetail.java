/*
 * Holds one book's detail record, with plain getters and setters plus derived checks that turn
 * string flag codes into booleans, labels and price factors. The record can pass between Android
 * components as a Parcelable: writeToParcel writes every field in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two lists must
 * always change together. The price helpers pair a flag with a numeric rate and fall back to 1 (no
 * discount) when the flag is off.
 */
package com.garrolin.appread.server.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.blankj.utilcode.util.NumberUtils;
import com.garrolin.libservice.server.entity.read.TagItem;
import com.garrolin.libservice.util.text.TextFormatter;

import java.util.List;

/**
 * Most flags are strings compared against literal codes with TextUtils.equals, so a null or
 * unknown code simply reads as false in the is... checks instead of throwing.
 */
public class NovelDetail implements Parcelable {
    private int bookId;
    private int firstChapterId;
    private String bookName;
    private int authorId;
    private String authorName;
    private int firstClassify;
    private String firstClassifyName;
    private String secondClassifyName;
    private int wordCount;
    private String imgUrl;
    private String blurryImgUrl;// 模糊的封面
    private String notes;
    private String endState;// 0-连载中，1-已完结
    private String latestUpdateTime;
    private int latestChapterId;
    private String latestChapterName;
    private String copyright; // 版权（1-授权，2-签约，3-转发，无法代理，4-转发，可以代理）
    private String copyrightName;// 版权名称
    private String copyrightNotes;
    private int chapterCount; // 章节数量
    //属性计数，用于标签内显示，月票、打赏、金币
    private int ticketMonthCount; // 本月月票收入
    private int totalMonthCount;// 总月票数
    private int ticketDayCount; // 日票
    private int bladeCount; // 刀子
    private int rewardAmount; // 金币收入
    private int pvCount;// 打赏人次
    private double pvTop; //五十号榜收益
    private String topStr;
    //属性计数结束

    private String isRack;// 是否上架
    private String isAutoSub;// 是否自动订阅：0-否，1-是
    private String authorNotes;
    private String authorPhoto;
    private String isVip;// 作者身份：1-vip作者
    private String isMember;// 会员权益:1-是会员0-不是会员
    private String isVipMember;// VIP会员权益:1-是VIP会员 0-不是VIP会员
    private String resourceType;// 资源类型：1-小说、2-漫画
    private String cartoonType;// 漫画类型 1-韩国，2-日本
    private String isFee;// 是否付费：0=免费, 1=付费, 2=限免
    private String isFull;// 是否全本购买：0=否，1=是
    private String bookType;// 0-电子书；1-有声书
    private int freeCountdownTime;// 限时免费倒计时(存在于isFee=2)
    private String isDiscount;// 是否限时折扣: 0-否；1-是
    /**
     * Boxed so it can be absent; the parcel code writes a presence byte ahead of it, and
     * getDiscountInt maps an absent value to 0.
     */
    private Double discount; // 书籍折扣
    private int discountCountdownTime;// 限时折扣倒计时
    private String isFullDiscount;// 是否全本购买折扣: 1-是
    /**
     * A primitive, so it defaults to 0; isFullDiscount treats 0 as no full-book discount at all.
     */
    private double fullDiscount;// 全本购买折扣
    private int fullDiscountCountdownTime;// 全本购买折扣倒计时
    private List<TagItem> tagList;
    private boolean isRec; // 是否有我的推荐标签
    private String feeStyle; // 付费方式（1-按章节，2-按整书）
    private String price; // 价格


    /**
     * Parcel data carries no field names, only values in sequence, so this must read the exact
     * types in the exact order writeToParcel wrote them; adding, removing or reordering a field on
     * one side shifts every later read and corrupts the rest of the object.
     */
    protected NovelDetail(Parcel in) {
        bookId = in.readInt();
        firstChapterId = in.readInt();
        bookName = in.readString();
        authorId = in.readInt();
        authorName = in.readString();
        firstClassify = in.readInt();
        firstClassifyName = in.readString();
        secondClassifyName = in.readString();
        wordCount = in.readInt();
        imgUrl = in.readString();
        blurryImgUrl = in.readString();
        notes = in.readString();
        endState = in.readString();
        latestUpdateTime = in.readString();
        latestChapterId = in.readInt();
        latestChapterName = in.readString();
        copyright = in.readString();
        copyrightName = in.readString();
        copyrightNotes = in.readString();
        chapterCount = in.readInt();
        ticketMonthCount = in.readInt();
        totalMonthCount = in.readInt();
        ticketDayCount = in.readInt();
        bladeCount = in.readInt();
        rewardAmount = in.readInt();
        pvCount = in.readInt();
        pvTop = in.readDouble();
        topStr = in.readString();
        isRack = in.readString();
        isAutoSub = in.readString();
        authorNotes = in.readString();
        authorPhoto = in.readString();
        isVip = in.readString();
        isMember = in.readString();
        isVipMember = in.readString();
        resourceType = in.readString();
        cartoonType = in.readString();
        isFee = in.readString();
        isFull = in.readString();
        bookType = in.readString();
        freeCountdownTime = in.readInt();
        isDiscount = in.readString();
        // A zero byte means the writer saw a null discount and wrote no double after it; any other
        // byte means the double follows.
        if (in.readByte() == 0) {
            discount = null;
        } else {
            discount = in.readDouble();
        }
        discountCountdownTime = in.readInt();
        isFullDiscount = in.readString();
        fullDiscount = in.readDouble();
        fullDiscountCountdownTime = in.readInt();
        // The class loader lets the parcel rebuild TagItem elements written by writeList.
        tagList = in.readArrayList(TagItem.class.getClassLoader());
        // Stored as a single byte: nonzero is true, matching the 1 or 0 written for it.
        isRec = in.readByte() != 0;
        feeStyle = in.readString();
        price = in.readString();
    }

    /**
     * Android's Parcelable contract needs this static factory; createFromParcel delegates to the
     * protected constructor, and newArray only allocates an empty typed array.
     */
    public static final Creator<NovelDetail> CREATOR = new Creator<NovelDetail>() {
        @Override
        public NovelDetail createFromParcel(Parcel in) {
            return new NovelDetail(in);
        }

        @Override
        public NovelDetail[] newArray(int size) {
            return new NovelDetail[size];
        }
    };

    public int getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorNotes() {
        return authorNotes;
    }

    public String getAuthorPhoto() {
        return authorPhoto;
    }

    public int getBladeCount() {
        return bladeCount;
    }

    public String getBlurryImgUrl() {
        return blurryImgUrl;
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookType() {
        return bookType;
    }

    public String getCartoonType() {
        return cartoonType;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getCopyrightName() {
        return copyrightName;
    }

    public String getCopyrightNotes() {
        return copyrightNotes;
    }

    /**
     * 非限时折扣默认返回1
     * @return 折扣
     */
    public Double getDiscount() {
        // Returns the stored rate only while isDiscount is "1"; otherwise 1, so multiplying a
        // price by it leaves the price unchanged.
        return isLimitDiscount() ? discount : 1;
    }

    public int getDiscountCountdownTime() {
        return discountCountdownTime;
    }

    public int getDiscountInt() {
        try {
            // Scales the fraction to tenths and truncates: 0.75 gives 7.5 and then 7. It reads the
            // raw field without the isDiscount check that getDiscount applies; a null discount
            // throws while unboxing, and the catch turns that into 0.
            return (int) (discount * 10);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getEndState() {
        return endState;
    }

    public String getFeeStyle() {
        return feeStyle;
    }

    public int getFirstChapterId() {
        return firstChapterId;
    }

    public int getFirstClassify() {
        return firstClassify;
    }

    public String getFirstClassifyName() {
        return firstClassifyName;
    }

    public int getFreeCountdownTime() {
        return freeCountdownTime;
    }

    public double getFullDiscount() {
        // Returns 1.0 unless isFullDiscount holds, which needs both the "1" flag and a nonzero
        // rate; a flag of "1" with a rate of 0 still yields 1.0.
        return isFullDiscount() ? fullDiscount : 1.0;
    }

    public int getFullDiscountCountdownTime() {
        return fullDiscountCountdownTime;
    }

    public String getFullDiscountString() {
        // Shows the rate in tenths without a trailing ".0": 0.8 gives 8.0, equal to its int cast,
        // so "8"; 0.75 gives 7.5, so NumberUtils.format keeps one decimal and gives "7.5". Unlike
        // getFullDiscount, this does not check the flag.
        double d = fullDiscount*10;
        if (d == (int) d)
            return String.valueOf((int) d);
        else
            return NumberUtils.format(d,1);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsAutoSub() {
        return isAutoSub;
    }

    public String getIsMember() {
        return isMember;
    }

    public String getIsRack() {
        return isRack;
    }

    public String getIsVip() {
        return isVip;
    }

    public int getLatestChapterId() {
        return latestChapterId;
    }

    public String getLatestChapterName() {
        return latestChapterName;
    }

    public String getLatestUpdateTime() {
        return latestUpdateTime;
    }

    public String getNotes() {
        // Null or empty notes come back unchanged; otherwise each plain space is replaced by
        // whatever TextFormatter.formatSpace returns for a single space.
        if (!TextUtils.isEmpty(notes)) {
            return notes.replace(" ", TextFormatter.formatSpace(" "));
        }
        return notes;
    }

    public String getPrice() {
        return price;
    }

    public int getPvCount() {
        return pvCount;
    }

    public double getPvTop() {
        return pvTop;
    }

    public String getResourceType() {
        // A missing type reads as "1"; isManga compares the raw field, and a null there also gives
        // false, so the two agree.
        return resourceType == null ? "1" : resourceType;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getSecondClassifyName() {
        return secondClassifyName;
    }

    public String getStatus() {
        // Only endState "1" gives the finished label; "0", null or any other code gives the
        // ongoing label.
        return TextUtils.equals("1", endState) ? "完本" : "连载";
    }

    public List<TagItem> getTagList() {
        return tagList;
    }

    public int getTicketDayCount() {
        return ticketDayCount;
    }

    public int getTicketMonthCount() {
        return ticketMonthCount;
    }

    public String getTopStr() {
        return topStr;
    }

    public int getTotalMonthCount() {
        return totalMonthCount;
    }

    public int getWordCount() {
        return wordCount;
    }

    public boolean isAuto() {
        return TextUtils.equals(isAutoSub, "1");
    }

    public boolean isBatch() {
        // True only for code "2"; chapter pricing "1" or a null code gives false.
        return TextUtils.equals(feeStyle, "2");
    }

    public boolean isCopyRight() {
        return TextUtils.equals(copyright, "1");
    }

    public boolean isEnd() {
        return TextUtils.equals("1", endState);
    }

    public boolean isFree() {
        // isFree and isLimitFree test different codes, so a limited-free book ("2") is not isFree.
        return TextUtils.equals("0", isFee);
    }

    public boolean isFull() {
        return TextUtils.equals("1", isFull);
    }

    public boolean isFullDiscount() {
        // Requiring a nonzero rate keeps getFullDiscount from ever returning 0 and pricing a book
        // at nothing.
        return TextUtils.equals("1", isFullDiscount) && fullDiscount != 0;
    }

    public boolean isLimitDiscount() {
        return TextUtils.equals("1", isDiscount);
    }

    public boolean isLimitFree() {
        return TextUtils.equals("2", isFee);
    }

    public boolean isLocal() {
        return !TextUtils.equals(copyright, "4");
    }

    public boolean isManga() {
        return TextUtils.equals("2", resourceType);
    }

    public boolean isMangaJap() {
        return TextUtils.equals("2", cartoonType);
    }

    public boolean isMember() {
        // True only for plain members: a user whose isVipMember is "1" gets false here even when
        // isMember is also "1".
        return TextUtils.equals("1", isMember) && !TextUtils.equals("1", isVipMember);
    }

    public boolean isShelf() {
        // Only "1" means on the shelf; null or "0" gives false.
        return TextUtils.equals("1", isRack);
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAuthorNotes(String authorNotes) {
        this.authorNotes = authorNotes;
    }

    public void setAuthorPhoto(String authorPhoto) {
        this.authorPhoto = authorPhoto;
    }

    public void setBladeCount(int bladeCount) {
        this.bladeCount = bladeCount;
    }

    public void setBlurryImgUrl(String blurryImgUrl) {
        this.blurryImgUrl = blurryImgUrl;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public void setCartoonType(String cartoonType) {
        this.cartoonType = cartoonType;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setCopyrightName(String copyrightName) {
        this.copyrightName = copyrightName;
    }

    public void setCopyrightNotes(String copyrightNotes) {
        this.copyrightNotes = copyrightNotes;
    }

    public void setEndState(String endState) {
        this.endState = endState;
    }

    public void setFeeStyle(String feeStyle) {
        this.feeStyle = feeStyle;
    }

    public void setFirstChapterId(int firstChapterId) {
        this.firstChapterId = firstChapterId;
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

    public void setIsAutoSub(String isAutoSub) {
        this.isAutoSub = isAutoSub;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    public void setIsRack(String isRack) {
        this.isRack = isRack;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public void setLatestChapterId(int latestChapterId) {
        this.latestChapterId = latestChapterId;
    }

    public void setLatestChapterName(String latestChapterName) {
        this.latestChapterName = latestChapterName;
    }

    public void setLatestUpdateTime(String latestUpdateTime) {
        this.latestUpdateTime = latestUpdateTime;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPvCount(int pvCount) {
        this.pvCount = pvCount;
    }

    public void setPvTop(double pvTop) {
        this.pvTop = pvTop;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setSecondClassifyName(String secondClassifyName) {
        this.secondClassifyName = secondClassifyName;
    }

    public void setTagList(List<TagItem> tagList) {
        this.tagList = tagList;
    }

    public void setTicketDayCount(int ticketDayCount) {
        this.ticketDayCount = ticketDayCount;
    }

    public void setTicketMonthCount(int ticketMonthCount) {
        this.ticketMonthCount = ticketMonthCount;
    }

    public void setTopStr(String topStr) {
        this.topStr = topStr;
    }

    public void setTotalMonthCount(int totalMonthCount) {
        this.totalMonthCount = totalMonthCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    @Override
    public int describeContents() {
        // 0 means the parceled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format read back by the Parcel constructor; keep the order and
        // types of the two in step.
        dest.writeInt(bookId);
        dest.writeInt(firstChapterId);
        dest.writeString(bookName);
        dest.writeInt(authorId);
        dest.writeString(authorName);
        dest.writeInt(firstClassify);
        dest.writeString(firstClassifyName);
        dest.writeString(secondClassifyName);
        dest.writeInt(wordCount);
        dest.writeString(imgUrl);
        dest.writeString(blurryImgUrl);
        dest.writeString(notes);
        dest.writeString(endState);
        dest.writeString(latestUpdateTime);
        dest.writeInt(latestChapterId);
        dest.writeString(latestChapterName);
        dest.writeString(copyright);
        dest.writeString(copyrightName);
        dest.writeString(copyrightNotes);
        dest.writeInt(chapterCount);
        dest.writeInt(ticketMonthCount);
        dest.writeInt(totalMonthCount);
        dest.writeInt(ticketDayCount);
        dest.writeInt(bladeCount);
        dest.writeInt(rewardAmount);
        dest.writeInt(pvCount);
        dest.writeDouble(pvTop);
        dest.writeString(topStr);
        dest.writeString(isRack);
        dest.writeString(isAutoSub);
        dest.writeString(authorNotes);
        dest.writeString(authorPhoto);
        dest.writeString(isVip);
        dest.writeString(isMember);
        dest.writeString(isVipMember);
        dest.writeString(resourceType);
        dest.writeString(cartoonType);
        dest.writeString(isFee);
        dest.writeString(isFull);
        dest.writeString(bookType);
        dest.writeInt(freeCountdownTime);
        dest.writeString(isDiscount);
        // The presence byte lets a null discount round-trip; the reader checks it before it reads
        // a double.
        if (discount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(discount);
        }
        dest.writeInt(discountCountdownTime);
        dest.writeString(isFullDiscount);
        dest.writeDouble(fullDiscount);
        dest.writeInt(fullDiscountCountdownTime);
        // writeList pairs with readArrayList on the reading side.
        dest.writeList(tagList);
        dest.writeByte((byte) (isRec ? 1 : 0));
        dest.writeString(feeStyle);
        dest.writeString(price);
    }
}
