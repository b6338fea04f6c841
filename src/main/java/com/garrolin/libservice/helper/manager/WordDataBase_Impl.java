/*
 * Backs a Room database whose only table is author_word, with one row per pack_id.
 * createOpenHelper supplies the callbacks Room runs on the file. They create author_word and
 * room_master_table, drop the table on destructive migration and check the table on disk against
 * the expected columns. The invalidation tracker watches only author_word. getWordDao lazily
 * builds one WordDao_Impl that all callers share. clearAllTables empties the table and then
 * checkpoints and vacuums the file.
 */
package com.garrolin.libservice.helper.manager;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.garrolin.libservice.server.room.WordDao;
import com.garrolin.libservice.server.room.WordDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class WordDataBase_Impl extends WordDataBase {
  /**
   * Volatile so that a thread taking the unlocked fast path in getWordDao sees a fully built
   * WordDao_Impl.
   */
  private volatile WordDao wordDao;

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, since the delete, checkpoint and VACUUM below block on
    // disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Running the delete inside a Room transaction lets the invalidation tracker notify
      // observers of author_word when the transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `author_word`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint sits in finally so it runs even if the delete fails, copying
      // write-ahead-log pages into the main file before VACUUM; the returned cursor is closed at
      // once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "author_word");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version that Room compares with the version
    // stored in the file to decide between create, migrate and open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `author_word` (`pack_id` TEXT NOT NULL, `novel_id` TEXT, `chapter_id` INTEGER NOT NULL, `is_jump` TEXT, `conn_type` TEXT, `jump_param` TEXT, `conn_url` TEXT, `send_door_type` TEXT, `target_id` INTEGER NOT NULL, `content` TEXT, `img_url` TEXT, `paragraph` INTEGER NOT NULL, `index` INTEGER NOT NULL, `isDivide` INTEGER NOT NULL, `isSplit` INTEGER NOT NULL, `splitIndex` INTEGER NOT NULL, `left` INTEGER NOT NULL, `formatContent` TEXT, PRIMARY KEY(`pack_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 keeps a single row, and INSERT OR REPLACE overwrites it, so the file
        // always holds the identity hash of the current schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d657731e9f684e758faa57d07f87fa2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `author_word`");
        // mCallbacks is null when no callbacks were registered on the builder, so every loop over
        // it is guarded.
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
        // Stores the connection for the base class, then initialises invalidation tracking on it
        // before any user onOpen callback runs.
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
        // Removes any FTS sync triggers before migrations run so they cannot fire against tables
        // being changed.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAuthorWord = new HashMap<String, TableInfo.Column>(18);
        // For pack_id the true means NOT NULL and the 1 marks it as the first and only primary-key
        // column; every other column has position 0, matching the CREATE statement above.
        _columnsAuthorWord.put("pack_id", new TableInfo.Column("pack_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthorWord.put("novel_id", new TableInfo.Column("novel_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthorWord.put("chapter_id", new TableInfo.Column("chapter_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthorWord.put("is_jump", new TableInfo.Column("is_jump", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthorWord.put("conn_type", new TableInfo.Column("conn_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthorWord.put("jump_param", new TableInfo.Column("jump_param", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthorWord.put("conn_url", new TableInfo.Column("conn_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthorWord.put("send_door_type", new TableInfo.Column("send_door_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthorWord.put("target_id", new TableInfo.Column("target_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthorWord.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthorWord.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthorWord.put("paragraph", new TableInfo.Column("paragraph", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthorWord.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthorWord.put("isDivide", new TableInfo.Column("isDivide", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthorWord.put("isSplit", new TableInfo.Column("isSplit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthorWord.put("splitIndex", new TableInfo.Column("splitIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthorWord.put("left", new TableInfo.Column("left", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthorWord.put("formatContent", new TableInfo.Column("formatContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuthorWord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuthorWord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAuthorWord = new TableInfo("author_word", _columnsAuthorWord, _foreignKeysAuthorWord, _indicesAuthorWord);
        // Reads the table as it exists on disk; equals then compares name, columns, foreign keys
        // and indices, so any column added, dropped or retyped without a migration fails here.
        final TableInfo _existingAuthorWord = TableInfo.read(_db, "author_word");
        if (!_infoAuthorWord.equals(_existingAuthorWord)) {
          // Room raises an error carrying this text, with the expected and found table
          // descriptions side by side for diagnosis.
          return new RoomOpenHelper.ValidationResult(false, "author_word(com.garrolin.libservice.server.entity.read.AuthorWord).\n"
                  + " Expected:\n" + _infoAuthorWord + "\n"
                  + " Found:\n" + _existingAuthorWord);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7d657731e9f684e758faa57d07f87fa2", "daef786048d47c88eccc412a5a528bfc");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory set in the database configuration opens the actual file under
    // configuration.name, with the callback above attached.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public WordDao getWordDao() {
    // Double-checked locking: the common case returns without taking the lock.
    if (wordDao != null) {
      return wordDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads racing past the first check still
        // create only one DAO.
        if(wordDao == null) {
          wordDao = new WordDao_Impl(this);
        }
        return wordDao;
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so the list is empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs(
      ) {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the type converters WordDao_Impl needs so Room can verify they were supplied when the
    // database was built.
    _typeConvertersMap.put(WordDao.class, WordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
