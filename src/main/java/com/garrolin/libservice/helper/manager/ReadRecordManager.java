/*
 * Stores one ReadRecord per book in Hawk, keyed by "readRecord_" plus the book id. A later save
 * for the same book replaces the earlier one.
 */
package com.garrolin.libservice.helper.manager;

import com.garrolin.libservice.server.entity.read.ReadRecord;
import com.orhanobut.hawk.Hawk;

/**
 * 每本书的阅读记录（章节、段落），保存在设备上，以书籍 id 为键。
 */
public final class ReadRecordManager {
    private static final ReadRecordManager INSTANCE = new ReadRecordManager();

    private static final String KEY = "readRecord_";

    private ReadRecordManager() {
    }

    public static ReadRecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * 没有记录为 null
     */
    public ReadRecord getRecord(int bookId) {
        // Keys must match saveRecord's: book 42 reads "readRecord_42", written from a record whose
        // getNovel_id() gives 42.
        return Hawk.get(KEY + bookId, null);
    }

    public void saveRecord(ReadRecord record) {
        // A null record is ignored and nothing is written.
        if (record != null) {
            Hawk.put(KEY + record.getNovel_id(), record);
        }
    }
}
