/*
 * Stores, reads and deletes scheduled transfer rows in SQLite through Room. Each public method is
 * either a suspending call or a Flow that runs its SQL inside a Callable handed to CoroutinesRoom.
 * The constructor builds one insertion adapter and three pooled delete statements once, and calls
 * reuse them; each write runs in its own transaction. Every read passes its cursor rows through
 * __entityFrom, which rebuilds entities from the same ten columns that the adapter binds. The
 * shared Converters instance turns the execution date into text and back.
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
import com.jaldavik.mobile.android.mka.persistence.entities.common.AmountEntity;
import com.jaldavik.mobile.android.mka.persistence.entities.transfer.ScheduledTransferEntity;
import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Maps ScheduledTransferEntity to the scheduled_transfers table; the amount is spread over three
 * columns and the execution date stored as text through Converters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScheduledTransferDao_Impl implements ScheduledTransferDao {
  // Every statement, query and transaction in this class runs against this database, and the
  // adapter and shared statements are tied to it at construction.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ScheduledTransferEntity> __insertionAdapterOfScheduledTransferEntity;

  // One instance serves localDateToString when binding and stringToLocalDate when reading, so the
  // two directions must agree on one text format for a date to round-trip.
  private final Converters __converters = new Converters();

  // A shared statement compiles its SQL once and hands it out through acquire, so every acquire in
  // the delete methods is paired with a release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByAccountId;

  public ScheduledTransferDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScheduledTransferEntity = new EntityInsertionAdapter<ScheduledTransferEntity>(__db) {
      @Override
      protected String createQuery() {
        // REPLACE means that saving a transfer whose key conflicts with a stored row overwrites
        // that row instead of failing. The ten placeholders are filled by position in bind, in
        // exactly this column order.
        return "INSERT OR REPLACE INTO `scheduled_transfers` (`id`,`account_id`,`beneficiary`,`iban`,`bic`,`reference`,`execution_date`,`amount_value`,`amount_decimal_places`,`amount_currency`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ScheduledTransferEntity entity) {
        // Positions 1 to 4 are bound without a null check, so id, account id, beneficiary and IBAN
        // must be non-null; only bic, reference and the converted date may bind NULL.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getAccountId());
        statement.bindString(3, entity.getBeneficiary());
        statement.bindString(4, entity.getIban());
        if (entity.getBic() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBic());
        }
        if (entity.getReference() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getReference());
        }
        // The date goes through the converter first, and whenever the converter returns null,
        // column 7 is stored as SQL NULL.
        final String _tmp = __converters.localDateToString(entity.getExecutionDate());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        // The amount is flattened into columns 8 to 10 and dereferenced without a check, so a
        // transfer must always carry an amount; decimal places are widened to a long for binding.
        final AmountEntity _tmpAmount = entity.getAmount();
        statement.bindLong(8, _tmpAmount.getValue());
        statement.bindLong(9, _tmpAmount.getDecimalPlaces());
        statement.bindString(10, _tmpAmount.getCurrency());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM scheduled_transfers";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM scheduled_transfers WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteByAccountId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM scheduled_transfers WHERE account_id = ?";
      }
    };
  }

  @Override
  public Object save(final ScheduledTransferEntity transfer, final Continuation<? super Unit> $completion) {
    // The true flag tells Room that this callable opens a transaction, and the insert commits only
    // if setTransactionSuccessful is reached; if insert throws, endTransaction rolls it back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfScheduledTransferEntity.insert(transfer);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object find(final String id, final Continuation<? super ScheduledTransferEntity> $completion) {
    // LIMIT 1 stops at the first match, and the call yields null when no row has this id.
    final String _sql = "SELECT * FROM scheduled_transfers WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, id);
    // The signal lets cancellation of the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ScheduledTransferEntity>() {
      @Override
      public ScheduledTransferEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final ScheduledTransferEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityFrom(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and the pooled query are both freed here, whether mapping succeeded or
          // threw, so the entity must be fully built before this point.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object all(final Continuation<? super List<ScheduledTransferEntity>> $completion) {
    final String _sql = "SELECT * FROM scheduled_transfers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ScheduledTransferEntity>>() {
      @Override
      public List<ScheduledTransferEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presizing from getCount fits the list to the row count; an empty table gives an empty
          // list, never null.
          final List<ScheduledTransferEntity> _result = new ArrayList<ScheduledTransferEntity>(_cursor.getCount());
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
  public Object allByAccountId(final String accountId, final Continuation<? super List<ScheduledTransferEntity>> $completion) {
    // Same mapping as all, filtered to one account; an account with no transfers gives an empty
    // list.
    final String _sql = "SELECT * FROM scheduled_transfers WHERE account_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, accountId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ScheduledTransferEntity>>() {
      @Override
      public List<ScheduledTransferEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ScheduledTransferEntity> _result = new ArrayList<ScheduledTransferEntity>(_cursor.getCount());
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
  public Flow<List<ScheduledTransferEntity>> allByAccountIdFlow(final String accountId) {
    final String _sql = "SELECT * FROM scheduled_transfers WHERE account_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, accountId);
    // Room reruns this callable whenever the scheduled_transfers table is invalidated, so
    // collectors get a fresh list after any write to that table, including save and the deletes
    // here.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"scheduled_transfers"}, new Callable<List<ScheduledTransferEntity>>() {
      @Override
      public List<ScheduledTransferEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ScheduledTransferEntity> _result = new ArrayList<ScheduledTransferEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityFrom(_cursor));
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the bound query must outlive each emission because
          // the same callable runs again on the next change.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this callable is finalized, once the flow no
        // longer holds it.
        _statement.release();
      }
    });
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back to the pool even when the delete or the commit throws.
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

  @Override
  public Object deleteById(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindString(1, id);
        try {
          __db.beginTransaction();
          try {
            // Deleting an id that is not stored changes no rows and still completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByAccountId(final String accountId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAccountId.acquire();
        // Removes every transfer of the account in one statement; when no rows match, it completes
        // without error.
        _stmt.bindString(1, accountId);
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
          __preparedStmtOfDeleteByAccountId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Resolves each column by name rather than by position, so the column order of SELECT * does not
  // matter, but a missing column throws. The method runs once per row, so these lookups repeat for
  // every row.
  private ScheduledTransferEntity __entityFrom(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
    final int _cursorIndexOfBeneficiary = CursorUtil.getColumnIndexOrThrow(_cursor, "beneficiary");
    final int _cursorIndexOfIban = CursorUtil.getColumnIndexOrThrow(_cursor, "iban");
    final int _cursorIndexOfBic = CursorUtil.getColumnIndexOrThrow(_cursor, "bic");
    final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
    final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_date");
    final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_value");
    final int _cursorIndexOfAmountDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_decimal_places");
    final int _cursorIndexOfAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_currency");
    final String _tmpId = _cursor.getString(_cursorIndexOfId);
    final String _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
    final String _tmpBeneficiary = _cursor.getString(_cursorIndexOfBeneficiary);
    final String _tmpIban = _cursor.getString(_cursorIndexOfIban);
    // Only the columns that bind may leave NULL are null-checked; the rest are read directly
    // because bind always writes values there.
    final String _tmpBic = _cursor.isNull(_cursorIndexOfBic) ? null : _cursor.getString(_cursorIndexOfBic);
    final String _tmpReference = _cursor.isNull(_cursorIndexOfReference) ? null : _cursor.getString(_cursorIndexOfReference);
    final String _tmpExecutionDate = _cursor.isNull(_cursorIndexOfExecutionDate) ? null : _cursor.getString(_cursorIndexOfExecutionDate);
    final long _tmpAmountValue = _cursor.getLong(_cursorIndexOfAmountValue);
    final int _tmpAmountDecimalPlaces = _cursor.getInt(_cursorIndexOfAmountDecimalPlaces);
    final String _tmpAmountCurrency = _cursor.getString(_cursorIndexOfAmountCurrency);
    final LocalDate _tmpExecutionDate_1 = __converters.stringToLocalDate(_tmpExecutionDate);
    // Constructor order differs from column order: the amount comes before reference and execution
    // date, so any change to either side needs care here.
    return new ScheduledTransferEntity(_tmpId, _tmpAccountId, _tmpBeneficiary, _tmpIban, _tmpBic, new AmountEntity(_tmpAmountValue, _tmpAmountDecimalPlaces, _tmpAmountCurrency), _tmpReference, _tmpExecutionDate_1);
  }

  // Reports no converter classes to Room; Converters is instead created as a plain field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
