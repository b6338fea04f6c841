/*
 * Room database implementation that manages a single table, novel_draw, whose rows are mapped by
 * NovelDrawDao_Impl. createOpenHelper gives RoomOpenHelper a delegate for schema version 1. The
 * delegate creates the table and stores the identity hash, drops the table on destructive
 * migration and checks an existing table column by column. It also passes create, open and
 * destructive-migration events on to any registered callbacks. The invalidation tracker watches
 * novel_draw so observers learn of changes. The DAO is built lazily, once, and shared by all
 * callers.
 */
package com.garrolin.libservice.helper.manager;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.garrolin.libservice.server.room.NovelDrawDao;
import com.garrolin.libservice.server.room.NovelDrawDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DrawDataBase_Impl extends DrawDataBase {
  /**
   * Volatile so the unlocked first read in getNovelDrawDao sees a fully built instance published
   * by another thread.
   */
  private volatile NovelDrawDao _novelDrawDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 is the schema version, and the first hash string passed after the delegate must equal
    // the one createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Must stay in step with the column map in onValidateSchema, or an opened database fails
        // validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `novel_draw` (`pack_id` TEXT NOT NULL, `novel_id` TEXT, `chapter_id` INTEGER NOT NULL, `paragraph_index` INTEGER NOT NULL, `img_url` TEXT, `img_name` TEXT, `img_width` TEXT, `img_height` TEXT, `top` INTEGER NOT NULL, PRIMARY KEY(`pack_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row, even if creation
        // runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c9b1866f1c729d61c8706fc2861adcf4')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only novel_draw is dropped; room_master_table stays, and the callbacks are then told the
        // data was destroyed.
        _db.execSQL("DROP TABLE IF EXISTS `novel_draw`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the tracker is set up and before callbacks run, so both see
        // an open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // In each Column, the third argument is the not-null flag and the fourth is the
        // primary-key position, 1 for pack_id and 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsNovelDraw = new HashMap<String, TableInfo.Column>(9);
        _columnsNovelDraw.put("pack_id", new TableInfo.Column("pack_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelDraw.put("novel_id", new TableInfo.Column("novel_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelDraw.put("chapter_id", new TableInfo.Column("chapter_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelDraw.put("paragraph_index", new TableInfo.Column("paragraph_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelDraw.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelDraw.put("img_name", new TableInfo.Column("img_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelDraw.put("img_width", new TableInfo.Column("img_width", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelDraw.put("img_height", new TableInfo.Column("img_height", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelDraw.put("top", new TableInfo.Column("top", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNovelDraw = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNovelDraw = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNovelDraw = new TableInfo("novel_draw", _columnsNovelDraw, _foreignKeysNovelDraw, _indicesNovelDraw);
        // Any difference from the table on disk fails validation, whether in a column's type,
        // nullability or key position, or in foreign keys or indices. The error message carries
        // both the expected and the found description.
        final TableInfo _existingNovelDraw = TableInfo.read(_db, "novel_draw");
        if (! _infoNovelDraw.equals(_existingNovelDraw)) {
          return new RoomOpenHelper.ValidationResult(false, "novel_draw(com.garrolin.libservice.server.entity.read.NovelDraw).\n"
                  + " Expected:\n" + _infoNovelDraw + "\n"
                  + " Found:\n" + _existingNovelDraw);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c9b1866f1c729d61c8706fc2861adcf4", "094649fa9a82e4be6d118f7bb5324f01");
    // The open helper uses the configuration's context and name plus the callback above, created
    // through whatever factory the configuration supplies.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only novel_draw is tracked; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "novel_draw");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction. After it ends, the finally block forces a full WAL
      // checkpoint and runs VACUUM only when no outer transaction is still open, because VACUUM
      // cannot run inside one.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `novel_draw`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Converters are keyed by DAO class, as NovelDrawDao_Impl reports them.
    _typeConvertersMap.put(NovelDrawDao.class, NovelDrawDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations, matching the empty spec set above.
    return Arrays.asList();
  }

  @Override
  public NovelDrawDao getNovelDrawDao() {
    // Fast path without the lock. The second null check under the lock means two racing threads
    // still create only one DAO.
    if (_novelDrawDao != null) {
      return _novelDrawDao;
    } else {
      synchronized(this) {
        if(_novelDrawDao == null) {
          _novelDrawDao = new NovelDrawDao_Impl(this);
        }
        return _novelDrawDao;
      }
    }
  }
}
