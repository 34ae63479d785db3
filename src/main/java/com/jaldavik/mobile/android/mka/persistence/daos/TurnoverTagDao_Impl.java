/*
 * Room data access for tag rows: an insertion adapter writes one entity, a shared statement
 * empties the table, and a query reads every row back. The three DAO methods each hand a Callable
 * to CoroutinesRoom.execute, which resumes the caller's Continuation with the Callable's result.
 * Both writes run between beginTransaction and endTransaction, so a failing write is rolled back.
 * The read turns each cursor row into an entity through __entityFrom, and the read and write paths
 * both store a missing count as SQL NULL.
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

import com.jaldavik.mobile.android.mka.persistence.entities.turnover.TurnoverTagEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Maps TurnoverTagEntity to the turnover_tags table, one row per tag id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TurnoverTagDao_Impl implements TurnoverTagDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused by insert; it compiles the insert statement and fills
  // it through bind for each entity.
  private final EntityInsertionAdapter<TurnoverTagEntity> __insertionAdapterOfTurnoverTagEntity;

  // Shared between calls: deleteAll acquires it, runs it and hands it back with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TurnoverTagDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTurnoverTagEntity = new EntityInsertionAdapter<TurnoverTagEntity>(__db) {
      @Override
      protected String createQuery() {
        // On a clash with an existing row's unique key, OR REPLACE removes that row and writes the
        // new one instead of failing. This column order fixes bind indexes 1 to 4.
        return "INSERT OR REPLACE INTO `turnover_tags` (`id`,`name`,`revenue_count`,`expenditure_count`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final TurnoverTagEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        // A null count is stored as SQL NULL, which __entityFrom reads back as null, so an unknown
        // count does not become 0 on the round trip.
        if (entity.getRevenueCount() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getRevenueCount());
        }
        if (entity.getExpenditureCount() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getExpenditureCount());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM turnover_tags";
      }
    };
  }

  @Override
  public Object insert(final TurnoverTagEntity tags, final Continuation<? super Unit> $completion) {
    // The true flag runs the Callable as a write in a transaction; the caller suspends until it
    // returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls it back; otherwise endTransaction commits.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTurnoverTagEntity.insert(tags);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object all(final Continuation<? super List<TurnoverTagEntity>> $completion) {
    final String _sql = "SELECT * FROM turnover_tags";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passed to execute so that cancelling the calling coroutine can cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TurnoverTagEntity>>() {
      @Override
      public List<TurnoverTagEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TurnoverTagEntity> _result = new ArrayList<TurnoverTagEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityFrom(_cursor));
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released even when reading a row throws.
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
        // Acquired before the transaction and released in the outer finally, after endTransaction,
        // whether or not the delete succeeds.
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

  // Looks up the four column indexes by name for each row and throws if one is missing. For
  // example, a row with id t1 and a NULL revenue_count yields an entity whose revenueCount is
  // null.
  private TurnoverTagEntity __entityFrom(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfRevenueCount = CursorUtil.getColumnIndexOrThrow(_cursor, "revenue_count");
    final int _cursorIndexOfExpenditureCount = CursorUtil.getColumnIndexOrThrow(_cursor, "expenditure_count");
    final String _tmpId = _cursor.getString(_cursorIndexOfId);
    final String _tmpName = _cursor.getString(_cursorIndexOfName);
    // isNull is checked first because getInt alone cannot tell a NULL column from a stored 0.
    final Integer _tmpRevenueCount = _cursor.isNull(_cursorIndexOfRevenueCount) ? null : _cursor.getInt(_cursorIndexOfRevenueCount);
    final Integer _tmpExpenditureCount = _cursor.isNull(_cursorIndexOfExpenditureCount) ? null : _cursor.getInt(_cursorIndexOfExpenditureCount);
    return new TurnoverTagEntity(_tmpId, _tmpName, _tmpRevenueCount, _tmpExpenditureCount);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
