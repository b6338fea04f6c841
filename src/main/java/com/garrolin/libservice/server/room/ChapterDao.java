/*
 * Stores each chapter of a book as a Gson JSON row in the chapter table, with bookId, chapterId
 * and sortNum copied into columns for filtering and ordering. queryByNovel reads a book's rows
 * back in sortNum order and decodes each one. replaceByNovel swaps a book's whole catalogue inside
 * one transaction on the shared helper.
 */
package com.garrolin.libservice.server.room;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garrolin.libservice.server.entity.read.Chapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线目录（chapter 表）的读写
 */
public class ChapterDao {
    /**
     * One Gson instance serves both directions, so rows decode with the same mapping they were
     * written with.
     */
    private static final Gson GSON = new Gson();

    private final SQLiteOpenHelper helper;

    public ChapterDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * 一本书的目录，按 sortNum 排序；没有为空列表
     */
    public List<Chapter> queryByNovel(String bookId) {
        List<Chapter> chapters = new ArrayList<>();
        // try-with-resources closes the cursor even if decoding a row throws.
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT `json` FROM `chapter` WHERE `bookId` = ? ORDER BY `sortNum`", new String[]{bookId})) {
            while (cursor.moveToNext()) {
                chapters.add(GSON.fromJson(cursor.getString(0), Chapter.class));
            }
        }
        return chapters;
    }

    /**
     * 用新目录替换这本书的旧目录
     */
    public void replaceByNovel(String bookId, List<Chapter> chapters) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Deleting first means chapters missing from the new list are dropped; if anything
            // fails, endTransaction rolls back and the old catalogue remains.
            db.delete("chapter", "bookId = ?", new String[]{bookId});
            for (Chapter chapter : chapters) {
                ContentValues values = new ContentValues();
                values.put("bookId", bookId);
                values.put("chapterId", chapter.getChapterId());
                values.put("sortNum", chapter.getSortNum());
                values.put("json", GSON.toJson(chapter));
                db.insertWithOnConflict("chapter", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Without this mark, endTransaction would discard both the delete and the inserts.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
