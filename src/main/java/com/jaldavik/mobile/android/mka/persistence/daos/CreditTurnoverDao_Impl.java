/*
 * Stores and loads credit turnover rows in the credit_turnovers table of a Room database, mapping
 * each CreditTurnoverEntity onto flat columns and back. Writes go through one insertion adapter
 * and two shared delete statements, each run inside a transaction through CoroutinesRoom. Reads
 * build a pooled query, bind its arguments on the caller's thread, and walk the cursor, rebuilding
 * each entity field by field. Nested amounts and notes are flattened into prefixed columns and
 * rebuilt only when at least one of their columns is non-null, while dates and the two lists pass
 * through the shared Converters instance as strings. The suspend-style methods finish through the
 * Continuation, while allAsFlow returns a Flow that queries again whenever the table changes.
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
import com.jaldavik.mobile.android.mka.persistence.entities.turnover.CreditTurnoverEntity;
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

public final class CreditTurnoverDao_Impl implements CreditTurnoverDao {
  /**
   * Database that owns every statement here; the adapter and both shared statements are bound to
   * it at construction, and every read and write runs against it.
   */
  private final RoomDatabase __db;

  /**
   * Binds all 22 insert placeholders from one entity; both save overloads share this adapter, so
   * its bind order is the single place the write-side column layout is defined.
   */
  private final EntityInsertionAdapter<CreditTurnoverEntity> __insertionAdapterOfCreditTurnoverEntity;

  /**
   * One Converters instance shared by the adapter and every read method, turning dates and the
   * part-turnover and attached-document lists into strings and back. Writes and reads must use
   * matching pairs, such as localDateToString with stringToLocalDate, or a stored row will not
   * read back as the same entity.
   */
  private final Converters __converters = new Converters();

  /**
   * Reusable statement for deleteAll; acquire hands out the shared statement and release returns
   * it so the next call can use it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable statement for delete(accountId), with one placeholder that receives the caller's
   * account id on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Builds the insert adapter and both delete statements once per DAO; their SQL text is only
   * requested from createQuery when a statement is first acquired.
   */
  public CreditTurnoverDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter pairs the insert text with a bind method; placeholders are matched by
    // position alone, so the two must agree column for column.
    this.__insertionAdapterOfCreditTurnoverEntity = new EntityInsertionAdapter<CreditTurnoverEntity>(__db) {
      @Override
      protected String createQuery() {
        // The insert text comes from StringTable; its placeholders must run from 1 to 22 in
        // exactly the order bind fills them below, or values land in the wrong columns.
        return StringTable.get(919);
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CreditTurnoverEntity value) {
        // Each nullable text field takes the same branch: a null value binds SQL NULL, since the
        // Android bindString does not accept null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // Account id goes to position 2; the delete, top, allAsFlow, find and count queries all
        // filter on the account_id column it is stored in.
        if (value.getAccountId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountId());
        }
        // Position 3 holds the pfm turnover id, kept as text and left NULL when absent.
        if (value.getPfmTurnoverId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPfmTurnoverId());
        }
        if (value.getReference() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReference());
        }
        // Booking date is stored as whatever string localDateToString returns, at position 5; a
        // null result binds NULL. The top query sorts by this stored text.
        final String _tmp = __converters.localDateToString(value.getBookingDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // Name takes position 6, between the booking date and the serialized part turnovers.
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        // Part turnovers are serialized by the converter into one text column at position 7;
        // jsonToPartTurnover reverses it when rows are read.
        final String _tmp_1 = __converters.partTurnoverToJson(value.getPartTurnovers());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // Attached documents are serialized the same way into position 8 and restored by
        // jsonToAttachedDocuments.
        final String _tmp_2 = __converters.attachedDocumentsToJson(value.getAttachedDocuments());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        // sort_index is a primitive int bound as a long with no null branch, so every stored row
        // has a number here; top uses it to order rows with equal booking dates.
        stmt.bindLong(9, value.getSortIndex());
        // Exchange rate is kept as text at position 10 rather than as a number, exactly as the
        // entity's getter returns it.
        if (value.getExchangeRate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExchangeRate());
        }
        // Document date takes position 11; the read methods fetch it from the local_date column,
        // so the insert text must name that column in this position.
        final String _tmp_3 = __converters.localDateToString(value.getDocumentDate());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        // booked is stored as an integer flag: true becomes 1 and false becomes 0.
        final int _tmp_4 = value.getBooked() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        // The amount is flattened into positions 13 to 15; a null amount writes NULL to all three,
        // which the read side turns back into a null amount.
        final AmountEntity _tmpAmount = value.getAmount();
        if (_tmpAmount != null) {
          // Value and decimal places are primitives and always bind numbers, so a non-null amount
          // never stores all-NULL columns and never reads back as null.
          stmt.bindLong(13, _tmpAmount.getValue());
          stmt.bindLong(14, _tmpAmount.getDecimalPlaces());
          // Only the currency can be NULL inside a present amount; the read side keeps that as a
          // null currency on a non-null amount.
          if (_tmpAmount.getCurrency() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpAmount.getCurrency());
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        // The private note takes positions 16 and 17, id then content; a null note writes NULL to
        // both.
        final AttachedNoteEntity _tmpAttachedNote = value.getAttachedNote();
        if (_tmpAttachedNote != null) {
          // Inside a present note either part may still be null, so each is checked on its own.
          if (_tmpAttachedNote.getId() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpAttachedNote.getId());
          }
          if (_tmpAttachedNote.getContent() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpAttachedNote.getContent());
          }
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        // The public note uses positions 18 and 19 with the same layout as the private note; the
        // two pairs must stay apart because reads rebuild each note from its own column pair.
        final AttachedNoteEntity _tmpAttachedPublicNote = value.getAttachedPublicNote();
        if (_tmpAttachedPublicNote != null) {
          if (_tmpAttachedPublicNote.getId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpAttachedPublicNote.getId());
          }
          if (_tmpAttachedPublicNote.getContent() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpAttachedPublicNote.getContent());
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        // Original amount repeats the amount layout at positions 20 to 22; for example value 1500,
        // decimal places 2 and a currency string bind 1500, 2 and that string.
        final AmountEntity _tmpOriginalAmount = value.getOriginalAmount();
        if (_tmpOriginalAmount != null) {
          stmt.bindLong(20, _tmpOriginalAmount.getValue());
          stmt.bindLong(21, _tmpOriginalAmount.getDecimalPlaces());
          if (_tmpOriginalAmount.getCurrency() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpOriginalAmount.getCurrency());
          }
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
      }
    };
    // The deleteAll text comes from StringTable and is run with no bound arguments.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return StringTable.get(917);
      }
    };
    // The delete text comes from StringTable; delete binds exactly one argument at position 1, so
    // the text must contain one placeholder.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return StringTable.get(925);
      }
    };
  }

  /**
   * Inserts one entity; the true flag tells CoroutinesRoom the block runs as a transaction, and
   * the call completes with Unit once it commits.
   */
  @Override
  public Object save(final CreditTurnoverEntity turnover, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Success is marked only after insert returns, so an exception from insert leaves the
        // transaction unmarked and endTransaction in the finally rolls it back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCreditTurnoverEntity.insert(turnover);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Same flow as the single save, but every entity is inserted in one transaction, so an exception
   * on any element rolls back the whole batch; an empty list commits an empty transaction.
   */
  @Override
  public Object save(final List<CreditTurnoverEntity> turnover,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The Iterable overload of insert binds and runs the shared insert statement once per
          // element, in list order.
          __insertionAdapterOfCreditTurnoverEntity.insert(turnover);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Runs the StringTable delete with no arguments inside a transaction and completes with Unit.
   */
  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired outside the transaction and released in the outer finally, so
        // it returns to the shared slot even when execution or commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of affected rows, which is discarded; callers
            // only receive Unit.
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

  /**
   * Deletes by account id using the shared delete statement; a null id binds SQL NULL at the
   * single placeholder.
   */
  @Override
  public Object delete(final String accountId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The argument is bound on the acquired statement before the transaction starts; the bound
        // value only needs to live until release in the outer finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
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
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Loads every row of credit_turnovers with no filter and no ORDER BY, so the list follows
   * whatever order SQLite returns.
   */
  @Override
  public Object all(Continuation<? super List<CreditTurnoverEntity>> $completion) {
    final String _sql = "SELECT * FROM credit_turnovers";
    // The 0 is the placeholder count; the pooled query is returned to the pool in the finally
    // below, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets Room cancel the running query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a read that runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CreditTurnoverEntity>>() {
      @Override
      public List<CreditTurnoverEntity> call() throws Exception {
        // Opens the cursor directly on the bound query without first copying its rows.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once per query rather than per row;
          // getColumnIndexOrThrow throws if a column is absent, so a renamed column fails here
          // before any row is read. The id column's name is taken from StringTable.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get(936));
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfPfmTurnoverId = CursorUtil.getColumnIndexOrThrow(_cursor, "pfm_turnover_id");
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
          final int _cursorIndexOfBookingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_date");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPartTurnovers = CursorUtil.getColumnIndexOrThrow(_cursor, "part_turnovers");
          final int _cursorIndexOfAttachedDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_documents");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
          final int _cursorIndexOfExchangeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_rate");
          // The documentDate field is read from the local_date column, which must line up with
          // position 11 of the insert.
          final int _cursorIndexOfDocumentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date");
          final int _cursorIndexOfBooked = CursorUtil.getColumnIndexOrThrow(_cursor, "booked");
          // The six amount and original amount columns carry the flattened nested values written
          // at positions 13 to 15 and 20 to 22.
          final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_value");
          final int _cursorIndexOfAmountDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_decimal_places");
          final int _cursorIndexOfAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_currency");
          final int _cursorIndexOfAttachedNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_id");
          final int _cursorIndexOfAttachedNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_content");
          final int _cursorIndexOfAttachedPublicNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_id");
          final int _cursorIndexOfAttachedPublicNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_content");
          final int _cursorIndexOfOriginalAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "original_amount_value");
          final int _cursorIndexOfOriginalAmountDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "original_amount_decimal_places");
          final int _cursorIndexOfOriginalAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "original_amount_currency");
          // The list is sized to the cursor's row count up front; an empty table yields an empty
          // list, not null.
          final List<CreditTurnoverEntity> _result = new ArrayList<CreditTurnoverEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CreditTurnoverEntity _item;
            final String _tmpId;
            // Every nullable text column is tested with isNull first, so a stored NULL becomes a
            // Java null rather than whatever getString would return.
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
            // The raw text, null included, is handed to stringToLocalDate, so how a null or badly
            // formed date is treated is decided by Converters.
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
            // The JSON text, or null, goes to jsonToPartTurnover, and the resulting list is passed
            // into the entity as returned.
            final List<PartTurnoverEntity> _tmpPartTurnovers = __converters.jsonToPartTurnover(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttachedDocuments)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttachedDocuments);
            }
            // Attached documents are rebuilt the same way by jsonToAttachedDocuments from their
            // own column.
            final List<AttachedDocumentEntity> _tmpAttachedDocuments = __converters.jsonToAttachedDocuments(_tmp_2);
            final int _tmpSortIndex;
            // sort_index is read with getInt and no null check, matching the write side, which
            // always binds a number.
            _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            final String _tmpExchangeRate;
            if (_cursor.isNull(_cursorIndexOfExchangeRate)) {
              _tmpExchangeRate = null;
            } else {
              _tmpExchangeRate = _cursor.getString(_cursorIndexOfExchangeRate);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDocumentDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDocumentDate);
            }
            final LocalDate _tmpDocumentDate = __converters.stringToLocalDate(_tmp_3);
            final boolean _tmpBooked;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBooked);
            // Any non-zero value reads as true, so the 1 written for true reads back true and 0
            // reads back false.
            _tmpBooked = _tmp_4 != 0;
            final AmountEntity _tmpAmount;
            // The amount is null only when all three of its columns are NULL; if any has a value
            // an AmountEntity is built. For example value 250 with NULL decimal places and NULL
            // currency yields an entity with value 250, a null currency and decimal places taken
            // from getInt on a NULL column.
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
            // A note is built when either its id or its content is present, so a stored note with
            // content but no id comes back non-null with a null id.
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
            // The public note follows the same rule using only its own id and content columns,
            // independent of the private note.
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
            final AmountEntity _tmpOriginalAmount;
            // Original amount applies the amount rule to its own three columns, so it can be null
            // while amount is present or the other way round.
            if (_cursor.isNull(_cursorIndexOfOriginalAmountValue) && _cursor.isNull(_cursorIndexOfOriginalAmountDecimalPlaces) && _cursor.isNull(_cursorIndexOfOriginalAmountCurrency)) {
              _tmpOriginalAmount = null;
            } else {
              final long _tmpValue_1;
              _tmpValue_1 = _cursor.getLong(_cursorIndexOfOriginalAmountValue);
              final int _tmpDecimalPlaces_1;
              _tmpDecimalPlaces_1 = _cursor.getInt(_cursorIndexOfOriginalAmountDecimalPlaces);
              final String _tmpCurrency_1;
              if (_cursor.isNull(_cursorIndexOfOriginalAmountCurrency)) {
                _tmpCurrency_1 = null;
              } else {
                _tmpCurrency_1 = _cursor.getString(_cursorIndexOfOriginalAmountCurrency);
              }
              _tmpOriginalAmount = new AmountEntity(_tmpValue_1,_tmpDecimalPlaces_1,_tmpCurrency_1);
            }
            // The constructor takes fields in a different order from the columns: amount follows
            // booking date, both notes follow name, and original amount, exchange rate, document
            // date and booked come last. A change to the entity's constructor has to be mirrored
            // in each read method of this class.
            _item = new CreditTurnoverEntity(_tmpId,_tmpAccountId,_tmpPfmTurnoverId,_tmpReference,_tmpBookingDate,_tmpAmount,_tmpName,_tmpAttachedNote,_tmpAttachedPublicNote,_tmpPartTurnovers,_tmpAttachedDocuments,_tmpSortIndex,_tmpOriginalAmount,_tmpExchangeRate,_tmpDocumentDate,_tmpBooked);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, both in the finally, so they run
          // even when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Loads rows using SQL from StringTable with one bound argument, the account id; each row is
   * mapped exactly as in the unfiltered all.
   */
  @Override
  public Object all(final String accountId,
      Continuation<? super List<CreditTurnoverEntity>> $completion) {
    final String _sql = StringTable.get(3766);
    // The 1 here must equal the number of placeholders in the StringTable text, or binding fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Arguments are bound before execute is called, on the caller's thread; the callable only runs
    // the query and maps rows.
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CreditTurnoverEntity>>() {
      @Override
      public List<CreditTurnoverEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The id column name comes from a different StringTable entry than in the unfiltered
          // read; every such entry must resolve to the entity's id column for the lookup to
          // succeed.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get(948));
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfPfmTurnoverId = CursorUtil.getColumnIndexOrThrow(_cursor, "pfm_turnover_id");
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
          final int _cursorIndexOfBookingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_date");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPartTurnovers = CursorUtil.getColumnIndexOrThrow(_cursor, "part_turnovers");
          final int _cursorIndexOfAttachedDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_documents");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
          final int _cursorIndexOfExchangeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_rate");
          // As in every read here, the document date comes from local_date, not from a column
          // named after the field.
          final int _cursorIndexOfDocumentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date");
          final int _cursorIndexOfBooked = CursorUtil.getColumnIndexOrThrow(_cursor, "booked");
          final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_value");
          final int _cursorIndexOfAmountDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_decimal_places");
          final int _cursorIndexOfAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_currency");
          final int _cursorIndexOfAttachedNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_id");
          final int _cursorIndexOfAttachedNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_content");
          final int _cursorIndexOfAttachedPublicNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_id");
          final int _cursorIndexOfAttachedPublicNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_content");
          final int _cursorIndexOfOriginalAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "original_amount_value");
          final int _cursorIndexOfOriginalAmountDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "original_amount_decimal_places");
          final int _cursorIndexOfOriginalAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "original_amount_currency");
          // Rows are mapped field for field like the other list reads, so a change to one mapping
          // loop must be copied into all of them.
          final List<CreditTurnoverEntity> _result = new ArrayList<CreditTurnoverEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CreditTurnoverEntity _item;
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
            final String _tmpExchangeRate;
            if (_cursor.isNull(_cursorIndexOfExchangeRate)) {
              _tmpExchangeRate = null;
            } else {
              _tmpExchangeRate = _cursor.getString(_cursorIndexOfExchangeRate);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDocumentDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDocumentDate);
            }
            final LocalDate _tmpDocumentDate = __converters.stringToLocalDate(_tmp_3);
            final boolean _tmpBooked;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBooked);
            // A booked value of 1 becomes true; any other non-zero value would also read as true.
            _tmpBooked = _tmp_4 != 0;
            final AmountEntity _tmpAmount;
            // A row whose three amount columns are all NULL yields a null amount, matching what
            // the adapter writes for a null amount.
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
            final AmountEntity _tmpOriginalAmount;
            if (_cursor.isNull(_cursorIndexOfOriginalAmountValue) && _cursor.isNull(_cursorIndexOfOriginalAmountDecimalPlaces) && _cursor.isNull(_cursorIndexOfOriginalAmountCurrency)) {
              _tmpOriginalAmount = null;
            } else {
              final long _tmpValue_1;
              _tmpValue_1 = _cursor.getLong(_cursorIndexOfOriginalAmountValue);
              final int _tmpDecimalPlaces_1;
              _tmpDecimalPlaces_1 = _cursor.getInt(_cursorIndexOfOriginalAmountDecimalPlaces);
              final String _tmpCurrency_1;
              if (_cursor.isNull(_cursorIndexOfOriginalAmountCurrency)) {
                _tmpCurrency_1 = null;
              } else {
                _tmpCurrency_1 = _cursor.getString(_cursorIndexOfOriginalAmountCurrency);
              }
              _tmpOriginalAmount = new AmountEntity(_tmpValue_1,_tmpDecimalPlaces_1,_tmpCurrency_1);
            }
            // This call must keep the same argument order as the constructor calls in the other
            // read methods.
            _item = new CreditTurnoverEntity(_tmpId,_tmpAccountId,_tmpPfmTurnoverId,_tmpReference,_tmpBookingDate,_tmpAmount,_tmpName,_tmpAttachedNote,_tmpAttachedPublicNote,_tmpPartTurnovers,_tmpAttachedDocuments,_tmpSortIndex,_tmpOriginalAmount,_tmpExchangeRate,_tmpDocumentDate,_tmpBooked);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both resources are freed once the list is built; the list itself holds no reference to
          // the cursor.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns at most limit rows for one account, latest booking date first, with ties broken by the
   * higher sort_index. For example rows stored with booking texts B, B and A (B sorting after A)
   * and sort indexes 3, 7 and 9 give B/7 then B/3 when limit is 2.
   */
  @Override
  public Object top(final String accountId, final int limit,
      Continuation<? super List<CreditTurnoverEntity>> $completion) {
    // booking_date is compared as the stored text, so the order is that of the strings
    // localDateToString produces.
    final String _sql = "SELECT * FROM credit_turnovers WHERE account_id=? ORDER BY booking_date DESC, sort_index DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // With a null account id the test account_id=NULL is never true in SQL, so the result is an
    // empty list.
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex = 2;
    // limit is bound as a number at position 2; a limit of 0 gives an empty list, and in SQLite a
    // negative LIMIT removes the cap, so -1 returns every row for the account.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CreditTurnoverEntity>>() {
      @Override
      public List<CreditTurnoverEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The id column name for this query comes from its own StringTable entry.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get(1444));
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfPfmTurnoverId = CursorUtil.getColumnIndexOrThrow(_cursor, "pfm_turnover_id");
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
          final int _cursorIndexOfBookingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_date");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPartTurnovers = CursorUtil.getColumnIndexOrThrow(_cursor, "part_turnovers");
          final int _cursorIndexOfAttachedDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_documents");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
          final int _cursorIndexOfExchangeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_rate");
          final int _cursorIndexOfDocumentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date");
          final int _cursorIndexOfBooked = CursorUtil.getColumnIndexOrThrow(_cursor, "booked");
          final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_value");
          final int _cursorIndexOfAmountDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_decimal_places");
          final int _cursorIndexOfAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_currency");
          final int _cursorIndexOfAttachedNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_id");
          final int _cursorIndexOfAttachedNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_content");
          final int _cursorIndexOfAttachedPublicNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_id");
          final int _cursorIndexOfAttachedPublicNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_content");
          final int _cursorIndexOfOriginalAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "original_amount_value");
          final int _cursorIndexOfOriginalAmountDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "original_amount_decimal_places");
          final int _cursorIndexOfOriginalAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "original_amount_currency");
          // The presized list holds at most limit entries, since LIMIT caps the cursor's row
          // count.
          final List<CreditTurnoverEntity> _result = new ArrayList<CreditTurnoverEntity>(_cursor.getCount());
          // Rows arrive already ordered by the SQL, and the loop preserves that order in the list.
          while (_cursor.moveToNext()) {
            final CreditTurnoverEntity _item;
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
            // Ordering was done on the stored text; the LocalDate built here is only used for the
            // entity field.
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
            // The sort_index read here is the same value used in the ORDER BY tie-break.
            _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            final String _tmpExchangeRate;
            if (_cursor.isNull(_cursorIndexOfExchangeRate)) {
              _tmpExchangeRate = null;
            } else {
              _tmpExchangeRate = _cursor.getString(_cursorIndexOfExchangeRate);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDocumentDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDocumentDate);
            }
            final LocalDate _tmpDocumentDate = __converters.stringToLocalDate(_tmp_3);
            final boolean _tmpBooked;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBooked);
            // Converts the stored flag back into the entity's boolean.
            _tmpBooked = _tmp_4 != 0;
            final AmountEntity _tmpAmount;
            // Amount, both notes and original amount are each rebuilt by the same all-NULL rule as
            // in the other reads.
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
            final AmountEntity _tmpOriginalAmount;
            if (_cursor.isNull(_cursorIndexOfOriginalAmountValue) && _cursor.isNull(_cursorIndexOfOriginalAmountDecimalPlaces) && _cursor.isNull(_cursorIndexOfOriginalAmountCurrency)) {
              _tmpOriginalAmount = null;
            } else {
              final long _tmpValue_1;
              _tmpValue_1 = _cursor.getLong(_cursorIndexOfOriginalAmountValue);
              final int _tmpDecimalPlaces_1;
              _tmpDecimalPlaces_1 = _cursor.getInt(_cursorIndexOfOriginalAmountDecimalPlaces);
              final String _tmpCurrency_1;
              if (_cursor.isNull(_cursorIndexOfOriginalAmountCurrency)) {
                _tmpCurrency_1 = null;
              } else {
                _tmpCurrency_1 = _cursor.getString(_cursorIndexOfOriginalAmountCurrency);
              }
              _tmpOriginalAmount = new AmountEntity(_tmpValue_1,_tmpDecimalPlaces_1,_tmpCurrency_1);
            }
            // Entities are added in cursor order, so the returned list keeps the newest-first
            // ordering.
            _item = new CreditTurnoverEntity(_tmpId,_tmpAccountId,_tmpPfmTurnoverId,_tmpReference,_tmpBookingDate,_tmpAmount,_tmpName,_tmpAttachedNote,_tmpAttachedPublicNote,_tmpPartTurnovers,_tmpAttachedDocuments,_tmpSortIndex,_tmpOriginalAmount,_tmpExchangeRate,_tmpDocumentDate,_tmpBooked);
            _result.add(_item);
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
   * Returns a Flow that runs the query when collected and again each time Room sees a write to
   * credit_turnovers, emitting a new list on each run.
   */
  @Override
  public Flow<List<CreditTurnoverEntity>> allAsFlow(final String accountId) {
    // The filter matches rows for one account only; a null account id never matches, so each
    // emission is an empty list.
    final String _sql = "SELECT * FROM credit_turnovers WHERE account_id=?";
    // Unlike the suspend reads, this pooled query stays acquired for the life of the callable,
    // because the flow may run it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    // The table-name array is what Room watches; writes to other tables do not trigger a new
    // emission. false means each run happens without a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"credit_turnovers"}, new Callable<List<CreditTurnoverEntity>>() {
      @Override
      public List<CreditTurnoverEntity> call() throws Exception {
        // Each run opens a fresh cursor on the same bound query, so every emission reflects the
        // table at that moment.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved again on every run, since each run has its own cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get(1438));
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfPfmTurnoverId = CursorUtil.getColumnIndexOrThrow(_cursor, "pfm_turnover_id");
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
          final int _cursorIndexOfBookingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_date");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPartTurnovers = CursorUtil.getColumnIndexOrThrow(_cursor, "part_turnovers");
          final int _cursorIndexOfAttachedDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_documents");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
          final int _cursorIndexOfExchangeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_rate");
          final int _cursorIndexOfDocumentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date");
          final int _cursorIndexOfBooked = CursorUtil.getColumnIndexOrThrow(_cursor, "booked");
          final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_value");
          final int _cursorIndexOfAmountDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_decimal_places");
          final int _cursorIndexOfAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_currency");
          final int _cursorIndexOfAttachedNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_id");
          final int _cursorIndexOfAttachedNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_content");
          final int _cursorIndexOfAttachedPublicNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_id");
          final int _cursorIndexOfAttachedPublicNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_content");
          final int _cursorIndexOfOriginalAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "original_amount_value");
          final int _cursorIndexOfOriginalAmountDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "original_amount_decimal_places");
          final int _cursorIndexOfOriginalAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "original_amount_currency");
          // A new list is built on each run, so earlier emissions are never changed in place.
          final List<CreditTurnoverEntity> _result = new ArrayList<CreditTurnoverEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CreditTurnoverEntity _item;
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
            // Dates and lists go through the same Converters instance as the write side, so reads
            // here stay in step with save.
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
            final String _tmpExchangeRate;
            if (_cursor.isNull(_cursorIndexOfExchangeRate)) {
              _tmpExchangeRate = null;
            } else {
              _tmpExchangeRate = _cursor.getString(_cursorIndexOfExchangeRate);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDocumentDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDocumentDate);
            }
            final LocalDate _tmpDocumentDate = __converters.stringToLocalDate(_tmp_3);
            final boolean _tmpBooked;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBooked);
            _tmpBooked = _tmp_4 != 0;
            final AmountEntity _tmpAmount;
            // The same all-NULL rule decides whether amount is present on each emitted entity.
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
            final AmountEntity _tmpOriginalAmount;
            if (_cursor.isNull(_cursorIndexOfOriginalAmountValue) && _cursor.isNull(_cursorIndexOfOriginalAmountDecimalPlaces) && _cursor.isNull(_cursorIndexOfOriginalAmountCurrency)) {
              _tmpOriginalAmount = null;
            } else {
              final long _tmpValue_1;
              _tmpValue_1 = _cursor.getLong(_cursorIndexOfOriginalAmountValue);
              final int _tmpDecimalPlaces_1;
              _tmpDecimalPlaces_1 = _cursor.getInt(_cursorIndexOfOriginalAmountDecimalPlaces);
              final String _tmpCurrency_1;
              if (_cursor.isNull(_cursorIndexOfOriginalAmountCurrency)) {
                _tmpCurrency_1 = null;
              } else {
                _tmpCurrency_1 = _cursor.getString(_cursorIndexOfOriginalAmountCurrency);
              }
              _tmpOriginalAmount = new AmountEntity(_tmpValue_1,_tmpDecimalPlaces_1,_tmpCurrency_1);
            }
            // Builds the entity in the constructor order used by the other read methods.
            _item = new CreditTurnoverEntity(_tmpId,_tmpAccountId,_tmpPfmTurnoverId,_tmpReference,_tmpBookingDate,_tmpAmount,_tmpName,_tmpAttachedNote,_tmpAttachedPublicNote,_tmpPartTurnovers,_tmpAttachedDocuments,_tmpSortIndex,_tmpOriginalAmount,_tmpExchangeRate,_tmpDocumentDate,_tmpBooked);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query must stay acquired because the next table
          // change runs it again.
          _cursor.close();
        }
      }

      // finalize runs when the callable is garbage-collected, which is the point where the query
      // is no longer needed by the flow.
      @Override
      protected void finalize() {
        // Returns the pooled query only once the callable itself is collected, after nothing can
        // run it again.
        _statement.release();
      }
    });
  }

  /**
   * Looks up one entity by id and account id together, resolving to null when no row matches.
   */
  @Override
  public Object find(final String id, final String accountId,
      Continuation<? super CreditTurnoverEntity> $completion) {
    // Both conditions must hold, so an id stored under a different account is not found.
    final String _sql = "SELECT * FROM credit_turnovers WHERE id=? AND account_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments are bound in placeholder order, id first and account id second; a null in either
    // makes its comparison never true, so the result is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CreditTurnoverEntity>() {
      @Override
      public CreditTurnoverEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The id column name is again taken from a StringTable entry, here for the single-row
          // read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get(1434));
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfPfmTurnoverId = CursorUtil.getColumnIndexOrThrow(_cursor, "pfm_turnover_id");
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
          final int _cursorIndexOfBookingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_date");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPartTurnovers = CursorUtil.getColumnIndexOrThrow(_cursor, "part_turnovers");
          final int _cursorIndexOfAttachedDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_documents");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
          final int _cursorIndexOfExchangeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_rate");
          final int _cursorIndexOfDocumentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date");
          final int _cursorIndexOfBooked = CursorUtil.getColumnIndexOrThrow(_cursor, "booked");
          final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_value");
          final int _cursorIndexOfAmountDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_decimal_places");
          final int _cursorIndexOfAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_currency");
          final int _cursorIndexOfAttachedNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_id");
          final int _cursorIndexOfAttachedNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_content");
          final int _cursorIndexOfAttachedPublicNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_id");
          final int _cursorIndexOfAttachedPublicNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_content");
          final int _cursorIndexOfOriginalAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "original_amount_value");
          final int _cursorIndexOfOriginalAmountDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "original_amount_decimal_places");
          final int _cursorIndexOfOriginalAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "original_amount_currency");
          final CreditTurnoverEntity _result;
          // Only the first row is mapped; if several rows share the id and account id, the others
          // are ignored.
          if (_cursor.moveToFirst()) {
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
            // Date parsing and list decoding run only when a row exists, so a missing row costs no
            // conversion.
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
            final String _tmpExchangeRate;
            if (_cursor.isNull(_cursorIndexOfExchangeRate)) {
              _tmpExchangeRate = null;
            } else {
              _tmpExchangeRate = _cursor.getString(_cursorIndexOfExchangeRate);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDocumentDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDocumentDate);
            }
            final LocalDate _tmpDocumentDate = __converters.stringToLocalDate(_tmp_3);
            final boolean _tmpBooked;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBooked);
            // The stored integer flag becomes the entity's booked value.
            _tmpBooked = _tmp_4 != 0;
            final AmountEntity _tmpAmount;
            // A missing amount reads back as null here exactly as in the list reads.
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
            // The private note is rebuilt when either of its two columns holds a value.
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
            final AmountEntity _tmpOriginalAmount;
            if (_cursor.isNull(_cursorIndexOfOriginalAmountValue) && _cursor.isNull(_cursorIndexOfOriginalAmountDecimalPlaces) && _cursor.isNull(_cursorIndexOfOriginalAmountCurrency)) {
              _tmpOriginalAmount = null;
            } else {
              final long _tmpValue_1;
              _tmpValue_1 = _cursor.getLong(_cursorIndexOfOriginalAmountValue);
              final int _tmpDecimalPlaces_1;
              _tmpDecimalPlaces_1 = _cursor.getInt(_cursorIndexOfOriginalAmountDecimalPlaces);
              final String _tmpCurrency_1;
              if (_cursor.isNull(_cursorIndexOfOriginalAmountCurrency)) {
                _tmpCurrency_1 = null;
              } else {
                _tmpCurrency_1 = _cursor.getString(_cursorIndexOfOriginalAmountCurrency);
              }
              _tmpOriginalAmount = new AmountEntity(_tmpValue_1,_tmpDecimalPlaces_1,_tmpCurrency_1);
            }
            // The single row becomes the result directly rather than being added to a list.
            _result = new CreditTurnoverEntity(_tmpId,_tmpAccountId,_tmpPfmTurnoverId,_tmpReference,_tmpBookingDate,_tmpAmount,_tmpName,_tmpAttachedNote,_tmpAttachedPublicNote,_tmpPartTurnovers,_tmpAttachedDocuments,_tmpSortIndex,_tmpOriginalAmount,_tmpExchangeRate,_tmpDocumentDate,_tmpBooked);
          } else {
            // No matching row gives null, which the suspending caller receives as its result.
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
   * Counts every row in credit_turnovers, returning the number through the Continuation.
   */
  @Override
  public Object count(Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM credit_turnovers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) makes SQLite return one row with a non-null number, so an empty table gives
          // 0; the null branches cover a missing row or a NULL value.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // Column 0 is used because the query selects a single unnamed value.
              _result = _cursor.getInt(0);
            }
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
   * Counts the rows for one account; a null account id never matches account_id=?, so the count is
   * 0.
   */
  @Override
  public Object count(final String accountId, Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM credit_turnovers WHERE account_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The account id is bound before execute, as in the other filtered reads.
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
          // The count row is read the same way as the unfiltered count, including the null
          // handling.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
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
   * Returns an empty list, reporting no converter classes that Room must supply; this DAO creates
   * its own Converters instance in a field instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
