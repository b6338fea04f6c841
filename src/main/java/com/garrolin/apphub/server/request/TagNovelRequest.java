/*
 * Holds a tagId string, the integers pageNo and pageSize, and a bookType string, with a getter and
 * setter for each field.
 */
package com.garrolin.apphub.server.request;

public class TagNovelRequest {

    // tagId : string
    private String tagId;

    // pageNo : integer
    private int pageNo;

    // pageSize : integer
    private int pageSize;

    // bookType : string
    private String bookType;

    /**
     * Sets all four fields; this form is the one to use when a bookType is needed.
     */
    public TagNovelRequest(String tagId, int pageNo, int pageSize, String bookType) {
        this.tagId = tagId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.bookType = bookType;
    }

    public String getBookType() {
        return bookType;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getTagId() {
        return tagId;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    /**
     * Leaves bookType at its default of null, so getBookType returns null until setBookType is
     * called; for example, new TagNovelRequest(id, 1, 20) has pageNo 1, pageSize 20 and no
     * bookType.
     */
    public TagNovelRequest(String tagId, int pageNo, int pageSize) {
        this.tagId = tagId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
