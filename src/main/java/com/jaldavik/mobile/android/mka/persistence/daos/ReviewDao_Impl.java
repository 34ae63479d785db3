/*
 * Reads, inserts, updates and deletes reviews, which are identified by review id, language, user
 * id and bank code. The class also adds a transactional upsert on top of the parent class. Insert
 * and update use separate prebuilt adapters that bind the same six columns, with the stories list
 * turned into JSON by one shared Converters instance. Every read maps rows back through
 * __entityFrom. find matches all four identifying values, while update and delete go by the
 * numeric id column. upsert runs the parent's upsert inside one Room transaction, so database
 * calls made during it commit or roll back together.
 */
package com.jaldavik.mobile.android.mka.persistence.daos;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jaldavik.mobile.android.mka.persistence.database.Converters;
import com.jaldavik.mobile.android.mka.persistence.entities.review.ReviewEntity;
import com.jaldavik.mobile.android.mka.persistence.entities.review.StoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Maps ReviewEntity to the reviews table; the stories are stored as one JSON text column. The
 * unique index over review id, language, user and bank code makes a second insert of the same
 * review a conflict, which insert ignores (returning -1) and upsert turns into an update.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReviewDao_Impl extends ReviewDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReviewEntity> __insertionAdapterOfReviewEntity;

  // Keyed on id: each update finds its row by the entity's id, never by the four identifying
  // values.
  private final EntityDeletionOrUpdateAdapter<ReviewEntity> __updateAdapterOfReviewEntity;

  private final Converters __converters = new Converters();

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ReviewDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReviewEntity = new EntityInsertionAdapter<ReviewEntity>(__db) {
      @Override
      protected String createQuery() {
        // An id of 0 becomes NULL and SQLite assigns a new id. With a non-zero id that already
        // exists, OR IGNORE also skips the row, because the primary key conflicts as well.
        return "INSERT OR IGNORE INTO `reviews` (`id`,`review_id`,`lang`,`stories`,`user_id`,`bank_code`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ReviewEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getReviewId());
        statement.bindString(3, entity.getLang());
        // A null from the converter is stored as SQL NULL; the update adapter below applies the
        // same rule.
        final String _tmp = __converters.storyToJson(entity.getStories());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        statement.bindString(5, entity.getUserId());
        statement.bindString(6, entity.getBankCode());
      }
    };
    this.__updateAdapterOfReviewEntity = new EntityDeletionOrUpdateAdapter<ReviewEntity>(__db) {
      @Override
      protected String createQuery() {
        // The id is both set and used in WHERE, so the row keeps its id. If the update would give
        // row 3 the same review id, language, user and bank code as row 8, OR IGNORE skips it, and
        // no row counts as changed.
        return "UPDATE OR IGNORE `reviews` SET `id` = ?,`review_id` = ?,`lang` = ?,`stories` = ?,`user_id` = ?,`bank_code` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ReviewEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getReviewId());
        statement.bindString(3, entity.getLang());
        final String _tmp = __converters.storyToJson(entity.getStories());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        statement.bindString(5, entity.getUserId());
        statement.bindString(6, entity.getBankCode());
        // Position 7 feeds the WHERE clause; binding the same id as position 1 keeps the primary
        // key unchanged.
        statement.bindLong(7, entity.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM reviews";
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM reviews WHERE id = ?";
      }
    };
  }

  @Override
  public Object find(final String reviewId, final String lang, final String userId, final String bankCode, final Continuation<? super ReviewEntity> $completion) {
    // All four values must match exactly, and LIMIT 1 returns at most one review: null when none
    // matches.
    final String _sql = "SELECT * FROM reviews WHERE review_id = ? AND lang = ? AND user_id = ? AND bank_code = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    _statement.bindString(1, reviewId);
    _statement.bindString(2, lang);
    _statement.bindString(3, userId);
    _statement.bindString(4, bankCode);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ReviewEntity>() {
      @Override
      public ReviewEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final ReviewEntity _result;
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
  public Object all(final Continuation<? super List<ReviewEntity>> $completion) {
    final String _sql = "SELECT * FROM reviews";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReviewEntity>>() {
      @Override
      public List<ReviewEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the row count; an empty table gives an empty list.
          final List<ReviewEntity> _result = new ArrayList<ReviewEntity>(_cursor.getCount());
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
  public Object insert(final ReviewEntity review, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // On success this is the new or given row id. Nothing is written when the row is
          // ignored, and the transaction still commits.
          final Long _result = __insertionAdapterOfReviewEntity.insertAndReturnId(review);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final ReviewEntity review, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // _total starts at 0 and ends as the number of rows handle changed: 0 when no row has this
        // id or the update was ignored, otherwise 1.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfReviewEntity.handle(review);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement has no parameters, so it is executed as acquired and removes every row in
        // reviews.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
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
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        // Deletes by the numeric id column; an id with no row deletes nothing and completes
        // without error.
        _stmt.bindLong(1, id);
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
          // Released even when the delete throws, so the shared statement can be acquired again.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object upsert(final ReviewEntity review, final Continuation<? super Unit> $completion) {
    // withTransaction opens one transaction around the parent's upsert, and Room calls made on
    // this database within it join that transaction.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(final Continuation<? super Unit> __cont) {
        // Calls the parent class's upsert, not this override, so there is no recursion; the
        // continuation from withTransaction keeps that call inside the transaction.
        return ReviewDao_Impl.super.upsert(review, __cont);
      }
    }, $completion);
  }

  // Maps the current cursor row, looking up every column index by name and throwing through
  // getColumnIndexOrThrow if one is missing. A NULL stories column reaches jsonToStory as null,
  // and the entity gets whatever that converter returns.
  private ReviewEntity __entityFrom(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfReviewId = CursorUtil.getColumnIndexOrThrow(_cursor, "review_id");
    final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
    final int _cursorIndexOfStories = CursorUtil.getColumnIndexOrThrow(_cursor, "stories");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
    final int _cursorIndexOfBankCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_code");
    final long _tmpId = _cursor.getLong(_cursorIndexOfId);
    final String _tmpReviewId = _cursor.getString(_cursorIndexOfReviewId);
    final String _tmpLang = _cursor.getString(_cursorIndexOfLang);
    final String _tmpStories = _cursor.isNull(_cursorIndexOfStories) ? null : _cursor.getString(_cursorIndexOfStories);
    final String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
    final String _tmpBankCode = _cursor.getString(_cursorIndexOfBankCode);
    final List<StoryEntity> _tmpStories_1 = __converters.jsonToStory(_tmpStories);
    return new ReviewEntity(_tmpId, _tmpReviewId, _tmpLang, _tmpStories_1, _tmpUserId, _tmpBankCode);
  }

  // Empty because Converters is held directly in the __converters field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
