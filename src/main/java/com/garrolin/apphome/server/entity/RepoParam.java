/*
 * Holds one classification filter option. Its id and name come from the constructor, and the rest
 * is set later: rank type, pay state, end state, logo, start and end strings, a selected flag, and
 * nested child options. The state is plain and mutable, with no checks on any value.
 */
package com.garrolin.apphome.server.entity;

import java.util.List;

public class RepoParam {
    private String classifyId, classifyName;
    private String rankType;
    private String payState;
    private String endState;
    private String logo;
    private String start, end;
    /**
     * Reads false until setClickState changes it. The getter isClickState and the setter
     * setClickState both work on this field.
     */
    private boolean isClickState;
    /**
     * Stays null until setChildList is called, so callers must handle a null list.
     */
    private List<RepoParamChild> childList;

    /**
     * The only constructor requires the id and name. Every other reference field starts as null.
     */
    public RepoParam(String classifyId, String classifyName) {
        this.classifyId = classifyId;
        this.classifyName = classifyName;
    }

    public List<RepoParamChild> getChildList() {
        return childList;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getEnd() {
        return end;
    }

    public String getEndState() {
        return endState;
    }

    public String getLogo() {
        return logo;
    }

    public String getPayState() {
        return payState;
    }

    public String getRankType() {
        return rankType;
    }

    public String getStart() {
        return start;
    }

    public boolean isClickState() {
        return isClickState;
    }

    public void setChildList(List<RepoParamChild> childList) {
        this.childList = childList;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setClickState(boolean clickState) {
        isClickState = clickState;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setEndState(String endState) {
        this.endState = endState;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    public void setStart(String start) {
        this.start = start;
    }
}
