/*
 * Holds a rankType string, an integer pageNo and a pageSize that, unlike pageNo, is a string, all
 * set by the constructor with a getter and setter for each.
 */
package com.garrolin.apphub.server.request;

public class SortParamsRequest {

    // rankType : string
    private String rankType;

    // pageNo : integer
    private int pageNo;

    // pageSize : string
    private String pageSize;

    /**
     * pageSize is stored as text without parsing, so a non-numeric value is kept as it is.
     */
    public SortParamsRequest(String rankType, int pageNo, String pageSize) {
        this.rankType = rankType;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getRankType() {
        return rankType;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }
}
