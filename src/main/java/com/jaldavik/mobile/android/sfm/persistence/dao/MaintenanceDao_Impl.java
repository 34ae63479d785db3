/*
 * Implements MaintenanceDao over a RoomDatabase. save inserts one MaintenanceEntity, delete runs
 * one shared statement, and all reads every row of a query into a list of entities. Each method
 * wraps its work in a Callable and hands it to CoroutinesRoom.execute with the caller's
 * continuation. save and delete pass true for the transaction flag, while all passes false and a
 * cancellation signal. All SQL text, and the id column name, come from StringTable, and the seven
 * columns line up in the same order for writing and reading.
 */
package com.jaldavik.mobile.android.sfm.persistence.dao;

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

import com.jaldavik.mobile.android.sfm.persistence.entities.maintenance.MaintenanceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.strings.StringTable;

public final class MaintenanceDao_Impl implements MaintenanceDao
{
	/**
	 * Every statement and query runs on this database; it is set once in the constructor.
	 */
	private final RoomDatabase __db;

	/**
	 * Used only by save; its bind fills the seven parameters of the insert text.
	 */
	private final EntityInsertionAdapter<MaintenanceEntity>
			__insertionAdapterOfMaintenanceEntity;

	/**
	 * Used only by delete; each acquire must be paired with a release so the statement can be
	 * handed out again.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDelete;

	public MaintenanceDao_Impl(final RoomDatabase __db)
	{
		this.__db = __db;
		// The 1-based positions in bind, 1 to 7, must match the placeholder order in the insert
		// text returned by createQuery.
		this.__insertionAdapterOfMaintenanceEntity = new EntityInsertionAdapter<MaintenanceEntity>(__db)
		{
			@Override
			protected String createQuery()
			{
				return StringTable.get(11895);
			}

			@Override
			protected void bind(final SupportSQLiteStatement statement,
							 final MaintenanceEntity value
			)
			{
				// An id of 0 is bound as SQL NULL so the database assigns a new one. The six string
				// fields are bound as SQL NULL when they are null.
				if (value.getId() == 0)
				{
					statement.bindNull(1);
				}
				else
				{
					statement.bindLong(1, value.getId());
				}
				if (value.getHash() == null)
				{
					statement.bindNull(2);
				}
				else
				{
					statement.bindString(2, value.getHash());
				}
				if (value.getBlz() == null)
				{
					statement.bindNull(3);
				}
				else
				{
					statement.bindString(3, value.getBlz());
				}
				if (value.getTitle() == null)
				{
					statement.bindNull(4);
				}
				else
				{
					statement.bindString(4, value.getTitle());
				}
				if (value.getText() == null)
				{
					statement.bindNull(5);
				}
				else
				{
					statement.bindString(5, value.getText());
				}
				if (value.getStartDate() == null)
				{
					statement.bindNull(6);
				}
				else
				{
					statement.bindString(6, value.getStartDate());
				}
				if (value.getEndDate() == null)
				{
					statement.bindNull(7);
				}
				else
				{
					statement.bindString(7, value.getEndDate());
				}
			}
		};
		this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db)
		{
			@Override
			public String createQuery()
			{
				return StringTable.get(11866);
			}
		};
	}

	@Override
	public Object save(final MaintenanceEntity entry, final Continuation<? super Unit> continuation)
	{
		return CoroutinesRoom.execute(__db, true, new Callable<Unit>()
		{
			@Override
			public Unit call() throws Exception
			{
				// If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls
				// the insert back and the exception reaches the caller.
				__db.beginTransaction();
				try
				{
					__insertionAdapterOfMaintenanceEntity.insert(entry);
					__db.setTransactionSuccessful();
					return Unit.INSTANCE;
				}
				finally
				{
					__db.endTransaction();
				}
			}
		}, continuation);
	}

	@Override
	public Object delete(final Continuation<? super Unit> continuation)
	{
		return CoroutinesRoom.execute(__db, true, new Callable<Unit>()
		{
			@Override
			public Unit call() throws Exception
			{
				// The statement is acquired before the transaction opens and released in the outer
				// finally. It is therefore returned even when the update or the commit throws.
				final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
				try
				{
					__db.beginTransaction();
					try
					{
						// The count of affected rows is discarded, and callers get only Unit.
						_stmt.executeUpdateDelete();
						__db.setTransactionSuccessful();
						return Unit.INSTANCE;
					}
					finally
					{
						__db.endTransaction();
					}
				}
				finally
				{
					__preparedStmtOfDelete.release(_stmt);
				}
			}
		}, continuation);
	}

	@Override
	public Object all(final Continuation<? super List<MaintenanceEntity>> continuation)
	{
		final String _sql = StringTable.get(8682);
		// The query takes no bind arguments, so the count is 0.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		// This signal is passed to CoroutinesRoom.execute so that cancelling the coroutine can
		// also cancel the running query.
		final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
		return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MaintenanceEntity>>()
		{
			@Override
			public List<MaintenanceEntity> call() throws Exception
			{
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try
				{
					// Column positions are looked up by name once, before the loop. A column that
					// is missing from the result throws here instead of reading the wrong index.
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor
							, StringTable.get(11875));
					final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor
							, "hash");
					final int _cursorIndexOfBlz = CursorUtil.getColumnIndexOrThrow(_cursor
							, "blz");
					final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor
							, "title");
					final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor
							, "text");
					final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor
							, "start");
					final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor
							, "end");
					// The list is sized from the row count, so a query with no rows yields an
					// empty list, never null.
					final List<MaintenanceEntity> _result = new ArrayList<MaintenanceEntity>(
							_cursor.getCount());
					while (_cursor.moveToNext())
					{
						final long _tmpId;
						_tmpId = _cursor.getLong(_cursorIndexOfId);
						final String _tmpHash;
						// Each string column is tested with isNull, so SQL NULL comes back as Java
						// null, the reverse of the null binding in the insert adapter.
						if (_cursor.isNull(_cursorIndexOfHash))
						{
							_tmpHash = null;
						}
						else
						{
							_tmpHash = _cursor.getString(_cursorIndexOfHash);
						}
						final String _tmpBlz;
						if (_cursor.isNull(_cursorIndexOfBlz))
						{
							_tmpBlz = null;
						}
						else
						{
							_tmpBlz = _cursor.getString(_cursorIndexOfBlz);
						}
						final String _tmpTitle;
						if (_cursor.isNull(_cursorIndexOfTitle))
						{
							_tmpTitle = null;
						}
						else
						{
							_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
						}
						final String _tmpText;
						if (_cursor.isNull(_cursorIndexOfText))
						{
							_tmpText = null;
						}
						else
						{
							_tmpText = _cursor.getString(_cursorIndexOfText);
						}
						final String _tmpStartDate;
						if (_cursor.isNull(_cursorIndexOfStartDate))
						{
							_tmpStartDate = null;
						}
						else
						{
							_tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
						}
						final String _tmpEndDate;
						if (_cursor.isNull(_cursorIndexOfEndDate))
						{
							_tmpEndDate = null;
						}
						else
						{
							_tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
						}
						// The constructor arguments follow the same order as the insert binding:
						// id, hash, blz, title, text, start, end.
						_result.add(new MaintenanceEntity(_tmpId, _tmpHash, _tmpBlz, _tmpTitle
								, _tmpText, _tmpStartDate, _tmpEndDate));
					}
					return _result;
				}
				finally
				{
					// The cursor is closed and the query released even on failure. After release,
					// the pooled RoomSQLiteQuery must not be used again.
					_cursor.close();
					_statement.release();
				}
			}
		}, continuation);
	}

	/**
	 * This DAO needs no type converters.
	 */
	public static List<Class<?>> getRequiredConverters()
	{
		return Collections.emptyList();
	}
}
