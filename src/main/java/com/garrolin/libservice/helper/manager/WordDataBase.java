/*
 * Room database for AuthorWord rows, schema version 1 with no exported schema, stored under the
 * name word_db. Callers share one instance through getInstance, which InstanceHolder builds
 * lazily. The builder adds a callback that logs when the database is first created and each time
 * it is opened.
 */
package com.garrolin.libservice.helper.manager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garrolin.libbase.util.logger.Logger;
import com.garrolin.libservice.server.entity.read.AuthorWord;
import com.garrolin.libservice.server.room.WordDao;

@Database(entities = AuthorWord.class, exportSchema = false, version = 1)
public abstract class WordDataBase extends RoomDatabase {

    private static final String DATABASE_NAME = "word_db";

    public static WordDataBase getInstance(Context context) {
        return InstanceHolder.getInstance(context);
    }

    public abstract WordDao getWordDao();

    /**
     * Double-checked locking on the WordDataBase class builds at most one database. The first
     * caller's context is used, and contexts passed later are ignored.
     */
    private static class InstanceHolder {
        private static volatile WordDataBase INSTANCE;

        private static WordDataBase buildDatabase(Context context) {
            return Room.databaseBuilder(context, WordDataBase.class, DATABASE_NAME)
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

        static WordDataBase getInstance(Context context) {
            if (INSTANCE == null) {
                synchronized (WordDataBase.class) {
                    if (INSTANCE == null) {
                        INSTANCE = buildDatabase(context);
                    }
                }
            }
            return INSTANCE;
        }
    }
}
