/*
 * Holds the list of SearchRegion entries, each carrying its own books and click flag. The list is
 * null until set.
 */
package com.garrolin.apphome.server.entity.result;

import java.util.List;

public class SearchTypeResult {

    private List<SearchRegion> recommendRegionList;

    public List<SearchRegion> getRecommendRegionList() {
        return recommendRegionList;
    }

    public void setRecommendRegionList(List<SearchRegion> recommendRegionList) {
        this.recommendRegionList = recommendRegionList;
    }
}
