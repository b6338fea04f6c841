/*
 * Implements WordDao on Room's runtime for the author_word table. An insertion adapter binds each
 * AuthorWord to eighteen columns, a shared statement deletes one novel's rows, and the select
 * rebuilds AuthorWord objects column by column. Booleans are stored as 0 or 1 and read back with a
 * non-zero test. Writes run inside a transaction, and reads resolve column indexes by name before
 * walking the cursor. The insert's bind order and the read's column names must stay in step with
 * each other and with the schema.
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

import com.garrolin.libservice.server.entity.read.AuthorWord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of WordDao over the `author_word` table (written in the style of Room's generated
 * code; room-compiler is not run). Queries must not run on the main thread.
 */
public final class WordDao_Impl implements WordDao {
  /**
   * Database that every statement and transaction here runs against.
   */
  private final RoomDatabase __db;

  /**
   * Reuses one INSERT OR REPLACE statement for every entity in a batch.
   */
  private final EntityInsertionAdapter<AuthorWord> __insertionAdapterOfAuthorWord;

  /**
   * Compiled once and lent out through acquire and release; each borrow must be released.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByNovel;

  public WordDao_Impl(@NonNull RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAuthorWord = new EntityInsertionAdapter<AuthorWord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Column names are quoted because some of them, such as index and left, are SQL keywords;
        // the mix of snake_case and camelCase names must match the table's columns exactly.
        return "INSERT OR REPLACE INTO `author_word` (`pack_id`, `novel_id`, `chapter_id`, `is_jump`, `conn_type`, `jump_param`, `conn_url`, `send_door_type`, `target_id`, `content`, `img_url`, `paragraph`, `index`, `isDivide`, `isSplit`, `splitIndex`, `left`, `formatContent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull AuthorWord entity) {
        // Nullable strings take bindNull because bindString does not accept null; placeholder
        // numbers start at 1.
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
        // chapter_id, and later target_id, are primitive ints, so they always bind as numbers and
        // are never NULL from here.
        statement.bindLong(3, entity.getChapterId());
        if (entity.getIsJump() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIsJump());
        }
        if (entity.getConnType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getConnType());
        }
        if (entity.getJumpParam() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getJumpParam());
        }
        if (entity.getConnUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getConnUrl());
        }
        if (entity.getSendDoorType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSendDoorType());
        }
        statement.bindLong(9, entity.getTargetId());
        if (entity.getContent() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getContent());
        }
        if (entity.getImgUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getImgUrl());
        }
        // getParagraphIndex fills the column named paragraph, not paragraph_index, and the read
        // path maps it back the same way.
        statement.bindLong(12, entity.getParagraphIndex());
        statement.bindLong(13, entity.getIndex());
        // SQLite has no boolean type, so flags become integers; for example, isDivide true is
        // stored as 1 and false as 0.
        final int _tmp14 = entity.isDivide() ? 1 : 0;
        statement.bindLong(14, _tmp14);
        final int _tmp15 = entity.isSplit() ? 1 : 0;
        statement.bindLong(15, _tmp15);
        // splitIndex sits between the boolean flags, so positions 14 to 17 must keep this exact
        // order against the column list.
        statement.bindLong(16, entity.getSplitIndex());
        final int _tmp17 = entity.isLeft() ? 1 : 0;
        statement.bindLong(17, _tmp17);
        // formatContent is the last of the eighteen placeholders.
        if (entity.getFormatContent() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getFormatContent());
        }
      }
    };
    this.__preparedStmtOfDeleteByNovel = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM author_word WHERE novel_id = ?";
      }
    };
  }

  @Override
  public void insertAll(final List<AuthorWord> list) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is bound and executed in turn; an empty list writes nothing.
      __insertionAdapterOfAuthorWord.insert(list);
      // Commits only after every insert succeeds, so any exception rolls back the whole batch.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByNovel(final String novelId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement, which the outer finally returns even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByNovel.acquire();
    int _argIndex = 1;
    // A null novelId binds NULL, and since novel_id = NULL matches nothing in SQL, no rows are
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
  public List<AuthorWord> queryByNovel(final String novelId) {
    final String _sql = "SELECT * FROM author_word WHERE novel_id = ?";
    // Reserves one argument slot; the query object goes back to Room's pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id matches no rows and yields an empty list.
    if (novelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, novelId);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned rather than copied.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once before the loop; a missing column throws here instead
      // of producing wrong values.
      final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "pack_id");
      final int _cursorIndexOfNovelId = CursorUtil.getColumnIndexOrThrow(_cursor, "novel_id");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
      final int _cursorIndexOfIsJump = CursorUtil.getColumnIndexOrThrow(_cursor, "is_jump");
      final int _cursorIndexOfConnType = CursorUtil.getColumnIndexOrThrow(_cursor, "conn_type");
      final int _cursorIndexOfJumpParam = CursorUtil.getColumnIndexOrThrow(_cursor, "jump_param");
      final int _cursorIndexOfConnUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "conn_url");
      final int _cursorIndexOfSendDoorType = CursorUtil.getColumnIndexOrThrow(_cursor, "send_door_type");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
      final int _cursorIndexOfParagraph = CursorUtil.getColumnIndexOrThrow(_cursor, "paragraph");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfIsdivide = CursorUtil.getColumnIndexOrThrow(_cursor, "isDivide");
      final int _cursorIndexOfIssplit = CursorUtil.getColumnIndexOrThrow(_cursor, "isSplit");
      final int _cursorIndexOfSplitindex = CursorUtil.getColumnIndexOrThrow(_cursor, "splitIndex");
      final int _cursorIndexOfLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "left");
      final int _cursorIndexOfFormatcontent = CursorUtil.getColumnIndexOrThrow(_cursor, "formatContent");
      // Presized from the cursor's row count so the list does not need to grow.
      final List<AuthorWord> _result = new ArrayList<AuthorWord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AuthorWord _item = new AuthorWord();
        // String columns are null-checked so that SQL NULL maps to a Java null.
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
        if (_cursor.isNull(_cursorIndexOfIsJump)) {
          _item.setIsJump(null);
        } else {
          _item.setIsJump(_cursor.getString(_cursorIndexOfIsJump));
        }
        if (_cursor.isNull(_cursorIndexOfConnType)) {
          _item.setConnType(null);
        } else {
          _item.setConnType(_cursor.getString(_cursorIndexOfConnType));
        }
        if (_cursor.isNull(_cursorIndexOfJumpParam)) {
          _item.setJumpParam(null);
        } else {
          _item.setJumpParam(_cursor.getString(_cursorIndexOfJumpParam));
        }
        if (_cursor.isNull(_cursorIndexOfConnUrl)) {
          _item.setConnUrl(null);
        } else {
          _item.setConnUrl(_cursor.getString(_cursorIndexOfConnUrl));
        }
        if (_cursor.isNull(_cursorIndexOfSendDoorType)) {
          _item.setSendDoorType(null);
        } else {
          _item.setSendDoorType(_cursor.getString(_cursorIndexOfSendDoorType));
        }
        _item.setTargetId(_cursor.getInt(_cursorIndexOfTargetId));
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.setContent(null);
        } else {
          _item.setContent(_cursor.getString(_cursorIndexOfContent));
        }
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _item.setImgUrl(null);
        } else {
          _item.setImgUrl(_cursor.getString(_cursorIndexOfImgUrl));
        }
        // The paragraph column feeds setParagraphIndex, mirroring the bind at placeholder 12.
        _item.setParagraphIndex(_cursor.getInt(_cursorIndexOfParagraph));
        _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
        // Any non-zero value reads as true: 1 or 2 gives true, and only 0 gives false.
        _item.setDivide(_cursor.getInt(_cursorIndexOfIsdivide) != 0);
        _item.setSplit(_cursor.getInt(_cursorIndexOfIssplit) != 0);
        _item.setSplitIndex(_cursor.getInt(_cursorIndexOfSplitindex));
        _item.setLeft(_cursor.getInt(_cursorIndexOfLeft) != 0);
        if (_cursor.isNull(_cursorIndexOfFormatcontent)) {
          _item.setFormatContent(null);
        } else {
          _item.setFormatContent(_cursor.getString(_cursorIndexOfFormatcontent));
        }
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
