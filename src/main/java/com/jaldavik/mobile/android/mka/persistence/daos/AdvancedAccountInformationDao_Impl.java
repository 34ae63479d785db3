/*
 * Reads and writes one account's advanced information through Room. saveInformation upserts an
 * entity inside a transaction, loadInformationByAccountId reads it once,
 * observeInformationByAccountId re-reads it whenever the table changes, and deleteAll empties the
 * table. Both read paths build entities through __entityFrom. Every suspending method hands a
 * Callable to CoroutinesRoom.execute, whose boolean argument is true for the write paths that run
 * inside a transaction.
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
import com.jaldavik.mobile.android.mka.persistence.entities.advanced.AdvancedInformationEntity;
import com.jaldavik.mobile.android.mka.persistence.entities.advanced.InterestInformationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Maps AdvancedInformationEntity to the advanced_account_information table, one row per account;
 * the interest information list is stored as one JSON text column through Converters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AdvancedAccountInformationDao_Impl implements AdvancedAccountInformationDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every save; OR REPLACE means a row clashing with
  // an existing key is removed and rewritten instead of failing.
  private final EntityInsertionAdapter<AdvancedInformationEntity> __insertionAdapterOfAdvancedInformationEntity;

  // One instance serves both directions, so bind and __entityFrom use the same converter object.
  private final Converters __converters = new Converters();

  // Held for the object's life; each deleteAll acquires it and must release it so later calls can
  // reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AdvancedAccountInformationDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdvancedInformationEntity = new EntityInsertionAdapter<AdvancedInformationEntity>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders 1 to 3 follow this column order, which bind must match.
        return "INSERT OR REPLACE INTO `advanced_account_information` (`account_id`,`account_type`,`interest_information`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final AdvancedInformationEntity entity) {
        statement.bindString(1, entity.getAccountId());
        statement.bindString(2, entity.getAccountType());
        // A null JSON result is stored as SQL NULL rather than passed to bindString.
        final String _tmp = __converters.interestInformationToJson(entity.getInterestInformation());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM advanced_account_information";
      }
    };
  }

  @Override
  public Object saveInformation(final AdvancedInformationEntity advancedInformation, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAdvancedInformationEntity.insert(advancedInformation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // One-shot read of the first row for accountId, or null when none exists; the pooled query is
  // released in finally after the cursor closes.
  @Override
  public Object loadInformationByAccountId(final String accountId, final Continuation<? super AdvancedInformationEntity> $completion) {
    final String _sql = "SELECT * FROM advanced_account_information WHERE account_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, accountId);
    // Lets coroutine cancellation abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AdvancedInformationEntity>() {
      @Override
      public AdvancedInformationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final AdvancedInformationEntity _result;
          // Only the first row is read; any further rows for the same account id are ignored.
          if (_cursor.moveToFirst()) {
            _result = __entityFrom(_cursor);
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

  // Emits on collection and again after any write to advanced_account_information, even one for
  // another account, re-running the query each time; each emission is the first matching row or
  // null.
  @Override
  public Flow<AdvancedInformationEntity> observeInformationByAccountId(final String accountId) {
    final String _sql = "SELECT * FROM advanced_account_information WHERE account_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, accountId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"advanced_account_information"}, new Callable<AdvancedInformationEntity>() {
      @Override
      public AdvancedInformationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final AdvancedInformationEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityFrom(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but the query is kept because the Flow may re-run
          // it; it is released only in finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Acquires the shared statement, runs it in a transaction and releases it in the outer finally,
  // so it goes back even if the transaction fails.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is discarded; an empty table is not an error.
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

  // Reads the cursor's current row, which callers position first; getColumnIndexOrThrow throws if
  // the query no longer returns a column.
  private AdvancedInformationEntity __entityFrom(final Cursor _cursor) {
    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
    final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_type");
    final int _cursorIndexOfInterestInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "interest_information");
    final String _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
    final String _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
    // Only interest_information is null-checked; a NULL column reaches the converter as null.
    final String _tmpInterestInformation = _cursor.isNull(_cursorIndexOfInterestInformation) ? null : _cursor.getString(_cursorIndexOfInterestInformation);
    final List<InterestInformationEntity> _tmpInterestInformation_1 = __converters.jsonToInterestInformation(_tmpInterestInformation);
    return new AdvancedInformationEntity(_tmpAccountId, _tmpAccountType, _tmpInterestInformation_1);
  }

  // Reports no converters to be supplied from outside; Converters is created directly in a field
  // here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
