package com.garrolin.apphome.history;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史，保存在本机（Hawk）。最新的在前，同一关键词只留一条，最多 MAX 条。
 */
public final class SearchHistoryManager {
    private static final SearchHistoryManager INSTANCE = new SearchHistoryManager();
    private static final String KEY = "searchHistory";
    private static final int MAX = 20;

    private SearchHistoryManager() {
    }

    public static SearchHistoryManager getInstance() {
        return INSTANCE;
    }

    /**
     * The stored list is read as a copy, changed, and written back whole with Hawk.put.
     */
    public void add(String keyword) {
        List<String> history = getHistory();
        // Removing an existing copy of the keyword before inserting it at index 0 moves a repeated
        // search to the front. For example, [a, b, c] with b added becomes [b, a, c].
        history.remove(keyword);
        history.add(0, keyword);
        // Trimming from the end drops the oldest entries. For example, adding to a full list of 20
        // gives 21, and the last one is removed.
        while (history.size() > MAX) {
            history.remove(history.size() - 1);
        }
        Hawk.put(KEY, history);
    }

    /**
     * 一份新的列表，没有历史时为空列表
     */
    public List<String> getHistory() {
        List<String> history = Hawk.get(KEY);
        return history == null ? new ArrayList<>() : new ArrayList<>(history);
    }

    public void clear() {
        Hawk.delete(KEY);
    }
}
