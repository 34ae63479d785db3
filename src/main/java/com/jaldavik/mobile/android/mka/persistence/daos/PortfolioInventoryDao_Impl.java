/*
 * Saves, reads, watches and deletes portfolio inventories keyed by account id. Saving binds the
 * account id, the entry list turned into JSON by Converters, and the balance's value, decimal
 * places and currency to one INSERT OR REPLACE inside a transaction. Reading goes the other way in
 * __entityFrom, which both queries share. observe returns a Flow of every row, re-queried whenever
 * portfolio_inventories changes, while findByAccountId reads one account once.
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
import com.jaldavik.mobile.android.mka.persistence.entities.portfolioInventory.PortfolioInventoryEntity;
import com.jaldavik.mobile.android.mka.persistence.entities.portfolioInventory.PortfolioInventoryEntryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Maps PortfolioInventoryEntity to the portfolio_inventories table, one row per account; the
 * entry list is stored as JSON text and the balance spread over three columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PortfolioInventoryDao_Impl implements PortfolioInventoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PortfolioInventoryEntity> __insertionAdapterOfPortfolioInventoryEntity;

  // One instance serves both directions: entries to JSON when saving and JSON back to entries when
  // reading.
  private final Converters __converters = new Converters();

  private final SharedSQLiteStatement __preparedStmtOfDeleteByAccountId;

  public PortfolioInventoryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPortfolioInventoryEntity = new EntityInsertionAdapter<PortfolioInventoryEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `portfolio_inventories` (`account_id`,`inventory_list`,`balance_value`,`balance_decimal_places`,`balance_currency`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PortfolioInventoryEntity entity) {
        statement.bindString(1, entity.getAccountId());
        // A null from the converter is stored as SQL NULL rather than as a string.
        final String _tmp = __converters.portfolioInventoryEntryToJson(entity.getInventoryList());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        // The balance must be non-null; its parts go into positions 3 to 5, so a value of 12345
        // with 2 decimal places in currency EUR is stored as 12345, 2 and 'EUR'.
        final AmountEntity _tmpBalance = entity.getBalance();
        statement.bindLong(3, _tmpBalance.getValue());
        statement.bindLong(4, _tmpBalance.getDecimalPlaces());
        statement.bindString(5, _tmpBalance.getCurrency());
      }
    };
    this.__preparedStmtOfDeleteByAccountId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM portfolio_inventories WHERE account_id = ?";
      }
    };
  }

  @Override
  public Object save(final PortfolioInventoryEntity inventory, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, no success mark is set and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPortfolioInventoryEntity.insert(inventory);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<PortfolioInventoryEntity>> observe() {
    final String _sql = "SELECT * FROM portfolio_inventories";
    // The query has no parameters, so the pooled statement is acquired with size 0 and nothing is
    // bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write Room reports on portfolio_inventories makes the flow re-run call and emit the full
    // table again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"portfolio_inventories"}, new Callable<List<PortfolioInventoryEntity>>() {
      @Override
      public List<PortfolioInventoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The row count sizes the list up front; an empty table yields an empty list, not null.
          final List<PortfolioInventoryEntity> _result = new ArrayList<PortfolioInventoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityFrom(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is kept for later re-runs of call and returned to the pool only when this
      // callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object findByAccountId(final String id, final Continuation<? super PortfolioInventoryEntity> $completion) {
    final String _sql = "SELECT * FROM portfolio_inventories WHERE account_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, id);
    // Lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PortfolioInventoryEntity>() {
      @Override
      public PortfolioInventoryEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final PortfolioInventoryEntity _result;
          // With no row for the id the result is null; if several rows matched, only the first
          // would be mapped.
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

  @Override
  public Object deleteByAccountId(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is bound afresh on each call, overwriting the id from any earlier
        // use, and is released in the outer finally even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAccountId.acquire();
        _stmt.bindString(1, id);
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is discarded, so deleting an unknown account id completes
            // without error.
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

  // Maps the row at the cursor's current position, so callers must move the cursor onto a row
  // first. Column indices are looked up by name on every call, and getColumnIndexOrThrow throws if
  // a column is missing from the result. A NULL list column reaches the converter as null. The
  // balance is rebuilt from its three columns in the order value, decimal places, currency, the
  // reverse of the bind in the insert adapter.
  private PortfolioInventoryEntity __entityFrom(final Cursor _cursor) {
    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
    final int _cursorIndexOfInventoryList = CursorUtil.getColumnIndexOrThrow(_cursor, "inventory_list");
    final int _cursorIndexOfBalanceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_value");
    final int _cursorIndexOfBalanceDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_decimal_places");
    final int _cursorIndexOfBalanceCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_currency");
    final String _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
    final String _tmpInventoryList = _cursor.isNull(_cursorIndexOfInventoryList) ? null : _cursor.getString(_cursorIndexOfInventoryList);
    final long _tmpBalanceValue = _cursor.getLong(_cursorIndexOfBalanceValue);
    final int _tmpBalanceDecimalPlaces = _cursor.getInt(_cursorIndexOfBalanceDecimalPlaces);
    final String _tmpBalanceCurrency = _cursor.getString(_cursorIndexOfBalanceCurrency);
    final List<PortfolioInventoryEntryEntity> _tmpInventoryList_1 = __converters.jsonToPortfolioInventoryEntry(_tmpInventoryList);
    return new PortfolioInventoryEntity(_tmpAccountId, new AmountEntity(_tmpBalanceValue, _tmpBalanceDecimalPlaces, _tmpBalanceCurrency), _tmpInventoryList_1);
  }

  // Empty because the converters used here are held directly in the __converters field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
