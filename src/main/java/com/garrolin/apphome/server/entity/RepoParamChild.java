/*
 * Holds a subcategory's id, name and sort number, all set once in the constructor; only the id and
 * the name have getters.
 */
package com.garrolin.apphome.server.entity;

/**
 * 书库分类的子分类。
 */
public class RepoParamChild {
    private String classifyId;
    private String classifyName;
    private int sortNum;

    public RepoParamChild(String classifyId, String classifyName, int sortNum) {
        this.classifyId = classifyId;
        this.classifyName = classifyName;
        this.sortNum = sortNum;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }
}
