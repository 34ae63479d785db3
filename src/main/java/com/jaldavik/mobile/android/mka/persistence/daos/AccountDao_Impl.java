/*
 * Maps AccountEntity objects to and from rows of the accounts table through Room. Writes go
 * through one insertion adapter and one shared delete statement, both built in the constructor.
 * Reads run a SELECT and rebuild each entity column by column. An entity spans 39 bound values:
 * seven amount objects each take a value, decimal-places and currency column, and the booking
 * date, turnover timestamp and feature list are stored as text through a single Converters
 * instance. Suspending methods hand a Callable to CoroutinesRoom.execute, and the write paths run
 * inside a transaction. The four read paths repeat the same row-to-entity mapping, so a column
 * change must be made in each of them and in the bind order.
 */
package com.jaldavik.mobile.android.mka.persistence.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jaldavik.mobile.android.mka.persistence.database.Converters;
import com.jaldavik.mobile.android.mka.persistence.entities.account.AccountEntity;
import com.jaldavik.mobile.android.mka.persistence.entities.account.AccountFeatureEntity;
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
 * Room-backed implementation of AccountDao. All of its state is created in the constructor, and
 * the prepared statements are reused for every call on this instance.
 */
public final class AccountDao_Impl implements AccountDao {
  /**
   * The database every query, transaction and shared statement runs against. The constructor's
   * caller owns it, and this class only borrows it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert statement for AccountEntity. Each insert call binds all 39 parameters per
   * entity in one fixed order, and that order must match the column list of the SQL the adapter
   * returns.
   */
  private final EntityInsertionAdapter<AccountEntity> __insertionAdapterOfAccountEntity;

  /**
   * One converter instance used by both the bind path and every read path. The text it writes for
   * dates, timestamps and feature lists is the same text it parses back when rows are read.
   */
  private final Converters __converters = new Converters();

  /**
   * Delete statement that Room compiles once and hands out through acquire and release. Only one
   * caller can hold the compiled copy at a time, and any other caller gets a fresh one.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the insert adapter and the delete statement against the given database. Neither
   * compiles SQL here: each createQuery is called only when Room first needs the statement.
   */
  public AccountDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter subclass. Room calls createQuery to get the SQL and bind to fill it for
    // each entity passed to insert.
    this.__insertionAdapterOfAccountEntity = new EntityInsertionAdapter<AccountEntity>(__db) {
      @Override
      protected String createQuery() {
        // The insert SQL is looked up in StringTable by key. Its placeholders must accept
        // parameters 1 through 39 in exactly the order bind fills them.
        return StringTable.get(19616);
      }

      // Fills positions 1–18 from the scalar fields, then positions 19–39 in groups of three for
      // the seven amounts. Any field that is null is bound as SQL NULL instead of a string, so no
      // nullable getter is ever passed to bindString.
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final AccountEntity entity) {
        // This null-or-string pattern repeats for every String field. Reading back with isNull
        // then getString restores null and non-null values exactly.
        if (entity.getAccountId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAccountId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getBic() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBic());
        }
        if (entity.getIban() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIban());
        }
        if (entity.getDisplayAccountNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDisplayAccountNumber());
        }
        if (entity.getOwner() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getOwner());
        }
        // The booking date is stored as whatever text localDateToString produces. If the converter
        // returns null, typically for a null date, position 7 gets SQL NULL.
        final String _tmp = __converters.localDateToString(entity.getBookingDate());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        if (entity.getLogoId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLogoId());
        }
        // The feature list goes into a single column as JSON from the converter. The read path
        // passes that column to jsonToAccountFeatures, so the two converter methods must stay
        // inverse to each other.
        final String _tmp_1 = __converters.accountFeaturesToJson(entity.getFeatureList());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        if (entity.getAccountType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAccountType());
        }
        if (entity.getMatchingAccountNumber() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getMatchingAccountNumber());
        }
        if (entity.getMatchingBankCode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getMatchingBankCode());
        }
        // The registered flag has no null case and is stored as 1 or 0. The read side treats any
        // non-zero integer as true.
        final int _tmp_2 = entity.getRegistered() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        if (entity.getReferenceAccount() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getReferenceAccount());
        }
        if (entity.getParentAccountId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getParentAccountId());
        }
        if (entity.getContractId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getContractId());
        }
        // Same 1/0 encoding as registered, at position 17. A foreign-account value of true binds 1
        // and reads back as true.
        final int _tmp_3 = entity.getForeignAccount() ? 1 : 0;
        statement.bindLong(17, _tmp_3);
        // The most recent turnover timestamp is stored as converter text at position 18. A null
        // result from the converter becomes SQL NULL.
        final String _tmp_4 = __converters.localDateTimeToString(entity.getTurnoverMostRecentTimestamp());
        if (_tmp_4 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_4);
        }
        // An amount takes three consecutive positions: value, decimal places and currency. For
        // example, value 12345, decimal places 2 and currency "EUR" bind 12345, 2 and "EUR" to
        // positions 19, 20 and 21.
        final AmountEntity _tmpBalance = entity.getBalance();
        if (_tmpBalance != null) {
          statement.bindLong(19, _tmpBalance.getValue());
          statement.bindLong(20, _tmpBalance.getDecimalPlaces());
          // Currency is checked on its own, so an amount with a null currency still stores its
          // value and decimal places. It is therefore read back as a non-null AmountEntity with a
          // null currency.
          if (_tmpBalance.getCurrency() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmpBalance.getCurrency());
          }
        } else {
          // A missing balance binds NULL to all three positions. That all-NULL state is the only
          // case the read paths map back to a null AmountEntity.
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
        }
        // The EUR balance uses positions 22–24, with the same three-column layout and null
        // handling as the balance.
        final AmountEntity _tmpBalanceEUR = entity.getBalanceEUR();
        if (_tmpBalanceEUR != null) {
          statement.bindLong(22, _tmpBalanceEUR.getValue());
          statement.bindLong(23, _tmpBalanceEUR.getDecimalPlaces());
          if (_tmpBalanceEUR.getCurrency() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmpBalanceEUR.getCurrency());
          }
        } else {
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
        }
        // The exchange rate is stored in positions 25–27 as an AmountEntity, using the same value,
        // decimal-places and currency split.
        final AmountEntity _tmpExchangeRate = entity.getExchangeRate();
        if (_tmpExchangeRate != null) {
          statement.bindLong(25, _tmpExchangeRate.getValue());
          statement.bindLong(26, _tmpExchangeRate.getDecimalPlaces());
          if (_tmpExchangeRate.getCurrency() == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmpExchangeRate.getCurrency());
          }
        } else {
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
        }
        // The credit limit uses positions 28–30. A null limit writes three NULLs.
        final AmountEntity _tmpCreditLimit = entity.getCreditLimit();
        if (_tmpCreditLimit != null) {
          statement.bindLong(28, _tmpCreditLimit.getValue());
          statement.bindLong(29, _tmpCreditLimit.getDecimalPlaces());
          if (_tmpCreditLimit.getCurrency() == null) {
            statement.bindNull(30);
          } else {
            statement.bindString(30, _tmpCreditLimit.getCurrency());
          }
        } else {
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
        }
        // The attachable amount uses positions 31–33, following the same layout.
        final AmountEntity _tmpAttachableAmount = entity.getAttachableAmount();
        if (_tmpAttachableAmount != null) {
          statement.bindLong(31, _tmpAttachableAmount.getValue());
          statement.bindLong(32, _tmpAttachableAmount.getDecimalPlaces());
          if (_tmpAttachableAmount.getCurrency() == null) {
            statement.bindNull(33);
          } else {
            statement.bindString(33, _tmpAttachableAmount.getCurrency());
          }
        } else {
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
        }
        // The available amount uses positions 34–36.
        final AmountEntity _tmpAvailableAmount = entity.getAvailableAmount();
        if (_tmpAvailableAmount != null) {
          statement.bindLong(34, _tmpAvailableAmount.getValue());
          statement.bindLong(35, _tmpAvailableAmount.getDecimalPlaces());
          if (_tmpAvailableAmount.getCurrency() == null) {
            statement.bindNull(36);
          } else {
            statement.bindString(36, _tmpAvailableAmount.getCurrency());
          }
        } else {
          statement.bindNull(34);
          statement.bindNull(35);
          statement.bindNull(36);
        }
        // The account total fills the final three positions, 37–39. Adding a field after it would
        // need a placeholder at 40 and a matching column in the insert SQL.
        final AmountEntity _tmpAccountTotal = entity.getAccountTotal();
        if (_tmpAccountTotal != null) {
          statement.bindLong(37, _tmpAccountTotal.getValue());
          statement.bindLong(38, _tmpAccountTotal.getDecimalPlaces());
          if (_tmpAccountTotal.getCurrency() == null) {
            statement.bindNull(39);
          } else {
            statement.bindString(39, _tmpAccountTotal.getCurrency());
          }
        } else {
          statement.bindNull(37);
          statement.bindNull(38);
          statement.bindNull(39);
        }
      }
    };
    // A parameterless shared statement whose SQL is again looked up in StringTable. deleteAll
    // executes it as an update/delete, so its SQL must be a data-changing statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The SQL is looked up by key. It is only fetched once Room first compiles the shared
        // statement.
        return StringTable.get(19621);
      }
    };
  }

  /**
   * Runs the interface's default replaceTransactional body inside Room's withTransaction. Every
   * DAO call made from that body then joins one transaction and commits or rolls back together.
   */
  @Override
  public Object replaceTransactional(final List<AccountEntity> accounts,
      final Continuation<? super Unit> $completion) {
    // Passing this instance into DefaultImpls lets the default body call back into replace,
    // deleteAll and the other overrides here. The body receives the continuation that
    // withTransaction supplies.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> AccountDao.DefaultImpls.replaceTransactional(AccountDao_Impl.this, accounts, __cont), $completion);
  }

  /**
   * Writes every entity in the list through the insertion adapter in a single transaction. The
   * result is Unit on success. What happens on a key clash depends on the conflict clause in the
   * adapter's SQL.
   */
  @Override
  public Object replace(final List<AccountEntity> accounts,
      final Continuation<? super Unit> $completion) {
    // The second argument marks this work as transactional, so Room runs the Callable on its
    // transaction executor instead of its query executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the whole list commit together. If insert throws partway,
        // endTransaction runs without the success mark and every row written so far is rolled
        // back.
        __db.beginTransaction();
        try {
          // Binds and executes the adapter's statement once per element in order. An empty list
          // runs no statements and the transaction commits with nothing changed.
          __insertionAdapterOfAccountEntity.insert(accounts);
          // This must come after the insert. Reaching it is the only way the transaction commits,
          // because endTransaction rolls back when it was never called.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // This runs on success and on failure, so the transaction opened above is always closed.
          // An exception from insert still reaches the caller after the rollback.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Executes the shared delete statement in its own transaction and returns Unit. Rows affected
   * are counted by executeUpdateDelete but discarded.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // This is also marked transactional, like replace, so it runs on Room's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes the shared compiled statement, or a fresh one if another caller holds it. It must
        // be handed back in the outer finally below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          // The transaction nests inside the acquire/release try, so release still happens if
          // beginTransaction itself throws.
          __db.beginTransaction();
          try {
            // Runs the delete and commits only if it returns. A failure rolls back, so the table
            // is either fully cleared or left unchanged.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Returns the statement to the shared slot so the next deleteAll can reuse the compiled
          // copy. Skipping this would make every later call compile a new one.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Reads every row of the query whose SQL comes from StringTable. It maps each row to an
   * AccountEntity, returns them in cursor order and returns an empty list when there are no rows.
   */
  @Override
  public Object all(final Continuation<? super List<AccountEntity>> $completion) {
    // The SQL is a StringTable entry. The mapping below expects all 39 named columns plus the
    // account-id column to be present in its result.
    final String _sql = StringTable.get(9186);
    // The query takes zero bind arguments. Room pools RoomSQLiteQuery objects, which is why
    // release is called in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A cancellation signal tied to the coroutine. If the caller is cancelled, Room cancels the
    // running query through it.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The second argument is false because this is a read: it runs on Room's query executor with
    // no transaction around it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AccountEntity>>() {
      @Override
      public List<AccountEntity> call() throws Exception {
        // The two trailing arguments ask for no copying of the cursor and pass no extra
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once, before the row loop. Each lookup throws if the
          // result set lacks that column name, so a schema or SQL change fails here before any row
          // is mapped.
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get(19639));
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBic = CursorUtil.getColumnIndexOrThrow(_cursor, "bic");
          final int _cursorIndexOfIban = CursorUtil.getColumnIndexOrThrow(_cursor, "iban");
          final int _cursorIndexOfDisplayAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "display_account_number");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfBookingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_date");
          final int _cursorIndexOfLogoId = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_id");
          final int _cursorIndexOfFeatureList = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_list");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_type");
          final int _cursorIndexOfMatchingAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "matching_account_number");
          final int _cursorIndexOfMatchingBankCode = CursorUtil.getColumnIndexOrThrow(_cursor, "matching_bank_code");
          final int _cursorIndexOfRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "registered");
          final int _cursorIndexOfReferenceAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_account");
          final int _cursorIndexOfParentAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_account_id");
          final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
          final int _cursorIndexOfForeignAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "foreign_account");
          final int _cursorIndexOfTurnoverMostRecentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "turnover_most_recent_timestamp");
          // The first balance column is stored under _cursorIndexOfBalance. After that, each value
          // index carries a suffix one lower than its decimal-places and currency partners: for
          // example, _cursorIndexOfValue goes with _DecimalPlaces_1 and _Currency_1.
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_value");
          final int _cursorIndexOfDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_decimal_places");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_currency");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_eur_value");
          final int _cursorIndexOfDecimalPlaces_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_eur_decimal_places");
          final int _cursorIndexOfCurrency_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_eur_currency");
          final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_rate_value");
          final int _cursorIndexOfDecimalPlaces_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_rate_decimal_places");
          final int _cursorIndexOfCurrency_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_rate_currency");
          final int _cursorIndexOfValue_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_limit_value");
          final int _cursorIndexOfDecimalPlaces_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_limit_decimal_places");
          final int _cursorIndexOfCurrency_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_limit_currency");
          final int _cursorIndexOfValue_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachable_amount_value");
          final int _cursorIndexOfDecimalPlaces_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachable_amount_decimal_places");
          final int _cursorIndexOfCurrency_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachable_amount_currency");
          final int _cursorIndexOfValue_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "available_amount_value");
          final int _cursorIndexOfDecimalPlaces_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "available_amount_decimal_places");
          final int _cursorIndexOfCurrency_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "available_amount_currency");
          final int _cursorIndexOfValue_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_total_value");
          final int _cursorIndexOfDecimalPlaces_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_total_decimal_places");
          final int _cursorIndexOfCurrency_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_total_currency");
          // The list is presized to the cursor's row count so adding rows never has to grow it.
          final List<AccountEntity> _result = new ArrayList<AccountEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so an empty result skips the loop entirely and
          // returns an empty list.
          while(_cursor.moveToNext()) {
            final AccountEntity _item;
            final String _tmpAccountId;
            // The same isNull check guards each String column. This keeps SQL NULL as Java null
            // rather than whatever getString would return for it.
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpBic;
            if (_cursor.isNull(_cursorIndexOfBic)) {
              _tmpBic = null;
            } else {
              _tmpBic = _cursor.getString(_cursorIndexOfBic);
            }
            final String _tmpIban;
            if (_cursor.isNull(_cursorIndexOfIban)) {
              _tmpIban = null;
            } else {
              _tmpIban = _cursor.getString(_cursorIndexOfIban);
            }
            final String _tmpDisplayAccountNumber;
            if (_cursor.isNull(_cursorIndexOfDisplayAccountNumber)) {
              _tmpDisplayAccountNumber = null;
            } else {
              _tmpDisplayAccountNumber = _cursor.getString(_cursorIndexOfDisplayAccountNumber);
            }
            final String _tmpOwner;
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _tmpOwner = null;
            } else {
              _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
            }
            // The raw booking-date text is read first, with NULL kept as null. The converter below
            // turns it into a LocalDate.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBookingDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBookingDate);
            }
            // Null text is handed to the converter as well, so the converter alone decides what a
            // missing booking date becomes.
            final LocalDate _tmpBookingDate = __converters.stringToLocalDate(_tmp);
            final String _tmpLogoId;
            if (_cursor.isNull(_cursorIndexOfLogoId)) {
              _tmpLogoId = null;
            } else {
              _tmpLogoId = _cursor.getString(_cursorIndexOfLogoId);
            }
            // The feature list is stored as a JSON string. A NULL column is passed on as null for
            // the converter to handle.
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFeatureList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFeatureList);
            }
            // Parses the JSON back into AccountFeatureEntity objects. It must accept exactly what
            // accountFeaturesToJson wrote.
            final List<AccountFeatureEntity> _tmpFeatureList = __converters.jsonToAccountFeatures(_tmp_1);
            final String _tmpAccountType;
            if (_cursor.isNull(_cursorIndexOfAccountType)) {
              _tmpAccountType = null;
            } else {
              _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
            }
            final String _tmpMatchingAccountNumber;
            if (_cursor.isNull(_cursorIndexOfMatchingAccountNumber)) {
              _tmpMatchingAccountNumber = null;
            } else {
              _tmpMatchingAccountNumber = _cursor.getString(_cursorIndexOfMatchingAccountNumber);
            }
            final String _tmpMatchingBankCode;
            if (_cursor.isNull(_cursorIndexOfMatchingBankCode)) {
              _tmpMatchingBankCode = null;
            } else {
              _tmpMatchingBankCode = _cursor.getString(_cursorIndexOfMatchingBankCode);
            }
            // The boolean is read without a null check. Stored 1 gives true, 0 gives false, and
            // any other non-zero value such as 2 also gives true.
            final boolean _tmpRegistered;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRegistered);
            _tmpRegistered = _tmp_2 != 0;
            final String _tmpReferenceAccount;
            if (_cursor.isNull(_cursorIndexOfReferenceAccount)) {
              _tmpReferenceAccount = null;
            } else {
              _tmpReferenceAccount = _cursor.getString(_cursorIndexOfReferenceAccount);
            }
            final String _tmpParentAccountId;
            if (_cursor.isNull(_cursorIndexOfParentAccountId)) {
              _tmpParentAccountId = null;
            } else {
              _tmpParentAccountId = _cursor.getString(_cursorIndexOfParentAccountId);
            }
            final String _tmpContractId;
            if (_cursor.isNull(_cursorIndexOfContractId)) {
              _tmpContractId = null;
            } else {
              _tmpContractId = _cursor.getString(_cursorIndexOfContractId);
            }
            // The foreign-account flag uses the same integer-to-boolean rule as registered.
            final boolean _tmpForeignAccount;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfForeignAccount);
            _tmpForeignAccount = _tmp_3 != 0;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTurnoverMostRecentTimestamp)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTurnoverMostRecentTimestamp);
            }
            // Turns the stored timestamp text back into a LocalDateTime. This matches
            // localDateTimeToString on the write side.
            final LocalDateTime _tmpTurnoverMostRecentTimestamp = __converters.stringToLocalDateTime(_tmp_4);
            final AmountEntity _tmpBalance;
            // An amount is treated as absent only when all three of its columns are NULL. For
            // example, NULL, NULL, NULL gives a null balance, while 500, 2, NULL gives
            // AmountEntity(500, 2, null).
            if (_cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfDecimalPlaces) && _cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpBalance = null;
            } else {
              final long _tmpValue;
              // The value and decimal places are read without their own null checks. They only
              // reach here if at least one of the three columns is non-NULL, and the write path
              // always fills both for a non-null amount.
              _tmpValue = _cursor.getLong(_cursorIndexOfBalance);
              final int _tmpDecimalPlaces;
              _tmpDecimalPlaces = _cursor.getInt(_cursorIndexOfDecimalPlaces);
              final String _tmpCurrency;
              // Currency keeps its own null check, because a stored amount may legitimately have a
              // null currency.
              if (_cursor.isNull(_cursorIndexOfCurrency)) {
                _tmpCurrency = null;
              } else {
                _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
              }
              // The AmountEntity constructor takes value, decimal places and currency in that
              // order, the same order as the columns.
              _tmpBalance = new AmountEntity(_tmpValue, _tmpDecimalPlaces, _tmpCurrency);
            }
            final AmountEntity _tmpBalanceEUR;
            // The EUR balance pairs _cursorIndexOfValue with the _1 decimal-places and currency
            // indexes, following the offset naming noted above.
            if (_cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfDecimalPlaces_1) && _cursor.isNull(_cursorIndexOfCurrency_1)) {
              _tmpBalanceEUR = null;
            } else {
              final long _tmpValue_1;
              _tmpValue_1 = _cursor.getLong(_cursorIndexOfValue);
              final int _tmpDecimalPlaces_1;
              _tmpDecimalPlaces_1 = _cursor.getInt(_cursorIndexOfDecimalPlaces_1);
              final String _tmpCurrency_1;
              if (_cursor.isNull(_cursorIndexOfCurrency_1)) {
                _tmpCurrency_1 = null;
              } else {
                _tmpCurrency_1 = _cursor.getString(_cursorIndexOfCurrency_1);
              }
              _tmpBalanceEUR = new AmountEntity(_tmpValue_1, _tmpDecimalPlaces_1, _tmpCurrency_1);
            }
            final AmountEntity _tmpExchangeRate;
            // The exchange-rate columns use _Value_1 with _DecimalPlaces_2 and _Currency_2.
            if (_cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfDecimalPlaces_2) && _cursor.isNull(_cursorIndexOfCurrency_2)) {
              _tmpExchangeRate = null;
            } else {
              final long _tmpValue_2;
              _tmpValue_2 = _cursor.getLong(_cursorIndexOfValue_1);
              final int _tmpDecimalPlaces_2;
              _tmpDecimalPlaces_2 = _cursor.getInt(_cursorIndexOfDecimalPlaces_2);
              final String _tmpCurrency_2;
              if (_cursor.isNull(_cursorIndexOfCurrency_2)) {
                _tmpCurrency_2 = null;
              } else {
                _tmpCurrency_2 = _cursor.getString(_cursorIndexOfCurrency_2);
              }
              _tmpExchangeRate = new AmountEntity(_tmpValue_2, _tmpDecimalPlaces_2, _tmpCurrency_2);
            }
            final AmountEntity _tmpCreditLimit;
            // The credit-limit columns use _Value_2 with _DecimalPlaces_3 and _Currency_3.
            if (_cursor.isNull(_cursorIndexOfValue_2) && _cursor.isNull(_cursorIndexOfDecimalPlaces_3) && _cursor.isNull(_cursorIndexOfCurrency_3)) {
              _tmpCreditLimit = null;
            } else {
              final long _tmpValue_3;
              _tmpValue_3 = _cursor.getLong(_cursorIndexOfValue_2);
              final int _tmpDecimalPlaces_3;
              _tmpDecimalPlaces_3 = _cursor.getInt(_cursorIndexOfDecimalPlaces_3);
              final String _tmpCurrency_3;
              if (_cursor.isNull(_cursorIndexOfCurrency_3)) {
                _tmpCurrency_3 = null;
              } else {
                _tmpCurrency_3 = _cursor.getString(_cursorIndexOfCurrency_3);
              }
              _tmpCreditLimit = new AmountEntity(_tmpValue_3, _tmpDecimalPlaces_3, _tmpCurrency_3);
            }
            final AmountEntity _tmpAttachableAmount;
            // The attachable-amount columns use _Value_3 with _DecimalPlaces_4 and _Currency_4.
            if (_cursor.isNull(_cursorIndexOfValue_3) && _cursor.isNull(_cursorIndexOfDecimalPlaces_4) && _cursor.isNull(_cursorIndexOfCurrency_4)) {
              _tmpAttachableAmount = null;
            } else {
              final long _tmpValue_4;
              _tmpValue_4 = _cursor.getLong(_cursorIndexOfValue_3);
              final int _tmpDecimalPlaces_4;
              _tmpDecimalPlaces_4 = _cursor.getInt(_cursorIndexOfDecimalPlaces_4);
              final String _tmpCurrency_4;
              if (_cursor.isNull(_cursorIndexOfCurrency_4)) {
                _tmpCurrency_4 = null;
              } else {
                _tmpCurrency_4 = _cursor.getString(_cursorIndexOfCurrency_4);
              }
              _tmpAttachableAmount = new AmountEntity(_tmpValue_4, _tmpDecimalPlaces_4, _tmpCurrency_4);
            }
            final AmountEntity _tmpAvailableAmount;
            // The available-amount columns use _Value_4 with _DecimalPlaces_5 and _Currency_5.
            if (_cursor.isNull(_cursorIndexOfValue_4) && _cursor.isNull(_cursorIndexOfDecimalPlaces_5) && _cursor.isNull(_cursorIndexOfCurrency_5)) {
              _tmpAvailableAmount = null;
            } else {
              final long _tmpValue_5;
              _tmpValue_5 = _cursor.getLong(_cursorIndexOfValue_4);
              final int _tmpDecimalPlaces_5;
              _tmpDecimalPlaces_5 = _cursor.getInt(_cursorIndexOfDecimalPlaces_5);
              final String _tmpCurrency_5;
              if (_cursor.isNull(_cursorIndexOfCurrency_5)) {
                _tmpCurrency_5 = null;
              } else {
                _tmpCurrency_5 = _cursor.getString(_cursorIndexOfCurrency_5);
              }
              _tmpAvailableAmount = new AmountEntity(_tmpValue_5, _tmpDecimalPlaces_5, _tmpCurrency_5);
            }
            final AmountEntity _tmpAccountTotal;
            // The account-total columns use _Value_5 with _DecimalPlaces_6 and _Currency_6.
            if (_cursor.isNull(_cursorIndexOfValue_5) && _cursor.isNull(_cursorIndexOfDecimalPlaces_6) && _cursor.isNull(_cursorIndexOfCurrency_6)) {
              _tmpAccountTotal = null;
            } else {
              final long _tmpValue_6;
              _tmpValue_6 = _cursor.getLong(_cursorIndexOfValue_5);
              final int _tmpDecimalPlaces_6;
              _tmpDecimalPlaces_6 = _cursor.getInt(_cursorIndexOfDecimalPlaces_6);
              final String _tmpCurrency_6;
              if (_cursor.isNull(_cursorIndexOfCurrency_6)) {
                _tmpCurrency_6 = null;
              } else {
                _tmpCurrency_6 = _cursor.getString(_cursorIndexOfCurrency_6);
              }
              _tmpAccountTotal = new AmountEntity(_tmpValue_6, _tmpDecimalPlaces_6, _tmpCurrency_6);
            }
            // The constructor's argument order differs from the column order. The six strings come
            // first, then balance, EUR balance, exchange rate and credit limit, then the booking
            // date, then the remaining three amounts. Swapping two same-typed arguments here would
            // still compile and silently misplace data.
            _item = new AccountEntity(_tmpAccountId,_tmpName,_tmpBic,_tmpIban,_tmpDisplayAccountNumber,_tmpOwner,_tmpBalance,_tmpBalanceEUR,_tmpExchangeRate,_tmpCreditLimit,_tmpBookingDate,_tmpAttachableAmount,_tmpAvailableAmount,_tmpAccountTotal,_tmpLogoId,_tmpFeatureList,_tmpAccountType,_tmpMatchingAccountNumber,_tmpMatchingBankCode,_tmpRegistered,_tmpReferenceAccount,_tmpParentAccountId,_tmpContractId,_tmpForeignAccount,_tmpTurnoverMostRecentTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released whether mapping succeeds or throws.
          // This includes a throw from getColumnIndexOrThrow or a converter.
          _cursor.close();
          // Releasing returns the query object to Room's pool. It must not be used again after
          // this.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns a Flow that runs SELECT * on accounts when collected and runs it again after each
   * change to that table. Each emission is a freshly built list.
   */
  @Override
  public Flow<List<AccountEntity>> observe() {
    // Unlike all(), this SQL is a literal. SELECT * depends on the table containing every column
    // name looked up below.
    final String _sql = "SELECT * FROM accounts";
    // The statement is acquired once and reused for every emission of the flow. For that reason
    // the Callable's finally block closes only the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false marks this as a non-transactional read. The table array lists which table's
    // invalidations cause the query to run again.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"accounts"}, new Callable<List<AccountEntity>>() {
      @Override
      public List<AccountEntity> call() throws Exception {
        // Each time the flow runs the query, the same bound statement is executed and a new cursor
        // is opened.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The account-id column name comes from StringTable, while the other column names are
          // literals. Every lookup throws if the column is absent.
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get(19648));
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBic = CursorUtil.getColumnIndexOrThrow(_cursor, "bic");
          final int _cursorIndexOfIban = CursorUtil.getColumnIndexOrThrow(_cursor, "iban");
          final int _cursorIndexOfDisplayAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "display_account_number");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfBookingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_date");
          final int _cursorIndexOfLogoId = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_id");
          final int _cursorIndexOfFeatureList = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_list");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_type");
          final int _cursorIndexOfMatchingAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "matching_account_number");
          final int _cursorIndexOfMatchingBankCode = CursorUtil.getColumnIndexOrThrow(_cursor, "matching_bank_code");
          final int _cursorIndexOfRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "registered");
          final int _cursorIndexOfReferenceAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_account");
          final int _cursorIndexOfParentAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_account_id");
          final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
          final int _cursorIndexOfForeignAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "foreign_account");
          final int _cursorIndexOfTurnoverMostRecentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "turnover_most_recent_timestamp");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_value");
          final int _cursorIndexOfDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_decimal_places");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_currency");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_eur_value");
          final int _cursorIndexOfDecimalPlaces_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_eur_decimal_places");
          final int _cursorIndexOfCurrency_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_eur_currency");
          final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_rate_value");
          final int _cursorIndexOfDecimalPlaces_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_rate_decimal_places");
          final int _cursorIndexOfCurrency_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_rate_currency");
          final int _cursorIndexOfValue_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_limit_value");
          final int _cursorIndexOfDecimalPlaces_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_limit_decimal_places");
          final int _cursorIndexOfCurrency_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_limit_currency");
          final int _cursorIndexOfValue_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachable_amount_value");
          final int _cursorIndexOfDecimalPlaces_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachable_amount_decimal_places");
          final int _cursorIndexOfCurrency_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachable_amount_currency");
          final int _cursorIndexOfValue_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "available_amount_value");
          final int _cursorIndexOfDecimalPlaces_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "available_amount_decimal_places");
          final int _cursorIndexOfCurrency_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "available_amount_currency");
          final int _cursorIndexOfValue_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_total_value");
          final int _cursorIndexOfDecimalPlaces_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_total_decimal_places");
          final int _cursorIndexOfCurrency_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_total_currency");
          // The list is presized to the row count. A table with no rows emits an empty list, not
          // null.
          final List<AccountEntity> _result = new ArrayList<AccountEntity>(_cursor.getCount());
          // The loop has the same per-row mapping as all(), including the all-three-NULL rule for
          // amounts and the non-zero rule for booleans.
          while(_cursor.moveToNext()) {
            final AccountEntity _item;
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpBic;
            if (_cursor.isNull(_cursorIndexOfBic)) {
              _tmpBic = null;
            } else {
              _tmpBic = _cursor.getString(_cursorIndexOfBic);
            }
            final String _tmpIban;
            if (_cursor.isNull(_cursorIndexOfIban)) {
              _tmpIban = null;
            } else {
              _tmpIban = _cursor.getString(_cursorIndexOfIban);
            }
            final String _tmpDisplayAccountNumber;
            if (_cursor.isNull(_cursorIndexOfDisplayAccountNumber)) {
              _tmpDisplayAccountNumber = null;
            } else {
              _tmpDisplayAccountNumber = _cursor.getString(_cursorIndexOfDisplayAccountNumber);
            }
            final String _tmpOwner;
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _tmpOwner = null;
            } else {
              _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBookingDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBookingDate);
            }
            // The booking date goes through the shared converter, exactly as in the other read
            // paths.
            final LocalDate _tmpBookingDate = __converters.stringToLocalDate(_tmp);
            final String _tmpLogoId;
            if (_cursor.isNull(_cursorIndexOfLogoId)) {
              _tmpLogoId = null;
            } else {
              _tmpLogoId = _cursor.getString(_cursorIndexOfLogoId);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFeatureList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFeatureList);
            }
            final List<AccountFeatureEntity> _tmpFeatureList = __converters.jsonToAccountFeatures(_tmp_1);
            final String _tmpAccountType;
            if (_cursor.isNull(_cursorIndexOfAccountType)) {
              _tmpAccountType = null;
            } else {
              _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
            }
            final String _tmpMatchingAccountNumber;
            if (_cursor.isNull(_cursorIndexOfMatchingAccountNumber)) {
              _tmpMatchingAccountNumber = null;
            } else {
              _tmpMatchingAccountNumber = _cursor.getString(_cursorIndexOfMatchingAccountNumber);
            }
            final String _tmpMatchingBankCode;
            if (_cursor.isNull(_cursorIndexOfMatchingBankCode)) {
              _tmpMatchingBankCode = null;
            } else {
              _tmpMatchingBankCode = _cursor.getString(_cursorIndexOfMatchingBankCode);
            }
            final boolean _tmpRegistered;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRegistered);
            _tmpRegistered = _tmp_2 != 0;
            final String _tmpReferenceAccount;
            if (_cursor.isNull(_cursorIndexOfReferenceAccount)) {
              _tmpReferenceAccount = null;
            } else {
              _tmpReferenceAccount = _cursor.getString(_cursorIndexOfReferenceAccount);
            }
            final String _tmpParentAccountId;
            if (_cursor.isNull(_cursorIndexOfParentAccountId)) {
              _tmpParentAccountId = null;
            } else {
              _tmpParentAccountId = _cursor.getString(_cursorIndexOfParentAccountId);
            }
            final String _tmpContractId;
            if (_cursor.isNull(_cursorIndexOfContractId)) {
              _tmpContractId = null;
            } else {
              _tmpContractId = _cursor.getString(_cursorIndexOfContractId);
            }
            final boolean _tmpForeignAccount;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfForeignAccount);
            _tmpForeignAccount = _tmp_3 != 0;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTurnoverMostRecentTimestamp)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTurnoverMostRecentTimestamp);
            }
            final LocalDateTime _tmpTurnoverMostRecentTimestamp = __converters.stringToLocalDateTime(_tmp_4);
            final AmountEntity _tmpBalance;
            // The balance is null only if value, decimal places and currency are all NULL.
            if (_cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfDecimalPlaces) && _cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpBalance = null;
            } else {
              final long _tmpValue;
              _tmpValue = _cursor.getLong(_cursorIndexOfBalance);
              final int _tmpDecimalPlaces;
              _tmpDecimalPlaces = _cursor.getInt(_cursorIndexOfDecimalPlaces);
              final String _tmpCurrency;
              if (_cursor.isNull(_cursorIndexOfCurrency)) {
                _tmpCurrency = null;
              } else {
                _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
              }
              _tmpBalance = new AmountEntity(_tmpValue, _tmpDecimalPlaces, _tmpCurrency);
            }
            final AmountEntity _tmpBalanceEUR;
            if (_cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfDecimalPlaces_1) && _cursor.isNull(_cursorIndexOfCurrency_1)) {
              _tmpBalanceEUR = null;
            } else {
              final long _tmpValue_1;
              _tmpValue_1 = _cursor.getLong(_cursorIndexOfValue);
              final int _tmpDecimalPlaces_1;
              _tmpDecimalPlaces_1 = _cursor.getInt(_cursorIndexOfDecimalPlaces_1);
              final String _tmpCurrency_1;
              if (_cursor.isNull(_cursorIndexOfCurrency_1)) {
                _tmpCurrency_1 = null;
              } else {
                _tmpCurrency_1 = _cursor.getString(_cursorIndexOfCurrency_1);
              }
              _tmpBalanceEUR = new AmountEntity(_tmpValue_1, _tmpDecimalPlaces_1, _tmpCurrency_1);
            }
            final AmountEntity _tmpExchangeRate;
            if (_cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfDecimalPlaces_2) && _cursor.isNull(_cursorIndexOfCurrency_2)) {
              _tmpExchangeRate = null;
            } else {
              final long _tmpValue_2;
              _tmpValue_2 = _cursor.getLong(_cursorIndexOfValue_1);
              final int _tmpDecimalPlaces_2;
              _tmpDecimalPlaces_2 = _cursor.getInt(_cursorIndexOfDecimalPlaces_2);
              final String _tmpCurrency_2;
              if (_cursor.isNull(_cursorIndexOfCurrency_2)) {
                _tmpCurrency_2 = null;
              } else {
                _tmpCurrency_2 = _cursor.getString(_cursorIndexOfCurrency_2);
              }
              _tmpExchangeRate = new AmountEntity(_tmpValue_2, _tmpDecimalPlaces_2, _tmpCurrency_2);
            }
            final AmountEntity _tmpCreditLimit;
            if (_cursor.isNull(_cursorIndexOfValue_2) && _cursor.isNull(_cursorIndexOfDecimalPlaces_3) && _cursor.isNull(_cursorIndexOfCurrency_3)) {
              _tmpCreditLimit = null;
            } else {
              final long _tmpValue_3;
              _tmpValue_3 = _cursor.getLong(_cursorIndexOfValue_2);
              final int _tmpDecimalPlaces_3;
              _tmpDecimalPlaces_3 = _cursor.getInt(_cursorIndexOfDecimalPlaces_3);
              final String _tmpCurrency_3;
              if (_cursor.isNull(_cursorIndexOfCurrency_3)) {
                _tmpCurrency_3 = null;
              } else {
                _tmpCurrency_3 = _cursor.getString(_cursorIndexOfCurrency_3);
              }
              _tmpCreditLimit = new AmountEntity(_tmpValue_3, _tmpDecimalPlaces_3, _tmpCurrency_3);
            }
            final AmountEntity _tmpAttachableAmount;
            if (_cursor.isNull(_cursorIndexOfValue_3) && _cursor.isNull(_cursorIndexOfDecimalPlaces_4) && _cursor.isNull(_cursorIndexOfCurrency_4)) {
              _tmpAttachableAmount = null;
            } else {
              final long _tmpValue_4;
              _tmpValue_4 = _cursor.getLong(_cursorIndexOfValue_3);
              final int _tmpDecimalPlaces_4;
              _tmpDecimalPlaces_4 = _cursor.getInt(_cursorIndexOfDecimalPlaces_4);
              final String _tmpCurrency_4;
              if (_cursor.isNull(_cursorIndexOfCurrency_4)) {
                _tmpCurrency_4 = null;
              } else {
                _tmpCurrency_4 = _cursor.getString(_cursorIndexOfCurrency_4);
              }
              _tmpAttachableAmount = new AmountEntity(_tmpValue_4, _tmpDecimalPlaces_4, _tmpCurrency_4);
            }
            final AmountEntity _tmpAvailableAmount;
            if (_cursor.isNull(_cursorIndexOfValue_4) && _cursor.isNull(_cursorIndexOfDecimalPlaces_5) && _cursor.isNull(_cursorIndexOfCurrency_5)) {
              _tmpAvailableAmount = null;
            } else {
              final long _tmpValue_5;
              _tmpValue_5 = _cursor.getLong(_cursorIndexOfValue_4);
              final int _tmpDecimalPlaces_5;
              _tmpDecimalPlaces_5 = _cursor.getInt(_cursorIndexOfDecimalPlaces_5);
              final String _tmpCurrency_5;
              if (_cursor.isNull(_cursorIndexOfCurrency_5)) {
                _tmpCurrency_5 = null;
              } else {
                _tmpCurrency_5 = _cursor.getString(_cursorIndexOfCurrency_5);
              }
              _tmpAvailableAmount = new AmountEntity(_tmpValue_5, _tmpDecimalPlaces_5, _tmpCurrency_5);
            }
            final AmountEntity _tmpAccountTotal;
            if (_cursor.isNull(_cursorIndexOfValue_5) && _cursor.isNull(_cursorIndexOfDecimalPlaces_6) && _cursor.isNull(_cursorIndexOfCurrency_6)) {
              _tmpAccountTotal = null;
            } else {
              final long _tmpValue_6;
              _tmpValue_6 = _cursor.getLong(_cursorIndexOfValue_5);
              final int _tmpDecimalPlaces_6;
              _tmpDecimalPlaces_6 = _cursor.getInt(_cursorIndexOfDecimalPlaces_6);
              final String _tmpCurrency_6;
              if (_cursor.isNull(_cursorIndexOfCurrency_6)) {
                _tmpCurrency_6 = null;
              } else {
                _tmpCurrency_6 = _cursor.getString(_cursorIndexOfCurrency_6);
              }
              _tmpAccountTotal = new AmountEntity(_tmpValue_6, _tmpDecimalPlaces_6, _tmpCurrency_6);
            }
            // The argument order is the same as in all(), with amounts and the booking date
            // interleaved rather than in column order.
            _item = new AccountEntity(_tmpAccountId,_tmpName,_tmpBic,_tmpIban,_tmpDisplayAccountNumber,_tmpOwner,_tmpBalance,_tmpBalanceEUR,_tmpExchangeRate,_tmpCreditLimit,_tmpBookingDate,_tmpAttachableAmount,_tmpAvailableAmount,_tmpAccountTotal,_tmpLogoId,_tmpFeatureList,_tmpAccountType,_tmpMatchingAccountNumber,_tmpMatchingBankCode,_tmpRegistered,_tmpReferenceAccount,_tmpParentAccountId,_tmpContractId,_tmpForeignAccount,_tmpTurnoverMostRecentTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement has to outlive this single run because
          // the flow executes it again on the next change.
          _cursor.close();
        }
      }

      // The pooled statement is released once this Callable object is finalized. Until then it
      // stays bound for reuse by every rerun of the query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up one account by id and returns null when no row matches. When several rows match, only
   * the first row the cursor returns is mapped.
   */
  @Override
  public Object findById(final String id, final Continuation<? super AccountEntity> $completion) {
    // A single-placeholder query on account_id. Position 1 is filled just below, before the query
    // runs.
    final String _sql = "SELECT * FROM accounts WHERE account_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind positions start at 1, as SQLite requires.
    int _argIndex = 1;
    // A null id binds SQL NULL, and account_id = NULL is never true in SQL. A null id therefore
    // yields a null result rather than an error.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The cancellation signal lets Room abort the running query if the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AccountEntity>() {
      @Override
      public AccountEntity call() throws Exception {
        // The query runs off the calling thread on Room's query executor, with no transaction
        // around it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are resolved once, even though at most one row is mapped. An absent column
          // throws before the cursor is moved.
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get(19654));
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBic = CursorUtil.getColumnIndexOrThrow(_cursor, "bic");
          final int _cursorIndexOfIban = CursorUtil.getColumnIndexOrThrow(_cursor, "iban");
          final int _cursorIndexOfDisplayAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "display_account_number");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfBookingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_date");
          final int _cursorIndexOfLogoId = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_id");
          final int _cursorIndexOfFeatureList = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_list");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_type");
          final int _cursorIndexOfMatchingAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "matching_account_number");
          final int _cursorIndexOfMatchingBankCode = CursorUtil.getColumnIndexOrThrow(_cursor, "matching_bank_code");
          final int _cursorIndexOfRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "registered");
          final int _cursorIndexOfReferenceAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_account");
          final int _cursorIndexOfParentAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_account_id");
          final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
          final int _cursorIndexOfForeignAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "foreign_account");
          final int _cursorIndexOfTurnoverMostRecentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "turnover_most_recent_timestamp");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_value");
          final int _cursorIndexOfDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_decimal_places");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_currency");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_eur_value");
          final int _cursorIndexOfDecimalPlaces_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_eur_decimal_places");
          final int _cursorIndexOfCurrency_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_eur_currency");
          final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_rate_value");
          final int _cursorIndexOfDecimalPlaces_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_rate_decimal_places");
          final int _cursorIndexOfCurrency_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_rate_currency");
          final int _cursorIndexOfValue_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_limit_value");
          final int _cursorIndexOfDecimalPlaces_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_limit_decimal_places");
          final int _cursorIndexOfCurrency_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_limit_currency");
          final int _cursorIndexOfValue_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachable_amount_value");
          final int _cursorIndexOfDecimalPlaces_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachable_amount_decimal_places");
          final int _cursorIndexOfCurrency_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachable_amount_currency");
          final int _cursorIndexOfValue_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "available_amount_value");
          final int _cursorIndexOfDecimalPlaces_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "available_amount_decimal_places");
          final int _cursorIndexOfCurrency_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "available_amount_currency");
          final int _cursorIndexOfValue_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_total_value");
          final int _cursorIndexOfDecimalPlaces_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_total_decimal_places");
          final int _cursorIndexOfCurrency_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_total_currency");
          final AccountEntity _result;
          // moveToFirst returns false for an empty result, which drives the null branch below. Any
          // rows after the first are never read.
          if (_cursor.moveToFirst()) {
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpBic;
            if (_cursor.isNull(_cursorIndexOfBic)) {
              _tmpBic = null;
            } else {
              _tmpBic = _cursor.getString(_cursorIndexOfBic);
            }
            final String _tmpIban;
            if (_cursor.isNull(_cursorIndexOfIban)) {
              _tmpIban = null;
            } else {
              _tmpIban = _cursor.getString(_cursorIndexOfIban);
            }
            final String _tmpDisplayAccountNumber;
            if (_cursor.isNull(_cursorIndexOfDisplayAccountNumber)) {
              _tmpDisplayAccountNumber = null;
            } else {
              _tmpDisplayAccountNumber = _cursor.getString(_cursorIndexOfDisplayAccountNumber);
            }
            final String _tmpOwner;
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _tmpOwner = null;
            } else {
              _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBookingDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBookingDate);
            }
            final LocalDate _tmpBookingDate = __converters.stringToLocalDate(_tmp);
            final String _tmpLogoId;
            if (_cursor.isNull(_cursorIndexOfLogoId)) {
              _tmpLogoId = null;
            } else {
              _tmpLogoId = _cursor.getString(_cursorIndexOfLogoId);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFeatureList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFeatureList);
            }
            final List<AccountFeatureEntity> _tmpFeatureList = __converters.jsonToAccountFeatures(_tmp_1);
            final String _tmpAccountType;
            if (_cursor.isNull(_cursorIndexOfAccountType)) {
              _tmpAccountType = null;
            } else {
              _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
            }
            final String _tmpMatchingAccountNumber;
            if (_cursor.isNull(_cursorIndexOfMatchingAccountNumber)) {
              _tmpMatchingAccountNumber = null;
            } else {
              _tmpMatchingAccountNumber = _cursor.getString(_cursorIndexOfMatchingAccountNumber);
            }
            final String _tmpMatchingBankCode;
            if (_cursor.isNull(_cursorIndexOfMatchingBankCode)) {
              _tmpMatchingBankCode = null;
            } else {
              _tmpMatchingBankCode = _cursor.getString(_cursorIndexOfMatchingBankCode);
            }
            final boolean _tmpRegistered;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRegistered);
            _tmpRegistered = _tmp_2 != 0;
            final String _tmpReferenceAccount;
            if (_cursor.isNull(_cursorIndexOfReferenceAccount)) {
              _tmpReferenceAccount = null;
            } else {
              _tmpReferenceAccount = _cursor.getString(_cursorIndexOfReferenceAccount);
            }
            final String _tmpParentAccountId;
            if (_cursor.isNull(_cursorIndexOfParentAccountId)) {
              _tmpParentAccountId = null;
            } else {
              _tmpParentAccountId = _cursor.getString(_cursorIndexOfParentAccountId);
            }
            final String _tmpContractId;
            if (_cursor.isNull(_cursorIndexOfContractId)) {
              _tmpContractId = null;
            } else {
              _tmpContractId = _cursor.getString(_cursorIndexOfContractId);
            }
            final boolean _tmpForeignAccount;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfForeignAccount);
            _tmpForeignAccount = _tmp_3 != 0;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTurnoverMostRecentTimestamp)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTurnoverMostRecentTimestamp);
            }
            final LocalDateTime _tmpTurnoverMostRecentTimestamp = __converters.stringToLocalDateTime(_tmp_4);
            final AmountEntity _tmpBalance;
            // The rule is the same as in the list queries: a balance whose three columns are all
            // NULL maps to null, and anything else builds an AmountEntity.
            if (_cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfDecimalPlaces) && _cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpBalance = null;
            } else {
              final long _tmpValue;
              _tmpValue = _cursor.getLong(_cursorIndexOfBalance);
              final int _tmpDecimalPlaces;
              _tmpDecimalPlaces = _cursor.getInt(_cursorIndexOfDecimalPlaces);
              final String _tmpCurrency;
              if (_cursor.isNull(_cursorIndexOfCurrency)) {
                _tmpCurrency = null;
              } else {
                _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
              }
              _tmpBalance = new AmountEntity(_tmpValue, _tmpDecimalPlaces, _tmpCurrency);
            }
            final AmountEntity _tmpBalanceEUR;
            if (_cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfDecimalPlaces_1) && _cursor.isNull(_cursorIndexOfCurrency_1)) {
              _tmpBalanceEUR = null;
            } else {
              final long _tmpValue_1;
              _tmpValue_1 = _cursor.getLong(_cursorIndexOfValue);
              final int _tmpDecimalPlaces_1;
              _tmpDecimalPlaces_1 = _cursor.getInt(_cursorIndexOfDecimalPlaces_1);
              final String _tmpCurrency_1;
              if (_cursor.isNull(_cursorIndexOfCurrency_1)) {
                _tmpCurrency_1 = null;
              } else {
                _tmpCurrency_1 = _cursor.getString(_cursorIndexOfCurrency_1);
              }
              _tmpBalanceEUR = new AmountEntity(_tmpValue_1, _tmpDecimalPlaces_1, _tmpCurrency_1);
            }
            final AmountEntity _tmpExchangeRate;
            if (_cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfDecimalPlaces_2) && _cursor.isNull(_cursorIndexOfCurrency_2)) {
              _tmpExchangeRate = null;
            } else {
              final long _tmpValue_2;
              _tmpValue_2 = _cursor.getLong(_cursorIndexOfValue_1);
              final int _tmpDecimalPlaces_2;
              _tmpDecimalPlaces_2 = _cursor.getInt(_cursorIndexOfDecimalPlaces_2);
              final String _tmpCurrency_2;
              if (_cursor.isNull(_cursorIndexOfCurrency_2)) {
                _tmpCurrency_2 = null;
              } else {
                _tmpCurrency_2 = _cursor.getString(_cursorIndexOfCurrency_2);
              }
              _tmpExchangeRate = new AmountEntity(_tmpValue_2, _tmpDecimalPlaces_2, _tmpCurrency_2);
            }
            final AmountEntity _tmpCreditLimit;
            if (_cursor.isNull(_cursorIndexOfValue_2) && _cursor.isNull(_cursorIndexOfDecimalPlaces_3) && _cursor.isNull(_cursorIndexOfCurrency_3)) {
              _tmpCreditLimit = null;
            } else {
              final long _tmpValue_3;
              _tmpValue_3 = _cursor.getLong(_cursorIndexOfValue_2);
              final int _tmpDecimalPlaces_3;
              _tmpDecimalPlaces_3 = _cursor.getInt(_cursorIndexOfDecimalPlaces_3);
              final String _tmpCurrency_3;
              if (_cursor.isNull(_cursorIndexOfCurrency_3)) {
                _tmpCurrency_3 = null;
              } else {
                _tmpCurrency_3 = _cursor.getString(_cursorIndexOfCurrency_3);
              }
              _tmpCreditLimit = new AmountEntity(_tmpValue_3, _tmpDecimalPlaces_3, _tmpCurrency_3);
            }
            final AmountEntity _tmpAttachableAmount;
            if (_cursor.isNull(_cursorIndexOfValue_3) && _cursor.isNull(_cursorIndexOfDecimalPlaces_4) && _cursor.isNull(_cursorIndexOfCurrency_4)) {
              _tmpAttachableAmount = null;
            } else {
              final long _tmpValue_4;
              _tmpValue_4 = _cursor.getLong(_cursorIndexOfValue_3);
              final int _tmpDecimalPlaces_4;
              _tmpDecimalPlaces_4 = _cursor.getInt(_cursorIndexOfDecimalPlaces_4);
              final String _tmpCurrency_4;
              if (_cursor.isNull(_cursorIndexOfCurrency_4)) {
                _tmpCurrency_4 = null;
              } else {
                _tmpCurrency_4 = _cursor.getString(_cursorIndexOfCurrency_4);
              }
              _tmpAttachableAmount = new AmountEntity(_tmpValue_4, _tmpDecimalPlaces_4, _tmpCurrency_4);
            }
            final AmountEntity _tmpAvailableAmount;
            if (_cursor.isNull(_cursorIndexOfValue_4) && _cursor.isNull(_cursorIndexOfDecimalPlaces_5) && _cursor.isNull(_cursorIndexOfCurrency_5)) {
              _tmpAvailableAmount = null;
            } else {
              final long _tmpValue_5;
              _tmpValue_5 = _cursor.getLong(_cursorIndexOfValue_4);
              final int _tmpDecimalPlaces_5;
              _tmpDecimalPlaces_5 = _cursor.getInt(_cursorIndexOfDecimalPlaces_5);
              final String _tmpCurrency_5;
              if (_cursor.isNull(_cursorIndexOfCurrency_5)) {
                _tmpCurrency_5 = null;
              } else {
                _tmpCurrency_5 = _cursor.getString(_cursorIndexOfCurrency_5);
              }
              _tmpAvailableAmount = new AmountEntity(_tmpValue_5, _tmpDecimalPlaces_5, _tmpCurrency_5);
            }
            final AmountEntity _tmpAccountTotal;
            if (_cursor.isNull(_cursorIndexOfValue_5) && _cursor.isNull(_cursorIndexOfDecimalPlaces_6) && _cursor.isNull(_cursorIndexOfCurrency_6)) {
              _tmpAccountTotal = null;
            } else {
              final long _tmpValue_6;
              _tmpValue_6 = _cursor.getLong(_cursorIndexOfValue_5);
              final int _tmpDecimalPlaces_6;
              _tmpDecimalPlaces_6 = _cursor.getInt(_cursorIndexOfDecimalPlaces_6);
              final String _tmpCurrency_6;
              if (_cursor.isNull(_cursorIndexOfCurrency_6)) {
                _tmpCurrency_6 = null;
              } else {
                _tmpCurrency_6 = _cursor.getString(_cursorIndexOfCurrency_6);
              }
              _tmpAccountTotal = new AmountEntity(_tmpValue_6, _tmpDecimalPlaces_6, _tmpCurrency_6);
            }
            // The same 25-argument constructor order used in the list queries.
            _result = new AccountEntity(_tmpAccountId,_tmpName,_tmpBic,_tmpIban,_tmpDisplayAccountNumber,_tmpOwner,_tmpBalance,_tmpBalanceEUR,_tmpExchangeRate,_tmpCreditLimit,_tmpBookingDate,_tmpAttachableAmount,_tmpAvailableAmount,_tmpAccountTotal,_tmpLogoId,_tmpFeatureList,_tmpAccountType,_tmpMatchingAccountNumber,_tmpMatchingBankCode,_tmpRegistered,_tmpReferenceAccount,_tmpParentAccountId,_tmpContractId,_tmpForeignAccount,_tmpTurnoverMostRecentTimestamp);
          } else {
            // No matching row gives a null AccountEntity, which the suspending caller receives as
            // its result.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and the pooled query are released on every exit path, including the
          // empty-result branch.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns every account whose contract_id equals the argument, in cursor order. It returns an
   * empty list, never null, when nothing matches.
   */
  @Override
  public Object findByContractId(final String contractId,
      final Continuation<? super List<AccountEntity>> $completion) {
    // The placeholder is compared with =, so matching is exact equality on the stored text.
    final String _sql = "SELECT * FROM accounts WHERE contract_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Passing null binds SQL NULL, which never equals any row under =. The result is then an empty
    // list, even for accounts whose contract_id is NULL.
    if (contractId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contractId);
    }
    // This cancellation signal is separate from the one in findById. It is created per call, so
    // each call can be cancelled on its own.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AccountEntity>>() {
      @Override
      public List<AccountEntity> call() throws Exception {
        // The bound statement runs once. The mapping below matches the other list queries.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The account-id column name is again taken from StringTable by its own key, distinct
          // from the keys used in the other read methods.
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get(19659));
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBic = CursorUtil.getColumnIndexOrThrow(_cursor, "bic");
          final int _cursorIndexOfIban = CursorUtil.getColumnIndexOrThrow(_cursor, "iban");
          final int _cursorIndexOfDisplayAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "display_account_number");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfBookingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_date");
          final int _cursorIndexOfLogoId = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_id");
          final int _cursorIndexOfFeatureList = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_list");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_type");
          final int _cursorIndexOfMatchingAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "matching_account_number");
          final int _cursorIndexOfMatchingBankCode = CursorUtil.getColumnIndexOrThrow(_cursor, "matching_bank_code");
          final int _cursorIndexOfRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "registered");
          final int _cursorIndexOfReferenceAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_account");
          final int _cursorIndexOfParentAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_account_id");
          final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
          final int _cursorIndexOfForeignAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "foreign_account");
          final int _cursorIndexOfTurnoverMostRecentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "turnover_most_recent_timestamp");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_value");
          final int _cursorIndexOfDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_decimal_places");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_currency");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_eur_value");
          final int _cursorIndexOfDecimalPlaces_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_eur_decimal_places");
          final int _cursorIndexOfCurrency_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_eur_currency");
          final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_rate_value");
          final int _cursorIndexOfDecimalPlaces_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_rate_decimal_places");
          final int _cursorIndexOfCurrency_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_rate_currency");
          final int _cursorIndexOfValue_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_limit_value");
          final int _cursorIndexOfDecimalPlaces_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_limit_decimal_places");
          final int _cursorIndexOfCurrency_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_limit_currency");
          final int _cursorIndexOfValue_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachable_amount_value");
          final int _cursorIndexOfDecimalPlaces_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachable_amount_decimal_places");
          final int _cursorIndexOfCurrency_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachable_amount_currency");
          final int _cursorIndexOfValue_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "available_amount_value");
          final int _cursorIndexOfDecimalPlaces_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "available_amount_decimal_places");
          final int _cursorIndexOfCurrency_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "available_amount_currency");
          final int _cursorIndexOfValue_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_total_value");
          final int _cursorIndexOfDecimalPlaces_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_total_decimal_places");
          final int _cursorIndexOfCurrency_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_total_currency");
          // The list is presized to the row count. A contract with no accounts yields an empty
          // list.
          final List<AccountEntity> _result = new ArrayList<AccountEntity>(_cursor.getCount());
          // Each row becomes one AccountEntity. A contract with three matching rows produces a
          // list of three entities.
          while(_cursor.moveToNext()) {
            final AccountEntity _item;
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpBic;
            if (_cursor.isNull(_cursorIndexOfBic)) {
              _tmpBic = null;
            } else {
              _tmpBic = _cursor.getString(_cursorIndexOfBic);
            }
            final String _tmpIban;
            if (_cursor.isNull(_cursorIndexOfIban)) {
              _tmpIban = null;
            } else {
              _tmpIban = _cursor.getString(_cursorIndexOfIban);
            }
            final String _tmpDisplayAccountNumber;
            if (_cursor.isNull(_cursorIndexOfDisplayAccountNumber)) {
              _tmpDisplayAccountNumber = null;
            } else {
              _tmpDisplayAccountNumber = _cursor.getString(_cursorIndexOfDisplayAccountNumber);
            }
            final String _tmpOwner;
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _tmpOwner = null;
            } else {
              _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBookingDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBookingDate);
            }
            final LocalDate _tmpBookingDate = __converters.stringToLocalDate(_tmp);
            final String _tmpLogoId;
            if (_cursor.isNull(_cursorIndexOfLogoId)) {
              _tmpLogoId = null;
            } else {
              _tmpLogoId = _cursor.getString(_cursorIndexOfLogoId);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFeatureList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFeatureList);
            }
            final List<AccountFeatureEntity> _tmpFeatureList = __converters.jsonToAccountFeatures(_tmp_1);
            final String _tmpAccountType;
            if (_cursor.isNull(_cursorIndexOfAccountType)) {
              _tmpAccountType = null;
            } else {
              _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
            }
            final String _tmpMatchingAccountNumber;
            if (_cursor.isNull(_cursorIndexOfMatchingAccountNumber)) {
              _tmpMatchingAccountNumber = null;
            } else {
              _tmpMatchingAccountNumber = _cursor.getString(_cursorIndexOfMatchingAccountNumber);
            }
            final String _tmpMatchingBankCode;
            if (_cursor.isNull(_cursorIndexOfMatchingBankCode)) {
              _tmpMatchingBankCode = null;
            } else {
              _tmpMatchingBankCode = _cursor.getString(_cursorIndexOfMatchingBankCode);
            }
            final boolean _tmpRegistered;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRegistered);
            _tmpRegistered = _tmp_2 != 0;
            final String _tmpReferenceAccount;
            if (_cursor.isNull(_cursorIndexOfReferenceAccount)) {
              _tmpReferenceAccount = null;
            } else {
              _tmpReferenceAccount = _cursor.getString(_cursorIndexOfReferenceAccount);
            }
            final String _tmpParentAccountId;
            if (_cursor.isNull(_cursorIndexOfParentAccountId)) {
              _tmpParentAccountId = null;
            } else {
              _tmpParentAccountId = _cursor.getString(_cursorIndexOfParentAccountId);
            }
            // The contract_id column is read back like any other nullable string. For rows this
            // query returns, it always equals the argument.
            final String _tmpContractId;
            if (_cursor.isNull(_cursorIndexOfContractId)) {
              _tmpContractId = null;
            } else {
              _tmpContractId = _cursor.getString(_cursorIndexOfContractId);
            }
            final boolean _tmpForeignAccount;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfForeignAccount);
            _tmpForeignAccount = _tmp_3 != 0;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTurnoverMostRecentTimestamp)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTurnoverMostRecentTimestamp);
            }
            final LocalDateTime _tmpTurnoverMostRecentTimestamp = __converters.stringToLocalDateTime(_tmp_4);
            final AmountEntity _tmpBalance;
            // Amount reconstruction again requires all three columns to be NULL before yielding
            // null.
            if (_cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfDecimalPlaces) && _cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpBalance = null;
            } else {
              final long _tmpValue;
              _tmpValue = _cursor.getLong(_cursorIndexOfBalance);
              final int _tmpDecimalPlaces;
              _tmpDecimalPlaces = _cursor.getInt(_cursorIndexOfDecimalPlaces);
              final String _tmpCurrency;
              if (_cursor.isNull(_cursorIndexOfCurrency)) {
                _tmpCurrency = null;
              } else {
                _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
              }
              _tmpBalance = new AmountEntity(_tmpValue, _tmpDecimalPlaces, _tmpCurrency);
            }
            final AmountEntity _tmpBalanceEUR;
            if (_cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfDecimalPlaces_1) && _cursor.isNull(_cursorIndexOfCurrency_1)) {
              _tmpBalanceEUR = null;
            } else {
              final long _tmpValue_1;
              _tmpValue_1 = _cursor.getLong(_cursorIndexOfValue);
              final int _tmpDecimalPlaces_1;
              _tmpDecimalPlaces_1 = _cursor.getInt(_cursorIndexOfDecimalPlaces_1);
              final String _tmpCurrency_1;
              if (_cursor.isNull(_cursorIndexOfCurrency_1)) {
                _tmpCurrency_1 = null;
              } else {
                _tmpCurrency_1 = _cursor.getString(_cursorIndexOfCurrency_1);
              }
              _tmpBalanceEUR = new AmountEntity(_tmpValue_1, _tmpDecimalPlaces_1, _tmpCurrency_1);
            }
            final AmountEntity _tmpExchangeRate;
            if (_cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfDecimalPlaces_2) && _cursor.isNull(_cursorIndexOfCurrency_2)) {
              _tmpExchangeRate = null;
            } else {
              final long _tmpValue_2;
              _tmpValue_2 = _cursor.getLong(_cursorIndexOfValue_1);
              final int _tmpDecimalPlaces_2;
              _tmpDecimalPlaces_2 = _cursor.getInt(_cursorIndexOfDecimalPlaces_2);
              final String _tmpCurrency_2;
              if (_cursor.isNull(_cursorIndexOfCurrency_2)) {
                _tmpCurrency_2 = null;
              } else {
                _tmpCurrency_2 = _cursor.getString(_cursorIndexOfCurrency_2);
              }
              _tmpExchangeRate = new AmountEntity(_tmpValue_2, _tmpDecimalPlaces_2, _tmpCurrency_2);
            }
            final AmountEntity _tmpCreditLimit;
            if (_cursor.isNull(_cursorIndexOfValue_2) && _cursor.isNull(_cursorIndexOfDecimalPlaces_3) && _cursor.isNull(_cursorIndexOfCurrency_3)) {
              _tmpCreditLimit = null;
            } else {
              final long _tmpValue_3;
              _tmpValue_3 = _cursor.getLong(_cursorIndexOfValue_2);
              final int _tmpDecimalPlaces_3;
              _tmpDecimalPlaces_3 = _cursor.getInt(_cursorIndexOfDecimalPlaces_3);
              final String _tmpCurrency_3;
              if (_cursor.isNull(_cursorIndexOfCurrency_3)) {
                _tmpCurrency_3 = null;
              } else {
                _tmpCurrency_3 = _cursor.getString(_cursorIndexOfCurrency_3);
              }
              _tmpCreditLimit = new AmountEntity(_tmpValue_3, _tmpDecimalPlaces_3, _tmpCurrency_3);
            }
            final AmountEntity _tmpAttachableAmount;
            if (_cursor.isNull(_cursorIndexOfValue_3) && _cursor.isNull(_cursorIndexOfDecimalPlaces_4) && _cursor.isNull(_cursorIndexOfCurrency_4)) {
              _tmpAttachableAmount = null;
            } else {
              final long _tmpValue_4;
              _tmpValue_4 = _cursor.getLong(_cursorIndexOfValue_3);
              final int _tmpDecimalPlaces_4;
              _tmpDecimalPlaces_4 = _cursor.getInt(_cursorIndexOfDecimalPlaces_4);
              final String _tmpCurrency_4;
              if (_cursor.isNull(_cursorIndexOfCurrency_4)) {
                _tmpCurrency_4 = null;
              } else {
                _tmpCurrency_4 = _cursor.getString(_cursorIndexOfCurrency_4);
              }
              _tmpAttachableAmount = new AmountEntity(_tmpValue_4, _tmpDecimalPlaces_4, _tmpCurrency_4);
            }
            final AmountEntity _tmpAvailableAmount;
            if (_cursor.isNull(_cursorIndexOfValue_4) && _cursor.isNull(_cursorIndexOfDecimalPlaces_5) && _cursor.isNull(_cursorIndexOfCurrency_5)) {
              _tmpAvailableAmount = null;
            } else {
              final long _tmpValue_5;
              _tmpValue_5 = _cursor.getLong(_cursorIndexOfValue_4);
              final int _tmpDecimalPlaces_5;
              _tmpDecimalPlaces_5 = _cursor.getInt(_cursorIndexOfDecimalPlaces_5);
              final String _tmpCurrency_5;
              if (_cursor.isNull(_cursorIndexOfCurrency_5)) {
                _tmpCurrency_5 = null;
              } else {
                _tmpCurrency_5 = _cursor.getString(_cursorIndexOfCurrency_5);
              }
              _tmpAvailableAmount = new AmountEntity(_tmpValue_5, _tmpDecimalPlaces_5, _tmpCurrency_5);
            }
            final AmountEntity _tmpAccountTotal;
            if (_cursor.isNull(_cursorIndexOfValue_5) && _cursor.isNull(_cursorIndexOfDecimalPlaces_6) && _cursor.isNull(_cursorIndexOfCurrency_6)) {
              _tmpAccountTotal = null;
            } else {
              final long _tmpValue_6;
              _tmpValue_6 = _cursor.getLong(_cursorIndexOfValue_5);
              final int _tmpDecimalPlaces_6;
              _tmpDecimalPlaces_6 = _cursor.getInt(_cursorIndexOfDecimalPlaces_6);
              final String _tmpCurrency_6;
              if (_cursor.isNull(_cursorIndexOfCurrency_6)) {
                _tmpCurrency_6 = null;
              } else {
                _tmpCurrency_6 = _cursor.getString(_cursorIndexOfCurrency_6);
              }
              _tmpAccountTotal = new AmountEntity(_tmpValue_6, _tmpDecimalPlaces_6, _tmpCurrency_6);
            }
            // The same interleaved constructor order as the other read paths. Changing
            // AccountEntity's parameters means updating all four such calls.
            _item = new AccountEntity(_tmpAccountId,_tmpName,_tmpBic,_tmpIban,_tmpDisplayAccountNumber,_tmpOwner,_tmpBalance,_tmpBalanceEUR,_tmpExchangeRate,_tmpCreditLimit,_tmpBookingDate,_tmpAttachableAmount,_tmpAvailableAmount,_tmpAccountTotal,_tmpLogoId,_tmpFeatureList,_tmpAccountType,_tmpMatchingAccountNumber,_tmpMatchingBankCode,_tmpRegistered,_tmpReferenceAccount,_tmpParentAccountId,_tmpContractId,_tmpForeignAccount,_tmpTurnoverMostRecentTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, on success or on exception.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns an empty list, so no converter instances have to be supplied from outside. This class
   * constructs its own Converters in a field initializer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
