/*
 * Saves, lists and deletes transfer templates in SQLite through Room, and every operation is a
 * suspending call whose SQL runs in a Callable handed to CoroutinesRoom. The constructor builds
 * one REPLACE insertion adapter and two pooled delete statements, all tied to the same database
 * and reused across calls. findAll reads every row through __entityFrom, which rebuilds the entity
 * from the same thirteen columns that bind writes. Along the way it converts the mandate date text
 * with the shared Converters instance, and it treats the amount as present only when all three
 * amount columns hold values.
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
import com.jaldavik.mobile.android.mka.persistence.entities.template.TemplateEntity;
import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Maps TemplateEntity to the templates table; a missing amount leaves its three columns null.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TemplateDao_Impl implements TemplateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TemplateEntity> __insertionAdapterOfTemplateEntity;

  // Shared by bind and __entityFrom for the mandate date, so its two directions must agree on the
  // text format.
  private final Converters __converters = new Converters();

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TemplateDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTemplateEntity = new EntityInsertionAdapter<TemplateEntity>(__db) {
      @Override
      protected String createQuery() {
        // The thirteen placeholders are filled by position in bind. REPLACE overwrites a stored
        // template whose key conflicts instead of failing the batch.
        return "INSERT OR REPLACE INTO `templates` (`template_id`,`account_id`,`account_number`,`beneficiary_iban`,`beneficiary_bic`,`beneficiary_name`,`reference`,`mandate_reference`,`mandate_date`,`customer_reference`,`amount_value`,`amount_decimal_places`,`amount_currency`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final TemplateEntity entity) {
        // Template id, beneficiary IBAN and beneficiary name are bound without null checks, so
        // they must be non-null; every other column may be NULL.
        statement.bindString(1, entity.getTemplateId());
        if (entity.getAccountId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAccountId());
        }
        if (entity.getAccountNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAccountNumber());
        }
        statement.bindString(4, entity.getBeneficiaryIban());
        if (entity.getBeneficiaryBic() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBeneficiaryBic());
        }
        statement.bindString(6, entity.getBeneficiaryName());
        if (entity.getReference() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getReference());
        }
        if (entity.getMandateReference() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMandateReference());
        }
        // Whenever the converter returns null, mandate_date is stored as SQL NULL.
        final String _tmp = __converters.localDateToString(entity.getMandateDate());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        if (entity.getCustomerReference() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCustomerReference());
        }
        final AmountEntity _tmpAmount = entity.getAmount();
        // A missing amount sets all three amount columns to NULL together, which is the case
        // __entityFrom reads back as no amount.
        if (_tmpAmount != null) {
          statement.bindLong(11, _tmpAmount.getValue());
          statement.bindLong(12, _tmpAmount.getDecimalPlaces());
          statement.bindString(13, _tmpAmount.getCurrency());
        } else {
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM templates WHERE template_id = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM templates";
      }
    };
  }

  @Override
  public Object save(final List<TemplateEntity> templates, final Continuation<? super Unit> $completion) {
    // One transaction wraps the whole list, so either every template is stored or, if one insert
    // throws, none are; an empty list writes nothing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTemplateEntity.insert(templates);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object findAll(final Continuation<? super List<TemplateEntity>> $completion) {
    final String _sql = "SELECT * FROM templates";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets cancellation of the calling coroutine cancel this query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TemplateEntity>>() {
      @Override
      public List<TemplateEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table yields an empty list rather than null.
          final List<TemplateEntity> _result = new ArrayList<TemplateEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityFrom(_cursor));
          }
          return _result;
        } finally {
          // The cursor and the pooled query are freed here whether mapping succeeded or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The acquired statement goes back to the pool in the outer finally even if the delete or
        // commit fails; an unknown id deletes nothing and completes without error.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        _stmt.bindString(1, id);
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

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Clears the whole table in a single transaction, releasing the pooled statement
        // afterwards.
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

  // Looks up columns by name on every call, so their order in SELECT * does not matter; a missing
  // column throws.
  private TemplateEntity __entityFrom(final Cursor _cursor) {
    final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "template_id");
    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
    final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "account_number");
    final int _cursorIndexOfBeneficiaryIban = CursorUtil.getColumnIndexOrThrow(_cursor, "beneficiary_iban");
    final int _cursorIndexOfBeneficiaryBic = CursorUtil.getColumnIndexOrThrow(_cursor, "beneficiary_bic");
    final int _cursorIndexOfBeneficiaryName = CursorUtil.getColumnIndexOrThrow(_cursor, "beneficiary_name");
    final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
    final int _cursorIndexOfMandateReference = CursorUtil.getColumnIndexOrThrow(_cursor, "mandate_reference");
    final int _cursorIndexOfMandateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mandate_date");
    final int _cursorIndexOfCustomerReference = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_reference");
    final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_value");
    final int _cursorIndexOfAmountDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_decimal_places");
    final int _cursorIndexOfAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_currency");
    final String _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
    final String _tmpAccountId = _cursor.isNull(_cursorIndexOfAccountId) ? null : _cursor.getString(_cursorIndexOfAccountId);
    final String _tmpAccountNumber = _cursor.isNull(_cursorIndexOfAccountNumber) ? null : _cursor.getString(_cursorIndexOfAccountNumber);
    final String _tmpBeneficiaryIban = _cursor.getString(_cursorIndexOfBeneficiaryIban);
    final String _tmpBeneficiaryBic = _cursor.isNull(_cursorIndexOfBeneficiaryBic) ? null : _cursor.getString(_cursorIndexOfBeneficiaryBic);
    final String _tmpBeneficiaryName = _cursor.getString(_cursorIndexOfBeneficiaryName);
    final String _tmpReference = _cursor.isNull(_cursorIndexOfReference) ? null : _cursor.getString(_cursorIndexOfReference);
    final String _tmpMandateReference = _cursor.isNull(_cursorIndexOfMandateReference) ? null : _cursor.getString(_cursorIndexOfMandateReference);
    final String _tmpMandateDate = _cursor.isNull(_cursorIndexOfMandateDate) ? null : _cursor.getString(_cursorIndexOfMandateDate);
    final String _tmpCustomerReference = _cursor.isNull(_cursorIndexOfCustomerReference) ? null : _cursor.getString(_cursorIndexOfCustomerReference);
    // The amount columns are read as boxed values so that a NULL can be told apart from zero.
    final Long _tmpAmountValue = _cursor.isNull(_cursorIndexOfAmountValue) ? null : _cursor.getLong(_cursorIndexOfAmountValue);
    final Integer _tmpAmountDecimalPlaces = _cursor.isNull(_cursorIndexOfAmountDecimalPlaces) ? null : _cursor.getInt(_cursorIndexOfAmountDecimalPlaces);
    final String _tmpAmountCurrency = _cursor.isNull(_cursorIndexOfAmountCurrency) ? null : _cursor.getString(_cursorIndexOfAmountCurrency);
    final LocalDate _tmpMandateDate_1 = __converters.stringToLocalDate(_tmpMandateDate);
    final AmountEntity _tmpAmount;
    // An amount is rebuilt only when all three columns are non-null. A row with value 500, decimal
    // places 2 and a NULL currency yields a template with no amount rather than a partial one.
    if (_tmpAmountValue != null && _tmpAmountDecimalPlaces != null && _tmpAmountCurrency != null) {
      _tmpAmount = new AmountEntity(_tmpAmountValue, _tmpAmountDecimalPlaces, _tmpAmountCurrency);
    } else {
      _tmpAmount = null;
    }
    // Argument order follows the TemplateEntity constructor, which matches the insert column order
    // with the amount last.
    return new TemplateEntity(_tmpTemplateId, _tmpAccountId, _tmpAccountNumber, _tmpBeneficiaryIban, _tmpBeneficiaryBic, _tmpBeneficiaryName, _tmpReference, _tmpMandateReference, _tmpMandateDate_1, _tmpCustomerReference, _tmpAmount);
  }

  // Reports no converter classes to Room; Converters is held as a field instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
