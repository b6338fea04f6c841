/*
 * Pairs a single NovelSearch held in recom with a list of NovelSearch entries held in esBookList.
 * Either one may be null until its setter is called.
 */
package com.garrolin.apphome.server.entity.result;

import com.garrolin.apphome.server.entity.NovelSearch;

import java.util.List;

public class SearchResult {

    private NovelSearch recom;
    private List<NovelSearch> esBookList;

    public List<NovelSearch> getEsBookList() {
        return esBookList;
    }

    public NovelSearch getRecom() {
        return recom;
    }

    public void setEsBookList(List<NovelSearch> esBookList) {
        this.esBookList = esBookList;
    }

    public void setRecom(NovelSearch recom) {
        this.recom = recom;
    }
}
