/*
 * Wraps a list of NovelRec entries under recommendContentList. The getter hands back the stored
 * reference, or null if the setter was never called.
 */
package com.garrolin.apphome.server.entity.result;

import com.garrolin.apphome.server.entity.NovelRec;

import java.util.List;

public class SearchRegionResult {

    private List<NovelRec> recommendContentList;

    public List<NovelRec> getRecommendContentList() {
        return recommendContentList;
    }

    public void setRecommendContentList(List<NovelRec> recommendContentList) {
        this.recommendContentList = recommendContentList;
    }
}
