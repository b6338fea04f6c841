/*
 * Describes one illustration placed inside a novel chapter. Room stores it in the novel_draw table
 * under packId, and paragraphIndex records where it goes in the text. Width and height are stored
 * as strings. getWidthInt and getHeightInt turn them into numbers with a fallback of 260, and
 * isVertical compares the two results.
 */
package com.garrolin.libservice.server.entity.read;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 小说配图
 */
@Entity(tableName = "novel_draw")
public class NovelDraw implements Serializable {
    @PrimaryKey
    @ColumnInfo(name = "pack_id")
    @NonNull
    String packId;

    @ColumnInfo(name = "novel_id")
    String novelId;
    @ColumnInfo(name = "chapter_id")
    int chapterId;
    @ColumnInfo(name = "paragraph_index")
    int paragraphIndex;// 排版到第几段
    @ColumnInfo(name = "img_url")
    String imgUrl;
    @ColumnInfo(name = "img_name")
    String imgName;
    @ColumnInfo(name = "img_width")
    String width;
    @ColumnInfo(name = "img_height")
    String height;
    int top;

    public int getChapterId() {
        return chapterId;
    }

    public String getHeight() {
        return height;
    }

    /**
     * Falls back to 260 when either dimension is empty, when height does not parse as an int, or
     * when it parses to 0. For example, width "" with height "500" still gives 260, because both
     * must be present.
     */
    public int getHeightInt() {
        if (TextUtils.isEmpty(height) || TextUtils.isEmpty(width)) {
            return 260;
        }
        try {
            int h = Integer.parseInt(height);
            return h == 0 ? 260 : h;
        } catch (Exception e) {
            return 260;
        }
    }

    public String getImgName() {
        // A null or empty imgName is replaced by a fixed label, so display code never gets an
        // empty name.
        return TextUtils.isEmpty(imgName) ? "图片" : imgName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNovelId() {
        return novelId;
    }

    public String getPackId() {
        return packId;
    }

    public int getParagraphIndex() {
        return paragraphIndex;
    }

    public int getTop() {
        return top;
    }

    public String getWidth() {
        return width;
    }

    /**
     * Mirrors getHeightInt. For example, width "640" with height "480" gives 640, while width "0"
     * gives 260.
     */
    public int getWidthInt() {
        if (TextUtils.isEmpty(width) || TextUtils.isEmpty(height)) {
            return 260;
        }
        try {
            int w = Integer.parseInt(width);
            return w == 0 ? 260 : w;
        } catch (Exception e) {
            return 260;
        }
    }

    /**
     * Compares the fallback-adjusted values. With both sizes missing, the test is 260 > 260, which
     * is false. Width "abc" with height "400" gives 400 > 260, which is true.
     */
    public boolean isVertical() {
        return getHeightInt() > getWidthInt();
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public void setParagraphIndex(int paragraphIndex) {
        this.paragraphIndex = paragraphIndex;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "NovelDraw{" +
                "packId='" + packId + '\'' +
                ", novelId='" + novelId + '\'' +
                ", chapterId=" + chapterId +
                ", paragraphIndex=" + paragraphIndex +
                ", imgUrl='" + imgUrl + '\'' +
                ", imgName='" + imgName + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                '}';
    }
}
