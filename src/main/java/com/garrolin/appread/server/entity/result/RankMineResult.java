/*
 * Wraps a response holding the user's fans-rank entry and returns the stored reference unchanged.
 */
package com.garrolin.appread.server.entity.result;

import com.garrolin.appread.server.entity.RankMine;

/**
 * 我在粉丝榜上的名次
 */
public class RankMineResult {
    private RankMine fansRank;

    public RankMine getFansRank() {
        return fansRank;
    }
}
