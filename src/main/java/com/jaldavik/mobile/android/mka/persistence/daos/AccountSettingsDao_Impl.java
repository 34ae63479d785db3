/*
 * Maps AccountSettingEntity objects to and from rows of the account_settings table of a Room
 * database, flattening each nested SortIdEntity into two columns and each AmountEntity into three.
 * Writes go through one insertion adapter whose bind method fills fifteen positional parameters,
 * and every write runs inside a database transaction on Room's coroutine executor. Reads run a
 * RoomSQLiteQuery through DBUtil and rebuild entities column by column, using the shared
 * Converters instance to turn stored text back into LocalDate and LocalDateTime values. The
 * one-shot methods take a Continuation for Kotlin suspension, while observe returns a Flow that
 * re-queries whenever Room marks the table as changed.
 */
package com.jaldavik.mobile.android.mka.persistence.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jaldavik.mobile.android.mka.persistence.database.Converters;
import com.jaldavik.mobile.android.mka.persistence.entities.account.AccountSettingEntity;
import com.jaldavik.mobile.android.mka.persistence.entities.account.SortIdEntity;
import com.jaldavik.mobile.android.mka.persistence.entities.common.AmountEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

import app.strings.StringTable;

/**
 * Implements AccountSettingsDao against the RoomDatabase passed to the constructor; its only state
 * is that database, the insertion adapter built on it and one Converters instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountSettingsDao_Impl implements AccountSettingsDao {
  // Every query, statement compilation and transaction in this class goes through this database,
  // which is set once in the constructor and never replaced.
  private final RoomDatabase __db;

  // Built once in the constructor and shared by both save overloads; it takes its SQL from
  // createQuery and fills that statement's parameters through bind for each entity it inserts.
  private final EntityInsertionAdapter<AccountSettingEntity> __insertionAdapterOfAccountSettingEntity;

  // One Converters instance serves the writer and all readers, so timestamp and date text is
  // produced and parsed by the same pair of methods on each side.
  private final Converters __converters = new Converters();

  // The adapter must be built here rather than in a field initializer because it needs the
  // database argument; nothing else is done at construction time.
  public AccountSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccountSettingEntity = new EntityInsertionAdapter<AccountSettingEntity>(__db) {
      // Room asks for this SQL when it compiles the insert statement; the text is fetched from the
      // string table by key rather than written inline.
      @Override
      protected String createQuery() {
        // The bind method below fills parameters 1 through 15, so the placeholders of the
        // looked-up statement must appear in exactly that order and count.
        return StringTable.get(2819);
      }

      // Parameter positions are fixed: 1 account id, 2 and 3 flags, 4 and 5 grouping sort indexes,
      // 6 to 8 timestamps, 9 and 10 the read sort id, 11 and 12 the retrieved sort id, 13 to 15
      // the earmarked balance. Adding or moving a column means renumbering here and in the SQL
      // together.
      @Override
      protected void bind(SupportSQLiteStatement stmt, AccountSettingEntity value) {
        // A null account id is bound as SQL NULL, so position 1 is bound in every case and no
        // value from an earlier insert is left in place.
        if (value.getAccountId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccountId());
        }
        // Booleans are stored as integers: true binds 1 and false binds 0, and the readers turn
        // any nonzero stored value back into true.
        final int _tmp = value.isInvisible() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1 = value.isExcludedFromBalance() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // The grouping sort indexes are nullable Integer values; binding NULL for null keeps the
        // column empty so readers can return null instead of 0.
        if (value.getAccountTypeGroupingSortIndex() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getAccountTypeGroupingSortIndex());
        }
        if (value.getAccountHolderGroupingSortIndex() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAccountHolderGroupingSortIndex());
        }
        // Timestamps are stored as the text the converter produces; if the converter returns null
        // the column gets NULL, otherwise the text is bound as a string.
        final String _tmp_2 = __converters.localDateTimeToString(value.getLastRefreshTurnoverMostRecentTimestamp());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3 = __converters.localDateTimeToString(value.getTurnoversRefreshedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        final String _tmp_4 = __converters.localDateTimeToString(value.getSaldoRefreshedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_4);
        }
        // An embedded SortIdEntity occupies two columns. A null object sets both to NULL, which is
        // exactly the state readers map back to a null SortIdEntity; a present object always binds
        // its index, so column 10 is not NULL whenever a sort id exists.
        final SortIdEntity _tmpLatestReadTurnoverSortId = value.getLatestReadTurnoverSortId();
        if (_tmpLatestReadTurnoverSortId != null) {
          // Only the date part goes through the converter; the index is a plain integer and is
          // bound directly.
          final String _tmp_5 = __converters.localDateToString(_tmpLatestReadTurnoverSortId.getDate());
          if (_tmp_5 == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmp_5);
          }
          stmt.bindLong(10, _tmpLatestReadTurnoverSortId.getIndex());
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        // Same two-column layout as the read sort id, here at positions 11 and 12.
        final SortIdEntity _tmpLatestRetrievedTurnoverSortId = value.getLatestRetrievedTurnoverSortId();
        if (_tmpLatestRetrievedTurnoverSortId != null) {
          final String _tmp_6 = __converters.localDateToString(_tmpLatestRetrievedTurnoverSortId.getDate());
          if (_tmp_6 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp_6);
          }
          stmt.bindLong(12, _tmpLatestRetrievedTurnoverSortId.getIndex());
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        // The earmarked balance spreads over three columns: an AmountEntity with value 12345, 2
        // decimal places and a currency string binds 12345 to 13, 2 to 14 and the string to 15,
        // while a null balance leaves all three NULL.
        final AmountEntity _tmpEarmarkedBalance = value.getEarmarkedBalance();
        if (_tmpEarmarkedBalance != null) {
          stmt.bindLong(13, _tmpEarmarkedBalance.getValue());
          stmt.bindLong(14, _tmpEarmarkedBalance.getDecimalPlaces());
          // Currency alone may be null inside a present balance, giving a row with numbers in 13
          // and 14 but NULL in 15; readers still rebuild an AmountEntity for that row because not
          // all three columns are NULL.
          if (_tmpEarmarkedBalance.getCurrency() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpEarmarkedBalance.getCurrency());
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
      }
    };
  }

  // Inserts one setting inside an explicit transaction; the true flag makes CoroutinesRoom.execute
  // run the Callable in Room's transaction context, and the continuation resumes with Unit once
  // the transaction ends.
  @Override
  public Object save(final AccountSettingEntity setting,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if insert returns normally; if insert throws,
        // endTransaction in the finally block rolls the write back and the exception reaches the
        // caller through the continuation.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAccountSettingEntity.insert(setting);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts every setting of the list within one transaction, so either all rows are written or,
  // if any insert throws, none are kept. An empty list still opens and commits a transaction
  // without touching any row.
  @Override
  public Object save(final List<AccountSettingEntity> settings,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAccountSettingEntity.insert(settings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns a Flow that emits the full list of settings and emits again each time Room invalidates
  // the account_settings table; the query runs outside a transaction and each emission is a
  // freshly built list.
  @Override
  public Flow<List<AccountSettingEntity>> observe() {
    final Callable<List<AccountSettingEntity>> _supplier = new Callable<List<AccountSettingEntity>>() {
      // The statement is acquired once, when this Callable is created, and reused by every run of
      // call, so call must not release it.
      private final RoomSQLiteQuery _statement;

      {
        // Zero bind arguments are declared because this SQL has no placeholders.
        _statement = RoomSQLiteQuery.acquire("SELECT * FROM account_settings", 0);
      }

      @Override
      public List<AccountSettingEntity> call() throws Exception {
        // Each run opens a new cursor over the same statement; false asks DBUtil not to copy the
        // cursor and null means no cancellation signal is attached to this read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per run, before the loop;
          // getColumnIndexOrThrow fails the whole run if any expected column is missing. The
          // account id column name comes from the string table.
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get(2853));
          final int _cursorIndexOfIsInvisible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_invisible");
          final int _cursorIndexOfExcludedFromBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "excluded_from_balance");
          final int _cursorIndexOfAccountTypeGroupingSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "account_type_grouping_sort_index");
          final int _cursorIndexOfAccountHolderGroupingSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "account_holder_grouping_sort_index");
          final int _cursorIndexOfLastRefreshTurnoverMostRecentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refresh_turnover_most_recent_timestamp");
          final int _cursorIndexOfTurnoversRefreshedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "turnovers_refreshed_at");
          final int _cursorIndexOfSaldoRefreshedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "saldo_refreshed_at");
          final int _cursorIndexOfLatestReadTurnoverSortIdDate = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_read_turnover_sort_id_date");
          final int _cursorIndexOfLatestReadTurnoverSortIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_read_turnover_sort_id_index");
          final int _cursorIndexOfLatestRetrievedTurnoverSortIdDate = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_retrieved_turnover_sort_id_date");
          final int _cursorIndexOfLatestRetrievedTurnoverSortIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_retrieved_turnover_sort_id_index");
          final int _cursorIndexOfEarmarkedBalanceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "earmarked_balance_value");
          final int _cursorIndexOfEarmarkedBalanceDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "earmarked_balance_decimal_places");
          final int _cursorIndexOfEarmarkedBalanceCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "earmarked_balance_currency");
          // The list is sized to the row count up front; with no rows the loop never runs and an
          // empty list is emitted, never null.
          final List<AccountSettingEntity> _result = new ArrayList<AccountSettingEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AccountSettingEntity _item;
            final String _tmpAccountId;
            // Account id is read as null when its column is NULL, otherwise as text.
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final boolean _tmpIsInvisible;
            final int _tmp;
            // Any nonzero stored value, such as 2 or -1, reads as true; only 0 reads as false.
            _tmp = _cursor.getInt(_cursorIndexOfIsInvisible);
            _tmpIsInvisible = _tmp != 0;
            final boolean _tmpIsExcludedFromBalance;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfExcludedFromBalance);
            _tmpIsExcludedFromBalance = _tmp_1 != 0;
            final Integer _tmpAccountTypeGroupingSortIndex;
            // isNull is checked first so a NULL sort index becomes a null Integer; getInt alone
            // returns a primitive and could not tell NULL apart from a stored 0.
            if (_cursor.isNull(_cursorIndexOfAccountTypeGroupingSortIndex)) {
              _tmpAccountTypeGroupingSortIndex = null;
            } else {
              _tmpAccountTypeGroupingSortIndex = _cursor.getInt(_cursorIndexOfAccountTypeGroupingSortIndex);
            }
            final Integer _tmpAccountHolderGroupingSortIndex;
            if (_cursor.isNull(_cursorIndexOfAccountHolderGroupingSortIndex)) {
              _tmpAccountHolderGroupingSortIndex = null;
            } else {
              _tmpAccountHolderGroupingSortIndex = _cursor.getInt(_cursorIndexOfAccountHolderGroupingSortIndex);
            }
            final LocalDateTime _tmpLastRefreshTurnoverMostRecentTimestamp;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastRefreshTurnoverMostRecentTimestamp)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLastRefreshTurnoverMostRecentTimestamp);
            }
            // The converter receives null for a NULL column, and what it returns in that case
            // decides the field value.
            _tmpLastRefreshTurnoverMostRecentTimestamp = __converters.stringToLocalDateTime(_tmp_2);
            final LocalDateTime _tmpTurnoversRefreshedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTurnoversRefreshedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTurnoversRefreshedAt);
            }
            _tmpTurnoversRefreshedAt = __converters.stringToLocalDateTime(_tmp_3);
            final LocalDateTime _tmpSaldoRefreshedAt;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSaldoRefreshedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSaldoRefreshedAt);
            }
            _tmpSaldoRefreshedAt = __converters.stringToLocalDateTime(_tmp_4);
            final SortIdEntity _tmpLatestReadTurnoverSortId;
            // A SortIdEntity is rebuilt unless both of its columns are NULL. With date NULL and
            // index 4, for example, the entity is still created with index 4 and whatever the
            // converter returns for null; the index itself is read without a null check.
            if (_cursor.isNull(_cursorIndexOfLatestReadTurnoverSortIdDate) && _cursor.isNull(_cursorIndexOfLatestReadTurnoverSortIdIndex)) {
              _tmpLatestReadTurnoverSortId = null;
            } else {
              final LocalDate _tmpDate;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLatestReadTurnoverSortIdDate)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfLatestReadTurnoverSortIdDate);
              }
              _tmpDate = __converters.stringToLocalDate(_tmp_5);
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfLatestReadTurnoverSortIdIndex);
              _tmpLatestReadTurnoverSortId = new SortIdEntity(_tmpDate,_tmpIndex);
            }
            final SortIdEntity _tmpLatestRetrievedTurnoverSortId;
            if (_cursor.isNull(_cursorIndexOfLatestRetrievedTurnoverSortIdDate) && _cursor.isNull(_cursorIndexOfLatestRetrievedTurnoverSortIdIndex)) {
              _tmpLatestRetrievedTurnoverSortId = null;
            } else {
              final LocalDate _tmpDate_1;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfLatestRetrievedTurnoverSortIdDate)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfLatestRetrievedTurnoverSortIdDate);
              }
              _tmpDate_1 = __converters.stringToLocalDate(_tmp_6);
              final int _tmpIndex_1;
              _tmpIndex_1 = _cursor.getInt(_cursorIndexOfLatestRetrievedTurnoverSortIdIndex);
              _tmpLatestRetrievedTurnoverSortId = new SortIdEntity(_tmpDate_1,_tmpIndex_1);
            }
            final AmountEntity _tmpEarmarkedBalance;
            // The balance is null only when all three columns are NULL; any single non-NULL column
            // produces an AmountEntity, with value and decimal places read without null checks.
            if (_cursor.isNull(_cursorIndexOfEarmarkedBalanceValue) && _cursor.isNull(_cursorIndexOfEarmarkedBalanceDecimalPlaces) && _cursor.isNull(_cursorIndexOfEarmarkedBalanceCurrency)) {
              _tmpEarmarkedBalance = null;
            } else {
              final long _tmpValue;
              _tmpValue = _cursor.getLong(_cursorIndexOfEarmarkedBalanceValue);
              final int _tmpDecimalPlaces;
              _tmpDecimalPlaces = _cursor.getInt(_cursorIndexOfEarmarkedBalanceDecimalPlaces);
              final String _tmpCurrency;
              if (_cursor.isNull(_cursorIndexOfEarmarkedBalanceCurrency)) {
                _tmpCurrency = null;
              } else {
                _tmpCurrency = _cursor.getString(_cursorIndexOfEarmarkedBalanceCurrency);
              }
              _tmpEarmarkedBalance = new AmountEntity(_tmpValue,_tmpDecimalPlaces,_tmpCurrency);
            }
            // The constructor takes the two sort ids before the three timestamps, unlike the
            // column order, so arguments here must follow the AccountSettingEntity constructor and
            // not the bind positions.
            _item = new AccountSettingEntity(_tmpAccountId,_tmpIsInvisible,_tmpIsExcludedFromBalance,_tmpAccountTypeGroupingSortIndex,_tmpAccountHolderGroupingSortIndex,_tmpLatestReadTurnoverSortId,_tmpLatestRetrievedTurnoverSortId,_tmpLastRefreshTurnoverMostRecentTimestamp,_tmpTurnoversRefreshedAt,_tmpSaldoRefreshedAt,_tmpEarmarkedBalance);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including when a column lookup throws; the
          // statement stays open for the next emission.
          _cursor.close();
        }
      }

      // The pooled statement is returned only when this Callable is garbage collected, since call
      // may run any number of times while the Flow is being collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    };
    // Room re-runs the supplier whenever it marks account_settings as changed; false means these
    // reads do not open a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"account_settings"}, _supplier);
  }

  // Returns the first row whose account_id equals the argument, or null when none matches. Because
  // the SQL compares with =, a null accountId binds NULL, which equals nothing in SQL, so the
  // result is then null.
  @Override
  public Object find(final String accountId,
      final Continuation<? super AccountSettingEntity> continuation) {
    final String _sql = "SELECT * FROM account_settings WHERE account_id=?";
    // One bind argument is declared to match the single placeholder, and the argument index starts
    // at 1 as SQLite parameters do.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    // The signal is handed to CoroutinesRoom.execute, which ties it to the calling coroutine so a
    // cancelled caller can cancel the pending read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: the read runs without a transaction, so it sees whatever has been committed when the
    // query starts.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AccountSettingEntity>() {
      @Override
      public AccountSettingEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The same columns are resolved by name as in observe, with the account id column name
          // taken from the string table under a different key.
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get(2848));
          final int _cursorIndexOfIsInvisible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_invisible");
          final int _cursorIndexOfExcludedFromBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "excluded_from_balance");
          final int _cursorIndexOfAccountTypeGroupingSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "account_type_grouping_sort_index");
          final int _cursorIndexOfAccountHolderGroupingSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "account_holder_grouping_sort_index");
          final int _cursorIndexOfLastRefreshTurnoverMostRecentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refresh_turnover_most_recent_timestamp");
          final int _cursorIndexOfTurnoversRefreshedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "turnovers_refreshed_at");
          final int _cursorIndexOfSaldoRefreshedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "saldo_refreshed_at");
          final int _cursorIndexOfLatestReadTurnoverSortIdDate = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_read_turnover_sort_id_date");
          final int _cursorIndexOfLatestReadTurnoverSortIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_read_turnover_sort_id_index");
          final int _cursorIndexOfLatestRetrievedTurnoverSortIdDate = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_retrieved_turnover_sort_id_date");
          final int _cursorIndexOfLatestRetrievedTurnoverSortIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_retrieved_turnover_sort_id_index");
          final int _cursorIndexOfEarmarkedBalanceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "earmarked_balance_value");
          final int _cursorIndexOfEarmarkedBalanceDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "earmarked_balance_decimal_places");
          final int _cursorIndexOfEarmarkedBalanceCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "earmarked_balance_currency");
          final AccountSettingEntity _result;
          // Only the first row is mapped; any further rows with the same account id are ignored
          // and leave no trace in the result.
          if(_cursor.moveToFirst()) {
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final boolean _tmpIsInvisible;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsInvisible);
            _tmpIsInvisible = _tmp != 0;
            final boolean _tmpIsExcludedFromBalance;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfExcludedFromBalance);
            _tmpIsExcludedFromBalance = _tmp_1 != 0;
            final Integer _tmpAccountTypeGroupingSortIndex;
            if (_cursor.isNull(_cursorIndexOfAccountTypeGroupingSortIndex)) {
              _tmpAccountTypeGroupingSortIndex = null;
            } else {
              _tmpAccountTypeGroupingSortIndex = _cursor.getInt(_cursorIndexOfAccountTypeGroupingSortIndex);
            }
            final Integer _tmpAccountHolderGroupingSortIndex;
            if (_cursor.isNull(_cursorIndexOfAccountHolderGroupingSortIndex)) {
              _tmpAccountHolderGroupingSortIndex = null;
            } else {
              _tmpAccountHolderGroupingSortIndex = _cursor.getInt(_cursorIndexOfAccountHolderGroupingSortIndex);
            }
            final LocalDateTime _tmpLastRefreshTurnoverMostRecentTimestamp;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastRefreshTurnoverMostRecentTimestamp)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLastRefreshTurnoverMostRecentTimestamp);
            }
            _tmpLastRefreshTurnoverMostRecentTimestamp = __converters.stringToLocalDateTime(_tmp_2);
            final LocalDateTime _tmpTurnoversRefreshedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTurnoversRefreshedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTurnoversRefreshedAt);
            }
            _tmpTurnoversRefreshedAt = __converters.stringToLocalDateTime(_tmp_3);
            final LocalDateTime _tmpSaldoRefreshedAt;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSaldoRefreshedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSaldoRefreshedAt);
            }
            _tmpSaldoRefreshedAt = __converters.stringToLocalDateTime(_tmp_4);
            final SortIdEntity _tmpLatestReadTurnoverSortId;
            if (_cursor.isNull(_cursorIndexOfLatestReadTurnoverSortIdDate) && _cursor.isNull(_cursorIndexOfLatestReadTurnoverSortIdIndex)) {
              _tmpLatestReadTurnoverSortId = null;
            } else {
              final LocalDate _tmpDate;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLatestReadTurnoverSortIdDate)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfLatestReadTurnoverSortIdDate);
              }
              _tmpDate = __converters.stringToLocalDate(_tmp_5);
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfLatestReadTurnoverSortIdIndex);
              _tmpLatestReadTurnoverSortId = new SortIdEntity(_tmpDate,_tmpIndex);
            }
            final SortIdEntity _tmpLatestRetrievedTurnoverSortId;
            if (_cursor.isNull(_cursorIndexOfLatestRetrievedTurnoverSortIdDate) && _cursor.isNull(_cursorIndexOfLatestRetrievedTurnoverSortIdIndex)) {
              _tmpLatestRetrievedTurnoverSortId = null;
            } else {
              final LocalDate _tmpDate_1;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfLatestRetrievedTurnoverSortIdDate)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfLatestRetrievedTurnoverSortIdDate);
              }
              _tmpDate_1 = __converters.stringToLocalDate(_tmp_6);
              final int _tmpIndex_1;
              _tmpIndex_1 = _cursor.getInt(_cursorIndexOfLatestRetrievedTurnoverSortIdIndex);
              _tmpLatestRetrievedTurnoverSortId = new SortIdEntity(_tmpDate_1,_tmpIndex_1);
            }
            final AmountEntity _tmpEarmarkedBalance;
            if (_cursor.isNull(_cursorIndexOfEarmarkedBalanceValue) && _cursor.isNull(_cursorIndexOfEarmarkedBalanceDecimalPlaces) && _cursor.isNull(_cursorIndexOfEarmarkedBalanceCurrency)) {
              _tmpEarmarkedBalance = null;
            } else {
              final long _tmpValue;
              _tmpValue = _cursor.getLong(_cursorIndexOfEarmarkedBalanceValue);
              final int _tmpDecimalPlaces;
              _tmpDecimalPlaces = _cursor.getInt(_cursorIndexOfEarmarkedBalanceDecimalPlaces);
              final String _tmpCurrency;
              if (_cursor.isNull(_cursorIndexOfEarmarkedBalanceCurrency)) {
                _tmpCurrency = null;
              } else {
                _tmpCurrency = _cursor.getString(_cursorIndexOfEarmarkedBalanceCurrency);
              }
              _tmpEarmarkedBalance = new AmountEntity(_tmpValue,_tmpDecimalPlaces,_tmpCurrency);
            }
            // Arguments follow the constructor's order, with sort ids before timestamps, exactly
            // as in observe.
            _result = new AccountSettingEntity(_tmpAccountId,_tmpIsInvisible,_tmpIsExcludedFromBalance,_tmpAccountTypeGroupingSortIndex,_tmpAccountHolderGroupingSortIndex,_tmpLatestReadTurnoverSortId,_tmpLatestRetrievedTurnoverSortId,_tmpLastRefreshTurnoverMostRecentTimestamp,_tmpTurnoversRefreshedAt,_tmpSaldoRefreshedAt,_tmpEarmarkedBalance);
          } else {
            // An empty cursor yields null rather than an exception, so callers must handle a
            // missing setting.
            _result = null;
          }
          return _result;
        } finally {
          // This statement serves a single query, so it is released straight after the cursor
          // closes, whether mapping succeeded or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns a one-time list of settings read with SQL fetched from the string table; the row
  // mapping matches observe, and no rows give an empty list.
  @Override
  public Object all(final Continuation<? super List<AccountSettingEntity>> continuation) {
    final String _sql = StringTable.get(773);
    // Zero bind arguments are declared, so the looked-up SQL must contain no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets a cancelled caller cancel the read, as in find.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AccountSettingEntity>>() {
      @Override
      public List<AccountSettingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // As in the other readers, a missing column makes this call fail before any row is read.
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get(2840));
          final int _cursorIndexOfIsInvisible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_invisible");
          final int _cursorIndexOfExcludedFromBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "excluded_from_balance");
          final int _cursorIndexOfAccountTypeGroupingSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "account_type_grouping_sort_index");
          final int _cursorIndexOfAccountHolderGroupingSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "account_holder_grouping_sort_index");
          final int _cursorIndexOfLastRefreshTurnoverMostRecentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refresh_turnover_most_recent_timestamp");
          final int _cursorIndexOfTurnoversRefreshedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "turnovers_refreshed_at");
          final int _cursorIndexOfSaldoRefreshedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "saldo_refreshed_at");
          final int _cursorIndexOfLatestReadTurnoverSortIdDate = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_read_turnover_sort_id_date");
          final int _cursorIndexOfLatestReadTurnoverSortIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_read_turnover_sort_id_index");
          final int _cursorIndexOfLatestRetrievedTurnoverSortIdDate = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_retrieved_turnover_sort_id_date");
          final int _cursorIndexOfLatestRetrievedTurnoverSortIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_retrieved_turnover_sort_id_index");
          final int _cursorIndexOfEarmarkedBalanceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "earmarked_balance_value");
          final int _cursorIndexOfEarmarkedBalanceDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "earmarked_balance_decimal_places");
          final int _cursorIndexOfEarmarkedBalanceCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "earmarked_balance_currency");
          // Presized to the cursor's row count; the loop adds exactly one entity per row in cursor
          // order.
          final List<AccountSettingEntity> _result = new ArrayList<AccountSettingEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AccountSettingEntity _item;
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final boolean _tmpIsInvisible;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsInvisible);
            _tmpIsInvisible = _tmp != 0;
            final boolean _tmpIsExcludedFromBalance;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfExcludedFromBalance);
            _tmpIsExcludedFromBalance = _tmp_1 != 0;
            final Integer _tmpAccountTypeGroupingSortIndex;
            if (_cursor.isNull(_cursorIndexOfAccountTypeGroupingSortIndex)) {
              _tmpAccountTypeGroupingSortIndex = null;
            } else {
              _tmpAccountTypeGroupingSortIndex = _cursor.getInt(_cursorIndexOfAccountTypeGroupingSortIndex);
            }
            final Integer _tmpAccountHolderGroupingSortIndex;
            if (_cursor.isNull(_cursorIndexOfAccountHolderGroupingSortIndex)) {
              _tmpAccountHolderGroupingSortIndex = null;
            } else {
              _tmpAccountHolderGroupingSortIndex = _cursor.getInt(_cursorIndexOfAccountHolderGroupingSortIndex);
            }
            final LocalDateTime _tmpLastRefreshTurnoverMostRecentTimestamp;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastRefreshTurnoverMostRecentTimestamp)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLastRefreshTurnoverMostRecentTimestamp);
            }
            _tmpLastRefreshTurnoverMostRecentTimestamp = __converters.stringToLocalDateTime(_tmp_2);
            final LocalDateTime _tmpTurnoversRefreshedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTurnoversRefreshedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTurnoversRefreshedAt);
            }
            _tmpTurnoversRefreshedAt = __converters.stringToLocalDateTime(_tmp_3);
            final LocalDateTime _tmpSaldoRefreshedAt;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSaldoRefreshedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSaldoRefreshedAt);
            }
            _tmpSaldoRefreshedAt = __converters.stringToLocalDateTime(_tmp_4);
            final SortIdEntity _tmpLatestReadTurnoverSortId;
            if (_cursor.isNull(_cursorIndexOfLatestReadTurnoverSortIdDate) && _cursor.isNull(_cursorIndexOfLatestReadTurnoverSortIdIndex)) {
              _tmpLatestReadTurnoverSortId = null;
            } else {
              final LocalDate _tmpDate;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLatestReadTurnoverSortIdDate)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfLatestReadTurnoverSortIdDate);
              }
              _tmpDate = __converters.stringToLocalDate(_tmp_5);
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfLatestReadTurnoverSortIdIndex);
              _tmpLatestReadTurnoverSortId = new SortIdEntity(_tmpDate,_tmpIndex);
            }
            final SortIdEntity _tmpLatestRetrievedTurnoverSortId;
            if (_cursor.isNull(_cursorIndexOfLatestRetrievedTurnoverSortIdDate) && _cursor.isNull(_cursorIndexOfLatestRetrievedTurnoverSortIdIndex)) {
              _tmpLatestRetrievedTurnoverSortId = null;
            } else {
              final LocalDate _tmpDate_1;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfLatestRetrievedTurnoverSortIdDate)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfLatestRetrievedTurnoverSortIdDate);
              }
              _tmpDate_1 = __converters.stringToLocalDate(_tmp_6);
              final int _tmpIndex_1;
              _tmpIndex_1 = _cursor.getInt(_cursorIndexOfLatestRetrievedTurnoverSortIdIndex);
              _tmpLatestRetrievedTurnoverSortId = new SortIdEntity(_tmpDate_1,_tmpIndex_1);
            }
            final AmountEntity _tmpEarmarkedBalance;
            if (_cursor.isNull(_cursorIndexOfEarmarkedBalanceValue) && _cursor.isNull(_cursorIndexOfEarmarkedBalanceDecimalPlaces) && _cursor.isNull(_cursorIndexOfEarmarkedBalanceCurrency)) {
              _tmpEarmarkedBalance = null;
            } else {
              final long _tmpValue;
              _tmpValue = _cursor.getLong(_cursorIndexOfEarmarkedBalanceValue);
              final int _tmpDecimalPlaces;
              _tmpDecimalPlaces = _cursor.getInt(_cursorIndexOfEarmarkedBalanceDecimalPlaces);
              final String _tmpCurrency;
              if (_cursor.isNull(_cursorIndexOfEarmarkedBalanceCurrency)) {
                _tmpCurrency = null;
              } else {
                _tmpCurrency = _cursor.getString(_cursorIndexOfEarmarkedBalanceCurrency);
              }
              _tmpEarmarkedBalance = new AmountEntity(_tmpValue,_tmpDecimalPlaces,_tmpCurrency);
            }
            // The same constructor ordering rule as in observe applies here.
            _item = new AccountSettingEntity(_tmpAccountId,_tmpIsInvisible,_tmpIsExcludedFromBalance,_tmpAccountTypeGroupingSortIndex,_tmpAccountHolderGroupingSortIndex,_tmpLatestReadTurnoverSortId,_tmpLatestRetrievedTurnoverSortId,_tmpLastRefreshTurnoverMostRecentTimestamp,_tmpTurnoversRefreshedAt,_tmpSaldoRefreshedAt,_tmpEarmarkedBalance);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both cursor and statement are released in finally, so a mapping failure does not leak
          // the pooled statement.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Builds and runs one update-or-delete statement whose argument list has one placeholder per
  // entry of accountIdsToKeep, inside a transaction. The list must not be null, since its size is
  // read before anything else.
  @Override
  public Object deleteAll(final List<String> accountIdsToKeep,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is assembled on each call because the placeholder count depends on the list: for
        // three ids the looked-up prefix is followed by ?,?,? and then the closing parenthesis.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(StringTable.get(2698));
        final int _inputSize = accountIdsToKeep.size();
        // With an empty list no placeholders are appended, so the prefix is followed directly by
        // the closing parenthesis.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled and bound before beginTransaction, but still inside the
        // Callable that CoroutinesRoom.execute runs with the true flag.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // Arguments are bound in list order starting at 1, matching the placeholder order; a null
        // entry binds SQL NULL.
        int _argIndex = 1;
        for (String _item : accountIdsToKeep) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // The transaction wraps only the execution; if executeUpdateDelete throws, endTransaction
        // rolls back and the exception reaches the caller.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of affected rows, which is dropped here;
          // callers receive only Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Reports no converters for Room to supply, matching the Converters instance this class creates
  // in its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
