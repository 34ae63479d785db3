/*
 * Maps PaymentTurnoverEntity objects to and from rows of the payment_turnovers table on a
 * RoomDatabase, and offers suspend-style writes, deletes, reads and counts plus one observable
 * query. Writes go through one insertion adapter whose bind step flattens the nested amount, note
 * and account-info objects into fixed parameter positions, and turns dates and lists into strings
 * through a shared Converters instance. Reads reverse that flattening column by column, and
 * rebuild a nested object as null only when all of its columns are NULL. Every suspend method
 * wraps its work in a Callable handed to CoroutinesRoom.execute. Every read acquires a pooled
 * RoomSQLiteQuery and releases it after closing the cursor, except the Flow query, which keeps its
 * statement until its Callable is finalized. Mutations begin, mark and end a transaction in that
 * order, so an exception rolls the change back.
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

import app.strings.StringTable;

import com.jaldavik.mobile.android.mka.persistence.database.Converters;
import com.jaldavik.mobile.android.mka.persistence.entities.common.AmountEntity;
import com.jaldavik.mobile.android.mka.persistence.entities.turnover.AttachedDocumentEntity;
import com.jaldavik.mobile.android.mka.persistence.entities.turnover.AttachedNoteEntity;
import com.jaldavik.mobile.android.mka.persistence.entities.turnover.PartTurnoverEntity;
import com.jaldavik.mobile.android.mka.persistence.entities.turnover.PaymentAccountInfoEntity;
import com.jaldavik.mobile.android.mka.persistence.entities.turnover.PaymentTurnoverEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.LocalDate;

/**
 * Implements PaymentTurnoverDao against a single RoomDatabase passed to the constructor. The
 * unchecked and deprecation warnings are suppressed for the whole class, so code added anywhere in
 * it will not surface those warnings either. Instances hold no per-call data in fields: each
 * method binds its arguments into a statement it acquires itself, or into one of the shared
 * statements created in the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentTurnoverDao_Impl implements PaymentTurnoverDao {
  // Database that every operation runs against. It supplies the transactions used by the write
  // methods, the pooled statements used by the read methods, and the table change tracking that
  // the Flow returned by observeAll depends on.
  private final RoomDatabase __db;

  // Built once in the constructor and used by both save overloads. Its bind method fixes the
  // parameter position of every entity field, so it must stay in step with the insert text from
  // StringTable and with the column names the read methods look up.
  private final EntityInsertionAdapter<PaymentTurnoverEntity> __insertionAdapterOfPaymentTurnoverEntity;

  // Shared compiled statement for deleteAll. deleteAll binds nothing before executing it, so
  // whatever text it is created from must take no parameters.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared compiled statement for delete. Its single parameter is rebound on every call before
  // execution, so no account id from an earlier call carries over into the next one.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // One Converters instance per DAO. Writes use it to turn both dates and the part-turnover and
  // attached-document lists into strings, and reads use it to turn those strings back. Each write
  // converter and its read partner must be inverses, or a saved turnover will not read back equal
  // to what was saved.
  private final Converters __converters = new Converters();

  // Only wires the three reusable statements to the given database; no SQL is compiled here. Each
  // statement asks for its text through createQuery when it is first acquired, so a StringTable
  // lookup that fails shows up on the first save or delete, not at construction.
  public PaymentTurnoverDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaymentTurnoverEntity = new EntityInsertionAdapter<PaymentTurnoverEntity>(__db) {
      @Override
      protected String createQuery() {
        // Insert text is fetched from StringTable under a fixed key. bind fills parameters 1 to 27
        // in a fixed order, so the text returned here must have its placeholders in that same
        // order.
        return StringTable.get(19776);
      }

      // Writes one entity into parameters 1 to 27. Plain string fields are bound directly, dates
      // and lists go through Converters first, and each nested object spreads over consecutive
      // positions. Every position gets either a value or NULL on every call, so nothing bound for
      // the previous entity can carry over into the next insert on the reused statement.
      @Override
      protected void bind(SupportSQLiteStatement stmt, PaymentTurnoverEntity value) {
        // bindString does not accept null, so each nullable field follows this pattern: a null
        // getter result binds SQL NULL, and anything else binds the string unchanged.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountId());
        }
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
        final String _tmp;
        // Booking date is stored as the string localDateToString returns. A null result, whether
        // from a null date or from the converter itself, is stored as NULL, and reads hand
        // whatever is stored back to stringToLocalDate.
        _tmp = __converters.localDateToString(value.getBookingDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        final String _tmp_1;
        // The part turnovers, and below them the attached documents, are each serialized into a
        // single string column by Converters instead of being stored as separate rows. Saving a
        // turnover therefore rewrites its whole list, and SQL queries cannot filter on individual
        // list elements.
        _tmp_1 = __converters.partTurnoverToJson(value.getPartTurnovers());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __converters.attachedDocumentsToJson(value.getAttachedDocuments());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        // Sort index is a primitive, so it is always bound and never NULL. top() uses it as the
        // tie-breaker among turnovers that share a booking date.
        stmt.bindLong(9, value.getSortIndex());
        final String _tmp_3;
        _tmp_3 = __converters.localDateToString(value.getValueDate());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        if (value.getIban() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIban());
        }
        if (value.getBic() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBic());
        }
        if (value.getTurnoverMethod() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTurnoverMethod());
        }
        if (value.getLogoId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLogoId());
        }
        if (value.getEndToEndReference() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEndToEndReference());
        }
        final int _tmp_4;
        // Refund is stored as an integer flag: true binds 1 and false binds 0. Reads treat any
        // non-zero value as true, so a stored 1 reads back as true and a stored 0 as false.
        _tmp_4 = value.getRefund() ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
        // Amount spans parameters 17 to 19. When an amount is present, its value and decimal
        // places are always bound as numbers, so a saved non-null amount never leaves all three
        // columns NULL and is rebuilt on read. For example, value 0, decimal places 0 and a null
        // currency bind 0, 0 and NULL, and read back as an AmountEntity rather than null. A null
        // amount binds three NULLs, which the read side turns back into null.
        final AmountEntity _tmpAmount = value.getAmount();
        if (_tmpAmount != null) {
          stmt.bindLong(17, _tmpAmount.getValue());
          stmt.bindLong(18, _tmpAmount.getDecimalPlaces());
          if (_tmpAmount.getCurrency() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpAmount.getCurrency());
          }
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        // Private note spans parameters 20 and 21. A note whose id and content are both null is
        // written as two NULLs, exactly like a missing note, so on read it comes back as null
        // rather than as an empty AttachedNoteEntity.
        final AttachedNoteEntity _tmpAttachedNote = value.getAttachedNote();
        if (_tmpAttachedNote != null) {
          if (_tmpAttachedNote.getId() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpAttachedNote.getId());
          }
          if (_tmpAttachedNote.getContent() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpAttachedNote.getContent());
          }
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        // Public note uses the same two-column layout at parameters 22 and 23, with the same rule:
        // a note whose id and content are both null reads back as no note at all.
        final AttachedNoteEntity _tmpAttachedPublicNote = value.getAttachedPublicNote();
        if (_tmpAttachedPublicNote != null) {
          if (_tmpAttachedPublicNote.getId() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpAttachedPublicNote.getId());
          }
          if (_tmpAttachedPublicNote.getContent() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpAttachedPublicNote.getContent());
          }
        } else {
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
        // Receiver account info takes parameters 24 and 25. As with the notes, an instance whose
        // owner name and owner account are both null is stored the same way as a missing one and
        // reads back as null.
        final PaymentAccountInfoEntity _tmpReceiverAccountInfo = value.getReceiverAccountInfo();
        if (_tmpReceiverAccountInfo != null) {
          if (_tmpReceiverAccountInfo.getOwnerName() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpReceiverAccountInfo.getOwnerName());
          }
          if (_tmpReceiverAccountInfo.getOwnerAccount() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpReceiverAccountInfo.getOwnerAccount());
          }
        } else {
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
        // Sender account info takes the last two parameters, 26 and 27, with the same all-null
        // rule. Adding a field to the entity means extending this bind sequence, the insert text
        // and the column lookups in every read method together.
        final PaymentAccountInfoEntity _tmpSenderAccountInfo = value.getSenderAccountInfo();
        if (_tmpSenderAccountInfo != null) {
          if (_tmpSenderAccountInfo.getOwnerName() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpSenderAccountInfo.getOwnerName());
          }
          if (_tmpSenderAccountInfo.getOwnerAccount() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpSenderAccountInfo.getOwnerAccount());
          }
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
      }
    };
    // Delete-all text comes from StringTable. deleteAll binds no arguments before running it, so
    // the returned text must contain no placeholders.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = StringTable.get(19737);
        return _query;
      }
    };
    // Delete text also comes from StringTable. delete binds exactly one argument, the account id,
    // at position 1, so the returned text must have that single placeholder.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = StringTable.get(19741);
        return _query;
      }
    };
  }

  // Inserts one turnover as a suspend call. The Object return follows the Kotlin suspend
  // convention: the method returns either the result, Unit here, or the suspension marker, and the
  // real completion is delivered through $completion.
  @Override
  public Object save(final PaymentTurnoverEntity turnover,
      Continuation<? super Unit> $completion) {
    // Passing true marks the work as transactional for CoroutinesRoom, which runs the Callable
    // away from the calling coroutine's thread. A caller on the main thread therefore does not
    // block on the insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Begin, mark successful, end. endTransaction in the finally block commits only if
        // setTransactionSuccessful was reached, so an exception from insert rolls the row back and
        // then propagates to the caller through the continuation.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPaymentTurnoverEntity.insert(turnover);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts a whole list inside one transaction. The adapter binds and executes its shared
  // statement once per element, in list order, so if any element fails, none of the list is kept.
  // An empty list performs no insert and commits an empty transaction.
  @Override
  public Object save(final List<PaymentTurnoverEntity> turnovers,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All elements share this single transaction, so a large list holds the database write
          // lock until the last insert finishes and endTransaction runs.
          __insertionAdapterOfPaymentTurnoverEntity.insert(turnovers);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the parameterless delete statement inside a transaction and completes with Unit. The
  // affected-row count returned by executeUpdateDelete is discarded, so callers cannot tell how
  // many rows were removed.
  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, or a fresh one if another call is using
        // it. The outer finally always releases it, even after a failure, so later calls can reuse
        // it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // Runs inside the transaction begun just above. If it throws, setTransactionSuccessful
            // is skipped and endTransaction rolls back before the statement is released.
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

  // Deletes through the shared one-parameter statement, with accountId as its argument. Binding
  // happens before the transaction begins; it only touches the statement object, so its order
  // relative to beginTransaction does not matter.
  @Override
  public Object delete(final String accountId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null accountId is not rejected; it is passed to the statement as SQL NULL, and the
        // statement text decides what that matches.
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

  // Loads every turnover in the table, whatever its account. The query has no ORDER BY, so the
  // list comes in whatever order SQLite returns the rows. An empty table gives an empty list, not
  // null.
  @Override
  public Object all(
      Continuation<? super List<PaymentTurnoverEntity>> $completion) {
    final String _sql = "SELECT * FROM payment_turnovers";
    // Pooled query object with zero arguments. It is released in the finally block after the
    // cursor is closed, so the pool can hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets CoroutinesRoom cancel the running query when the calling
    // coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false makes this a plain read that runs outside any transaction, unlike the write
    // methods above.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PaymentTurnoverEntity>>() {
      @Override
      public List<PaymentTurnoverEntity> call() throws Exception {
        // The cursor is opened without first copying the result into memory, and stays open until
        // the finally block closes it on both the normal and the exception path.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once, before the row loop, so SELECT * stays
          // correct even if the table's column order changes. A name missing from the result makes
          // getColumnIndexOrThrow throw and fails the whole call. The id column's name comes from
          // StringTable under a key used only by this method.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get(19634));
          // The remaining names follow the flattened layout that bind writes: the amount, the
          // notes and the account infos appear as prefixed columns, such as amount_value or
          // sender_account_info_owner_name.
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
          final int _cursorIndexOfTurnoverMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "turnover_method");
          final int _cursorIndexOfLogoId = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_id");
          final int _cursorIndexOfEndToEndReference = CursorUtil.getColumnIndexOrThrow(_cursor, "end_to_end_reference");
          final int _cursorIndexOfRefund = CursorUtil.getColumnIndexOrThrow(_cursor, "refund");
          final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_value");
          final int _cursorIndexOfAmountDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_decimal_places");
          final int _cursorIndexOfAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_currency");
          final int _cursorIndexOfAttachedNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_id");
          final int _cursorIndexOfAttachedNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_content");
          final int _cursorIndexOfAttachedPublicNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_id");
          final int _cursorIndexOfAttachedPublicNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_content");
          final int _cursorIndexOfReceiverAccountInfoOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_account_info_owner_name");
          final int _cursorIndexOfReceiverAccountInfoOwnerAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_account_info_owner_account");
          final int _cursorIndexOfSenderAccountInfoOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_account_info_owner_name");
          final int _cursorIndexOfSenderAccountInfoOwnerAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_account_info_owner_account");
          // The list is presized from the cursor's row count, so adding one entity per row never
          // has to grow it.
          final List<PaymentTurnoverEntity> _result = new ArrayList<PaymentTurnoverEntity>(_cursor.getCount());
          // Each pass builds one entity from the current row. moveToNext returns false after the
          // last row, and on an empty result the loop body never runs.
          while(_cursor.moveToNext()) {
            final PaymentTurnoverEntity _item;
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
            // Date columns are read as strings, with NULL kept as null, and then handed to
            // stringToLocalDate. The converter therefore decides what a null or unparseable stored
            // string becomes.
            final LocalDate _tmpBookingDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBookingDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBookingDate);
            }
            _tmpBookingDate = __converters.stringToLocalDate(_tmp);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final List<PartTurnoverEntity> _tmpPartTurnovers;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPartTurnovers)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPartTurnovers);
            }
            // List columns are decoded per row by Converters from the single stored string. A NULL
            // column reaches jsonToPartTurnover as null, and the converter decides whether that
            // becomes null or an empty list.
            _tmpPartTurnovers = __converters.jsonToPartTurnover(_tmp_1);
            final List<AttachedDocumentEntity> _tmpAttachedDocuments;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttachedDocuments)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttachedDocuments);
            }
            _tmpAttachedDocuments = __converters.jsonToAttachedDocuments(_tmp_2);
            final int _tmpSortIndex;
            // sort_index, and refund below, are read with getInt and no NULL check, since bind
            // always writes a number for both.
            _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            final LocalDate _tmpValueDate;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfValueDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfValueDate);
            }
            _tmpValueDate = __converters.stringToLocalDate(_tmp_3);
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
            final String _tmpTurnoverMethod;
            if (_cursor.isNull(_cursorIndexOfTurnoverMethod)) {
              _tmpTurnoverMethod = null;
            } else {
              _tmpTurnoverMethod = _cursor.getString(_cursorIndexOfTurnoverMethod);
            }
            final String _tmpLogoId;
            if (_cursor.isNull(_cursorIndexOfLogoId)) {
              _tmpLogoId = null;
            } else {
              _tmpLogoId = _cursor.getString(_cursorIndexOfLogoId);
            }
            final String _tmpEndToEndReference;
            if (_cursor.isNull(_cursorIndexOfEndToEndReference)) {
              _tmpEndToEndReference = null;
            } else {
              _tmpEndToEndReference = _cursor.getString(_cursorIndexOfEndToEndReference);
            }
            final boolean _tmpRefund;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfRefund);
            _tmpRefund = _tmp_4 != 0;
            final AmountEntity _tmpAmount;
            // Amount is null only when all three of its columns are NULL. If any one of them holds
            // a value, an AmountEntity is built. Value and decimal places are read with getLong
            // and getInt without a NULL check of their own, while currency keeps its check because
            // it is a String.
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
            // Notes and account infos follow the same rule with two columns each. If both columns
            // are NULL the object is null; otherwise it is built from whichever parts are present.
            // For example, an id with NULL content gives a note whose content is null.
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
            final PaymentAccountInfoEntity _tmpReceiverAccountInfo;
            if (_cursor.isNull(_cursorIndexOfReceiverAccountInfoOwnerName) && _cursor.isNull(_cursorIndexOfReceiverAccountInfoOwnerAccount)) {
              _tmpReceiverAccountInfo = null;
            } else {
              final String _tmpOwnerName;
              if (_cursor.isNull(_cursorIndexOfReceiverAccountInfoOwnerName)) {
                _tmpOwnerName = null;
              } else {
                _tmpOwnerName = _cursor.getString(_cursorIndexOfReceiverAccountInfoOwnerName);
              }
              final String _tmpOwnerAccount;
              if (_cursor.isNull(_cursorIndexOfReceiverAccountInfoOwnerAccount)) {
                _tmpOwnerAccount = null;
              } else {
                _tmpOwnerAccount = _cursor.getString(_cursorIndexOfReceiverAccountInfoOwnerAccount);
              }
              _tmpReceiverAccountInfo = new PaymentAccountInfoEntity(_tmpOwnerName,_tmpOwnerAccount);
            }
            final PaymentAccountInfoEntity _tmpSenderAccountInfo;
            if (_cursor.isNull(_cursorIndexOfSenderAccountInfoOwnerName) && _cursor.isNull(_cursorIndexOfSenderAccountInfoOwnerAccount)) {
              _tmpSenderAccountInfo = null;
            } else {
              final String _tmpOwnerName_1;
              if (_cursor.isNull(_cursorIndexOfSenderAccountInfoOwnerName)) {
                _tmpOwnerName_1 = null;
              } else {
                _tmpOwnerName_1 = _cursor.getString(_cursorIndexOfSenderAccountInfoOwnerName);
              }
              final String _tmpOwnerAccount_1;
              if (_cursor.isNull(_cursorIndexOfSenderAccountInfoOwnerAccount)) {
                _tmpOwnerAccount_1 = null;
              } else {
                _tmpOwnerAccount_1 = _cursor.getString(_cursorIndexOfSenderAccountInfoOwnerAccount);
              }
              _tmpSenderAccountInfo = new PaymentAccountInfoEntity(_tmpOwnerName_1,_tmpOwnerAccount_1);
            }
            // Arguments are positional and follow the entity constructor's order, not the column
            // order: the amount comes sixth, the two notes come before the lists, and refund comes
            // last. Changing the constructor's parameter order without updating this call and the
            // matching calls in the other read methods would put values in the wrong fields
            // wherever adjacent types coincide.
            _item = new PaymentTurnoverEntity(_tmpId,_tmpAccountId,_tmpPfmTurnoverId,_tmpReference,_tmpBookingDate,_tmpAmount,_tmpName,_tmpAttachedNote,_tmpAttachedPublicNote,_tmpPartTurnovers,_tmpAttachedDocuments,_tmpSortIndex,_tmpValueDate,_tmpIban,_tmpBic,_tmpTurnoverMethod,_tmpLogoId,_tmpEndToEndReference,_tmpReceiverAccountInfo,_tmpSenderAccountInfo,_tmpRefund);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled statement is released. The statement must not
          // go back to the pool while a cursor produced from it is still open.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Loads the turnovers of one account, using query text from StringTable. The row mapping is the
  // same as in the no-argument all, so any column change has to be repeated in each of the five
  // read methods that build entities.
  @Override
  public Object all(final String accountId,
      Continuation<? super List<PaymentTurnoverEntity>> $completion) {
    final String _sql = StringTable.get(7121);
    // Acquired with an argument count of 1, so the text from StringTable must have exactly one
    // placeholder, which receives accountId below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding happens on the calling thread before the Callable is scheduled, so the statement is
    // fully prepared when the background read starts. A null accountId is bound as SQL NULL.
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PaymentTurnoverEntity>>() {
      @Override
      public List<PaymentTurnoverEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The id column's name is again fetched from StringTable, under a key different from the
          // one used in the other read methods. Each of these lookups must return the name of the
          // id column, or this method throws before reading any row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get(19638));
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
          final int _cursorIndexOfTurnoverMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "turnover_method");
          final int _cursorIndexOfLogoId = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_id");
          final int _cursorIndexOfEndToEndReference = CursorUtil.getColumnIndexOrThrow(_cursor, "end_to_end_reference");
          final int _cursorIndexOfRefund = CursorUtil.getColumnIndexOrThrow(_cursor, "refund");
          final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_value");
          final int _cursorIndexOfAmountDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_decimal_places");
          final int _cursorIndexOfAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_currency");
          final int _cursorIndexOfAttachedNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_id");
          final int _cursorIndexOfAttachedNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_content");
          final int _cursorIndexOfAttachedPublicNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_id");
          final int _cursorIndexOfAttachedPublicNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_content");
          final int _cursorIndexOfReceiverAccountInfoOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_account_info_owner_name");
          final int _cursorIndexOfReceiverAccountInfoOwnerAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_account_info_owner_account");
          final int _cursorIndexOfSenderAccountInfoOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_account_info_owner_name");
          final int _cursorIndexOfSenderAccountInfoOwnerAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_account_info_owner_account");
          final List<PaymentTurnoverEntity> _result = new ArrayList<PaymentTurnoverEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PaymentTurnoverEntity _item;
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
            final LocalDate _tmpBookingDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBookingDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBookingDate);
            }
            _tmpBookingDate = __converters.stringToLocalDate(_tmp);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final List<PartTurnoverEntity> _tmpPartTurnovers;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPartTurnovers)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPartTurnovers);
            }
            _tmpPartTurnovers = __converters.jsonToPartTurnover(_tmp_1);
            final List<AttachedDocumentEntity> _tmpAttachedDocuments;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttachedDocuments)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttachedDocuments);
            }
            _tmpAttachedDocuments = __converters.jsonToAttachedDocuments(_tmp_2);
            final int _tmpSortIndex;
            _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            final LocalDate _tmpValueDate;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfValueDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfValueDate);
            }
            _tmpValueDate = __converters.stringToLocalDate(_tmp_3);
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
            final String _tmpTurnoverMethod;
            if (_cursor.isNull(_cursorIndexOfTurnoverMethod)) {
              _tmpTurnoverMethod = null;
            } else {
              _tmpTurnoverMethod = _cursor.getString(_cursorIndexOfTurnoverMethod);
            }
            final String _tmpLogoId;
            if (_cursor.isNull(_cursorIndexOfLogoId)) {
              _tmpLogoId = null;
            } else {
              _tmpLogoId = _cursor.getString(_cursorIndexOfLogoId);
            }
            final String _tmpEndToEndReference;
            if (_cursor.isNull(_cursorIndexOfEndToEndReference)) {
              _tmpEndToEndReference = null;
            } else {
              _tmpEndToEndReference = _cursor.getString(_cursorIndexOfEndToEndReference);
            }
            final boolean _tmpRefund;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfRefund);
            _tmpRefund = _tmp_4 != 0;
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
            final PaymentAccountInfoEntity _tmpReceiverAccountInfo;
            if (_cursor.isNull(_cursorIndexOfReceiverAccountInfoOwnerName) && _cursor.isNull(_cursorIndexOfReceiverAccountInfoOwnerAccount)) {
              _tmpReceiverAccountInfo = null;
            } else {
              final String _tmpOwnerName;
              if (_cursor.isNull(_cursorIndexOfReceiverAccountInfoOwnerName)) {
                _tmpOwnerName = null;
              } else {
                _tmpOwnerName = _cursor.getString(_cursorIndexOfReceiverAccountInfoOwnerName);
              }
              final String _tmpOwnerAccount;
              if (_cursor.isNull(_cursorIndexOfReceiverAccountInfoOwnerAccount)) {
                _tmpOwnerAccount = null;
              } else {
                _tmpOwnerAccount = _cursor.getString(_cursorIndexOfReceiverAccountInfoOwnerAccount);
              }
              _tmpReceiverAccountInfo = new PaymentAccountInfoEntity(_tmpOwnerName,_tmpOwnerAccount);
            }
            final PaymentAccountInfoEntity _tmpSenderAccountInfo;
            if (_cursor.isNull(_cursorIndexOfSenderAccountInfoOwnerName) && _cursor.isNull(_cursorIndexOfSenderAccountInfoOwnerAccount)) {
              _tmpSenderAccountInfo = null;
            } else {
              final String _tmpOwnerName_1;
              if (_cursor.isNull(_cursorIndexOfSenderAccountInfoOwnerName)) {
                _tmpOwnerName_1 = null;
              } else {
                _tmpOwnerName_1 = _cursor.getString(_cursorIndexOfSenderAccountInfoOwnerName);
              }
              final String _tmpOwnerAccount_1;
              if (_cursor.isNull(_cursorIndexOfSenderAccountInfoOwnerAccount)) {
                _tmpOwnerAccount_1 = null;
              } else {
                _tmpOwnerAccount_1 = _cursor.getString(_cursorIndexOfSenderAccountInfoOwnerAccount);
              }
              _tmpSenderAccountInfo = new PaymentAccountInfoEntity(_tmpOwnerName_1,_tmpOwnerAccount_1);
            }
            _item = new PaymentTurnoverEntity(_tmpId,_tmpAccountId,_tmpPfmTurnoverId,_tmpReference,_tmpBookingDate,_tmpAmount,_tmpName,_tmpAttachedNote,_tmpAttachedPublicNote,_tmpPartTurnovers,_tmpAttachedDocuments,_tmpSortIndex,_tmpValueDate,_tmpIban,_tmpBic,_tmpTurnoverMethod,_tmpLogoId,_tmpEndToEndReference,_tmpReceiverAccountInfo,_tmpSenderAccountInfo,_tmpRefund);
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

  // Returns at most limit turnovers of one account, newest booking date first and, within the same
  // booking date, highest sort_index first. For example, with three rows on one date having
  // sort_index 5, 7 and 2, a limit of 2 returns the rows with 7 and 5, in that order.
  @Override
  public Object top(final String accountId, final int limit,
      Continuation<? super List<PaymentTurnoverEntity>> $completion) {
    // DESC on booking_date compares the stored converter strings, so the order is chronological
    // only as long as localDateToString produces text that sorts like dates. With a NULL account
    // id, account_id=? is never true, so a null accountId gives an empty list.
    final String _sql = "SELECT * FROM payment_turnovers WHERE account_id=? ORDER BY booking_date DESC, sort_index DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex = 2;
    // The second placeholder is the LIMIT. A limit of 0 returns an empty list, and SQLite treats a
    // negative LIMIT as no limit, which returns every matching row.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PaymentTurnoverEntity>>() {
      @Override
      public List<PaymentTurnoverEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Id column name comes from yet another StringTable key. From here on, the column
          // lookups and the per-row mapping match all() exactly.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get(7013));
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
          final int _cursorIndexOfTurnoverMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "turnover_method");
          final int _cursorIndexOfLogoId = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_id");
          final int _cursorIndexOfEndToEndReference = CursorUtil.getColumnIndexOrThrow(_cursor, "end_to_end_reference");
          final int _cursorIndexOfRefund = CursorUtil.getColumnIndexOrThrow(_cursor, "refund");
          final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_value");
          final int _cursorIndexOfAmountDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_decimal_places");
          final int _cursorIndexOfAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_currency");
          final int _cursorIndexOfAttachedNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_id");
          final int _cursorIndexOfAttachedNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_content");
          final int _cursorIndexOfAttachedPublicNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_id");
          final int _cursorIndexOfAttachedPublicNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_content");
          final int _cursorIndexOfReceiverAccountInfoOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_account_info_owner_name");
          final int _cursorIndexOfReceiverAccountInfoOwnerAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_account_info_owner_account");
          final int _cursorIndexOfSenderAccountInfoOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_account_info_owner_name");
          final int _cursorIndexOfSenderAccountInfoOwnerAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_account_info_owner_account");
          // The list keeps the cursor's order, which is the ORDER BY order of the query, so
          // callers receive newest first without any sorting of their own.
          final List<PaymentTurnoverEntity> _result = new ArrayList<PaymentTurnoverEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PaymentTurnoverEntity _item;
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
            final LocalDate _tmpBookingDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBookingDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBookingDate);
            }
            _tmpBookingDate = __converters.stringToLocalDate(_tmp);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final List<PartTurnoverEntity> _tmpPartTurnovers;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPartTurnovers)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPartTurnovers);
            }
            _tmpPartTurnovers = __converters.jsonToPartTurnover(_tmp_1);
            final List<AttachedDocumentEntity> _tmpAttachedDocuments;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttachedDocuments)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttachedDocuments);
            }
            _tmpAttachedDocuments = __converters.jsonToAttachedDocuments(_tmp_2);
            final int _tmpSortIndex;
            _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            final LocalDate _tmpValueDate;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfValueDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfValueDate);
            }
            _tmpValueDate = __converters.stringToLocalDate(_tmp_3);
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
            final String _tmpTurnoverMethod;
            if (_cursor.isNull(_cursorIndexOfTurnoverMethod)) {
              _tmpTurnoverMethod = null;
            } else {
              _tmpTurnoverMethod = _cursor.getString(_cursorIndexOfTurnoverMethod);
            }
            final String _tmpLogoId;
            if (_cursor.isNull(_cursorIndexOfLogoId)) {
              _tmpLogoId = null;
            } else {
              _tmpLogoId = _cursor.getString(_cursorIndexOfLogoId);
            }
            final String _tmpEndToEndReference;
            if (_cursor.isNull(_cursorIndexOfEndToEndReference)) {
              _tmpEndToEndReference = null;
            } else {
              _tmpEndToEndReference = _cursor.getString(_cursorIndexOfEndToEndReference);
            }
            final boolean _tmpRefund;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfRefund);
            _tmpRefund = _tmp_4 != 0;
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
            final PaymentAccountInfoEntity _tmpReceiverAccountInfo;
            if (_cursor.isNull(_cursorIndexOfReceiverAccountInfoOwnerName) && _cursor.isNull(_cursorIndexOfReceiverAccountInfoOwnerAccount)) {
              _tmpReceiverAccountInfo = null;
            } else {
              final String _tmpOwnerName;
              if (_cursor.isNull(_cursorIndexOfReceiverAccountInfoOwnerName)) {
                _tmpOwnerName = null;
              } else {
                _tmpOwnerName = _cursor.getString(_cursorIndexOfReceiverAccountInfoOwnerName);
              }
              final String _tmpOwnerAccount;
              if (_cursor.isNull(_cursorIndexOfReceiverAccountInfoOwnerAccount)) {
                _tmpOwnerAccount = null;
              } else {
                _tmpOwnerAccount = _cursor.getString(_cursorIndexOfReceiverAccountInfoOwnerAccount);
              }
              _tmpReceiverAccountInfo = new PaymentAccountInfoEntity(_tmpOwnerName,_tmpOwnerAccount);
            }
            final PaymentAccountInfoEntity _tmpSenderAccountInfo;
            if (_cursor.isNull(_cursorIndexOfSenderAccountInfoOwnerName) && _cursor.isNull(_cursorIndexOfSenderAccountInfoOwnerAccount)) {
              _tmpSenderAccountInfo = null;
            } else {
              final String _tmpOwnerName_1;
              if (_cursor.isNull(_cursorIndexOfSenderAccountInfoOwnerName)) {
                _tmpOwnerName_1 = null;
              } else {
                _tmpOwnerName_1 = _cursor.getString(_cursorIndexOfSenderAccountInfoOwnerName);
              }
              final String _tmpOwnerAccount_1;
              if (_cursor.isNull(_cursorIndexOfSenderAccountInfoOwnerAccount)) {
                _tmpOwnerAccount_1 = null;
              } else {
                _tmpOwnerAccount_1 = _cursor.getString(_cursorIndexOfSenderAccountInfoOwnerAccount);
              }
              _tmpSenderAccountInfo = new PaymentAccountInfoEntity(_tmpOwnerName_1,_tmpOwnerAccount_1);
            }
            _item = new PaymentTurnoverEntity(_tmpId,_tmpAccountId,_tmpPfmTurnoverId,_tmpReference,_tmpBookingDate,_tmpAmount,_tmpName,_tmpAttachedNote,_tmpAttachedPublicNote,_tmpPartTurnovers,_tmpAttachedDocuments,_tmpSortIndex,_tmpValueDate,_tmpIban,_tmpBic,_tmpTurnoverMethod,_tmpLogoId,_tmpEndToEndReference,_tmpReceiverAccountInfo,_tmpSenderAccountInfo,_tmpRefund);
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

  // Returns a Flow that runs the account query when collected and runs it again whenever Room
  // reports the payment_turnovers table as changed, emitting a fresh list each time. Unlike the
  // suspend reads, it acquires and binds the statement once here and reuses it for every run.
  @Override
  public Flow<List<PaymentTurnoverEntity>> observeAll(final String accountId) {
    // A bound NULL makes the equality test false for every row, so observing a null accountId
    // emits only empty lists.
    final String _sql = "SELECT * FROM payment_turnovers WHERE account_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    // Only the tables named in this array trigger re-queries, so any write that Room records
    // against payment_turnovers makes the flow emit again, while changes to other tables do not.
    // Passing false runs each query as a plain read outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"payment_turnovers"}, new Callable<List<PaymentTurnoverEntity>>() {
      @Override
      public List<PaymentTurnoverEntity> call() throws Exception {
        // The same bound statement is executed on every run. Since it was bound only once, every
        // emission reflects the accountId given when the flow was created.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get(7042));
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
          final int _cursorIndexOfTurnoverMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "turnover_method");
          final int _cursorIndexOfLogoId = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_id");
          final int _cursorIndexOfEndToEndReference = CursorUtil.getColumnIndexOrThrow(_cursor, "end_to_end_reference");
          final int _cursorIndexOfRefund = CursorUtil.getColumnIndexOrThrow(_cursor, "refund");
          final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_value");
          final int _cursorIndexOfAmountDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_decimal_places");
          final int _cursorIndexOfAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_currency");
          final int _cursorIndexOfAttachedNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_id");
          final int _cursorIndexOfAttachedNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_content");
          final int _cursorIndexOfAttachedPublicNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_id");
          final int _cursorIndexOfAttachedPublicNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_content");
          final int _cursorIndexOfReceiverAccountInfoOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_account_info_owner_name");
          final int _cursorIndexOfReceiverAccountInfoOwnerAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_account_info_owner_account");
          final int _cursorIndexOfSenderAccountInfoOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_account_info_owner_name");
          final int _cursorIndexOfSenderAccountInfoOwnerAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_account_info_owner_account");
          final List<PaymentTurnoverEntity> _result = new ArrayList<PaymentTurnoverEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PaymentTurnoverEntity _item;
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
            final LocalDate _tmpBookingDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBookingDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBookingDate);
            }
            _tmpBookingDate = __converters.stringToLocalDate(_tmp);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final List<PartTurnoverEntity> _tmpPartTurnovers;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPartTurnovers)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPartTurnovers);
            }
            _tmpPartTurnovers = __converters.jsonToPartTurnover(_tmp_1);
            final List<AttachedDocumentEntity> _tmpAttachedDocuments;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttachedDocuments)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttachedDocuments);
            }
            _tmpAttachedDocuments = __converters.jsonToAttachedDocuments(_tmp_2);
            final int _tmpSortIndex;
            _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            final LocalDate _tmpValueDate;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfValueDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfValueDate);
            }
            _tmpValueDate = __converters.stringToLocalDate(_tmp_3);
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
            final String _tmpTurnoverMethod;
            if (_cursor.isNull(_cursorIndexOfTurnoverMethod)) {
              _tmpTurnoverMethod = null;
            } else {
              _tmpTurnoverMethod = _cursor.getString(_cursorIndexOfTurnoverMethod);
            }
            final String _tmpLogoId;
            if (_cursor.isNull(_cursorIndexOfLogoId)) {
              _tmpLogoId = null;
            } else {
              _tmpLogoId = _cursor.getString(_cursorIndexOfLogoId);
            }
            final String _tmpEndToEndReference;
            if (_cursor.isNull(_cursorIndexOfEndToEndReference)) {
              _tmpEndToEndReference = null;
            } else {
              _tmpEndToEndReference = _cursor.getString(_cursorIndexOfEndToEndReference);
            }
            final boolean _tmpRefund;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfRefund);
            _tmpRefund = _tmp_4 != 0;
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
            final PaymentAccountInfoEntity _tmpReceiverAccountInfo;
            if (_cursor.isNull(_cursorIndexOfReceiverAccountInfoOwnerName) && _cursor.isNull(_cursorIndexOfReceiverAccountInfoOwnerAccount)) {
              _tmpReceiverAccountInfo = null;
            } else {
              final String _tmpOwnerName;
              if (_cursor.isNull(_cursorIndexOfReceiverAccountInfoOwnerName)) {
                _tmpOwnerName = null;
              } else {
                _tmpOwnerName = _cursor.getString(_cursorIndexOfReceiverAccountInfoOwnerName);
              }
              final String _tmpOwnerAccount;
              if (_cursor.isNull(_cursorIndexOfReceiverAccountInfoOwnerAccount)) {
                _tmpOwnerAccount = null;
              } else {
                _tmpOwnerAccount = _cursor.getString(_cursorIndexOfReceiverAccountInfoOwnerAccount);
              }
              _tmpReceiverAccountInfo = new PaymentAccountInfoEntity(_tmpOwnerName,_tmpOwnerAccount);
            }
            final PaymentAccountInfoEntity _tmpSenderAccountInfo;
            if (_cursor.isNull(_cursorIndexOfSenderAccountInfoOwnerName) && _cursor.isNull(_cursorIndexOfSenderAccountInfoOwnerAccount)) {
              _tmpSenderAccountInfo = null;
            } else {
              final String _tmpOwnerName_1;
              if (_cursor.isNull(_cursorIndexOfSenderAccountInfoOwnerName)) {
                _tmpOwnerName_1 = null;
              } else {
                _tmpOwnerName_1 = _cursor.getString(_cursorIndexOfSenderAccountInfoOwnerName);
              }
              final String _tmpOwnerAccount_1;
              if (_cursor.isNull(_cursorIndexOfSenderAccountInfoOwnerAccount)) {
                _tmpOwnerAccount_1 = null;
              } else {
                _tmpOwnerAccount_1 = _cursor.getString(_cursorIndexOfSenderAccountInfoOwnerAccount);
              }
              _tmpSenderAccountInfo = new PaymentAccountInfoEntity(_tmpOwnerName_1,_tmpOwnerAccount_1);
            }
            _item = new PaymentTurnoverEntity(_tmpId,_tmpAccountId,_tmpPfmTurnoverId,_tmpReference,_tmpBookingDate,_tmpAmount,_tmpName,_tmpAttachedNote,_tmpAttachedPublicNote,_tmpPartTurnovers,_tmpAttachedDocuments,_tmpSortIndex,_tmpValueDate,_tmpIban,_tmpBic,_tmpTurnoverMethod,_tmpLogoId,_tmpEndToEndReference,_tmpReceiverAccountInfo,_tmpSenderAccountInfo,_tmpRefund);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. Releasing the statement here would return it
          // to the pool while the flow still needs it for the next re-query, so its release is
          // left to finalize.
          _cursor.close();
        }
      }

      // Returns the pooled statement only when this Callable is garbage-collected, after nothing
      // references the flow any more. When that happens is up to the collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one turnover by id within one account. Both conditions must hold, so an id that
  // exists only under a different account completes with null.
  @Override
  public Object find(final String id, final String accountId,
      Continuation<? super PaymentTurnoverEntity> $completion) {
    // A NULL argument makes its equality test false for every row, so a null id or a null
    // accountId always completes with null.
    final String _sql = "SELECT * FROM payment_turnovers WHERE id=? AND account_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The second placeholder is the account id. The order of the two bindings must follow the
    // placeholder order in the query text: id first, then account_id.
    _argIndex = 2;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PaymentTurnoverEntity>() {
      @Override
      public PaymentTurnoverEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Id column name is fetched from StringTable under this method's own key, with the same
          // requirement as in the other reads: a name missing from the result makes the lookup
          // throw.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get(7033));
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
          final int _cursorIndexOfTurnoverMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "turnover_method");
          final int _cursorIndexOfLogoId = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_id");
          final int _cursorIndexOfEndToEndReference = CursorUtil.getColumnIndexOrThrow(_cursor, "end_to_end_reference");
          final int _cursorIndexOfRefund = CursorUtil.getColumnIndexOrThrow(_cursor, "refund");
          final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_value");
          final int _cursorIndexOfAmountDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_decimal_places");
          final int _cursorIndexOfAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_currency");
          final int _cursorIndexOfAttachedNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_id");
          final int _cursorIndexOfAttachedNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_note_content");
          final int _cursorIndexOfAttachedPublicNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_id");
          final int _cursorIndexOfAttachedPublicNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_public_note_content");
          final int _cursorIndexOfReceiverAccountInfoOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_account_info_owner_name");
          final int _cursorIndexOfReceiverAccountInfoOwnerAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_account_info_owner_account");
          final int _cursorIndexOfSenderAccountInfoOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_account_info_owner_name");
          final int _cursorIndexOfSenderAccountInfoOwnerAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_account_info_owner_account");
          final PaymentTurnoverEntity _result;
          // Only the first row is mapped. If several rows matched the same id and account, the
          // rest would be ignored. An empty result takes the else branch and completes with null.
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
            final LocalDate _tmpBookingDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBookingDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBookingDate);
            }
            _tmpBookingDate = __converters.stringToLocalDate(_tmp);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final List<PartTurnoverEntity> _tmpPartTurnovers;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPartTurnovers)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPartTurnovers);
            }
            _tmpPartTurnovers = __converters.jsonToPartTurnover(_tmp_1);
            final List<AttachedDocumentEntity> _tmpAttachedDocuments;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttachedDocuments)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttachedDocuments);
            }
            _tmpAttachedDocuments = __converters.jsonToAttachedDocuments(_tmp_2);
            final int _tmpSortIndex;
            _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            final LocalDate _tmpValueDate;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfValueDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfValueDate);
            }
            _tmpValueDate = __converters.stringToLocalDate(_tmp_3);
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
            final String _tmpTurnoverMethod;
            if (_cursor.isNull(_cursorIndexOfTurnoverMethod)) {
              _tmpTurnoverMethod = null;
            } else {
              _tmpTurnoverMethod = _cursor.getString(_cursorIndexOfTurnoverMethod);
            }
            final String _tmpLogoId;
            if (_cursor.isNull(_cursorIndexOfLogoId)) {
              _tmpLogoId = null;
            } else {
              _tmpLogoId = _cursor.getString(_cursorIndexOfLogoId);
            }
            final String _tmpEndToEndReference;
            if (_cursor.isNull(_cursorIndexOfEndToEndReference)) {
              _tmpEndToEndReference = null;
            } else {
              _tmpEndToEndReference = _cursor.getString(_cursorIndexOfEndToEndReference);
            }
            final boolean _tmpRefund;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfRefund);
            _tmpRefund = _tmp_4 != 0;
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
            final PaymentAccountInfoEntity _tmpReceiverAccountInfo;
            if (_cursor.isNull(_cursorIndexOfReceiverAccountInfoOwnerName) && _cursor.isNull(_cursorIndexOfReceiverAccountInfoOwnerAccount)) {
              _tmpReceiverAccountInfo = null;
            } else {
              final String _tmpOwnerName;
              if (_cursor.isNull(_cursorIndexOfReceiverAccountInfoOwnerName)) {
                _tmpOwnerName = null;
              } else {
                _tmpOwnerName = _cursor.getString(_cursorIndexOfReceiverAccountInfoOwnerName);
              }
              final String _tmpOwnerAccount;
              if (_cursor.isNull(_cursorIndexOfReceiverAccountInfoOwnerAccount)) {
                _tmpOwnerAccount = null;
              } else {
                _tmpOwnerAccount = _cursor.getString(_cursorIndexOfReceiverAccountInfoOwnerAccount);
              }
              _tmpReceiverAccountInfo = new PaymentAccountInfoEntity(_tmpOwnerName,_tmpOwnerAccount);
            }
            final PaymentAccountInfoEntity _tmpSenderAccountInfo;
            if (_cursor.isNull(_cursorIndexOfSenderAccountInfoOwnerName) && _cursor.isNull(_cursorIndexOfSenderAccountInfoOwnerAccount)) {
              _tmpSenderAccountInfo = null;
            } else {
              final String _tmpOwnerName_1;
              if (_cursor.isNull(_cursorIndexOfSenderAccountInfoOwnerName)) {
                _tmpOwnerName_1 = null;
              } else {
                _tmpOwnerName_1 = _cursor.getString(_cursorIndexOfSenderAccountInfoOwnerName);
              }
              final String _tmpOwnerAccount_1;
              if (_cursor.isNull(_cursorIndexOfSenderAccountInfoOwnerAccount)) {
                _tmpOwnerAccount_1 = null;
              } else {
                _tmpOwnerAccount_1 = _cursor.getString(_cursorIndexOfSenderAccountInfoOwnerAccount);
              }
              _tmpSenderAccountInfo = new PaymentAccountInfoEntity(_tmpOwnerName_1,_tmpOwnerAccount_1);
            }
            _result = new PaymentTurnoverEntity(_tmpId,_tmpAccountId,_tmpPfmTurnoverId,_tmpReference,_tmpBookingDate,_tmpAmount,_tmpName,_tmpAttachedNote,_tmpAttachedPublicNote,_tmpPartTurnovers,_tmpAttachedDocuments,_tmpSortIndex,_tmpValueDate,_tmpIban,_tmpBic,_tmpTurnoverMethod,_tmpLogoId,_tmpEndToEndReference,_tmpReceiverAccountInfo,_tmpSenderAccountInfo,_tmpRefund);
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

  // Counts every row in the table, across all accounts. The number is read from column 0 of the
  // result row, so it does not depend on any column name.
  @Override
  public Object count(Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM payment_turnovers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // If there is no first row, null is returned. Otherwise the value in column 0 is boxed
          // from getInt, and a NULL in that column also maps to null.
          if (_cursor.moveToFirst()) {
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

  @Override
  public Object count(final String accountId, Continuation<? super Integer> $completion) {
    // A null accountId binds SQL NULL, so account_id=? matches no row and COUNT(*) yields 0 rather
    // than an error.
    final String _sql = "SELECT COUNT(*) FROM payment_turnovers WHERE account_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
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
          if (_cursor.moveToFirst()) {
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

  // Reports that the database does not have to supply any converters for this DAO, because the
  // Converters it uses is the instance created in its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
