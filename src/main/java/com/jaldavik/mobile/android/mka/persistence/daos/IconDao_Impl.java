/*
 * Stores icons by id through Room: save upserts one icon inside a transaction, findById reads the
 * first row for an id or null, and deleteAll empties the table with a shared statement. Rows
 * become IconEntity objects through __entityFrom, and every call runs through
 * CoroutinesRoom.execute.
 */
package com.jaldavik.mobile.android.mka.persistence.daos;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jaldavik.mobile.android.mka.persistence.entities.icon.IconEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Maps IconEntity to the icons table, one row per icon id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IconDao_Impl implements IconDao {
  private final RoomDatabase __db;

  // OR REPLACE lets saving an icon whose icon_id already exists overwrite that row rather than
  // fail.
  private final EntityInsertionAdapter<IconEntity> __insertionAdapterOfIconEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public IconDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIconEntity = new EntityInsertionAdapter<IconEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `icons` (`icon_id`,`icon`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final IconEntity entity) {
        // Both columns are bound without a null check.
        statement.bindString(1, entity.getIconId());
        statement.bindString(2, entity.getIcon());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM icons";
      }
    };
  }

  @Override
  public Object save(final IconEntity icon, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Without setTransactionSuccessful, endTransaction rolls this insert back, as happens
          // when insert throws.
          __insertionAdapterOfIconEntity.insert(icon);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // One-shot lookup; only the first row is read, and null comes back when the id is absent.
  @Override
  public Object findById(final String id, final Continuation<? super IconEntity> $completion) {
    final String _sql = "SELECT * FROM icons where icon_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, id);
    // Lets a cancelled coroutine stop the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<IconEntity>() {
      @Override
      public IconEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final IconEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityFrom(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after the cursor closes, in finally, so the pooled query returns even on
          // failure.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Acquires the shared statement, deletes every row in one transaction and releases it in the
  // outer finally; an empty table is not an error.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Builds an entity from the cursor's current row; getColumnIndexOrThrow throws if the select no
  // longer returns a column.
  private IconEntity __entityFrom(final Cursor _cursor) {
    final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_id");
    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
    final String _tmpIconId = _cursor.getString(_cursorIndexOfIconId);
    final String _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
    return new IconEntity(_tmpIconId, _tmpIcon);
  }

  // Reports no converters to be supplied from outside, since neither column needs one.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
