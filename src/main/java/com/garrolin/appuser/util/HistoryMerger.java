/*
 * Singleton helper that filters a newly loaded history page against the entries already listed,
 * matching entries by bookId.
 */
package com.garrolin.appuser.util;

import com.garrolin.appuser.server.entity.ReadHistory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 阅读记录翻页合并：新一页里已在列表中的书（同一 bookId）不再追加。
 */
public class HistoryMerger {
    private static final HistoryMerger INSTANCE = new HistoryMerger();

    private HistoryMerger() {
    }

    public static HistoryMerger getInstance() {
        return INSTANCE;
    }

    /**
     * @return page 中不在 current 里的记录，保持原顺序
     */
    public List<ReadHistory> merge(List<ReadHistory> current, List<ReadHistory> page) {
        // Seeded with every bookId already in the list.
        Set<Integer> bookIds = new HashSet<>();
        for (ReadHistory history : current) {
            bookIds.add(history.getBookId());
        }
        List<ReadHistory> added = new ArrayList<>();
        for (ReadHistory history : page) {
            // Set.add returns false for an id already seen, which also drops repeats inside the
            // page: page ids 3,5,3 against current {5} keep only the first 3.
            if (bookIds.add(history.getBookId())) {
                added.add(history);
            }
        }
        return added;
    }
}
