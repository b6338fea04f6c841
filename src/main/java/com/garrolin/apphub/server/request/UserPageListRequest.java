/*
 * Holds an integer cmUserId with pageNo and pageSize, all required by the constructor and each
 * readable and replaceable through its getter and setter.
 */
package com.garrolin.apphub.server.request;

public class UserPageListRequest {
    /**
     * cmUserId : integer
     * pageNo : integer
     * pageSize : integer
     */

    private int cmUserId;
    private int pageNo;
    private int pageSize;

    /**
     * Values are stored unchecked, so a zero cmUserId or negative page values are kept as given.
     */
    public UserPageListRequest(int cmUserId, int pageNo, int pageSize) {
        this.cmUserId = cmUserId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public int getCmUserId() {
        return cmUserId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCmUserId(int cmUserId) {
        this.cmUserId = cmUserId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
