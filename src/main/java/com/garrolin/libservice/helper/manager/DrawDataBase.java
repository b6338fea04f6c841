/*
 * Provides one shared Room database holding NovelDraw rows in a file named by DATABASE_NAME.
 * Callers get it through getInstance and reach rows through getNovelDrawDao. The nested holder
 * builds it on the first call and returns the same instance afterwards, and the builder's callback
 * just logs creation and each open.
 */
package com.garrolin.libservice.helper.manager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garrolin.libbase.util.logger.Logger;
import com.garrolin.libservice.server.entity.read.NovelDraw;
import com.garrolin.libservice.server.room.NovelDrawDao;

/**
 * Version 1 with no migrations added. Changing NovelDraw's schema therefore needs a higher
 * version and a migration, or Room refuses to open the existing database.
 */
@Database(entities = NovelDraw.class, exportSchema = false, version = 1)
public abstract class DrawDataBase extends RoomDatabase {

    /**
     * Names the database file and also serves as the log tag in both callbacks.
     */
    private static final String DATABASE_NAME = "draw_db";

    public static DrawDataBase getInstance(Context context) {
        return InstanceHolder.getInstance(context);
    }

    public abstract NovelDrawDao getNovelDrawDao();

    /**
     * Lazily built holder using a volatile field and double-checked locking on DrawDataBase.class.
     */
    private static class InstanceHolder {
        /**
         * volatile, so a thread reading it outside the lock sees an instance another thread fully
         * built.
         */
        private static volatile DrawDataBase INSTANCE;

        private static DrawDataBase buildDatabase(Context context) {
            return Room.databaseBuilder(context, DrawDataBase.class, DATABASE_NAME)
                    .addCallback(new Callback() {
                        @Override
                        public void onCreate(@NonNull SupportSQLiteDatabase db) {
                            super.onCreate(db);
                            Logger.e(DATABASE_NAME, DATABASE_NAME + " 数据库第一次创建成功！");
                        }

                        @Override
                        public void onOpen(@NonNull SupportSQLiteDatabase db) {
                            super.onOpen(db);
                            Logger.e(DATABASE_NAME, DATABASE_NAME + " 数据库 onOpen！");
                        }
                    })
                    .build();
        }

        static DrawDataBase getInstance(Context context) {
            // The unlocked check skips locking once built, and the second check stops two threads
            // that both saw null from building twice.
            if (INSTANCE == null) {
                synchronized (DrawDataBase.class) {
                    if (INSTANCE == null) {
                        // Only the first caller's context is used; contexts from later calls are
                        // ignored.
                        INSTANCE = buildDatabase(context);
                    }
                }
            }
            return INSTANCE;
        }
    }
}
