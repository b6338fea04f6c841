/*
 * A page of history entries; unlike ShellResult.getList, getReadList has no empty-list fallback
 * and can return null.
 */
package com.garrolin.appuser.server.entity.result;

import com.garrolin.appuser.server.entity.ReadHistory;

import java.util.List;

/**
 * 阅读记录一页
 */
public class ReadHistoryResult {
    private List<ReadHistory> readList;

    public List<ReadHistory> getReadList() {
        return readList;
    }
}
