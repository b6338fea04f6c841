/*
 * Wraps a list of NovelRec entries under recommendContentList. The getter returns the stored
 * reference, or null if it was never set.
 */
package com.garrolin.apphome.server.entity.result;

import com.garrolin.apphome.server.entity.NovelRec;

import java.util.List;

public class MoreResult {

    private List<NovelRec> recommendContentList;

    public List<NovelRec> getRecommendContentList() {
        return recommendContentList;
    }

    public void setRecommendContentList(List<NovelRec> recommendContentList) {
        this.recommendContentList = recommendContentList;
    }
}
