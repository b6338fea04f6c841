/*
 * Holds one paragraph of an author's note attached to a chapter. Room stores it in the author_word
 * table, keyed by packId. Link behaviour comes from two string codes: canJump tests isJump against
 * "1", and isBook, isUser and isClick test connType against "5" and "17". The display state in
 * isDivide, isSplit, splitIndex, left and formatContent is changed only through setters.
 * getFormatContent prefers formatContent and otherwise falls back to getContent.
 */
package com.garrolin.libservice.server.entity.read;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 作家的话段落表
 */
@Entity(tableName = "author_word")
public class AuthorWord implements Serializable {
    /**
     * Primary key that Room requires to be non-null. The 15-argument constructor leaves it null,
     * so setPackId must be called before such a row is inserted.
     */
    @ColumnInfo(name = "pack_id")
    @PrimaryKey
    @NonNull
    String packId;
    @ColumnInfo(name = "novel_id")
    String novelId;
    @ColumnInfo(name = "chapter_id")
    int chapterId;
    @ColumnInfo(name = "is_jump")
    String isJump;//1可跳转
    @ColumnInfo(name = "conn_type")
    String connType;//5书籍详情17用户主页
    @ColumnInfo(name = "jump_param")
    String jumpParam;
    @ColumnInfo(name = "conn_url")
    String connUrl;
    @ColumnInfo(name = "send_door_type")
    String sendDoorType;
    @ColumnInfo(name = "target_id")
    int targetId;
    @ColumnInfo(name = "content")
    String content;
    @ColumnInfo(name = "img_url")
    String imgUrl;
    @ColumnInfo(name = "paragraph")
    int paragraphIndex;
    @ColumnInfo(name = "index")
    int index;
    boolean isDivide;
    boolean isSplit;
    /**
     * -1 means no split position has been set. Neither constructor changes it.
     */
    int splitIndex = -1;
    boolean left = false;

    String formatContent;

    /**
     * TextUtils.equals accepts null, so a null isJump gives false instead of throwing.
     */
    public boolean canJump() {
        return TextUtils.equals(isJump, "1");
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getConnType() {
        return connType;
    }

    public String getConnUrl() {
        return connUrl;
    }

    /**
     * A whitespace-only text such as "  \n" comes back as a single space, so callers get a
     * non-empty string. Null, and text with visible characters, are returned unchanged.
     */
    public String getContent() {
        if (content != null) {
            if (TextUtils.isEmpty(content.trim())) {
                return " ";
            }
        }
        return content;
    }

    /**
     * An empty or null formatContent falls back to getContent, so a whitespace-only paragraph with
     * no formatted text yields " " and a null paragraph yields null.
     */
    public String getFormatContent() {
        return TextUtils.isEmpty(formatContent) ? getContent() : formatContent;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIndex() {
        return index;
    }

    public String getIsJump() {
        return isJump;
    }

    public String getJumpParam() {
        return jumpParam;
    }

    public String getNovelId() {
        return novelId;
    }

    public @NonNull
    String getPackId() {
        return packId;
    }

    public int getParagraphIndex() {
        return paragraphIndex;
    }

    public String getSendDoorType() {
        return sendDoorType;
    }

    public int getSplitIndex() {
        return splitIndex;
    }

    public int getTargetId() {
        return targetId;
    }

    public boolean isBook() {
        return TextUtils.equals(connType, "5");
    }

    /**
     * True for exactly the two codes that isUser and isBook test. Any other value, null included,
     * gives false.
     */
    public boolean isClick() {
        return TextUtils.equals(connType, "17") || TextUtils.equals(connType, "5");
    }

    public boolean isDivide() {
        return isDivide;
    }

    public boolean isLeft() {
        return left;
    }

    public boolean isSplit() {
        return isSplit;
    }

    public boolean isUser() {
        return TextUtils.equals(connType, "17");
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setConnType(String connType) {
        this.connType = connType;
    }

    public void setConnUrl(String connUrl) {
        this.connUrl = connUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDivide(boolean divide) {
        isDivide = divide;
    }

    public void setFormatContent(String formatContent) {
        this.formatContent = formatContent;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsJump(String isJump) {
        this.isJump = isJump;
    }

    public void setJumpParam(String jumpParam) {
        this.jumpParam = jumpParam;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public void setPackId(@NonNull String packId) {
        this.packId = packId;
    }

    public void setParagraphIndex(int paragraphIndex) {
        this.paragraphIndex = paragraphIndex;
    }

    public void setSendDoorType(String sendDoorType) {
        this.sendDoorType = sendDoorType;
    }

    public void setSplit(boolean split) {
        isSplit = split;
    }

    public void setSplitIndex(int splitIndex) {
        this.splitIndex = splitIndex;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    @Override
    public String toString() {
        return "AuthorWord{" +
                "packId='" + packId + '\'' +
                ", novelId='" + novelId + '\'' +
                ", chapterId=" + chapterId +
                ", isJump='" + isJump + '\'' +
                ", connType='" + connType + '\'' +
                ", jumpParam='" + jumpParam + '\'' +
                ", connUrl='" + connUrl + '\'' +
                ", sendDoorType='" + sendDoorType + '\'' +
                ", targetId=" + targetId +
                ", content='" + content + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", paragraphIndex=" + paragraphIndex +
                ", index=" + index +
                ", isDivide=" + isDivide +
                ", isSplit=" + isSplit +
                ", splitIndex=" + splitIndex +
                ", left=" + left +
                ", formatContent='" + formatContent + '\'' +
                '}';
    }

    public AuthorWord() {
    }

    /**
     * Sets every stored field except packId, which stays null, and except splitIndex and
     * formatContent, which keep -1 and null.
     */
    public AuthorWord(String novelId, int chapterId, String isJump, String connType, String jumpParam, String connUrl, String sendDoorType, int targetId, String content, String imgUrl, int paragraphIndex, int index, boolean isDivide, boolean isSplit, boolean left) {
        this.novelId = novelId;
        this.chapterId = chapterId;
        this.isJump = isJump;
        this.connType = connType;
        this.jumpParam = jumpParam;
        this.connUrl = connUrl;
        this.sendDoorType = sendDoorType;
        this.targetId = targetId;
        this.content = content;
        this.imgUrl = imgUrl;
        this.paragraphIndex = paragraphIndex;
        this.index = index;
        this.isDivide = isDivide;
        this.isSplit = isSplit;
        this.left = left;
    }
}
