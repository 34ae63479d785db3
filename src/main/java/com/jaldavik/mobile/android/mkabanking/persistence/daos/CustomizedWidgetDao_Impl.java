/*
 * Room data access for the home-page widget arrangement, stored as a widget name and a position
 * per row. An insertion adapter writes, a position-ordered query reads, and a shared statement
 * clears the table. Each DAO method runs its work as a Callable through CoroutinesRoom.execute and
 * resumes the caller with the result. Both writes are bracketed by a transaction that commits only
 * when the statement completes.
 */
package com.jaldavik.mobile.android.mkabanking.persistence.daos;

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

import com.jaldavik.mobile.android.mkabanking.persistence.entities.CustomizedWidgetEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Maps CustomizedWidgetEntity to the customized_widgets table the database creates (its widget
 * column is widget_name); a second save of a widget replaces its row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomizedWidgetDao_Impl implements CustomizedWidgetDao {
  private final RoomDatabase __db;

  // Created once and reused by every save; bind fills the compiled insert from one entity.
  private final EntityInsertionAdapter<CustomizedWidgetEntity> __insertionAdapterOfCustomizedWidgetEntity;

  // Reused by deleteAll, which acquires it and then releases it once the transaction has ended.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CustomizedWidgetDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomizedWidgetEntity = new EntityInsertionAdapter<CustomizedWidgetEntity>(__db) {
      @Override
      protected String createQuery() {
        // A row clashing with an existing unique key is replaced instead of causing a failure;
        // bind indexes 1 and 2 follow this column order.
        return "INSERT OR REPLACE INTO `customized_widgets` (`widget_name`,`position`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final CustomizedWidgetEntity entity) {
        // The name is bound as text, and the Int position is widened to a long.
        statement.bindString(1, entity.getWidgetName());
        statement.bindLong(2, entity.getPosition());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM customized_widgets";
      }
    };
  }

  @Override
  public Object save(final CustomizedWidgetEntity inventory, final Continuation<? super Unit> $completion) {
    // With the true flag, the Callable runs as a write inside a transaction; an exception from
    // insert skips setTransactionSuccessful, so nothing is committed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCustomizedWidgetEntity.insert(inventory);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object all(final Continuation<? super List<CustomizedWidgetEntity>> $completion) {
    // Ascending position order: widgets stored at 1 and 0 come back as 0, then 1. Ties have no
    // defined order.
    final String _sql = "SELECT * FROM customized_widgets ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Ties the query to the coroutine, so cancelling the coroutine can cancel the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CustomizedWidgetEntity>>() {
      @Override
      public List<CustomizedWidgetEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The indexes are resolved once for the whole cursor and throw if a column is absent.
          final int _cursorIndexOfWidget = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_name");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          // Presized from the row count; no rows gives an empty list.
          final List<CustomizedWidgetEntity> _result = new ArrayList<CustomizedWidgetEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new CustomizedWidgetEntity(_cursor.getString(_cursorIndexOfWidget), _cursor.getInt(_cursorIndexOfPosition)));
          }
          return _result;
        } finally {
          // Both resources are freed in finally, even when reading a row fails.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Released only after the transaction ends, on success and failure alike.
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
