/*
 * Holds bookRackList, a list of NovelFrame entries, together with an int weekReadTime; the list
 * reads as null and the time as 0 until their setters run.
 */
package com.garrolin.apphub.server.result;

import com.garrolin.libservice.server.entity.read.NovelFrame;

import java.util.List;

public class ShellListResult {
    private List<NovelFrame> bookRackList;
    private int weekReadTime;

    public List<NovelFrame> getBookRackList() {
        return bookRackList;
    }

    public int getWeekReadTime() {
        return weekReadTime;
    }

    public void setBookRackList(List<NovelFrame> bookRackList) {
        this.bookRackList = bookRackList;
    }

    public void setWeekReadTime(int weekReadTime) {
        this.weekReadTime = weekReadTime;
    }
}
