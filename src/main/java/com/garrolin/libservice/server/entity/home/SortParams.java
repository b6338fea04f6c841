/*
 * Describes one catalogue classification: its name, id, logo address and whether it is the
 * currently clicked entry.
 */
package com.garrolin.libservice.server.entity.home;

/**
 * 目录分类参数
 **/
public class SortParams {

    private String classifyName;
    private String classifyId;
    private String logo;  // logo地址
    private boolean isClickState; //true,当前点击状态|false,非当前点击状态

    /**
     * The only constructor, so each instance has a name from the start; the id and logo stay null
     * and the click state stays false until their setters are called.
     */
    public SortParams(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isClickState() {
        return isClickState;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    /**
     * Only this method changes the click state.
     */
    public void setClickState(boolean isClickState) {
        this.isClickState = isClickState;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
