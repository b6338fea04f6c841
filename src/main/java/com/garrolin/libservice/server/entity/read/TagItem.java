/*
 * Holds one tag and formats its name for display. An attType of "1" marks the tag as a book, which
 * changes the results of isBook and getPublishName. Because the class is Serializable, the whole
 * object can go through Java serialization.
 */
package com.garrolin.libservice.server.entity.read;

import android.text.TextUtils;

import java.io.Serializable;

public class TagItem implements Serializable {


    protected String tagId;

    protected String tagName;

    protected int bookNum;

    protected String imgUrl;

    protected String color;

    protected String circleName;

    protected String isHot;

    protected String note;

    protected String attType;

    public String getAttType() {
        return attType;
    }

    public int getBookNum() {
        return bookNum;
    }

    public String getCircleName() {
        return circleName;
    }

    public String getColor() {
        return color;
    }

    /**
     * Pads a non-empty name as " #name ". A null or empty name is returned as it is, so the result
     * may be null.
     */
    public String getFormatName() {
        if (!TextUtils.isEmpty(tagName)) {
            return " #" + tagName + " ";
        } else {
            return tagName;
        }
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsHot() {
        return isHot;
    }

    public String getNote() {
        return note;
    }

    /**
     * Works like getFormatName, except that when attType is "1" the name is wrapped in 《 》 with no
     * spaces. For example, tag "Dune" of a book gives "《Dune》", while any other type gives " #Dune
     * ".
     */
    public String getPublishName() {
        if (!TextUtils.isEmpty(tagName)) {
            if(TextUtils.equals("1", attType)) {
                return "《" + tagName + "》";
            }
            return " #" + tagName + " ";
        } else {
            return tagName;
        }
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isBook() {
        return TextUtils.equals(attType, "1");
    }

    public void setAttType(String attType) {
        this.attType = attType;
    }

    public void setBookNum(int bookNum) {
        this.bookNum = bookNum;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Lists every field except isHot.
     */
    @Override
    public String toString() {
        return "TagItem{" +
                "circleName='" + circleName + '\'' +
                ", tagId='" + tagId + '\'' +
                ", tagName='" + tagName + '\'' +
                ", bookNum=" + bookNum +
                ", imgUrl='" + imgUrl + '\'' +
                ", color='" + color + '\'' +
                ", note='" + note + '\'' +
                ", attType='" + attType + '\'' +
                '}';
    }

    /**
     * Builds a full tag from its id, name and type.
     */
    public TagItem(String tagId, String tagName, String attType) {
        this.tagId = tagId;
        this.tagName = tagName;
        this.attType = attType;
    }

    /**
     * Leaves tagId and attType null, so isBook is false and getPublishName uses the # form.
     */
    public TagItem(String tagName, String color) {
        this.tagName = tagName;
        this.color = color;
    }

    /**
     * Every field stays null or 0 until it is set.
     */
    public TagItem() {
    }
}
