/*
 * Wraps the fans ranking as a list of UserFans entries in fansRankList, which is null until
 * setFansRankList assigns it.
 */
package com.garrolin.appread.server.entity.result;

import com.garrolin.libservice.server.entity.community.UserFans;

import java.util.List;

public class NovelFansResult {
    private List<UserFans> fansRankList;

    public List<UserFans> getFansRankList() {
        return fansRankList;
    }

    public void setFansRankList(List<UserFans> fansRankList) {
        this.fansRankList = fansRankList;
    }
}
