/*
 * Carries one reply of blog data: a list of Blog entries, plus recomList of ChannelJump items and
 * sortList of ChannelSort items, each read and written through plain accessors.
 */
package com.garrolin.apphub.server.result;

import com.garrolin.apphub.server.entity.ChannelJump;
import com.garrolin.apphub.server.entity.ChannelSort;
import com.garrolin.libservice.server.entity.community.Blog;

import java.util.List;

public class BlogResult {
    /**
     * Each of the three lists reads as null until its setter is called.
     */
    private List<Blog> list;
    private List<ChannelJump> recomList;
    private List<ChannelSort> sortList;

    public List<Blog> getList() {
        return list;
    }

    public List<ChannelJump> getRecomList() {
        return recomList;
    }

    public List<ChannelSort> getSortList() {
        return sortList;
    }

    public void setList(List<Blog> list) {
        this.list = list;
    }

    public void setRecomList(List<ChannelJump> recomList) {
        this.recomList = recomList;
    }

    public void setSortList(List<ChannelSort> sortList) {
        this.sortList = sortList;
    }
}
