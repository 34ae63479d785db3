/*
 * Reads and writes temporary quick-launch rows with blocking calls rather than suspend functions.
 * Each public method first asserts that no suspending transaction is active. save and delete wrap
 * their statement in a transaction, while find and all turn rows into entities through
 * __entityFrom. The first-appearance time passes through Converters as text in both directions.
 */
package com.jaldavik.mobile.android.mkabanking.persistence.daos;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jaldavik.mobile.android.mka.persistence.database.Converters;
import com.jaldavik.mobile.android.mkabanking.persistence.entities.TemporaryQuicklaunchItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps TemporaryQuicklaunchItemEntity to the temporary_quicklaunch_items table the database
 * creates (its hash column is content_has); one row per type, the first appearance stored as
 * text. find gives null when no row has the type.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TemporaryQuicklaunchItemDao_Impl implements TemporaryQuicklaunchItemDao {
  private final RoomDatabase __db;

  // Built once; on every save, bind fills each column from the entity.
  private final EntityInsertionAdapter<TemporaryQuicklaunchItemEntity> __insertionAdapterOfTemporaryQuicklaunchItemEntity;

  // Converts LocalDateTime to and from the text in first_appearance_at and is shared by bind and
  // __entityFrom.
  private final Converters __converters = new Converters();

  public TemporaryQuicklaunchItemDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTemporaryQuicklaunchItemEntity = new EntityInsertionAdapter<TemporaryQuicklaunchItemEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE overwrites a row whose unique key matches instead of failing.
        return "INSERT OR REPLACE INTO `temporary_quicklaunch_items` (`type`,`content_has`,`state`,`first_appearance_at`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final TemporaryQuicklaunchItemEntity entity) {
        statement.bindString(1, entity.getType());
        statement.bindString(2, entity.getContentHash());
        statement.bindString(3, entity.getState());
        // A null string from the converter is bound as SQL NULL.
        final String _tmp = __converters.localDateTimeToString(entity.getFirstAppearanceAt());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
      }
    };
  }

  @Override
  public void save(final TemporaryQuicklaunchItemEntity item) {
    // Throws when called inside a suspending transaction, where this blocking access is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTemporaryQuicklaunchItemEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TemporaryQuicklaunchItemEntity find(final String type) {
    final String _sql = "SELECT * FROM temporary_quicklaunch_items where type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null type binds NULL, and type = NULL matches no row in SQL, so find then returns null.
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first matching row is read; when no row matches, find returns null.
      return _cursor.moveToFirst() ? __entityFrom(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TemporaryQuicklaunchItemEntity> all() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM temporary_quicklaunch_items", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count; an empty table gives an empty list.
      final List<TemporaryQuicklaunchItemEntity> _result = new ArrayList<TemporaryQuicklaunchItemEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityFrom(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final List<String> itemTypes) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM temporary_quicklaunch_items WHERE type IN (");
    // One placeholder per element: for [A, B] the SQL ends IN (?,?), and A and B bind to indexes 1
    // and 2.
    StringUtil.appendPlaceholders(_stringBuilder, itemTypes.size());
    _stringBuilder.append(")");
    // Compiled on every call, because the number of placeholders depends on the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : itemTypes) {
      // A null element binds NULL, which matches no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The delete commits only if executeUpdateDelete returns without throwing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Looks up the column indexes by name for each row; a NULL first_appearance_at reaches the
  // converter as null.
  private TemporaryQuicklaunchItemEntity __entityFrom(final Cursor _cursor) {
    final int _type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _contentHash = CursorUtil.getColumnIndexOrThrow(_cursor, "content_has");
    final int _state = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
    final int _firstAppearanceAt = CursorUtil.getColumnIndexOrThrow(_cursor, "first_appearance_at");
    return new TemporaryQuicklaunchItemEntity(
        _cursor.getString(_type),
        _cursor.getString(_contentHash),
        _cursor.getString(_state),
        __converters.stringToLocalDateTime(_cursor.isNull(_firstAppearanceAt) ? null : _cursor.getString(_firstAppearanceAt)));
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
