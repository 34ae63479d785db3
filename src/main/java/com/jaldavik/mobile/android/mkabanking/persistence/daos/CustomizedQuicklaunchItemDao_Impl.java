/*
 * Room data access for the quick-launch arrangement, stored as rows of an item string and a
 * position. save writes one entity through an insertion adapter, all reads the rows in position
 * order, and deleteAll empties the table through a shared statement. Each hands a Callable to
 * CoroutinesRoom.execute, which resumes the caller's Continuation with the result. Both writes run
 * in a transaction that is rolled back if the statement throws.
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

import com.jaldavik.mobile.android.mkabanking.persistence.entities.CustomizedQuicklaunchItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Maps CustomizedQuicklaunchItemEntity to the customized_quicklaunch_items table the database
 * creates (its item column is quicklaunch_item); a second save of an item replaces its row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomizedQuicklaunchItemDao_Impl implements CustomizedQuicklaunchItemDao {
  private final RoomDatabase __db;

  // Built once; it compiles the insert and fills it from an entity on every save.
  private final EntityInsertionAdapter<CustomizedQuicklaunchItemEntity> __insertionAdapterOfCustomizedQuicklaunchItemEntity;

  // Reused across deleteAll calls, each of which acquires it and releases it when done.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CustomizedQuicklaunchItemDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomizedQuicklaunchItemEntity = new EntityInsertionAdapter<CustomizedQuicklaunchItemEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a row that clashes with an existing unique key replace it rather than
        // fail; the bind indexes follow this column order.
        return "INSERT OR REPLACE INTO `customized_quicklaunch_items` (`quicklaunch_item`,`position`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final CustomizedQuicklaunchItemEntity entity) {
        // The Int position is widened to a long for binding.
        statement.bindString(1, entity.getQuickLaunchItem());
        statement.bindLong(2, entity.getPosition());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM customized_quicklaunch_items";
      }
    };
  }

  @Override
  public Object save(final CustomizedQuicklaunchItemEntity inventory, final Continuation<? super Unit> $completion) {
    // The true flag runs the Callable as a write in a transaction; the save commits only if insert
    // returns without throwing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCustomizedQuicklaunchItemEntity.insert(inventory);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object all(final Continuation<? super List<CustomizedQuicklaunchItemEntity>> $completion) {
    // Rows come back sorted by position: stored positions 2, 0 and 1 are listed as 0, 1, 2. SQL
    // leaves the order of equal positions unspecified.
    final String _sql = "SELECT * FROM customized_quicklaunch_items ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine cancel the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CustomizedQuicklaunchItemEntity>>() {
      @Override
      public List<CustomizedQuicklaunchItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once before the loop, and the lookup throws if a column
          // is missing.
          final int _cursorIndexOfItem = CursorUtil.getColumnIndexOrThrow(_cursor, "quicklaunch_item");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          // An empty table gives an empty list.
          final List<CustomizedQuicklaunchItemEntity> _result = new ArrayList<CustomizedQuicklaunchItemEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new CustomizedQuicklaunchItemEntity(_cursor.getString(_cursorIndexOfItem), _cursor.getInt(_cursorIndexOfPosition)));
          }
          return _result;
        } finally {
          // The cursor and the pooled statement are freed even if building an entity throws.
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
        // Released in the outer finally, after endTransaction, whether or not the delete
        // succeeded.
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

  // None of these columns needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
