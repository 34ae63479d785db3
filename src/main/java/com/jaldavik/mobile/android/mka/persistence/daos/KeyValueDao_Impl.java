/*
 * Stores, reads, watches and deletes byte-array values addressed by a scope and a key, using the
 * Room database passed to the constructor. Writes use a prebuilt insert adapter or a reusable
 * delete statement, each wrapped in a transaction and run as a suspend call through
 * CoroutinesRoom. Reads bind scope and key to a pooled query and take only the first row's value
 * column. They run either once as a suspend call or as a Flow that re-runs the query whenever the
 * key_value table changes.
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

import com.jaldavik.mobile.android.mka.persistence.entities.KeyValueEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Maps KeyValueEntity to the key_value table; values are stored as blobs under scope and key.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class KeyValueDao_Impl implements KeyValueDao {
  private final RoomDatabase __db;

  // Built once and reused by every storeValue call; with INSERT OR REPLACE, a row that collides
  // with an existing one on a unique or primary key constraint replaces that row instead of
  // failing.
  private final EntityInsertionAdapter<KeyValueEntity> __insertionAdapterOfKeyValueEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteValue;

  public KeyValueDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKeyValueEntity = new EntityInsertionAdapter<KeyValueEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `key_value` (`scope`,`key`,`value`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final KeyValueEntity entity) {
        // Positions 1 to 3 follow the column order in the query above, so reordering either side
        // stores values in the wrong columns.
        statement.bindString(1, entity.getScope());
        statement.bindString(2, entity.getKey());
        statement.bindBlob(3, entity.getValue());
      }
    };
    this.__preparedStmtOfDeleteValue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE from key_value WHERE scope=? AND `key`=?";
      }
    };
  }

  @Override
  public Object storeValue(final KeyValueEntity keyValueEntity, final Continuation<? super Unit> $completion) {
    // The true flag marks this as a write, so Room runs the callable in its transaction context.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfKeyValueEntity.insert(keyValueEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object loadValue(final String scope, final String key, final Continuation<? super byte[]> $completion) {
    final String _sql = "SELECT value from key_value WHERE scope=? AND `key`=?";
    // Takes a query object from Room's pool sized for two arguments; it is bound now and released
    // in the finally below once the single run is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, scope);
    _statement.bindString(2, key);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<byte[]>() {
      @Override
      public byte[] call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final byte[] _result;
          // Null comes back both when no row matches and when the matching row holds a NULL value,
          // so the result alone does not tell these cases apart.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getBlob(0);
          } else {
            _result = null;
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
  public Flow<byte[]> observe(final String scope, final String key) {
    final String _sql = "SELECT value from key_value WHERE scope=? AND `key`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, scope);
    _statement.bindString(2, key);
    // The query is re-run after every write Room reports on key_value, including writes to other
    // scopes and keys.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"key_value"}, new Callable<byte[]>() {
      @Override
      public byte[] call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final byte[] _result;
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getBlob(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound because the next
          // invalidation runs the same query again.
          _cursor.close();
        }
      }

      // The pooled statement is returned only when this callable is garbage collected, since the
      // flow may call it any number of times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object deleteValue(final String scope, final String key, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteValue.acquire();
        _stmt.bindString(1, scope);
        _stmt.bindString(2, key);
        try {
          __db.beginTransaction();
          try {
            // Number of rows deleted, 0 when nothing matched scope and key.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Released in the outer finally so the shared statement is handed back even when the
          // delete or the transaction throws.
          __preparedStmtOfDeleteValue.release(_stmt);
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
