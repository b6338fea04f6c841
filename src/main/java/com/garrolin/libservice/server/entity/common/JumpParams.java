/*
 * Carries 21 string parameters, such as book, rank, channel, author, post, bag and game ids, and
 * moves them between Android components as a Parcelable. Nothing interprets the values except
 * three flag checks that test for the string "1". The Parcel constructor and writeToParcel must
 * list the fields in the same order.
 */
package com.garrolin.libservice.server.entity.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * The only constructor takes a Parcel and is protected, so outside subclasses instances come from
 * CREATOR.
 */
public class JumpParams implements Parcelable {
    private String bookId;
    private String classifyId;
    private String wordInterval;
    private String endState;
    private String isFee;
    private String rankType;
    private String rankCode;
    private String countType;
    private String channelId;
    private String channelName;
    private String noticeType;
    private String cmUserId;
    private String authorId;
    private String tagId;
    private String postId;
    private String isAuthor;
    private String bagId;
    private String isMember;
    private String isDiscount;
    private String gameId;
    private String bookType;

    /**
     * Parcel strings carry no names, so the reads must follow writeToParcel's order exactly;
     * adding, removing or moving a field in only one of the two lists shifts every later value
     * into the wrong field.
     */
    protected JumpParams(Parcel in) {
        bookId = in.readString();
        classifyId = in.readString();
        wordInterval = in.readString();
        endState = in.readString();
        isFee = in.readString();
        rankType = in.readString();
        rankCode = in.readString();
        countType = in.readString();
        channelId = in.readString();
        channelName = in.readString();
        noticeType = in.readString();
        cmUserId = in.readString();
        authorId = in.readString();
        tagId = in.readString();
        postId = in.readString();
        isAuthor = in.readString();
        bagId = in.readString();
        isMember = in.readString();
        isDiscount = in.readString();
        gameId = in.readString();
        bookType = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when it unmarshals a JumpParams, so it must
     * stay public, static and named this way.
     */
    public static final Creator<JumpParams> CREATOR = new Creator<JumpParams>() {
        @Override
        public JumpParams createFromParcel(Parcel in) {
            return new JumpParams(in);
        }

        @Override
        public JumpParams[] newArray(int size) {
            // Lets the framework allocate typed arrays when a list or array of JumpParams is read
            // from a Parcel.
            return new JumpParams[size];
        }
    };

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getWordInterval() {
        return wordInterval;
    }

    public void setWordInterval(String wordInterval) {
        this.wordInterval = wordInterval;
    }

    public String getEndState() {
        return endState;
    }

    public void setEndState(String endState) {
        this.endState = endState;
    }

    public String getIsFee() {
        return isFee;
    }

    public void setIsFee(String isFee) {
        this.isFee = isFee;
    }

    public String getRankType() {
        return rankType;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    public String getRankCode() {
        return rankCode;
    }

    public void setRankCode(String rankCode) {
        this.rankCode = rankCode;
    }

    public String getCountType() {
        return countType;
    }

    public void setCountType(String countType) {
        this.countType = countType;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getCmUserId() {
        return cmUserId;
    }

    public void setCmUserId(String cmUserId) {
        this.cmUserId = cmUserId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    /**
     * The raw string is stored as given; only isAuthor() turns it into a boolean.
     */
    public void setIsAuthor(String isAuthor) {
        this.isAuthor = isAuthor;
    }

    public String getIsAuthor() {
        return isAuthor;
    }

    /**
     * True only for the exact string "1"; null, "0", "true" or " 1" all give false.
     */
    public boolean isAuthor() {
        return TextUtils.equals(isAuthor, "1");
    }

    /**
     * Uses the same rule as isAuthor: only the exact string "1" counts as true.
     */
    public boolean isMember() {
        return TextUtils.equals(isMember, "1");
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    /**
     * Uses the same rule as isAuthor: only the exact string "1" counts as true.
     */
    public boolean isDiscount() {
        return TextUtils.equals(isDiscount, "1");
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String getBagId() {
        return bagId;
    }

    public void setBagId(String bagId) {
        this.bagId = bagId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getBookType() {
        return bookType;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field shows as 'null'.
        return "JumpParams{" +
                "bookId='" + bookId + '\'' +
                ", classifyId='" + classifyId + '\'' +
                ", wordInterval='" + wordInterval + '\'' +
                ", endState='" + endState + '\'' +
                ", isFee='" + isFee + '\'' +
                ", rankType='" + rankType + '\'' +
                ", rankCode='" + rankCode + '\'' +
                ", countType='" + countType + '\'' +
                ", channelId='" + channelId + '\'' +
                ", channelName='" + channelName + '\'' +
                ", noticeType='" + noticeType + '\'' +
                ", cmUserId='" + cmUserId + '\'' +
                ", authorId='" + authorId + '\'' +
                ", tagId='" + tagId + '\'' +
                ", postId='" + postId + '\'' +
                ", isAuthor='" + isAuthor + '\'' +
                ", bagId='" + bagId + '\'' +
                ", isMember='" + isMember + '\'' +
                ", isDiscount='" + isDiscount + '\'' +
                ", gameId='" + gameId + '\'' +
                ", bookType='" + bookType + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all 21 fields in the order the Parcel constructor reads them; writeString accepts
        // null, so unset fields come back as null.
        dest.writeString(bookId);
        dest.writeString(classifyId);
        dest.writeString(wordInterval);
        dest.writeString(endState);
        dest.writeString(isFee);
        dest.writeString(rankType);
        dest.writeString(rankCode);
        dest.writeString(countType);
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeString(noticeType);
        dest.writeString(cmUserId);
        dest.writeString(authorId);
        dest.writeString(tagId);
        dest.writeString(postId);
        dest.writeString(isAuthor);
        dest.writeString(bagId);
        dest.writeString(isMember);
        dest.writeString(isDiscount);
        dest.writeString(gameId);
        dest.writeString(bookType);
    }
}
