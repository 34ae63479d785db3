/*
 * Query, delete and transaction helpers for table adapters that use the SQLCipher database
 * returned by getDatabase. Subclasses supply the table name, the mapping from a persistable to
 * ContentValues and the mapping from a cursor row back to an object. The helpers run queries on
 * that table and pass each row through fromCursor. Every database call is skipped when the
 * database is null or closed, and IllegalStateException is swallowed, so query methods then return
 * null and write methods do nothing. getAll, getFirst and getUpTo close the cursor they are given.
 */
package com.jaldavik.smob.android.h2h.persistence.tables;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.mobile.android.base.data.AbstractStarMoneyDbAdapter;
import com.jaldavik.mobile.android.base.interfaces.IPersistable;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

public abstract class H2HDbAdapter extends AbstractStarMoneyDbAdapter {

	public abstract ContentValues createContentValues(IPersistable persistable);

	/**
	 * The caller chooses the element type and the cast is unchecked, so asking for the wrong type
	 * only fails where the value is used.
	 */
	public abstract <T> T fromCursor(Cursor cursor);

	protected abstract String getTableName();

	/*
	 * QUERY METHODS IMPLEMENTATION -----------------------------
	 */

	public Cursor getAllCursor() {
		return getAllCursor(null);
	}

	/**
	 * A null columns array selects all columns.
	 */
	public Cursor getAllCursor(String[] columns) {
		SQLiteDatabase db = getDatabase();
		Cursor allCursor = null;
		if (db != null) {
			try {
				if (db.isOpen()) {
					allCursor = db.query(getTableName(), columns, null, null, null, null, null, null);
				}
			} catch (IllegalStateException e) {
				// ignored, null is returned
			}
		}

		return allCursor;
	}

	/**
	 * The where clause is used as given, with no bound arguments.
	 */
	public Cursor getAllCursorByQueryWithoutArgs(String queryString) {
		return getAllCursorByQueryWithoutArgs(queryString, null);
	}

	public Cursor getAllCursorByQueryWithoutArgs(String queryString, String[] columns) {
		SQLiteDatabase db = getDatabase();
		Cursor allCursor = null;
		if (db != null) {
			try {
				if (db.isOpen()) {
					allCursor = db.query(getTableName(), columns, queryString, null, null, null, null, null);
				}
			} catch (IllegalStateException e) {
				// ignored, null is returned
			}
		}

		return allCursor;
	}

	public Cursor getAllCursorByQueryWithArgs(String queryString, String[] queryObjects) {
		return getAllCursorByQueryWithArgs(queryString, queryObjects, null);
	}

	public Cursor getAllCursorByQueryWithArgs(	String queryString,
												String[] queryObjects,
												String[] columns) {
		SQLiteDatabase db = getDatabase();
		Cursor allCursor = null;
		if (db != null) {
			try {
				if (db.isOpen()) {
					allCursor = db.query(getTableName(), columns,
						queryString, queryObjects, null, null, null, null);
				}
			} catch (IllegalStateException e) {
				// ignored, null is returned
			}
		}

		return allCursor;
	}

	/**
	 * orderBy is sorted case-insensitively and followed by orderDirection's string form. For
	 * example, orderBy name gives name COLLATE NOCASE followed by that string.
	 */
	public Cursor getAllCursorByQueryWithArgsAndOrder(	String queryString,
														String[] queryObjects,
														String orderBy,
														OrderDirection orderDirection) {
		SQLiteDatabase db = getDatabase();
		Cursor allCursor = null;
		if (db != null) {
			try {
				if (db.isOpen()) {
					String colAttachAndOrderDirProperty = orderBy
						+ " COLLATE NOCASE " + orderDirection;

					allCursor = db.query(getTableName(), null, queryString,
						queryObjects, null, null, colAttachAndOrderDirProperty,
						null);
				}
			} catch (IllegalStateException e) {
				// ignored, null is returned
			}
		}

		return allCursor;
	}

	/**
	 * Runs any SQL, not only queries on this table. Returns null when the database is missing or
	 * closed, or when IllegalStateException is thrown.
	 */
	public Cursor getAllByRawQuery(String query, String[] selectionArgs) {
		SQLiteDatabase db = getDatabase();
		Cursor allCursor = null;
		if (db != null) {
			try {
				if (db.isOpen()) {
					allCursor = db.rawQuery(query, selectionArgs);
				}
			} catch (IllegalStateException e) {
				// ignored, null is returned
			}
		}

		return allCursor;
	}

	public void execSQL(String sql, String[] bindArgs) {
		SQLiteDatabase db = getDatabase();
		if (db != null && db.isOpen()) {
			try {
				db.execSQL(sql, bindArgs);
			} catch (IllegalStateException e) {
				// ignored
			}
		}
	}

	/*
	 * QUERY METHODS CONVENIENCE METHODS -----------------------------
	 */

	public <T> List<T> getAll(Cursor cursor) {
		// Starts from the first row whatever the cursor's position, maps every row and closes the
		// cursor. A null cursor yields an empty list.
		List<T> result = new ArrayList<T>();
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					Object fromCursor = fromCursor(cursor);
					@SuppressWarnings("unchecked")
					T castedFromCursor = (T) fromCursor;
					result.add(castedFromCursor);
				} while (cursor.moveToNext());
			}

			cursor.close();
		}
		return result;
	}

	public <T> T getFirst(Cursor cursor) {
		// Returns null for a null or empty cursor; otherwise only the first row is mapped.
		T result = null;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				Object fromCursor = fromCursor(cursor);
				@SuppressWarnings("unchecked")
				T castedFromCursor = (T) fromCursor;
				result = castedFromCursor;
			}
			cursor.close();
		}
		return result;
	}

	
	/**
	 * get up to at most limit elements  from this cursor
	 * @param cursor
	 * @param limit
	 * @return
	 */
	public <T> List<T> getUpTo(Cursor cursor,int limit) {
		// The body runs once before any check, and moveToNext runs before n<limit is tested.
		// Example with 5 rows and limit 2: rows 1 and 2 are added, then n=2 stops the loop. With
		// limit 0, one row is still returned.
		List<T> result = new ArrayList<T>();
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int n=0;
				do {
					Object fromCursor = fromCursor(cursor);
					@SuppressWarnings("unchecked")
					T castedFromCursor = (T) fromCursor;
					result.add(castedFromCursor);
					n++;
				} while (cursor.moveToNext() && (n<limit));
			}
			cursor.close();
		}
		return result;
	}

	
	// DELETIONS
	// ---------------------------------------------------------------------------

	public void deleteById(long id) {
		SQLiteDatabase db = getDatabase();
		if (db != null && db.isOpen()) {
			try {
				// The where clause comes from StringTable and takes the id as its only bound
				// argument.
				db.delete(getTableName(), StringTable.get(19444),
						new String[] { Long.toString(id) });
			} catch (IllegalStateException e) {
				// ignored
			}
		}
	}

	public void deleteAll() {
		SQLiteDatabase db = getDatabase();
		if (db != null && db.isOpen()) {
			try {
				// A null where clause removes every row of the table.
				db.delete(getTableName(), null, (Object[]) null);
			} catch (IllegalStateException e) {
				// ignored
			}
		}
	}

	// ---------------------------------------------------------------------------

	public void beginDbTransaction() {
		SQLiteDatabase db = getDatabase();
		if (db != null && db.isOpen()) {
			try {
				db.beginTransaction();
			} catch (IllegalStateException e) {
				// ignored
			}
		}
	}

	/**
	 * Call after beginDbTransaction. Unless wasSuccessful is true, the transaction ends without
	 * being marked successful, so its changes are rolled back.
	 */
	public void endDbTransaction(boolean wasSuccessful) {
		SQLiteDatabase db = getDatabase();
		if (db != null && db.isOpen()) {
			try {
				if (wasSuccessful) {
					db.setTransactionSuccessful();
				}
				db.endTransaction();
			} catch (IllegalStateException e) {
				// ignored
			}
		}
	}

	// ---------------------------------------------------------------------------

	protected String getStringFromColumn(Cursor cursor, String columnName) {
		// If the column is absent, getColumnIndex returns -1, and that index is passed to
		// getString without a check.
		return cursor.getString(cursor.getColumnIndex(columnName));
	}
}
