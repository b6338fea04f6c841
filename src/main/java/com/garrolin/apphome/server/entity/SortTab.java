/*
 * Describes one ranking tab: its configuration fields (code, id, name, sort number, enable and
 * delete status, audit fields) plus a list of SortValue count types. The only constructor takes
 * the rank name, so every other field keeps its Java default (null, 0 or false) until its setter
 * runs. The isClickState flag is kept apart from the configuration fields and is read and written
 * through isClickState() and setClickState().
 */
package com.garrolin.apphome.server.entity;

import java.util.List;

public class SortTab {


    private String countType;
    /**
     * The getter returns this stored list reference itself, so changes made by a caller show up
     * here, and it is null until set.
     */
    private List<SortValue> countTypeList;
    private String createBy;
    private String createTime;
    private String createUserId;
    private String enableStatus;
    /**
     * Both isDelete and enableStatus are kept as strings, and nothing in this class interprets
     * their values.
     */
    private String isDelete;
    private String rankCode;
    private int rankId;
    private String rankName;
    private String remark;
    private int sortNum;
    private String updateBy;
    private String updateTime;
    private String updateUserId;
    /**
     * Starts false. The getter is isClickState() and the setter is setClickState(), not the usual
     * accessor names.
     */
    private boolean isClickState;

    /**
     * No no-argument constructor exists, so any code that builds a SortTab must supply a rankName.
     */
    public SortTab(String rankName) {
        this.rankName = rankName;
    }

    public String getCountType() {
        return countType;
    }

    public List<SortValue> getCountTypeList() {
        return countTypeList;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getEnableStatus() {
        return enableStatus;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getRankCode() {
        return rankCode;
    }

    public int getRankId() {
        return rankId;
    }

    public String getRankName() {
        return rankName;
    }

    public String getRemark() {
        return remark;
    }

    public int getSortNum() {
        return sortNum;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public boolean isClickState() {
        return isClickState;
    }

    public void setClickState(boolean clickState) {
        isClickState = clickState;
    }

    public void setCountType(String countType) {
        this.countType = countType;
    }

    public void setCountTypeList(List<SortValue> countTypeList) {
        this.countTypeList = countTypeList;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setEnableStatus(String enableStatus) {
        this.enableStatus = enableStatus;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setRankCode(String rankCode) {
        this.rankCode = rankCode;
    }

    public void setRankId(int rankId) {
        this.rankId = rankId;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }
}
