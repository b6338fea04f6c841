/*
 * Carries a list of NovelFrame books under bookList, which stays null until it is set.
 */
package com.garrolin.apphome.server.entity.result;

import com.garrolin.libservice.server.entity.read.NovelFrame;

import java.util.List;

public class RepoResult {

    private List<NovelFrame> bookList;

    public List<NovelFrame> getBookList() {
        return bookList;
    }

    public void setBookList(List<NovelFrame> bookList) {
        this.bookList = bookList;
    }
}
