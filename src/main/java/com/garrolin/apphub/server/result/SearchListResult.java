/*
 * Wraps esBookList, a list of NovelFrame entries; the getter returns null until the setter has
 * been called.
 */
package com.garrolin.apphub.server.result;

import com.garrolin.libservice.server.entity.read.NovelFrame;

import java.util.List;

public class SearchListResult {
    private List<NovelFrame> esBookList;

    public List<NovelFrame> getEsBookList() {
        return esBookList;
    }

    public void setEsBookList(List<NovelFrame> esBookList) {
        this.esBookList = esBookList;
    }
}
