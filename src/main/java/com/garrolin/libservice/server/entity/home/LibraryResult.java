package com.garrolin.libservice.server.entity.home;

import java.util.List;

/**
 * 模块块Entity
 */
public class LibraryResult {

    /**
     * Null until set, never replaced with an empty list.
     */
    private List<LibraryFrame> recommendRegionList;

    public List<LibraryFrame> getRecommendRegionList() {
        return recommendRegionList;
    }

    public void setRecommendRegionList(List<LibraryFrame> recommendRegionList) {
        this.recommendRegionList = recommendRegionList;
    }

}
