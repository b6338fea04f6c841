/*
 * Opens the SQLite database chapter_db at schema version 1 with a single table keyed by book id
 * and chapter id, storing a sort number and the chapter as JSON text. The first getInstance call
 * builds one process-wide helper from the application context. chapterDao returns the ChapterDao
 * created with this helper.
 */
package com.garrolin.libservice.helper.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garrolin.libservice.server.room.ChapterDao;

/**
 * 离线目录库 "chapter_db"：每本书最近一次取到的目录，每章一行（章节 JSON）。
 */
public final class ChapterDataBase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "chapter_db";
    private static volatile ChapterDataBase instance;

    private final ChapterDao chapterDao = new ChapterDao(this);

    private ChapterDataBase(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    /**
     * One instance per process. The context from the first call is the one used to build it.
     */
    public static ChapterDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (ChapterDataBase.class) {
                if (instance == null) {
                    // Builds from the application context, so the singleton does not hold the
                    // caller's activity.
                    instance = new ChapterDataBase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public ChapterDao chapterDao() {
        return chapterDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key allows one row per chapter of each book; IF NOT EXISTS makes
        // the statement a no-op when the table already exists.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chapter` (`bookId` TEXT NOT NULL, `chapterId` INTEGER NOT NULL, `sortNum` INTEGER NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`bookId`, `chapterId`))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
