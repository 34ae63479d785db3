/*
 * Keeps byte values under text keys in one SQLCipher table, through static helpers that take an
 * open database. The typed loaders all read the same blob column and differ only in how they
 * interpret it. They read it as text in the default charset, as a big-endian int or long from its
 * first bytes, or as raw bytes fetched in chunks. saveValue replaces by key, so a later save
 * overwrites an earlier one.
 */
package com.jaldavik.mobile.android.base.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.mobile.android.commons.logging.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Hashtable;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

public class KeyValueTable {

	private final static String TAG = LogUtils.getLogTag(KeyValueTable.class);

	/**
	 * Chunk size in bytes for loadByteArrayValue; each SUBSTR query returns at most this much.
	 */
	private final static int MAX_BYTES = 1000000;

	private static final String DATABASE_CREATE_VERSION_2_5 = "CREATE TABLE keyValue (_id TEXT PRIMARY KEY, val BLOB NOT NULL)";

	private static final String TABLE_KEY_VALUE_STORE = "keyValue";

	private final static String COLUMN_KEY = "_id";

	private final static String COLUMN_VALUE = "val";

	private final static String DATABASE_CREATE_TABLE = "CREATE TABLE keyValue (_id TEXT PRIMARY KEY, val BLOB NOT NULL)";

	private final static String DATABASE_DROP_TABLE = "DROP TABLE IF EXISTS keyValue";

	public static void onCreate(final SQLiteDatabase db)
	{
		db.execSQL(DATABASE_CREATE_TABLE);
	}

	public static void onUpgrade(final SQLiteDatabase db, final int fromVersion, final int toVersion)
	{
		if (toVersion <= fromVersion)
		{
			// DATABASE DOWNGRADE, NOT SUPPORTED
		}
		else
		{
			switch (fromVersion)
			{
				// From version 1 the table is created first, then the cases fall through, so every
				// version from 1 to 9 removes the two old keys and stores a 4-byte zero under
				// "rundrufstart".
				case 1:
					db.execSQL(DATABASE_CREATE_VERSION_2_5);
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
					deleteValue(db, "BERATER_IMAGE");
					deleteValue(db, "BERATER_REQUEST_TIMESTAMP");
					saveValue(db, "rundrufstart", ByteBuffer.allocate(4).putInt(0).array());
				default:
					break;
			}
		}
	}

	public static boolean saveValue(final SQLiteDatabase db, final String key, final byte[] value)
	{
		final ContentValues initialValues = new ContentValues();

		initialValues.put(COLUMN_KEY, key);
		initialValues.put(COLUMN_VALUE, value);

		// replace inserts or overwrites the row with this _id; a null db, or -1 from replace,
		// yields false.
		return (null != db) && (-1 < db.replace(TABLE_KEY_VALUE_STORE, null, initialValues));
	}

	public static String loadStringValue(final SQLiteDatabase db, final String key)
	{
		Cursor cursor = null;

		try
		{
			cursor = db.query(TABLE_KEY_VALUE_STORE, new String[] {COLUMN_VALUE}, COLUMN_KEY + "= ?", new String[] {key}, null, null, null);

			if (cursor.moveToFirst())
			{
				final int valueIndex = cursor.getColumnIndex(COLUMN_VALUE);
				// Decoded with the platform default charset; a missing key gives null.
				final String stringValue = new String(cursor.getBlob(valueIndex));

				return stringValue;
			}

			return null;
		}
		finally
		{
			if (null != cursor)
			{
				cursor.close();
			}
		}
	}

	public static int loadIntValue(final SQLiteDatabase db, final String key)
	{
		Cursor cursor = null;

		try
		{
			cursor = db.query(TABLE_KEY_VALUE_STORE, new String[] {COLUMN_VALUE}, COLUMN_KEY + "= ?", new String[] {key}, null, null, null);

			if (cursor.moveToFirst())
			{
				final byte[] blob = cursor.getBlob(cursor.getColumnIndex(COLUMN_VALUE));

				// The int is read at offset 0 in big-endian order, so a blob under 4 bytes throws
				// IndexOutOfBoundsException and extra bytes are ignored; a stored -1 looks like a
				// missing key.
				final ByteBuffer buffer = ByteBuffer.allocate(blob.length);
				buffer.put(blob);

				final int intValue = buffer.getInt(0);

				return intValue;
			}

			return -1;
		}
		finally
		{
			if (null != cursor)
			{
				cursor.close();
			}
		}
	}

	public static long loadLongValue(final SQLiteDatabase db, final String key)
	{
		Cursor cursor = null;

		try
		{
			cursor = db.query(TABLE_KEY_VALUE_STORE, new String[] {COLUMN_VALUE}, COLUMN_KEY + "= ?", new String[] {key}, null, null, null);

			if (cursor.moveToFirst())
			{
				final byte[] blob = cursor.getBlob(cursor.getColumnIndex(COLUMN_VALUE));

				final ByteBuffer buffer = ByteBuffer.allocate(blob.length);
				buffer.put(blob);

				// As in loadIntValue, but the blob must hold at least 8 bytes.
				final long longValue = buffer.getLong(0);

				return longValue;
			}

			return -1L;
		}
		finally
		{
			if (null != cursor)
			{
				cursor.close();
			}
		}
	}

	public static byte[] loadByteArrayValue(final SQLiteDatabase db, final String key)
	{
		Cursor cursor = null;
		int   length = 0;

		try
		{
			cursor = db.rawQuery("SELECT LENGTH(val) AS len FROM keyValue WHERE _id = ?", new String[] {key});

			if (cursor.moveToFirst())
			{
				// The stored blob's SQL LENGTH drives the chunk loop below; no row for the key
				// gives null.
				length = cursor.getInt(cursor.getColumnIndex("len"));
				cursor.close();
			}
			else
			{
				return null;
			}

			final ByteArrayOutputStream baos = new ByteArrayOutputStream();

			// the value is read in chunks of MAX_BYTES, at least one chunk is always requested
			for (int run = 0, position = 0, size = 0; (0 == run) || ((run * MAX_BYTES) < length); ++run)
			{
				// SUBSTR is 1-based. For 2,500,000 bytes the runs fetch (1, 1,000,000),
				// (1,000,001, 1,000,000) and (2,000,001, 500,000), then stop; an empty value makes
				// one query of size 0.
				position = 1 + (MAX_BYTES * run);
				size = (((run + 1) * MAX_BYTES) < length ? MAX_BYTES : length - (position - 1));

				cursor = db.rawQuery("SELECT SUBSTR(val, " + position + ", " + size + ") AS partial FROM keyValue WHERE _id = ?", new String[] {key});

				if (cursor.moveToFirst())
				{
					baos.write(cursor.getBlob(cursor.getColumnIndex("partial")));
					cursor.close();
				}
				else
				{
					return null;
				}
			}

			baos.flush();

			final byte[] byteArray = baos.toByteArray();

			return byteArray;
		}
		catch (final IOException ioEx)
		{
		}
		catch (final IllegalStateException isEx)
		{
		}
		finally
		{
			// Closes a cursor left open when a chunk query has no row or an exception was caught;
			// both cases return null.
			if (null != cursor)
			{
				cursor.close();
			}
		}

		return null;
	}

	public static Hashtable<String, String> loadValuesForKeySubstring(final SQLiteDatabase db, final String substring)
	{
		final Hashtable<String, String> values = new Hashtable<String, String>();
		Cursor cursor = null;

		try
		{
			// Any key containing the substring matches, with % and _ in it acting as LIKE
			// wildcards; no match returns null, not an empty table.
			cursor = db.query(TABLE_KEY_VALUE_STORE, new String[] {COLUMN_KEY, COLUMN_VALUE}, COLUMN_KEY + " LIKE ?", new String[] {"%" + substring + "%"}, null, null, null);

			if (cursor.moveToFirst())
			{
				do
				{
					values.put(cursor.getString(cursor.getColumnIndex(COLUMN_KEY)), new String(cursor.getBlob(cursor.getColumnIndex(COLUMN_VALUE))));
				}
				while (cursor.moveToNext());
			}
			else
			{
				return null;
			}
		}
		finally
		{
			if (null != cursor)
			{
				cursor.close();
			}
		}

		return values;
	}

	public static int deleteValue(final SQLiteDatabase db, final String key)
	{
		return db.delete(TABLE_KEY_VALUE_STORE, COLUMN_KEY + "= ?", new String[] {key});
	}

	public static void deleteAll(final SQLiteDatabase db)
	{
		db.execSQL(StringTable.get(15924));
		// After the StringTable statement runs, onCreate executes CREATE TABLE for keyValue.
		onCreate(db);
	}
}
