/*
 * Holds a channelId, a page position (pageNo, pageSize) and a sortType string, all fixed by the
 * one constructor and afterwards changeable field by field through the setters.
 */
package com.garrolin.apphub.server.request;

public class BlogListRequest {

    // channelId : integer
    private int channelId;

    // pageNo : integer
    private int pageNo;

    // pageSize : integer
    private int pageSize;

    // 排序类型
    private String sortType;

    /**
     * Every field must be supplied at once; sortType is stored without a check, so it may be null,
     * and the integers take any value, including zero or negatives.
     */
    public BlogListRequest(int channelId, int pageNo, int pageSize,String sortType) {
        this.channelId = channelId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.sortType = sortType;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSortType() {
        return sortType;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
