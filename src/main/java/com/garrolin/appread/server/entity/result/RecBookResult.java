/*
 * Wraps the recommended books as a list of NovelFrame entries; getRecommendBookList returns the
 * same list setRecommendBookList stored, or null before that.
 */
package com.garrolin.appread.server.entity.result;

import com.garrolin.libservice.server.entity.read.NovelFrame;

import java.util.List;

public class RecBookResult {
    private List<NovelFrame> recommendBookList;

    public List<NovelFrame> getRecommendBookList() {
        return recommendBookList;
    }

    public void setRecommendBookList(List<NovelFrame> recommendBookList) {
        this.recommendBookList = recommendBookList;
    }
}
