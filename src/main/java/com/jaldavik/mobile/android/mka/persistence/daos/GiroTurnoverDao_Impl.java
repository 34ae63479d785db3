/*
 * Stores and loads giro turnover rows in the giro_turnovers table for GiroTurnoverDao through
 * Room, using the RoomDatabase given to the constructor for every call. Writes either pass a
 * GiroTurnoverEntity through an insertion adapter that flattens it into 30 bound parameters, or
 * run one of three reusable shared statements with an optional account id argument. Lists and
 * dates are turned into strings by a shared Converters instance, and every write runs inside a
 * transaction. Reads bind their arguments to a pooled RoomSQLiteQuery and rebuild entities from
 * the same 30 columns, recreating the nested amount and the two notes only when some column of
 * their group is non-null. Suspending methods return Object and finish through the passed
 * Continuation, while allAsFlow returns a Flow that re-runs its query when the table changes.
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
import com.jaldavik.mobile.android.mka.persistence.entities.turnover.AttachedDocumentEntity;
import com.jaldavik.mobile.android.mka.persistence.entities.turnover.AttachedNoteEntity;
import com.jaldavik.mobile.android.mka.persistence.entities.turnover.GiroTurnoverEntity;
import com.jaldavik.mobile.android.mka.persistence.entities.turnover.PartTurnoverEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.LocalDate;

import app.strings.StringTable;

/**
 * The adapter, the three shared statements and every query are built on the __db passed in, so an
 * instance only ever works against that one database. Each database method hands its work to
 * CoroutinesRoom, either through execute for one-shot calls or createFlow for the observable read.
 */
public final class GiroTurnoverDao_Impl implements GiroTurnoverDao {
  /**
   * Shared by the insertion adapter, the three shared statements and every read; the write methods
   * open and close their transactions on this same object, so nested work on it joins those
   * transactions.
   */
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and reused by both save overloads. It prepares its statement
   * from createQuery and calls bind once for each entity it inserts, so the bind order below
   * decides which value reaches which column.
   */
  private final EntityInsertionAdapter<GiroTurnoverEntity> __insertionAdapterOfGiroTurnoverEntity;

  /**
   * Reusable statement executed by deleteAll with no bound arguments. Every acquire is paired with
   * a release in a finally block so the cached compiled statement can be handed out again on the
   * next call instead of being compiled anew.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable statement executed by delete, which binds accountId to its first placeholder before
   * running it inside a transaction.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable statement executed by deleteEarmarked; it is bound the same way as the one for
   * delete, with accountId at placeholder 1, but runs its own SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEarmarked;

  /**
   * A single Converters instance serves both directions: bind uses it to turn dates and lists into
   * strings, and each read uses it to turn those strings back. The to and from methods therefore
   * have to stay inverse to each other for a saved entity to come back with equal dates, part
   * turnovers and attached documents.
   */
  private final Converters __converters = new Converters();

  /**
   * Only builds the adapter and the three shared statements against __db; nothing runs against the
   * database here. Each SQL text is fetched from StringTable when Room asks for it through
   * createQuery, so a bad table entry surfaces on the first write, not at construction.
   */
  public GiroTurnoverDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGiroTurnoverEntity = new EntityInsertionAdapter<GiroTurnoverEntity>(__db) {
      @Override
      protected String createQuery() {
        // The insert SQL is the StringTable entry at index 87. Its placeholders have to follow the
        // order bind uses, positions 1 to 30, or values would be written into the wrong columns
        // without any error as long as the types fit.
        return StringTable.get(87);
      }

      // Copies one entity into 30 positional parameters: plain strings at 1 to 4, 6 and 11 to 21,
      // converted values at 5, 7, 8 and 10, the sort index at 9, the two flags at 22 and 23, the
      // amount at 24 to 26, the private note at 27 and 28 and the public note at 29 and 30. Adding
      // a column means inserting a bind here, renumbering the rest and changing the SQL at entry
      // 87 in step.
      @Override
      protected void bind(final SupportSQLiteStatement statement, final GiroTurnoverEntity value) {
        // Nullable strings all follow this pattern: bindString does not accept null, so a null
        // getter value is bound explicitly with bindNull at the same position, which stores SQL
        // NULL in that column.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getAccountId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getAccountId());
        }
        if (value.getPfmTurnoverId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPfmTurnoverId());
        }
        if (value.getReference() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getReference());
        }
        // The booking date is stored as whatever text localDateToString produces, and a null
        // result is stored as NULL. Because top orders rows by booking_date, the text format
        // chosen by the converter also decides that sort order.
        final String _tmp = __converters.localDateToString(value.getBookingDate());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (value.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getName());
        }
        // The whole part turnover list goes into position 7 as one JSON string and is read back in
        // one piece by jsonToPartTurnover; it has no table of its own here. A null string from the
        // converter becomes NULL.
        final String _tmp_1 = __converters.partTurnoverToJson(value.getPartTurnovers());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        // Attached documents are handled like part turnovers: serialized to one JSON string at
        // position 8 and decoded as a whole by jsonToAttachedDocuments on every read.
        final String _tmp_2 = __converters.attachedDocumentsToJson(value.getAttachedDocuments());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        // The sort index has no null check and is bound with bindLong, so the getter's value is
        // written on every insert. Reads take it back with getInt, and top uses it as the second
        // sort key after booking_date.
        statement.bindLong(9, value.getSortIndex());
        // The value date uses the same converter as the booking date and lands at position 10; a
        // null result from the converter is stored as NULL.
        final String _tmp_3 = __converters.localDateToString(value.getValueDate());
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_3);
        }
        if (value.getIban() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getIban());
        }
        if (value.getBic() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getBic());
        }
        if (value.getCustomerReference() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getCustomerReference());
        }
        if (value.getTurnoverMethod() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getTurnoverMethod());
        }
        if (value.getAlternativePayer() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getAlternativePayer());
        }
        if (value.getAlternativeReceiver() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getAlternativeReceiver());
        }
        if (value.getCreditorId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getCreditorId());
        }
        if (value.getMandateReference() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getMandateReference());
        }
        if (value.getEndToEndReference() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getEndToEndReference());
        }
        if (value.getCollectorsReference() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getCollectorsReference());
        }
        if (value.getLogoId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getLogoId());
        }
        final int _tmp_4;
        // The earmarked flag is not nullable here: the getter is used directly in the conditional
        // and stored as 1 for true and 0 for false. Reads treat any non-zero integer as true, so a
        // stored 2 would also come back as true.
        _tmp_4 = value.getEarmarked() ? 1 : 0;
        statement.bindLong(22, _tmp_4);
        // The refundable debit flag keeps three states: null is bound as NULL, TRUE as 1 and FALSE
        // as 0. Reads map these back one to one, so a stored 0 returns Boolean false, not null,
        // and only NULL returns null.
        final Integer _tmp_5;
        if (value.getRefundableDebit() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = (value.getRefundableDebit() ? 1 : 0);
        }
        if (_tmp_5 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_5);
        }
        // The amount is flattened into three columns: value at 24 and decimal places at 25 via
        // bindLong, currency at 26 as nullable text. A null amount binds all three as NULL, which
        // is exactly the case the reads turn back into a null amount. For example value 1999,
        // decimal places 2 and a null currency store 1999, 2, NULL and read back as an
        // AmountEntity with a null currency.
        final AmountEntity _tmp_6 = value.getAmount();
        if (_tmp_6 != null) {
          statement.bindLong(24, _tmp_6.getValue());
          statement.bindLong(25, _tmp_6.getDecimalPlaces());
          if (_tmp_6.getCurrency() == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmp_6.getCurrency());
          }
        } else {
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
        }
        // The private note is split into id at 27 and content at 28. A null note and a note whose
        // id and content are both null bind the same two NULLs, so both read back as a null note
        // rather than an empty one.
        final AttachedNoteEntity _tmp_7 = value.getAttachedNote();
        if (_tmp_7 != null) {
          if (_tmp_7.getId() == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmp_7.getId());
          }
          if (_tmp_7.getContent() == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmp_7.getContent());
          }
        } else {
          statement.bindNull(27);
          statement.bindNull(28);
        }
        // The public note follows the same rules at positions 29 and 30. It has its own pair of
        // columns, so a row can carry both notes at once and neither overwrites the other.
        final AttachedNoteEntity _tmp_8 = value.getAttachedPublicNote();
        if (_tmp_8 != null) {
          if (_tmp_8.getId() == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmp_8.getId());
          }
          if (_tmp_8.getContent() == null) {
            statement.bindNull(30);
          } else {
            statement.bindString(30, _tmp_8.getContent());
          }
        } else {
          statement.bindNull(29);
          statement.bindNull(30);
        }
      }
    };
    // deleteAll's SQL is StringTable entry 4; it is compiled on first use and reused on later
    // calls as long as each use releases it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return StringTable.get(4);
      }
    };
    // delete's SQL is StringTable entry 0; delete binds only placeholder 1, with the account id.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return StringTable.get(0);
      }
    };
    // deleteEarmarked's SQL is StringTable entry 21; like delete, only placeholder 1 is bound,
    // with the account id.
    this.__preparedStmtOfDeleteEarmarked = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return StringTable.get(21);
      }
    };
  }

  /**
   * Inserts one entity through the adapter inside an explicit transaction and completes
   * $completion with Unit once committed. Passing true to CoroutinesRoom.execute marks the block
   * as a transaction so Room runs it in its transaction context. What happens when a row with the
   * same key already exists is decided by the SQL at entry 87, not by this method.
   */
  @Override
  public Object save(final GiroTurnoverEntity turnover,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction is opened before the insert so the insert and the commit form one unit;
        // if insert throws, setTransactionSuccessful is skipped and endTransaction rolls the work
        // back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfGiroTurnoverEntity.insert(turnover);
          // Marks the transaction for commit; it must come after the insert and before
          // endTransaction, since anything done between this call and endTransaction would be
          // committed too.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // In finally so the transaction is closed after both success and failure; without it a
          // thrown insert would leave the connection inside an open transaction.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * List overload: every entity is inserted within one transaction, so either all rows are written
   * or, when any insert throws, none are. For example with three entities where the second fails,
   * the first one's insert is rolled back as well. An empty list opens and commits a transaction
   * that changes nothing.
   */
  @Override
  public Object save(final List<GiroTurnoverEntity> turnovers,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // insert with a list reuses the adapter's one compiled statement, calling bind and
          // executing it for each element in list order.
          __insertionAdapterOfGiroTurnoverEntity.insert(turnovers);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Runs the statement from entry 4 with no arguments inside a transaction and completes with
   * Unit; the affected-row count is dropped, so callers cannot tell whether anything was removed.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts, and the outer try/finally
        // releases it even if beginning, executing or committing the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete runs the statement for its effect and returns the number of
            // changed rows, which is ignored here.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Release hands the statement back to its SharedSQLiteStatement so the next deleteAll
          // reuses the compiled form instead of preparing a new one.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Binds accountId to placeholder 1 of the entry 0 statement before the transaction starts, then
   * executes it and completes with Unit. A null accountId is bound as NULL, not rejected; which
   * rows that matches depends on the SQL at entry 0.
   */
  @Override
  public Object delete(final String accountId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        // The statement takes a single argument, so the index stays at 1; a second argument would
        // need its own bind at index 2.
        int _argIndex = 1;
        if (accountId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, accountId);
        }
        // The transaction is the inner try and the release is the outer finally, so the
        // transaction ends first and the statement goes back to its owner even when executing or
        // committing fails.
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
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Same shape as delete, but with the statement from entry 21; which rows it removes is decided
   * entirely by that SQL, with accountId bound as its only argument.
   */
  @Override
  public Object deleteEarmarked(final String accountId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEarmarked.acquire();
        // A null accountId is bound as NULL, a non-null one as text, both at placeholder 1.
        int _argIndex = 1;
        if (accountId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, accountId);
        }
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
          __preparedStmtOfDeleteEarmarked.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Loads every row of giro_turnovers with no filter and no ORDER BY, so the list order is
   * whatever SQLite returns and nothing here guarantees it. An empty table yields an empty list,
   * not null.
   */
  @Override
  public Object all(final Continuation<? super List<GiroTurnoverEntity>> $completion) {
    final String _sql = "SELECT * FROM giro_turnovers";
    // Takes a pooled query with zero argument slots; it is released in the finally inside call, so
    // it returns to the pool after this single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal is handed to execute so that cancelling the calling coroutine can
    // also cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a plain read, so no transaction is opened around the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GiroTurnoverEntity>>() {
      @Override
      public List<GiroTurnoverEntity> call() throws Exception {
        // false means the cursor is used as returned, not copied into memory first, and rows are
        // read while the loop walks them.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per query by name instead of once per row. The id
          // column's name comes from StringTable entry 11857 and the other 29 names are literals;
          // getColumnIndexOrThrow throws if any one is missing, so the whole read fails rather
          // than returning partial entities.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get(11857));
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfPfmTurnoverId = CursorUtil.getColumnIndexOrThrow(_cursor, "pfm_turnover_id");
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
          final int _cursorIndexOfBookingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_date");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPartTurnovers = CursorUtil.getColumnIndexOrThrow(_cursor, "part_turnovers");
          final int _cursorIndexOfAttachedDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_documents");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
          final int _cursorIndexOfValueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "value_date");
          final int _cursorIndexOfIban = CursorUtil.getColumnIndexOrThrow(_cursor, "iban");
          final int _cursorIndexOfBic = CursorUtil.getColumnIndexOrThrow(_cursor, "bic");
          final int _cursorIndexOfCustomerReference = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_reference");
          final int _cursorIndexOfTurnoverMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "turnover_method");
          final int _cursorIndexOfAlternativePayer = CursorUtil.getColumnIndexOrThrow(_cursor, "alternative_payer");
          final int _cursorIndexOfAlternativeReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "alternative_receiver");
          final int _cursorIndexOfCreditorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creditor_id");
          final int _cursorIndexOfMandateReference = CursorUtil.getColumnIndexOrThrow(_cursor, "mandate_reference");
          final int _cursorIndexOfEndToEndReference = CursorUtil.getColumnIndexOrThrow(_cursor, "end_to_end_reference");
          final int _cursorIndexOfCollectorsReference = CursorUtil.getColumnIndexOrThrow(_cursor, "collectors_reference");
          final int _cursorIndexOfLogoId = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_id");
          final int _cursorIndexOfEarmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "earmarked");
          final int _cursorIndexOfRefundableDebit = CursorUtil.getColumnIndexOrThrow(_cursor, "refundableDebit");
          final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_value");
          final int _cursorIndexOfAmountDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_decimal_places");
          final int _cursorIndexOfAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_currency");
          final int _cursorIndexOfAttachedNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_id");
          final int _cursorIndexOfAttachedNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_content");
          final int _cursorIndexOfAttachedPublicNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_id");
          final int _cursorIndexOfAttachedPublicNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_content");
          // The list is sized to the cursor's row count so adding rows never grows it; for 250
          // rows the list starts with room for exactly 250.
          final List<GiroTurnoverEntity> _result = new ArrayList<GiroTurnoverEntity>(_cursor.getCount());
          // moveToNext starts before the first row and visits each row once; on an empty cursor
          // the loop body never runs and the empty list is returned.
          while(_cursor.moveToNext()) {
            final GiroTurnoverEntity _item;
            final String _tmpId;
            // Each nullable text column is checked with isNull before getString so SQL NULL maps
            // to a Java null explicitly instead of relying on what getString does with NULL.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpPfmTurnoverId;
            if (_cursor.isNull(_cursorIndexOfPfmTurnoverId)) {
              _tmpPfmTurnoverId = null;
            } else {
              _tmpPfmTurnoverId = _cursor.getString(_cursorIndexOfPfmTurnoverId);
            }
            final String _tmpReference;
            if (_cursor.isNull(_cursorIndexOfReference)) {
              _tmpReference = null;
            } else {
              _tmpReference = _cursor.getString(_cursorIndexOfReference);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBookingDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBookingDate);
            }
            // The raw booking date text, possibly null, is always handed to stringToLocalDate; how
            // null or unparseable text is handled is left to the converter.
            final LocalDate _tmpBookingDate = __converters.stringToLocalDate(_tmp);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPartTurnovers)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPartTurnovers);
            }
            // The JSON text, or null for a NULL column, is decoded back into the part turnover
            // list by the converter; decoding happens for each row, so large lists cost time on
            // every read.
            final List<PartTurnoverEntity> _tmpPartTurnovers = __converters.jsonToPartTurnover(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttachedDocuments)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttachedDocuments);
            }
            final List<AttachedDocumentEntity> _tmpAttachedDocuments = __converters.jsonToAttachedDocuments(_tmp_2);
            final int _tmpSortIndex;
            // The sort index is read as a primitive int with no isNull check, matching how bind
            // writes it without one.
            _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfValueDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfValueDate);
            }
            final LocalDate _tmpValueDate = __converters.stringToLocalDate(_tmp_3);
            final String _tmpIban;
            if (_cursor.isNull(_cursorIndexOfIban)) {
              _tmpIban = null;
            } else {
              _tmpIban = _cursor.getString(_cursorIndexOfIban);
            }
            final String _tmpBic;
            if (_cursor.isNull(_cursorIndexOfBic)) {
              _tmpBic = null;
            } else {
              _tmpBic = _cursor.getString(_cursorIndexOfBic);
            }
            final String _tmpCustomerReference;
            if (_cursor.isNull(_cursorIndexOfCustomerReference)) {
              _tmpCustomerReference = null;
            } else {
              _tmpCustomerReference = _cursor.getString(_cursorIndexOfCustomerReference);
            }
            final String _tmpTurnoverMethod;
            if (_cursor.isNull(_cursorIndexOfTurnoverMethod)) {
              _tmpTurnoverMethod = null;
            } else {
              _tmpTurnoverMethod = _cursor.getString(_cursorIndexOfTurnoverMethod);
            }
            final String _tmpAlternativePayer;
            if (_cursor.isNull(_cursorIndexOfAlternativePayer)) {
              _tmpAlternativePayer = null;
            } else {
              _tmpAlternativePayer = _cursor.getString(_cursorIndexOfAlternativePayer);
            }
            final String _tmpAlternativeReceiver;
            if (_cursor.isNull(_cursorIndexOfAlternativeReceiver)) {
              _tmpAlternativeReceiver = null;
            } else {
              _tmpAlternativeReceiver = _cursor.getString(_cursorIndexOfAlternativeReceiver);
            }
            final String _tmpCreditorId;
            if (_cursor.isNull(_cursorIndexOfCreditorId)) {
              _tmpCreditorId = null;
            } else {
              _tmpCreditorId = _cursor.getString(_cursorIndexOfCreditorId);
            }
            final String _tmpMandateReference;
            if (_cursor.isNull(_cursorIndexOfMandateReference)) {
              _tmpMandateReference = null;
            } else {
              _tmpMandateReference = _cursor.getString(_cursorIndexOfMandateReference);
            }
            final String _tmpEndToEndReference;
            if (_cursor.isNull(_cursorIndexOfEndToEndReference)) {
              _tmpEndToEndReference = null;
            } else {
              _tmpEndToEndReference = _cursor.getString(_cursorIndexOfEndToEndReference);
            }
            final String _tmpCollectorsReference;
            if (_cursor.isNull(_cursorIndexOfCollectorsReference)) {
              _tmpCollectorsReference = null;
            } else {
              _tmpCollectorsReference = _cursor.getString(_cursorIndexOfCollectorsReference);
            }
            final String _tmpLogoId;
            if (_cursor.isNull(_cursorIndexOfLogoId)) {
              _tmpLogoId = null;
            } else {
              _tmpLogoId = _cursor.getString(_cursorIndexOfLogoId);
            }
            final boolean _tmpEarmarked;
            final int _tmp_4;
            // Any non-zero stored value becomes true: 1 reads as true and 0 as false.
            _tmp_4 = _cursor.getInt(_cursorIndexOfEarmarked);
            _tmpEarmarked = _tmp_4 != 0;
            final Boolean _tmpRefundableDebit;
            final Integer _tmp_5;
            // The flag is read through an Integer so a NULL column stays null instead of
            // collapsing to false; a stored 0 becomes Boolean false and a stored 1 Boolean true.
            if (_cursor.isNull(_cursorIndexOfRefundableDebit)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfRefundableDebit);
            }
            if (_tmp_5 == null) {
              _tmpRefundableDebit = null;
            } else {
              _tmpRefundableDebit = _tmp_5 != 0;
            }
            final AmountEntity _tmpAmount;
            // An amount is rebuilt when at least one of its three columns is non-null; only when
            // all three are NULL, which is what bind writes for a null amount, does the entity get
            // a null amount.
            if (_cursor.isNull(_cursorIndexOfAmountValue) && _cursor.isNull(_cursorIndexOfAmountDecimalPlaces) && _cursor.isNull(_cursorIndexOfAmountCurrency)) {
              _tmpAmount = null;
            } else {
              final long _tmpValue;
              // Value and decimal places are read as primitives without isNull checks, so inside a
              // rebuilt AmountEntity only the currency can come back null.
              _tmpValue = _cursor.getLong(_cursorIndexOfAmountValue);
              final int _tmpDecimalPlaces;
              _tmpDecimalPlaces = _cursor.getInt(_cursorIndexOfAmountDecimalPlaces);
              final String _tmpCurrency;
              if (_cursor.isNull(_cursorIndexOfAmountCurrency)) {
                _tmpCurrency = null;
              } else {
                _tmpCurrency = _cursor.getString(_cursorIndexOfAmountCurrency);
              }
              _tmpAmount = new AmountEntity(_tmpValue,_tmpDecimalPlaces,_tmpCurrency);
            }
            final AttachedNoteEntity _tmpAttachedNote;
            // The private note is rebuilt when either its id or its content is non-null; for
            // example a NULL id with content present yields an AttachedNoteEntity with a null id
            // and that content.
            if (_cursor.isNull(_cursorIndexOfAttachedNoteId) && _cursor.isNull(_cursorIndexOfAttachedNoteContent)) {
              _tmpAttachedNote = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfAttachedNoteId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfAttachedNoteId);
              }
              final String _tmpContent;
              if (_cursor.isNull(_cursorIndexOfAttachedNoteContent)) {
                _tmpContent = null;
              } else {
                _tmpContent = _cursor.getString(_cursorIndexOfAttachedNoteContent);
              }
              _tmpAttachedNote = new AttachedNoteEntity(_tmpId_1,_tmpContent);
            }
            final AttachedNoteEntity _tmpAttachedPublicNote;
            // The public note uses the same rule on its own two columns, independently of whether
            // the private note exists.
            if (_cursor.isNull(_cursorIndexOfAttachedPublicNoteId) && _cursor.isNull(_cursorIndexOfAttachedPublicNoteContent)) {
              _tmpAttachedPublicNote = null;
            } else {
              final String _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfAttachedPublicNoteId)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getString(_cursorIndexOfAttachedPublicNoteId);
              }
              final String _tmpContent_1;
              if (_cursor.isNull(_cursorIndexOfAttachedPublicNoteContent)) {
                _tmpContent_1 = null;
              } else {
                _tmpContent_1 = _cursor.getString(_cursorIndexOfAttachedPublicNoteContent);
              }
              _tmpAttachedPublicNote = new AttachedNoteEntity(_tmpId_2,_tmpContent_1);
            }
            // The constructor's argument order differs from the column order: the amount is the
            // sixth argument, right after the booking date, and both notes follow the name,
            // although their columns come last. Any added field must be placed correctly here as
            // well as in bind and every other read.
            _item = new GiroTurnoverEntity(_tmpId,_tmpAccountId,_tmpPfmTurnoverId,_tmpReference,_tmpBookingDate,_tmpAmount,_tmpName,_tmpAttachedNote,_tmpAttachedPublicNote,_tmpPartTurnovers,_tmpAttachedDocuments,_tmpSortIndex,_tmpValueDate,_tmpIban,_tmpBic,_tmpCustomerReference,_tmpTurnoverMethod,_tmpAlternativePayer,_tmpAlternativeReceiver,_tmpCreditorId,_tmpMandateReference,_tmpEndToEndReference,_tmpCollectorsReference,_tmpLogoId,_tmpEarmarked,_tmpRefundableDebit);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, and both happen in finally
          // so an exception in the mapping does not leak either; after release the query object
          // may be reused elsewhere and must not be touched.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Reads rows using the SQL at StringTable entry 19729 with accountId as its one argument and
   * maps them exactly as all() does, returning an empty list when nothing matches.
   */
  @Override
  public Object all(final String accountId,
      final Continuation<? super List<GiroTurnoverEntity>> $completion) {
    // acquire is given one argument slot, which matches the single bind that follows.
    final String _sql = StringTable.get(19729);
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound before execute is called, so the value is fixed when the query is
    // queued, not when it runs.
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GiroTurnoverEntity>>() {
      @Override
      public List<GiroTurnoverEntity> call() throws Exception {
        // Only the SQL and its argument differ from all(); the cursor handling and row mapping are
        // the same.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Here the id column's name comes from StringTable entry 11863; if that name is not a
          // column of the result, getColumnIndexOrThrow throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get(11863));
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfPfmTurnoverId = CursorUtil.getColumnIndexOrThrow(_cursor, "pfm_turnover_id");
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
          final int _cursorIndexOfBookingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_date");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPartTurnovers = CursorUtil.getColumnIndexOrThrow(_cursor, "part_turnovers");
          final int _cursorIndexOfAttachedDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_documents");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
          final int _cursorIndexOfValueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "value_date");
          final int _cursorIndexOfIban = CursorUtil.getColumnIndexOrThrow(_cursor, "iban");
          final int _cursorIndexOfBic = CursorUtil.getColumnIndexOrThrow(_cursor, "bic");
          final int _cursorIndexOfCustomerReference = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_reference");
          final int _cursorIndexOfTurnoverMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "turnover_method");
          final int _cursorIndexOfAlternativePayer = CursorUtil.getColumnIndexOrThrow(_cursor, "alternative_payer");
          final int _cursorIndexOfAlternativeReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "alternative_receiver");
          final int _cursorIndexOfCreditorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creditor_id");
          final int _cursorIndexOfMandateReference = CursorUtil.getColumnIndexOrThrow(_cursor, "mandate_reference");
          final int _cursorIndexOfEndToEndReference = CursorUtil.getColumnIndexOrThrow(_cursor, "end_to_end_reference");
          final int _cursorIndexOfCollectorsReference = CursorUtil.getColumnIndexOrThrow(_cursor, "collectors_reference");
          final int _cursorIndexOfLogoId = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_id");
          final int _cursorIndexOfEarmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "earmarked");
          final int _cursorIndexOfRefundableDebit = CursorUtil.getColumnIndexOrThrow(_cursor, "refundableDebit");
          final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_value");
          final int _cursorIndexOfAmountDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_decimal_places");
          final int _cursorIndexOfAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_currency");
          final int _cursorIndexOfAttachedNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_id");
          final int _cursorIndexOfAttachedNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_content");
          final int _cursorIndexOfAttachedPublicNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_id");
          final int _cursorIndexOfAttachedPublicNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_content");
          // As in all(), no matching rows produce an empty list, never null.
          final List<GiroTurnoverEntity> _result = new ArrayList<GiroTurnoverEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GiroTurnoverEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpPfmTurnoverId;
            if (_cursor.isNull(_cursorIndexOfPfmTurnoverId)) {
              _tmpPfmTurnoverId = null;
            } else {
              _tmpPfmTurnoverId = _cursor.getString(_cursorIndexOfPfmTurnoverId);
            }
            final String _tmpReference;
            if (_cursor.isNull(_cursorIndexOfReference)) {
              _tmpReference = null;
            } else {
              _tmpReference = _cursor.getString(_cursorIndexOfReference);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBookingDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBookingDate);
            }
            final LocalDate _tmpBookingDate = __converters.stringToLocalDate(_tmp);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPartTurnovers)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPartTurnovers);
            }
            final List<PartTurnoverEntity> _tmpPartTurnovers = __converters.jsonToPartTurnover(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttachedDocuments)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttachedDocuments);
            }
            final List<AttachedDocumentEntity> _tmpAttachedDocuments = __converters.jsonToAttachedDocuments(_tmp_2);
            final int _tmpSortIndex;
            _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfValueDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfValueDate);
            }
            final LocalDate _tmpValueDate = __converters.stringToLocalDate(_tmp_3);
            final String _tmpIban;
            if (_cursor.isNull(_cursorIndexOfIban)) {
              _tmpIban = null;
            } else {
              _tmpIban = _cursor.getString(_cursorIndexOfIban);
            }
            final String _tmpBic;
            if (_cursor.isNull(_cursorIndexOfBic)) {
              _tmpBic = null;
            } else {
              _tmpBic = _cursor.getString(_cursorIndexOfBic);
            }
            final String _tmpCustomerReference;
            if (_cursor.isNull(_cursorIndexOfCustomerReference)) {
              _tmpCustomerReference = null;
            } else {
              _tmpCustomerReference = _cursor.getString(_cursorIndexOfCustomerReference);
            }
            final String _tmpTurnoverMethod;
            if (_cursor.isNull(_cursorIndexOfTurnoverMethod)) {
              _tmpTurnoverMethod = null;
            } else {
              _tmpTurnoverMethod = _cursor.getString(_cursorIndexOfTurnoverMethod);
            }
            final String _tmpAlternativePayer;
            if (_cursor.isNull(_cursorIndexOfAlternativePayer)) {
              _tmpAlternativePayer = null;
            } else {
              _tmpAlternativePayer = _cursor.getString(_cursorIndexOfAlternativePayer);
            }
            final String _tmpAlternativeReceiver;
            if (_cursor.isNull(_cursorIndexOfAlternativeReceiver)) {
              _tmpAlternativeReceiver = null;
            } else {
              _tmpAlternativeReceiver = _cursor.getString(_cursorIndexOfAlternativeReceiver);
            }
            final String _tmpCreditorId;
            if (_cursor.isNull(_cursorIndexOfCreditorId)) {
              _tmpCreditorId = null;
            } else {
              _tmpCreditorId = _cursor.getString(_cursorIndexOfCreditorId);
            }
            final String _tmpMandateReference;
            if (_cursor.isNull(_cursorIndexOfMandateReference)) {
              _tmpMandateReference = null;
            } else {
              _tmpMandateReference = _cursor.getString(_cursorIndexOfMandateReference);
            }
            final String _tmpEndToEndReference;
            if (_cursor.isNull(_cursorIndexOfEndToEndReference)) {
              _tmpEndToEndReference = null;
            } else {
              _tmpEndToEndReference = _cursor.getString(_cursorIndexOfEndToEndReference);
            }
            final String _tmpCollectorsReference;
            if (_cursor.isNull(_cursorIndexOfCollectorsReference)) {
              _tmpCollectorsReference = null;
            } else {
              _tmpCollectorsReference = _cursor.getString(_cursorIndexOfCollectorsReference);
            }
            final String _tmpLogoId;
            if (_cursor.isNull(_cursorIndexOfLogoId)) {
              _tmpLogoId = null;
            } else {
              _tmpLogoId = _cursor.getString(_cursorIndexOfLogoId);
            }
            final boolean _tmpEarmarked;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfEarmarked);
            _tmpEarmarked = _tmp_4 != 0;
            final Boolean _tmpRefundableDebit;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfRefundableDebit)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfRefundableDebit);
            }
            if (_tmp_5 == null) {
              _tmpRefundableDebit = null;
            } else {
              _tmpRefundableDebit = _tmp_5 != 0;
            }
            final AmountEntity _tmpAmount;
            // The same all-NULL test as in all(), so an amount saved as null also comes back null
            // here.
            if (_cursor.isNull(_cursorIndexOfAmountValue) && _cursor.isNull(_cursorIndexOfAmountDecimalPlaces) && _cursor.isNull(_cursorIndexOfAmountCurrency)) {
              _tmpAmount = null;
            } else {
              final long _tmpValue;
              _tmpValue = _cursor.getLong(_cursorIndexOfAmountValue);
              final int _tmpDecimalPlaces;
              _tmpDecimalPlaces = _cursor.getInt(_cursorIndexOfAmountDecimalPlaces);
              final String _tmpCurrency;
              if (_cursor.isNull(_cursorIndexOfAmountCurrency)) {
                _tmpCurrency = null;
              } else {
                _tmpCurrency = _cursor.getString(_cursorIndexOfAmountCurrency);
              }
              _tmpAmount = new AmountEntity(_tmpValue,_tmpDecimalPlaces,_tmpCurrency);
            }
            final AttachedNoteEntity _tmpAttachedNote;
            if (_cursor.isNull(_cursorIndexOfAttachedNoteId) && _cursor.isNull(_cursorIndexOfAttachedNoteContent)) {
              _tmpAttachedNote = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfAttachedNoteId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfAttachedNoteId);
              }
              final String _tmpContent;
              if (_cursor.isNull(_cursorIndexOfAttachedNoteContent)) {
                _tmpContent = null;
              } else {
                _tmpContent = _cursor.getString(_cursorIndexOfAttachedNoteContent);
              }
              _tmpAttachedNote = new AttachedNoteEntity(_tmpId_1,_tmpContent);
            }
            final AttachedNoteEntity _tmpAttachedPublicNote;
            if (_cursor.isNull(_cursorIndexOfAttachedPublicNoteId) && _cursor.isNull(_cursorIndexOfAttachedPublicNoteContent)) {
              _tmpAttachedPublicNote = null;
            } else {
              final String _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfAttachedPublicNoteId)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getString(_cursorIndexOfAttachedPublicNoteId);
              }
              final String _tmpContent_1;
              if (_cursor.isNull(_cursorIndexOfAttachedPublicNoteContent)) {
                _tmpContent_1 = null;
              } else {
                _tmpContent_1 = _cursor.getString(_cursorIndexOfAttachedPublicNoteContent);
              }
              _tmpAttachedPublicNote = new AttachedNoteEntity(_tmpId_2,_tmpContent_1);
            }
            // The argument order matches the one in all(); both must change together with the
            // entity's constructor.
            _item = new GiroTurnoverEntity(_tmpId,_tmpAccountId,_tmpPfmTurnoverId,_tmpReference,_tmpBookingDate,_tmpAmount,_tmpName,_tmpAttachedNote,_tmpAttachedPublicNote,_tmpPartTurnovers,_tmpAttachedDocuments,_tmpSortIndex,_tmpValueDate,_tmpIban,_tmpBic,_tmpCustomerReference,_tmpTurnoverMethod,_tmpAlternativePayer,_tmpAlternativeReceiver,_tmpCreditorId,_tmpMandateReference,_tmpEndToEndReference,_tmpCollectorsReference,_tmpLogoId,_tmpEarmarked,_tmpRefundableDebit);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing and releasing in finally also covers a converter throwing while decoding a
          // row.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns a newest-first slice for one account: rows whose account_id equals accountId, sorted
   * by booking_date descending and then sort_index descending, capped at limit rows.
   */
  @Override
  public Object top(final String accountId, final int limit,
      final Continuation<? super List<GiroTurnoverEntity>> $completion) {
    // booking_date is compared as the stored text from localDateToString, so descending order
    // follows that text. Rows with the same booking date are ordered by higher sort_index first;
    // for sort indexes 3 and 8 on one date, the 8 row comes first. A NULL accountId never
    // satisfies account_id=? in SQL, so a null accountId yields an empty list.
    final String _sql = "SELECT * FROM giro_turnovers WHERE account_id=? ORDER BY booking_date DESC, sort_index DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    // The second placeholder is the LIMIT value, so the index moves to 2 after the account id.
    _argIndex = 2;
    // The int limit is widened to long for binding. A limit of 0 returns an empty list, and SQLite
    // treats a negative LIMIT as no upper bound, so every matching row is returned in that case.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GiroTurnoverEntity>>() {
      @Override
      public List<GiroTurnoverEntity> call() throws Exception {
        // Rows arrive already sorted and limited by SQLite, and the loop keeps that order in the
        // returned list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Here the id column's name is StringTable entry 11846; a missing column throws before
          // any row is mapped.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get(11846));
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfPfmTurnoverId = CursorUtil.getColumnIndexOrThrow(_cursor, "pfm_turnover_id");
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
          final int _cursorIndexOfBookingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_date");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPartTurnovers = CursorUtil.getColumnIndexOrThrow(_cursor, "part_turnovers");
          final int _cursorIndexOfAttachedDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_documents");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
          final int _cursorIndexOfValueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "value_date");
          final int _cursorIndexOfIban = CursorUtil.getColumnIndexOrThrow(_cursor, "iban");
          final int _cursorIndexOfBic = CursorUtil.getColumnIndexOrThrow(_cursor, "bic");
          final int _cursorIndexOfCustomerReference = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_reference");
          final int _cursorIndexOfTurnoverMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "turnover_method");
          final int _cursorIndexOfAlternativePayer = CursorUtil.getColumnIndexOrThrow(_cursor, "alternative_payer");
          final int _cursorIndexOfAlternativeReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "alternative_receiver");
          final int _cursorIndexOfCreditorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creditor_id");
          final int _cursorIndexOfMandateReference = CursorUtil.getColumnIndexOrThrow(_cursor, "mandate_reference");
          final int _cursorIndexOfEndToEndReference = CursorUtil.getColumnIndexOrThrow(_cursor, "end_to_end_reference");
          final int _cursorIndexOfCollectorsReference = CursorUtil.getColumnIndexOrThrow(_cursor, "collectors_reference");
          final int _cursorIndexOfLogoId = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_id");
          final int _cursorIndexOfEarmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "earmarked");
          final int _cursorIndexOfRefundableDebit = CursorUtil.getColumnIndexOrThrow(_cursor, "refundableDebit");
          final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_value");
          final int _cursorIndexOfAmountDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_decimal_places");
          final int _cursorIndexOfAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_currency");
          final int _cursorIndexOfAttachedNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_id");
          final int _cursorIndexOfAttachedNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_content");
          final int _cursorIndexOfAttachedPublicNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_id");
          final int _cursorIndexOfAttachedPublicNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_content");
          // With a non-negative limit the row count, and so the list's starting size, is at most
          // that limit.
          final List<GiroTurnoverEntity> _result = new ArrayList<GiroTurnoverEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GiroTurnoverEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpPfmTurnoverId;
            if (_cursor.isNull(_cursorIndexOfPfmTurnoverId)) {
              _tmpPfmTurnoverId = null;
            } else {
              _tmpPfmTurnoverId = _cursor.getString(_cursorIndexOfPfmTurnoverId);
            }
            final String _tmpReference;
            if (_cursor.isNull(_cursorIndexOfReference)) {
              _tmpReference = null;
            } else {
              _tmpReference = _cursor.getString(_cursorIndexOfReference);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBookingDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBookingDate);
            }
            final LocalDate _tmpBookingDate = __converters.stringToLocalDate(_tmp);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPartTurnovers)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPartTurnovers);
            }
            final List<PartTurnoverEntity> _tmpPartTurnovers = __converters.jsonToPartTurnover(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttachedDocuments)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttachedDocuments);
            }
            final List<AttachedDocumentEntity> _tmpAttachedDocuments = __converters.jsonToAttachedDocuments(_tmp_2);
            final int _tmpSortIndex;
            _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfValueDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfValueDate);
            }
            final LocalDate _tmpValueDate = __converters.stringToLocalDate(_tmp_3);
            final String _tmpIban;
            if (_cursor.isNull(_cursorIndexOfIban)) {
              _tmpIban = null;
            } else {
              _tmpIban = _cursor.getString(_cursorIndexOfIban);
            }
            final String _tmpBic;
            if (_cursor.isNull(_cursorIndexOfBic)) {
              _tmpBic = null;
            } else {
              _tmpBic = _cursor.getString(_cursorIndexOfBic);
            }
            final String _tmpCustomerReference;
            if (_cursor.isNull(_cursorIndexOfCustomerReference)) {
              _tmpCustomerReference = null;
            } else {
              _tmpCustomerReference = _cursor.getString(_cursorIndexOfCustomerReference);
            }
            final String _tmpTurnoverMethod;
            if (_cursor.isNull(_cursorIndexOfTurnoverMethod)) {
              _tmpTurnoverMethod = null;
            } else {
              _tmpTurnoverMethod = _cursor.getString(_cursorIndexOfTurnoverMethod);
            }
            final String _tmpAlternativePayer;
            if (_cursor.isNull(_cursorIndexOfAlternativePayer)) {
              _tmpAlternativePayer = null;
            } else {
              _tmpAlternativePayer = _cursor.getString(_cursorIndexOfAlternativePayer);
            }
            final String _tmpAlternativeReceiver;
            if (_cursor.isNull(_cursorIndexOfAlternativeReceiver)) {
              _tmpAlternativeReceiver = null;
            } else {
              _tmpAlternativeReceiver = _cursor.getString(_cursorIndexOfAlternativeReceiver);
            }
            final String _tmpCreditorId;
            if (_cursor.isNull(_cursorIndexOfCreditorId)) {
              _tmpCreditorId = null;
            } else {
              _tmpCreditorId = _cursor.getString(_cursorIndexOfCreditorId);
            }
            final String _tmpMandateReference;
            if (_cursor.isNull(_cursorIndexOfMandateReference)) {
              _tmpMandateReference = null;
            } else {
              _tmpMandateReference = _cursor.getString(_cursorIndexOfMandateReference);
            }
            final String _tmpEndToEndReference;
            if (_cursor.isNull(_cursorIndexOfEndToEndReference)) {
              _tmpEndToEndReference = null;
            } else {
              _tmpEndToEndReference = _cursor.getString(_cursorIndexOfEndToEndReference);
            }
            final String _tmpCollectorsReference;
            if (_cursor.isNull(_cursorIndexOfCollectorsReference)) {
              _tmpCollectorsReference = null;
            } else {
              _tmpCollectorsReference = _cursor.getString(_cursorIndexOfCollectorsReference);
            }
            final String _tmpLogoId;
            if (_cursor.isNull(_cursorIndexOfLogoId)) {
              _tmpLogoId = null;
            } else {
              _tmpLogoId = _cursor.getString(_cursorIndexOfLogoId);
            }
            final boolean _tmpEarmarked;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfEarmarked);
            _tmpEarmarked = _tmp_4 != 0;
            final Boolean _tmpRefundableDebit;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfRefundableDebit)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfRefundableDebit);
            }
            if (_tmp_5 == null) {
              _tmpRefundableDebit = null;
            } else {
              _tmpRefundableDebit = _tmp_5 != 0;
            }
            final AmountEntity _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmountValue) && _cursor.isNull(_cursorIndexOfAmountDecimalPlaces) && _cursor.isNull(_cursorIndexOfAmountCurrency)) {
              _tmpAmount = null;
            } else {
              final long _tmpValue;
              _tmpValue = _cursor.getLong(_cursorIndexOfAmountValue);
              final int _tmpDecimalPlaces;
              _tmpDecimalPlaces = _cursor.getInt(_cursorIndexOfAmountDecimalPlaces);
              final String _tmpCurrency;
              if (_cursor.isNull(_cursorIndexOfAmountCurrency)) {
                _tmpCurrency = null;
              } else {
                _tmpCurrency = _cursor.getString(_cursorIndexOfAmountCurrency);
              }
              _tmpAmount = new AmountEntity(_tmpValue,_tmpDecimalPlaces,_tmpCurrency);
            }
            final AttachedNoteEntity _tmpAttachedNote;
            if (_cursor.isNull(_cursorIndexOfAttachedNoteId) && _cursor.isNull(_cursorIndexOfAttachedNoteContent)) {
              _tmpAttachedNote = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfAttachedNoteId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfAttachedNoteId);
              }
              final String _tmpContent;
              if (_cursor.isNull(_cursorIndexOfAttachedNoteContent)) {
                _tmpContent = null;
              } else {
                _tmpContent = _cursor.getString(_cursorIndexOfAttachedNoteContent);
              }
              _tmpAttachedNote = new AttachedNoteEntity(_tmpId_1,_tmpContent);
            }
            final AttachedNoteEntity _tmpAttachedPublicNote;
            if (_cursor.isNull(_cursorIndexOfAttachedPublicNoteId) && _cursor.isNull(_cursorIndexOfAttachedPublicNoteContent)) {
              _tmpAttachedPublicNote = null;
            } else {
              final String _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfAttachedPublicNoteId)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getString(_cursorIndexOfAttachedPublicNoteId);
              }
              final String _tmpContent_1;
              if (_cursor.isNull(_cursorIndexOfAttachedPublicNoteContent)) {
                _tmpContent_1 = null;
              } else {
                _tmpContent_1 = _cursor.getString(_cursorIndexOfAttachedPublicNoteContent);
              }
              _tmpAttachedPublicNote = new AttachedNoteEntity(_tmpId_2,_tmpContent_1);
            }
            // Each row becomes an entity with the same argument order as in the other reads, so
            // the list ends up in the order SQLite sorted.
            _item = new GiroTurnoverEntity(_tmpId,_tmpAccountId,_tmpPfmTurnoverId,_tmpReference,_tmpBookingDate,_tmpAmount,_tmpName,_tmpAttachedNote,_tmpAttachedPublicNote,_tmpPartTurnovers,_tmpAttachedDocuments,_tmpSortIndex,_tmpValueDate,_tmpIban,_tmpBic,_tmpCustomerReference,_tmpTurnoverMethod,_tmpAlternativePayer,_tmpAlternativeReceiver,_tmpCreditorId,_tmpMandateReference,_tmpEndToEndReference,_tmpCollectorsReference,_tmpLogoId,_tmpEarmarked,_tmpRefundableDebit);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor first and then releasing the query frees both even when mapping a
          // row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Not suspending: returns a Flow that emits the full list of rows for accountId and re-emits
   * after changes to giro_turnovers that Room notices. Each emission is a new list built by
   * running the query again.
   */
  @Override
  public Flow<List<GiroTurnoverEntity>> allAsFlow(final String accountId) {
    // A NULL accountId never matches account_id=?, so with a null accountId the flow emits only
    // empty lists.
    final String _sql = "SELECT * FROM giro_turnovers WHERE account_id=?";
    // Acquired and bound once here and reused for every emission, unlike the suspending reads,
    // which release their query after one run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    // false means no transaction around the query; the table name array is what Room watches, so
    // writes to any other table do not trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"giro_turnovers"}, new Callable<List<GiroTurnoverEntity>>() {
      @Override
      public List<GiroTurnoverEntity> call() throws Exception {
        // Runs again for each emission with the same bound query, mapping rows as the other reads
        // do.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Here the id column's name is StringTable entry 11852; a missing column makes the flow
          // fail with the thrown exception.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get(11852));
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfPfmTurnoverId = CursorUtil.getColumnIndexOrThrow(_cursor, "pfm_turnover_id");
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
          final int _cursorIndexOfBookingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_date");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPartTurnovers = CursorUtil.getColumnIndexOrThrow(_cursor, "part_turnovers");
          final int _cursorIndexOfAttachedDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_documents");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
          final int _cursorIndexOfValueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "value_date");
          final int _cursorIndexOfIban = CursorUtil.getColumnIndexOrThrow(_cursor, "iban");
          final int _cursorIndexOfBic = CursorUtil.getColumnIndexOrThrow(_cursor, "bic");
          final int _cursorIndexOfCustomerReference = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_reference");
          final int _cursorIndexOfTurnoverMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "turnover_method");
          final int _cursorIndexOfAlternativePayer = CursorUtil.getColumnIndexOrThrow(_cursor, "alternative_payer");
          final int _cursorIndexOfAlternativeReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "alternative_receiver");
          final int _cursorIndexOfCreditorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creditor_id");
          final int _cursorIndexOfMandateReference = CursorUtil.getColumnIndexOrThrow(_cursor, "mandate_reference");
          final int _cursorIndexOfEndToEndReference = CursorUtil.getColumnIndexOrThrow(_cursor, "end_to_end_reference");
          final int _cursorIndexOfCollectorsReference = CursorUtil.getColumnIndexOrThrow(_cursor, "collectors_reference");
          final int _cursorIndexOfLogoId = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_id");
          final int _cursorIndexOfEarmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "earmarked");
          final int _cursorIndexOfRefundableDebit = CursorUtil.getColumnIndexOrThrow(_cursor, "refundableDebit");
          final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_value");
          final int _cursorIndexOfAmountDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_decimal_places");
          final int _cursorIndexOfAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_currency");
          final int _cursorIndexOfAttachedNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_id");
          final int _cursorIndexOfAttachedNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_content");
          final int _cursorIndexOfAttachedPublicNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_id");
          final int _cursorIndexOfAttachedPublicNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_content");
          // Each emission builds a fresh list sized to that run's row count, so collectors never
          // see one list changed in place.
          final List<GiroTurnoverEntity> _result = new ArrayList<GiroTurnoverEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GiroTurnoverEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpPfmTurnoverId;
            if (_cursor.isNull(_cursorIndexOfPfmTurnoverId)) {
              _tmpPfmTurnoverId = null;
            } else {
              _tmpPfmTurnoverId = _cursor.getString(_cursorIndexOfPfmTurnoverId);
            }
            final String _tmpReference;
            if (_cursor.isNull(_cursorIndexOfReference)) {
              _tmpReference = null;
            } else {
              _tmpReference = _cursor.getString(_cursorIndexOfReference);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBookingDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBookingDate);
            }
            final LocalDate _tmpBookingDate = __converters.stringToLocalDate(_tmp);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPartTurnovers)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPartTurnovers);
            }
            final List<PartTurnoverEntity> _tmpPartTurnovers = __converters.jsonToPartTurnover(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttachedDocuments)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttachedDocuments);
            }
            final List<AttachedDocumentEntity> _tmpAttachedDocuments = __converters.jsonToAttachedDocuments(_tmp_2);
            final int _tmpSortIndex;
            _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfValueDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfValueDate);
            }
            final LocalDate _tmpValueDate = __converters.stringToLocalDate(_tmp_3);
            final String _tmpIban;
            if (_cursor.isNull(_cursorIndexOfIban)) {
              _tmpIban = null;
            } else {
              _tmpIban = _cursor.getString(_cursorIndexOfIban);
            }
            final String _tmpBic;
            if (_cursor.isNull(_cursorIndexOfBic)) {
              _tmpBic = null;
            } else {
              _tmpBic = _cursor.getString(_cursorIndexOfBic);
            }
            final String _tmpCustomerReference;
            if (_cursor.isNull(_cursorIndexOfCustomerReference)) {
              _tmpCustomerReference = null;
            } else {
              _tmpCustomerReference = _cursor.getString(_cursorIndexOfCustomerReference);
            }
            final String _tmpTurnoverMethod;
            if (_cursor.isNull(_cursorIndexOfTurnoverMethod)) {
              _tmpTurnoverMethod = null;
            } else {
              _tmpTurnoverMethod = _cursor.getString(_cursorIndexOfTurnoverMethod);
            }
            final String _tmpAlternativePayer;
            if (_cursor.isNull(_cursorIndexOfAlternativePayer)) {
              _tmpAlternativePayer = null;
            } else {
              _tmpAlternativePayer = _cursor.getString(_cursorIndexOfAlternativePayer);
            }
            final String _tmpAlternativeReceiver;
            if (_cursor.isNull(_cursorIndexOfAlternativeReceiver)) {
              _tmpAlternativeReceiver = null;
            } else {
              _tmpAlternativeReceiver = _cursor.getString(_cursorIndexOfAlternativeReceiver);
            }
            final String _tmpCreditorId;
            if (_cursor.isNull(_cursorIndexOfCreditorId)) {
              _tmpCreditorId = null;
            } else {
              _tmpCreditorId = _cursor.getString(_cursorIndexOfCreditorId);
            }
            final String _tmpMandateReference;
            if (_cursor.isNull(_cursorIndexOfMandateReference)) {
              _tmpMandateReference = null;
            } else {
              _tmpMandateReference = _cursor.getString(_cursorIndexOfMandateReference);
            }
            final String _tmpEndToEndReference;
            if (_cursor.isNull(_cursorIndexOfEndToEndReference)) {
              _tmpEndToEndReference = null;
            } else {
              _tmpEndToEndReference = _cursor.getString(_cursorIndexOfEndToEndReference);
            }
            final String _tmpCollectorsReference;
            if (_cursor.isNull(_cursorIndexOfCollectorsReference)) {
              _tmpCollectorsReference = null;
            } else {
              _tmpCollectorsReference = _cursor.getString(_cursorIndexOfCollectorsReference);
            }
            final String _tmpLogoId;
            if (_cursor.isNull(_cursorIndexOfLogoId)) {
              _tmpLogoId = null;
            } else {
              _tmpLogoId = _cursor.getString(_cursorIndexOfLogoId);
            }
            final boolean _tmpEarmarked;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfEarmarked);
            _tmpEarmarked = _tmp_4 != 0;
            final Boolean _tmpRefundableDebit;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfRefundableDebit)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfRefundableDebit);
            }
            if (_tmp_5 == null) {
              _tmpRefundableDebit = null;
            } else {
              _tmpRefundableDebit = _tmp_5 != 0;
            }
            final AmountEntity _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmountValue) && _cursor.isNull(_cursorIndexOfAmountDecimalPlaces) && _cursor.isNull(_cursorIndexOfAmountCurrency)) {
              _tmpAmount = null;
            } else {
              final long _tmpValue;
              _tmpValue = _cursor.getLong(_cursorIndexOfAmountValue);
              final int _tmpDecimalPlaces;
              _tmpDecimalPlaces = _cursor.getInt(_cursorIndexOfAmountDecimalPlaces);
              final String _tmpCurrency;
              if (_cursor.isNull(_cursorIndexOfAmountCurrency)) {
                _tmpCurrency = null;
              } else {
                _tmpCurrency = _cursor.getString(_cursorIndexOfAmountCurrency);
              }
              _tmpAmount = new AmountEntity(_tmpValue,_tmpDecimalPlaces,_tmpCurrency);
            }
            final AttachedNoteEntity _tmpAttachedNote;
            if (_cursor.isNull(_cursorIndexOfAttachedNoteId) && _cursor.isNull(_cursorIndexOfAttachedNoteContent)) {
              _tmpAttachedNote = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfAttachedNoteId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfAttachedNoteId);
              }
              final String _tmpContent;
              if (_cursor.isNull(_cursorIndexOfAttachedNoteContent)) {
                _tmpContent = null;
              } else {
                _tmpContent = _cursor.getString(_cursorIndexOfAttachedNoteContent);
              }
              _tmpAttachedNote = new AttachedNoteEntity(_tmpId_1,_tmpContent);
            }
            final AttachedNoteEntity _tmpAttachedPublicNote;
            if (_cursor.isNull(_cursorIndexOfAttachedPublicNoteId) && _cursor.isNull(_cursorIndexOfAttachedPublicNoteContent)) {
              _tmpAttachedPublicNote = null;
            } else {
              final String _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfAttachedPublicNoteId)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getString(_cursorIndexOfAttachedPublicNoteId);
              }
              final String _tmpContent_1;
              if (_cursor.isNull(_cursorIndexOfAttachedPublicNoteContent)) {
                _tmpContent_1 = null;
              } else {
                _tmpContent_1 = _cursor.getString(_cursorIndexOfAttachedPublicNoteContent);
              }
              _tmpAttachedPublicNote = new AttachedNoteEntity(_tmpId_2,_tmpContent_1);
            }
            // Uses the same constructor argument order as every other read in this class.
            _item = new GiroTurnoverEntity(_tmpId,_tmpAccountId,_tmpPfmTurnoverId,_tmpReference,_tmpBookingDate,_tmpAmount,_tmpName,_tmpAttachedNote,_tmpAttachedPublicNote,_tmpPartTurnovers,_tmpAttachedDocuments,_tmpSortIndex,_tmpValueDate,_tmpIban,_tmpBic,_tmpCustomerReference,_tmpTurnoverMethod,_tmpAlternativePayer,_tmpAlternativeReceiver,_tmpCreditorId,_tmpMandateReference,_tmpEndToEndReference,_tmpCollectorsReference,_tmpLogoId,_tmpEarmarked,_tmpRefundableDebit);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the query has to stay bound and unreleased
          // because the next emission runs it again.
          _cursor.close();
        }
      }

      // The pooled query is released when this Callable is garbage-collected, since the flow may
      // call it any number of times and no single run is known to be the last; release timing thus
      // depends on the garbage collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up one entity by id and accountId and completes with it, or with null when no row
   * matches.
   */
  @Override
  public Object find(final String id, final String accountId,
      final Continuation<? super GiroTurnoverEntity> $completion) {
    // Both conditions must hold; a NULL for either argument never compares equal in SQL, so a null
    // id or accountId always completes with null.
    final String _sql = "SELECT * FROM giro_turnovers WHERE id=? AND account_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // accountId fills the second placeholder, after the id at placeholder 1.
    _argIndex = 2;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GiroTurnoverEntity>() {
      @Override
      public GiroTurnoverEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Here the id column's name is StringTable entry 11837; as in the list reads, a missing
          // column throws before the row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get(11837));
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfPfmTurnoverId = CursorUtil.getColumnIndexOrThrow(_cursor, "pfm_turnover_id");
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
          final int _cursorIndexOfBookingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_date");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPartTurnovers = CursorUtil.getColumnIndexOrThrow(_cursor, "part_turnovers");
          final int _cursorIndexOfAttachedDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_documents");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
          final int _cursorIndexOfValueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "value_date");
          final int _cursorIndexOfIban = CursorUtil.getColumnIndexOrThrow(_cursor, "iban");
          final int _cursorIndexOfBic = CursorUtil.getColumnIndexOrThrow(_cursor, "bic");
          final int _cursorIndexOfCustomerReference = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_reference");
          final int _cursorIndexOfTurnoverMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "turnover_method");
          final int _cursorIndexOfAlternativePayer = CursorUtil.getColumnIndexOrThrow(_cursor, "alternative_payer");
          final int _cursorIndexOfAlternativeReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "alternative_receiver");
          final int _cursorIndexOfCreditorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creditor_id");
          final int _cursorIndexOfMandateReference = CursorUtil.getColumnIndexOrThrow(_cursor, "mandate_reference");
          final int _cursorIndexOfEndToEndReference = CursorUtil.getColumnIndexOrThrow(_cursor, "end_to_end_reference");
          final int _cursorIndexOfCollectorsReference = CursorUtil.getColumnIndexOrThrow(_cursor, "collectors_reference");
          final int _cursorIndexOfLogoId = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_id");
          final int _cursorIndexOfEarmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "earmarked");
          final int _cursorIndexOfRefundableDebit = CursorUtil.getColumnIndexOrThrow(_cursor, "refundableDebit");
          final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_value");
          final int _cursorIndexOfAmountDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_decimal_places");
          final int _cursorIndexOfAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_currency");
          final int _cursorIndexOfAttachedNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_id");
          final int _cursorIndexOfAttachedNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_content");
          final int _cursorIndexOfAttachedPublicNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_id");
          final int _cursorIndexOfAttachedPublicNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_content");
          final GiroTurnoverEntity _result;
          // moveToFirst reads at most one row: if several rows match both id and account, only the
          // first SQLite returns is mapped and the rest are ignored; with no row the branch is
          // skipped.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpPfmTurnoverId;
            if (_cursor.isNull(_cursorIndexOfPfmTurnoverId)) {
              _tmpPfmTurnoverId = null;
            } else {
              _tmpPfmTurnoverId = _cursor.getString(_cursorIndexOfPfmTurnoverId);
            }
            final String _tmpReference;
            if (_cursor.isNull(_cursorIndexOfReference)) {
              _tmpReference = null;
            } else {
              _tmpReference = _cursor.getString(_cursorIndexOfReference);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBookingDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBookingDate);
            }
            final LocalDate _tmpBookingDate = __converters.stringToLocalDate(_tmp);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPartTurnovers)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPartTurnovers);
            }
            final List<PartTurnoverEntity> _tmpPartTurnovers = __converters.jsonToPartTurnover(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttachedDocuments)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttachedDocuments);
            }
            final List<AttachedDocumentEntity> _tmpAttachedDocuments = __converters.jsonToAttachedDocuments(_tmp_2);
            final int _tmpSortIndex;
            _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfValueDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfValueDate);
            }
            final LocalDate _tmpValueDate = __converters.stringToLocalDate(_tmp_3);
            final String _tmpIban;
            if (_cursor.isNull(_cursorIndexOfIban)) {
              _tmpIban = null;
            } else {
              _tmpIban = _cursor.getString(_cursorIndexOfIban);
            }
            final String _tmpBic;
            if (_cursor.isNull(_cursorIndexOfBic)) {
              _tmpBic = null;
            } else {
              _tmpBic = _cursor.getString(_cursorIndexOfBic);
            }
            final String _tmpCustomerReference;
            if (_cursor.isNull(_cursorIndexOfCustomerReference)) {
              _tmpCustomerReference = null;
            } else {
              _tmpCustomerReference = _cursor.getString(_cursorIndexOfCustomerReference);
            }
            final String _tmpTurnoverMethod;
            if (_cursor.isNull(_cursorIndexOfTurnoverMethod)) {
              _tmpTurnoverMethod = null;
            } else {
              _tmpTurnoverMethod = _cursor.getString(_cursorIndexOfTurnoverMethod);
            }
            final String _tmpAlternativePayer;
            if (_cursor.isNull(_cursorIndexOfAlternativePayer)) {
              _tmpAlternativePayer = null;
            } else {
              _tmpAlternativePayer = _cursor.getString(_cursorIndexOfAlternativePayer);
            }
            final String _tmpAlternativeReceiver;
            if (_cursor.isNull(_cursorIndexOfAlternativeReceiver)) {
              _tmpAlternativeReceiver = null;
            } else {
              _tmpAlternativeReceiver = _cursor.getString(_cursorIndexOfAlternativeReceiver);
            }
            final String _tmpCreditorId;
            if (_cursor.isNull(_cursorIndexOfCreditorId)) {
              _tmpCreditorId = null;
            } else {
              _tmpCreditorId = _cursor.getString(_cursorIndexOfCreditorId);
            }
            final String _tmpMandateReference;
            if (_cursor.isNull(_cursorIndexOfMandateReference)) {
              _tmpMandateReference = null;
            } else {
              _tmpMandateReference = _cursor.getString(_cursorIndexOfMandateReference);
            }
            final String _tmpEndToEndReference;
            if (_cursor.isNull(_cursorIndexOfEndToEndReference)) {
              _tmpEndToEndReference = null;
            } else {
              _tmpEndToEndReference = _cursor.getString(_cursorIndexOfEndToEndReference);
            }
            final String _tmpCollectorsReference;
            if (_cursor.isNull(_cursorIndexOfCollectorsReference)) {
              _tmpCollectorsReference = null;
            } else {
              _tmpCollectorsReference = _cursor.getString(_cursorIndexOfCollectorsReference);
            }
            final String _tmpLogoId;
            if (_cursor.isNull(_cursorIndexOfLogoId)) {
              _tmpLogoId = null;
            } else {
              _tmpLogoId = _cursor.getString(_cursorIndexOfLogoId);
            }
            final boolean _tmpEarmarked;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfEarmarked);
            _tmpEarmarked = _tmp_4 != 0;
            final Boolean _tmpRefundableDebit;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfRefundableDebit)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfRefundableDebit);
            }
            if (_tmp_5 == null) {
              _tmpRefundableDebit = null;
            } else {
              _tmpRefundableDebit = _tmp_5 != 0;
            }
            final AmountEntity _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmountValue) && _cursor.isNull(_cursorIndexOfAmountDecimalPlaces) && _cursor.isNull(_cursorIndexOfAmountCurrency)) {
              _tmpAmount = null;
            } else {
              final long _tmpValue;
              _tmpValue = _cursor.getLong(_cursorIndexOfAmountValue);
              final int _tmpDecimalPlaces;
              _tmpDecimalPlaces = _cursor.getInt(_cursorIndexOfAmountDecimalPlaces);
              final String _tmpCurrency;
              if (_cursor.isNull(_cursorIndexOfAmountCurrency)) {
                _tmpCurrency = null;
              } else {
                _tmpCurrency = _cursor.getString(_cursorIndexOfAmountCurrency);
              }
              _tmpAmount = new AmountEntity(_tmpValue,_tmpDecimalPlaces,_tmpCurrency);
            }
            final AttachedNoteEntity _tmpAttachedNote;
            if (_cursor.isNull(_cursorIndexOfAttachedNoteId) && _cursor.isNull(_cursorIndexOfAttachedNoteContent)) {
              _tmpAttachedNote = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfAttachedNoteId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfAttachedNoteId);
              }
              final String _tmpContent;
              if (_cursor.isNull(_cursorIndexOfAttachedNoteContent)) {
                _tmpContent = null;
              } else {
                _tmpContent = _cursor.getString(_cursorIndexOfAttachedNoteContent);
              }
              _tmpAttachedNote = new AttachedNoteEntity(_tmpId_1,_tmpContent);
            }
            final AttachedNoteEntity _tmpAttachedPublicNote;
            if (_cursor.isNull(_cursorIndexOfAttachedPublicNoteId) && _cursor.isNull(_cursorIndexOfAttachedPublicNoteContent)) {
              _tmpAttachedPublicNote = null;
            } else {
              final String _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfAttachedPublicNoteId)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getString(_cursorIndexOfAttachedPublicNoteId);
              }
              final String _tmpContent_1;
              if (_cursor.isNull(_cursorIndexOfAttachedPublicNoteContent)) {
                _tmpContent_1 = null;
              } else {
                _tmpContent_1 = _cursor.getString(_cursorIndexOfAttachedPublicNoteContent);
              }
              _tmpAttachedPublicNote = new AttachedNoteEntity(_tmpId_2,_tmpContent_1);
            }
            // Same constructor argument order as the list reads, but the entity is returned
            // directly instead of being added to a list.
            _result = new GiroTurnoverEntity(_tmpId,_tmpAccountId,_tmpPfmTurnoverId,_tmpReference,_tmpBookingDate,_tmpAmount,_tmpName,_tmpAttachedNote,_tmpAttachedPublicNote,_tmpPartTurnovers,_tmpAttachedDocuments,_tmpSortIndex,_tmpValueDate,_tmpIban,_tmpBic,_tmpCustomerReference,_tmpTurnoverMethod,_tmpAlternativePayer,_tmpAlternativeReceiver,_tmpCreditorId,_tmpMandateReference,_tmpEndToEndReference,_tmpCollectorsReference,_tmpLogoId,_tmpEarmarked,_tmpRefundableDebit);
          } else {
            // No matching row yields null rather than an exception.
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

  /**
   * Counts every row in giro_turnovers. COUNT(*) returns exactly one row even for an empty table,
   * so an empty table completes with 0, not null; the null branches only apply to a cursor with no
   * row or a NULL value.
   */
  @Override
  public Object count(final Continuation<? super Integer> $completion) {
    // No WHERE clause, so rows of all accounts are counted together.
    final String _sql = "SELECT COUNT(*) FROM giro_turnovers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // moveToFirst positions on the single aggregate row; the value sits in column 0 because
          // the query selects only COUNT(*).
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // getInt narrows the count to int, which is what the Integer result carries.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            // Reached only when the cursor has no row at all, which COUNT(*) does not produce on
            // its own.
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

  /**
   * Counts the rows whose account_id equals accountId; a null accountId is bound as NULL, matches
   * no row, and completes with 0.
   */
  @Override
  public Object count(final String accountId,
      final Continuation<? super Integer> $completion) {
    // Same single-row COUNT(*) shape as the unfiltered count, with one placeholder for the account
    // id.
    final String _sql = "SELECT COUNT(*) FROM giro_turnovers WHERE account_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The only argument sits at placeholder 1.
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // For example an account with 12 stored turnovers gives one row whose column 0 holds 12,
          // which is returned as the Integer result.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  /**
   * Returns an empty list: this DAO needs no converter instances supplied from outside, because
   * its Converters is created in the __converters field of this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
