/*
 * Wraps a list of SegmentNum entries in numList; the getter returns the stored list, which is null
 * until set.
 */
package com.garrolin.appread.server.entity.result;

import com.garrolin.appread.server.entity.reading.SegmentNum;

import java.util.List;

public class SegmentsResult {
    private List<SegmentNum> numList;

    public List<SegmentNum> getNumList() {
        return numList;
    }

    public void setNumList(List<SegmentNum> numList) {
        this.numList = numList;
    }
}
