/*
 * Inserts, lists and clears turnover categories in SQLite through Room. Each operation is a
 * suspending call that runs its SQL in a Callable handed to CoroutinesRoom. The constructor builds
 * an IGNORE insertion adapter and one pooled delete-all statement, and calls reuse them. Start and
 * end timestamps are written as text by the shared Converters instance and parsed back in
 * __entityFrom, so both directions must use one format. This class offers no update or single-row
 * delete, so through it a changed category can only replace a stored one after deleteAll clears
 * the table.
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

import com.jaldavik.mobile.android.mka.persistence.database.Converters;
import com.jaldavik.mobile.android.mka.persistence.entities.turnover.TurnoverCategoryEntity;
import org.threeten.bp.LocalDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Maps TurnoverCategoryEntity to the turnover_categories table; an insert of an existing id is
 * ignored, so a stored category is never overwritten.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TurnoverCategoryDao_Impl implements TurnoverCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TurnoverCategoryEntity> __insertionAdapterOfTurnoverCategoryEntity;

  private final Converters __converters = new Converters();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TurnoverCategoryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTurnoverCategoryEntity = new EntityInsertionAdapter<TurnoverCategoryEntity>(__db) {
      @Override
      protected String createQuery() {
        // IGNORE turns an insert whose key conflicts into a silent no-op, so the call still
        // completes normally.
        return "INSERT OR IGNORE INTO `turnover_categories` (`id`,`name`,`description`,`start_timestamp`,`end_timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final TurnoverCategoryEntity entity) {
        // The id is bound as a long and read back with getInt, so it must stay within int range to
        // round-trip.
        statement.bindLong(1, entity.getId());
        // Name is bound without a null check and must be non-null; description and both timestamps
        // may be NULL.
        statement.bindString(2, entity.getName());
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        // Each timestamp is converted separately, and a null from the converter stores NULL in
        // that column.
        final String _tmp = __converters.localDateTimeToString(entity.getStartTimestamp());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = __converters.localDateTimeToString(entity.getEndTimestamp());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM turnover_categories";
      }
    };
  }

  @Override
  public Object insert(final TurnoverCategoryEntity category, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The single insert runs in its own transaction and commits only when
        // setTransactionSuccessful is reached.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTurnoverCategoryEntity.insert(category);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object all(final Continuation<? super List<TurnoverCategoryEntity>> $completion) {
    final String _sql = "SELECT * FROM turnover_categories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TurnoverCategoryEntity>>() {
      @Override
      public List<TurnoverCategoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table gives an empty list, not null.
          final List<TurnoverCategoryEntity> _result = new ArrayList<TurnoverCategoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityFrom(_cursor));
          }
          return _result;
        } finally {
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
        // Acquired before the transaction and released in the outer finally, so the pooled
        // statement returns even on failure.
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

  // Looks up columns by name, so the order of SELECT * does not matter; a missing column throws.
  private TurnoverCategoryEntity __entityFrom(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
    final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_timestamp");
    final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_timestamp");
    final int _tmpId = _cursor.getInt(_cursorIndexOfId);
    final String _tmpName = _cursor.getString(_cursorIndexOfName);
    final String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
    final String _tmpStartTimestamp = _cursor.isNull(_cursorIndexOfStartTimestamp) ? null : _cursor.getString(_cursorIndexOfStartTimestamp);
    final String _tmpEndTimestamp = _cursor.isNull(_cursorIndexOfEndTimestamp) ? null : _cursor.getString(_cursorIndexOfEndTimestamp);
    // A NULL column passes null into stringToLocalDateTime, so the converter decides what a
    // missing timestamp becomes.
    final LocalDateTime _tmpStartTimestamp_1 = __converters.stringToLocalDateTime(_tmpStartTimestamp);
    final LocalDateTime _tmpEndTimestamp_1 = __converters.stringToLocalDateTime(_tmpEndTimestamp);
    return new TurnoverCategoryEntity(_tmpId, _tmpName, _tmpDescription, _tmpStartTimestamp_1, _tmpEndTimestamp_1);
  }

  // Reports no converter classes to Room; Converters is a plain field instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
