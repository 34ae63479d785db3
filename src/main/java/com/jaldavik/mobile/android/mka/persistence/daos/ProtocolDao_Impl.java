/*
 * Persists protocols and their entries in two tables and reads them back by id, by session or by
 * owning protocol. Each entity type has its own insert adapter, its own DELETE by ROWID statement
 * and its own row mapper: __entityFrom for protocols and __entryFrom for entries. Creation times
 * pass through one shared Converters instance as strings in both directions. The save methods
 * return the row id SQLite used, which the get and delete methods and allProtocolEntries take as
 * input. Writes run inside a transaction, and reads carry a cancellation signal.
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

import com.jaldavik.mobile.android.core.protocols.internal.entities.ProtocolEntity;
import com.jaldavik.mobile.android.core.protocols.internal.entities.ProtocolEntryEntity;
import com.jaldavik.mobile.android.mka.persistence.database.Converters;
import org.threeten.bp.LocalDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Maps ProtocolEntity to the protocols table and ProtocolEntryEntity to protocol_entries. Both
 * ids are the tables' INTEGER PRIMARY KEY columns, which SQLite keeps as the ROWID; an id of 0
 * is sent as null, so SQLite assigns the next one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProtocolDao_Impl implements ProtocolDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProtocolEntity> __insertionAdapterOfProtocolEntity;

  private final EntityInsertionAdapter<ProtocolEntryEntity> __insertionAdapterOfProtocolEntryEntity;

  // Shared by both insert adapters and both row mappers for the created_at conversion.
  private final Converters __converters = new Converters();

  // Each delete statement is compiled once and handed out through acquire and release, so the two
  // methods using them must always pair those calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteProtocol;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProtocolEntry;

  public ProtocolDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProtocolEntity = new EntityInsertionAdapter<ProtocolEntity>(__db) {
      @Override
      protected String createQuery() {
        // With nullif(?, 0), an id of 0 becomes NULL and SQLite picks a fresh id. An id of 7 is
        // kept as 7 and, through OR REPLACE, overwrites any existing row 7 instead of failing.
        return "INSERT OR REPLACE INTO `protocols` (`protocol_id`,`session_id`,`topic`,`created_at`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ProtocolEntity entity) {
        // The raw long is bound here; it is the nullif in the query, not this code, that turns 0
        // into NULL.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getSessionId());
        statement.bindString(3, entity.getTopic());
        // A null timestamp string is written as SQL NULL, and __entityFrom reads NULL back as a
        // null string.
        final String _tmp = __converters.localDateTimeToString(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
      }
    };
    this.__insertionAdapterOfProtocolEntryEntity = new EntityInsertionAdapter<ProtocolEntryEntity>(__db) {
      @Override
      protected String createQuery() {
        // Same id rule as for protocols: 0 asks SQLite for a new entry id, and a non-zero id
        // replaces the entry with that id.
        return "INSERT OR REPLACE INTO `protocol_entries` (`protocol_entry_id`,`protocol_id`,`type`,`body`,`created_at`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ProtocolEntryEntity entity) {
        statement.bindLong(1, entity.getId());
        // The owning protocol id is bound exactly as given; this adapter does not look up whether
        // such a protocol row exists.
        statement.bindLong(2, entity.getProtocolId());
        statement.bindString(3, entity.getType());
        statement.bindString(4, entity.getBody());
        final String _tmp = __converters.localDateTimeToString(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteProtocol = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // ROWID is the same value as protocol_id, so ids returned by saveProtocol can be passed
        // straight to deleteProtocol.
        return "DELETE FROM protocols WHERE ROWID=?";
      }
    };
    this.__preparedStmtOfDeleteProtocolEntry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM protocol_entries WHERE ROWID=?";
      }
    };
  }

  @Override
  public Object allProtocols(final Continuation<? super List<ProtocolEntity>> $completion) {
    final String _sql = "SELECT * FROM protocols";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProtocolEntity>>() {
      @Override
      public List<ProtocolEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The row count sizes the list; with no protocols stored the result is an empty list,
          // never null.
          final List<ProtocolEntity> _result = new ArrayList<ProtocolEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityFrom(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          // Each call acquires its own pooled statement, so it is released right after its single
          // run.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object allProtocolsBySessionId(final String sessionId, final Continuation<? super List<ProtocolEntity>> $completion) {
    // Exact string match on session_id; a session with no protocols yields an empty list.
    final String _sql = "SELECT * FROM protocols WHERE session_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, sessionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProtocolEntity>>() {
      @Override
      public List<ProtocolEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ProtocolEntity> _result = new ArrayList<ProtocolEntity>(_cursor.getCount());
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
  public Object saveProtocol(final ProtocolEntity protocol, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the ROWID of the written row: a new id when 0 was passed, or the given id when
          // an existing row was replaced.
          final Long _result = __insertionAdapterOfProtocolEntity.insertAndReturnId(protocol);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getProtocol(final long id, final Continuation<? super ProtocolEntity> $completion) {
    // A ROWID matches at most one row; LIMIT 1 just stops the scan after it.
    final String _sql = "SELECT * FROM protocols WHERE ROWID=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ProtocolEntity>() {
      @Override
      public ProtocolEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final ProtocolEntity _result;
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
  public Object deleteProtocol(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProtocol.acquire();
        _stmt.bindLong(1, id);
        try {
          __db.beginTransaction();
          try {
            // Removes only the protocols row; this method issues no statement against
            // protocol_entries itself. The delete count is discarded, so an unknown id completes
            // without error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteProtocol.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object allProtocolEntries(final long protocolId, final Continuation<? super List<ProtocolEntryEntity>> $completion) {
    // Entries are matched on their protocol_id column, so pass the id that saveProtocol returned
    // for the owning protocol.
    final String _sql = "SELECT * FROM protocol_entries WHERE protocol_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, protocolId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProtocolEntryEntity>>() {
      @Override
      public List<ProtocolEntryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ProtocolEntryEntity> _result = new ArrayList<ProtocolEntryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Entry rows use __entryFrom, whose column set differs from the protocol mapper's.
            _result.add(__entryFrom(_cursor));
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
  public Object saveProtocolEntry(final ProtocolEntryEntity protocolEntry, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Same id result as saveProtocol: the entry's ROWID, new or replaced.
          final Long _result = __insertionAdapterOfProtocolEntryEntity.insertAndReturnId(protocolEntry);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getProtocolEntry(final long id, final Continuation<? super ProtocolEntryEntity> $completion) {
    // Looks up the entry by its own id, not by the protocol it belongs to.
    final String _sql = "SELECT * FROM protocol_entries WHERE ROWID=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ProtocolEntryEntity>() {
      @Override
      public ProtocolEntryEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final ProtocolEntryEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entryFrom(_cursor);
          } else {
            // Null when no entry has this id.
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
  public Object deleteProtocolEntry(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProtocolEntry.acquire();
        _stmt.bindLong(1, id);
        try {
          __db.beginTransaction();
          try {
            // The delete count is discarded; removing an entry leaves its protocol row unchanged.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteProtocolEntry.release(_stmt);
        }
      }
    }, $completion);
  }

  // Reads the current cursor row into a ProtocolEntity, looking up each column index by name so
  // that column order in SELECT * does not matter. getColumnIndexOrThrow throws if a column is
  // absent. A NULL created_at becomes a null string, and that null is what the converter receives.
  private ProtocolEntity __entityFrom(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol_id");
    final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
    final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
    final long _tmpId = _cursor.getLong(_cursorIndexOfId);
    final String _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
    final String _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
    final String _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt);
    final LocalDateTime _tmpCreatedAt_1 = __converters.stringToLocalDateTime(_tmpCreatedAt);
    return new ProtocolEntity(_tmpId, _tmpSessionId, _tmpTopic, _tmpCreatedAt_1);
  }

  // Same approach as __entityFrom but for protocol_entries. protocol_id here is the foreign id of
  // the owning protocol, while the entry's own id comes from protocol_entry_id.
  private ProtocolEntryEntity __entryFrom(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol_entry_id");
    final int _cursorIndexOfProtocolId = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol_id");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
    final long _tmpId = _cursor.getLong(_cursorIndexOfId);
    final long _tmpProtocolId = _cursor.getLong(_cursorIndexOfProtocolId);
    final String _tmpType = _cursor.getString(_cursorIndexOfType);
    final String _tmpBody = _cursor.getString(_cursorIndexOfBody);
    final String _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt);
    final LocalDateTime _tmpCreatedAt_1 = __converters.stringToLocalDateTime(_tmpCreatedAt);
    return new ProtocolEntryEntity(_tmpId, _tmpProtocolId, _tmpType, _tmpBody, _tmpCreatedAt_1);
  }

  // Empty because Converters is used through the __converters field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
