/*
 * Implements NovelDrawDao on Room's runtime. An insertion adapter binds each NovelDraw to nine
 * columns, a shared delete statement is reused across calls, and the select rebuilds each row into
 * a NovelDraw through its setters. Writes run inside a transaction, and reads go through DBUtil
 * with column indexes resolved by name. The insert's bind order and the read's column names must
 * stay matched to the novel_draw schema.
 */
package com.garrolin.libservice.server.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garrolin.libservice.server.entity.read.NovelDraw;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of NovelDrawDao over the `novel_draw` table (written in the style of Room's generated
 * code; room-compiler is not run). Queries must not run on the main thread.
 */
public final class NovelDrawDao_Impl implements NovelDrawDao {
  /**
   * Database that every statement and transaction here runs against.
   */
  private final RoomDatabase __db;

  /**
   * Holds one INSERT OR REPLACE statement and reuses it for each entity in a batch.
   */
  private final EntityInsertionAdapter<NovelDraw> __insertionAdapterOfNovelDraw;

  /**
   * Compiles the delete once and lends it out through acquire and release; each borrow must be
   * released.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByNovel;

  public NovelDrawDao_Impl(@NonNull RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNovelDraw = new EntityInsertionAdapter<NovelDraw>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `novel_draw` (`pack_id`, `novel_id`, `chapter_id`, `paragraph_index`, `img_url`, `img_name`, `img_width`, `img_height`, `top`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull NovelDraw entity) {
        // Nullable strings use bindNull because bindString does not take null; placeholders are
        // 1-based, so pack_id is position 1.
        if (entity.getPackId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPackId());
        }
        if (entity.getNovelId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNovelId());
        }
        // Primitive ints bind as longs with no null branch, so chapter_id and paragraph_index are
        // never NULL when written from here.
        statement.bindLong(3, entity.getChapterId());
        statement.bindLong(4, entity.getParagraphIndex());
        if (entity.getImgUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getImgUrl());
        }
        if (entity.getImgName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImgName());
        }
        // Width and height are bound as strings, so those columns hold whatever text the entity
        // carries.
        if (entity.getWidth() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getWidth());
        }
        if (entity.getHeight() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getHeight());
        }
        // top goes last, matching the ninth placeholder and the ninth column in the insert list.
        statement.bindLong(9, entity.getTop());
      }
    };
    this.__preparedStmtOfDeleteByNovel = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM novel_draw WHERE novel_id = ?";
      }
    };
  }

  @Override
  public void insertAll(final List<NovelDraw> list) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes once per entity in list order; an empty list inserts nothing.
      __insertionAdapterOfNovelDraw.insert(list);
      // Success is marked only after every insert has run, so one failing row rolls back the whole
      // list.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByNovel(final String novelId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement, which the outer finally hands back even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByNovel.acquire();
    int _argIndex = 1;
    // A null novelId binds NULL, and because novel_id = NULL is never true in SQL, nothing is
    // deleted.
    if (novelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, novelId);
    }
    try {
      __db.beginTransaction();
      try {
        // The delete runs in its own transaction, so it commits as a single step.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByNovel.release(_stmt);
    }
  }

  @Override
  public List<NovelDraw> queryByNovel(final String novelId) {
    final String _sql = "SELECT * FROM novel_draw WHERE novel_id = ?";
    // Reserves one argument slot; the query object is released in finally after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id matches no rows, so the result is an empty list.
    if (novelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, novelId);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned rather than copied.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once before the loop; a missing column throws here instead of
      // yielding wrong values.
      final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "pack_id");
      final int _cursorIndexOfNovelId = CursorUtil.getColumnIndexOrThrow(_cursor, "novel_id");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
      final int _cursorIndexOfParagraphIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "paragraph_index");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
      final int _cursorIndexOfImgName = CursorUtil.getColumnIndexOrThrow(_cursor, "img_name");
      final int _cursorIndexOfImgWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "img_width");
      final int _cursorIndexOfImgHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "img_height");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
      // Presized from the cursor's row count so the list does not need to grow.
      final List<NovelDraw> _result = new ArrayList<NovelDraw>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NovelDraw _item = new NovelDraw();
        // String columns are checked for NULL so that SQL NULL becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfPackId)) {
          _item.setPackId(null);
        } else {
          _item.setPackId(_cursor.getString(_cursorIndexOfPackId));
        }
        if (_cursor.isNull(_cursorIndexOfNovelId)) {
          _item.setNovelId(null);
        } else {
          _item.setNovelId(_cursor.getString(_cursorIndexOfNovelId));
        }
        // Int columns are read directly, and a NULL in them comes back as 0.
        _item.setChapterId(_cursor.getInt(_cursorIndexOfChapterId));
        _item.setParagraphIndex(_cursor.getInt(_cursorIndexOfParagraphIndex));
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _item.setImgUrl(null);
        } else {
          _item.setImgUrl(_cursor.getString(_cursorIndexOfImgUrl));
        }
        if (_cursor.isNull(_cursorIndexOfImgName)) {
          _item.setImgName(null);
        } else {
          _item.setImgName(_cursor.getString(_cursorIndexOfImgName));
        }
        if (_cursor.isNull(_cursorIndexOfImgWidth)) {
          // img_width and img_height feed setWidth and setHeight, so the entity's names differ
          // from the column names.
          _item.setWidth(null);
        } else {
          _item.setWidth(_cursor.getString(_cursorIndexOfImgWidth));
        }
        if (_cursor.isNull(_cursorIndexOfImgHeight)) {
          _item.setHeight(null);
        } else {
          _item.setHeight(_cursor.getString(_cursorIndexOfImgHeight));
        }
        _item.setTop(_cursor.getInt(_cursorIndexOfTop));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes before the query object is released, and both steps run even if mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that this DAO needs no type converters.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
