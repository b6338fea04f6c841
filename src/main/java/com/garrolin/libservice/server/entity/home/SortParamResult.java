/*
 * Wraps the list of classification parameters returned for a catalogue, with one getter and
 * setter.
 */
package com.garrolin.libservice.server.entity.home;

import java.util.List;

/**
 * 目录分类参数Entity
 */
public class SortParamResult {

    private List<SortParams> classifyList;

    public List<SortParams> getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(List<SortParams> classifyList) {
        this.classifyList = classifyList;
    }
}
