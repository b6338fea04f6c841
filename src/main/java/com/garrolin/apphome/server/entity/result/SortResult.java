/*
 * Bundles a banner string with the list of SortTab configurations under rankConfigList. Both
 * fields stay null until their setters are called.
 */
package com.garrolin.apphome.server.entity.result;

import com.garrolin.apphome.server.entity.SortTab;

import java.util.List;

public class SortResult {

    private String banner;
    private List<SortTab> rankConfigList;

    public String getBanner() {
        return banner;
    }

    public List<SortTab> getRankConfigList() {
        return rankConfigList;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setRankConfigList(List<SortTab> rankConfigList) {
        this.rankConfigList = rankConfigList;
    }
}
