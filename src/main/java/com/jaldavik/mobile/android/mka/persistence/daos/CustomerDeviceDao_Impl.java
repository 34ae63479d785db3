/*
 * Stores the device id registered for each bank code and login name pair through Room. save
 * upserts an entity, find returns the entry for one pair or null, all lists every entry, delete
 * removes one pair and deleteAll empties the table. Reads go through __entityFrom; the two deletes
 * reuse SharedSQLiteStatement objects built in the constructor. Writes run inside explicit
 * transactions, each passing true to CoroutinesRoom.execute, and reads attach a cancellation
 * signal so a cancelled coroutine can stop the query.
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

import com.jaldavik.mobile.android.mka.persistence.entities.CustomerDeviceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Maps CustomerDeviceEntity to the customer_devices table, keyed by bank code and login name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerDeviceDao_Impl implements CustomerDeviceDao {
  private final RoomDatabase __db;

  // With OR REPLACE, saving a device for a pair already stored, when that pair is the key,
  // replaces the stored device id instead of failing.
  private final EntityInsertionAdapter<CustomerDeviceEntity> __insertionAdapterOfCustomerDeviceEntity;

  // Shared by every delete call; acquire and release bracket each use.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CustomerDeviceDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomerDeviceEntity = new EntityInsertionAdapter<CustomerDeviceEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `customer_devices` (`bank_code`,`login_name`,`device_id`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final CustomerDeviceEntity entity) {
        // All three columns are bound without a null check.
        statement.bindString(1, entity.getBankCode());
        statement.bindString(2, entity.getLoginName());
        statement.bindString(3, entity.getDeviceId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM customer_devices WHERE bank_code=? AND login_name=?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM customer_devices";
      }
    };
  }

  @Override
  public Object save(final CustomerDeviceEntity model, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The insert commits only if setTransactionSuccessful runs; an exception skips it and
          // endTransaction rolls back.
          __insertionAdapterOfCustomerDeviceEntity.insert(model);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Example: find with bank code 12345678 and login user1 binds them to placeholders 1 and 2 and
  // yields the first matching row, or null if no row matches.
  @Override
  public Object find(final String bankCode, final String loginName, final Continuation<? super CustomerDeviceEntity> $completion) {
    final String _sql = "SELECT * FROM customer_devices WHERE bank_code=? AND login_name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, bankCode);
    _statement.bindString(2, loginName);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CustomerDeviceEntity>() {
      @Override
      public CustomerDeviceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CustomerDeviceEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityFrom(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in finally, so the pooled query returns even when reading fails.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Binds both keys onto the shared statement before opening the transaction; when no row matches,
  // nothing is deleted and no error follows.
  @Override
  public Object delete(final String bankCode, final String loginName, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        _stmt.bindString(1, bankCode);
        _stmt.bindString(2, loginName);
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
          // Released in the outer finally so the next delete can reuse the statement even after a
          // failure.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns every row in cursor order; an empty table yields an empty list, never null.
  @Override
  public Object all(final Continuation<? super List<CustomerDeviceEntity>> $completion) {
    final String _sql = "SELECT * FROM customer_devices";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CustomerDeviceEntity>>() {
      @Override
      public List<CustomerDeviceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from getCount so the list needs no growth while filling.
          final List<CustomerDeviceEntity> _result = new ArrayList<CustomerDeviceEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so each row is read exactly once.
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

  // Removes all rows in one transaction with the shared statement; the deleted count is discarded.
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

  // Reads the current row by column name; getColumnIndexOrThrow throws if a column is missing, and
  // the three strings are read without a null check.
  private CustomerDeviceEntity __entityFrom(final Cursor _cursor) {
    final int _cursorIndexOfBankCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_code");
    final int _cursorIndexOfLoginName = CursorUtil.getColumnIndexOrThrow(_cursor, "login_name");
    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
    final String _tmpBankCode = _cursor.getString(_cursorIndexOfBankCode);
    final String _tmpLoginName = _cursor.getString(_cursorIndexOfLoginName);
    final String _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
    return new CustomerDeviceEntity(_tmpBankCode, _tmpLoginName, _tmpDeviceId);
  }

  // Reports no converters to be supplied from outside, since no column here needs one.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
