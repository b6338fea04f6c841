/*
 * Carries the list of RepoParam classify entries. The getter returns the stored list, or null
 * until the setter runs.
 */
package com.garrolin.apphome.server.entity.result;

import com.garrolin.apphome.server.entity.RepoParam;

import java.util.List;

public class RepoParamResult {

    private List<RepoParam> classifyList;

    public List<RepoParam> getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(List<RepoParam> classifyList) {
        this.classifyList = classifyList;
    }
}
