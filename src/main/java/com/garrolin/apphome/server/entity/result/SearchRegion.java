/*
 * Describes one named region by its regionId and name, together with the NovelFrame books listed
 * under it. The isClick flag starts false and is toggled through setClick().
 */
package com.garrolin.apphome.server.entity.result;

import com.garrolin.libservice.server.entity.read.NovelFrame;

import java.util.List;

public class SearchRegion  {

    private List<NovelFrame> bookList;
    /**
     * Accessed through isClick() and setClick(), not through getter or setter names based on the
     * field name.
     */
    private boolean isClick;
    private String name;
    private int regionId;

    public List<NovelFrame> getBookList() {
        return bookList;
    }

    public String getName() {
        return name;
    }

    public int getRegionId() {
        return regionId;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setBookList(List<NovelFrame> bookList) {
        this.bookList = bookList;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }
}
