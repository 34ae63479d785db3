/*
 * Stores, per server URL, a list of SSL fingerprints with a hash and a date in an SQLCipher table,
 * through static helpers that take an open database. Writes pass through createContentValues,
 * which flattens a SSLFingerprintContainer into columns and joins the fingerprints with commas.
 * Reads pass through setValueToFingerprints, which splits them again. getID looks a URL up first
 * so that insertOrUpdateFingerprints and updateTimestampForUrl can choose between insert and
 * update by row id.
 */
package com.jaldavik.mobile.android.base.data;

import android.content.ContentValues;
import android.text.TextUtils;

import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintContainer;
import com.jaldavik.mobile.android.commons.logging.LogUtils;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

public class FingerprintTable
{

	private static final String TAG = LogUtils
			.getLogTag(FingerprintTable.class);

	private static final String TABLE_NAME_FINGERPRINT = "fingerprint_table";

	/**
	 * Only url, hash and date are NOT NULL, and url has no UNIQUE constraint; the statement's
	 * opening text comes from StringTable.
	 */
	private static final String DATABASE_CREATE_FINGERPRINT =
		StringTable.get(7751) +
		Properties.COLUMN_ROWID.columnName + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
		Properties.COLUMN_FINGERPRINT_URL.columnName + " TEXT NOT NULL, " +
		Properties.COLUMN_FINGERPRINT_FINGERPRINTS.columnName + " TEXT, " +
		Properties.COLUMN_FINGERPRINT_HASH.columnName + " TEXT NOT NULL, " +
		Properties.COLUMN_FINGERPRINT_DATE.columnName + " INTEGER NOT NULL);";

	private static final String[] COLUMNS = {  Properties.COLUMN_ROWID.columnName,
											Properties.COLUMN_FINGERPRINT_URL.columnName,
											Properties.COLUMN_FINGERPRINT_FINGERPRINTS.columnName,
											Properties.COLUMN_FINGERPRINT_HASH.columnName,
											Properties.COLUMN_FINGERPRINT_DATE.columnName};


	public static void onCreate(final SQLiteDatabase db)
	{
		db.execSQL(DATABASE_CREATE_FINGERPRINT);
	}

	public static void onUpgrade(final SQLiteDatabase db, final int fromVersion, final int toVersion)
	{
		// A downgrade or equal version does nothing; versions 1 to 8 all fall through to onCreate,
		// and from 9 upward nothing happens.
		if (toVersion > fromVersion)
		{
			switch (fromVersion)
			{
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
					onCreate(db);
				default:
					break;
			}
		}
	}

	/**
	 * Returns false for a null container, when createContentValues rejects it, or when the
	 * database write throws, otherwise true.
	 */
	static public boolean insertOrUpdateFingerprints(SQLiteDatabase db, SSLFingerprintContainer newFingerprints)
	{
		if(newFingerprints == null)
		{
			return false;
		}
		ContentValues initialValues = createContentValues(newFingerprints);
		if (initialValues == null)
		{
			return false;
		}

		// -1 means no row for the URL, or that the lookup threw, and leads to an insert; otherwise
		// the first matching row is overwritten and keeps its row id.
		int id = getID(db, newFingerprints.getUrl());

		try
		{
			if (id==-1)
			{
				db.insert(TABLE_NAME_FINGERPRINT, null, initialValues);
			}
			else
			{
				db.update(TABLE_NAME_FINGERPRINT,
					initialValues,
					Properties.COLUMN_ROWID.columnName + "= ?", new String[] { Integer
							.toString(id) });
			}
		}
		catch (Exception e)
		{
			return false;
		}
		return true;
	}

	public static boolean updateTimestampForUrl(SQLiteDatabase db, SSLFingerprintContainer fingerprint)
	{
		// Only the date column is rewritten, using SSLFingerprintContainer.getTimestamp() rather
		// than the container's own date.
		ContentValues newTimestamp = createNewTimestamp();
		int id = getID(db, fingerprint.getUrl());
		// A URL without a row is not an error: nothing is written and true is returned.
		if (id != -1)
		{
			try
			{
				db.update(TABLE_NAME_FINGERPRINT,
						newTimestamp,
						Properties.COLUMN_ROWID.columnName + "= ?", new String[]{
								Integer.toString(id)});
			}
			catch (Exception e)
			{
				return false;
			}
		}
		return true;
	}


	static public SSLFingerprintContainer getFingerprintsFromDb(SQLiteDatabase db, String url)
	{
		Cursor c = null;
		SSLFingerprintContainer set = null;
		try
		{
			c = db.query(TABLE_NAME_FINGERPRINT,
					COLUMNS,
					Properties.COLUMN_FINGERPRINT_URL.columnName + "= ?",
					new String[] {url},
					null, null, null, null);
			// If several rows share the URL, each is converted and the last one is returned; with
			// none, null is returned.
			if (c.moveToFirst())
			{
				do
				{
					set = setValueToFingerprints(c);
				}
				while (c.moveToNext());
			}
		}
		catch (Exception e)
		{

		}
		finally
		{
			if(c!=null)
			{
				c.close();
			}
		}
		// Any exception during the query or conversion is swallowed, so the caller gets whatever
		// was built before it, null if nothing was.
		return set;
	}

	private static int getID(SQLiteDatabase db, String url)
	{
		Cursor c = null;
		int id = -1;
		try
		{
			c = db.query(TABLE_NAME_FINGERPRINT,
					COLUMNS,
					Properties.COLUMN_FINGERPRINT_URL.columnName + "= ?",
					new String[] { url },
					null, null, null);

			if (c.moveToFirst())
			{
				// Only the first matching row's id is taken; any exception leaves -1.
				id = c.getInt(c.getColumnIndex(Properties.COLUMN_ROWID.columnName));
			}

		}
		catch (Exception e)
		{

		}
		finally
		{
			if(c!=null)
			{
				c.close();
			}
		}
		return id;
	}

	private static ContentValues createNewTimestamp()
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(Properties.COLUMN_FINGERPRINT_DATE.columnName, SSLFingerprintContainer.getTimestamp());
		return initialValues;
	}

	private static ContentValues createContentValues(SSLFingerprintContainer fingerprint)
	{
		ContentValues initialValues = new ContentValues();
		// A null URL or a missing or empty list makes the container unstorable, and
		// insertOrUpdateFingerprints then reports false.
		if(fingerprint.getUrl()==null || fingerprint.getFingerprints() == null
				|| fingerprint.getFingerprints().size() == 0)
		{
			return null;
		}
		initialValues.put(Properties.COLUMN_FINGERPRINT_URL.columnName, fingerprint.getUrl());
		// The hash is kept as decimal text, e.g. 42 becomes "42", and setValueToFingerprints
		// parses it back with Long.valueOf.
		initialValues.put(Properties.COLUMN_FINGERPRINT_HASH.columnName, String.valueOf(fingerprint.getHash()));
		initialValues.put(Properties.COLUMN_FINGERPRINT_DATE.columnName, fingerprint.getDate());

		// For the list ["AB", "CD"] the column holds "AB,CD"; the round trip holds only while no
		// fingerprint itself contains a comma.
		String fingerprintString = TextUtils.join(",", fingerprint.getFingerprints());
		initialValues.put(Properties.COLUMN_FINGERPRINT_FINGERPRINTS.columnName, fingerprintString);
		return initialValues;
		}

	private static SSLFingerprintContainer setValueToFingerprints(android.database.Cursor c)
	{

		String url = c.getString(c.getColumnIndex(Properties.COLUMN_FINGERPRINT_URL.columnName));
		// Pattern.quote makes the comma literal for the regex split; Arrays.asList gives a
		// fixed-size list, so adding to the returned fingerprints throws.
		String[] hexFingerprints = c.getString(c.getColumnIndex(Properties.COLUMN_FINGERPRINT_FINGERPRINTS.columnName)).split(Pattern.quote(","));
		List<String> fingerprints = Arrays.asList(hexFingerprints);
		long hash = Long.valueOf(c.getString(c.getColumnIndex(Properties.COLUMN_FINGERPRINT_HASH.columnName)));
		long date = c.getLong(c.getColumnIndex(Properties.COLUMN_FINGERPRINT_DATE.columnName));

		SSLFingerprintContainer fp = new SSLFingerprintContainer();
		fp.setUrl(url);
		fp.setFingerprints(fingerprints);
		fp.setHash(hash);
		fp.setDate(date);
		return fp;
	}

	/**
	 * Returns the number of rows removed, which can exceed one because URLs are not unique.
	 */
	static public int deleteFingerprint(SQLiteDatabase db, String serverUrl)
	{
		return db.delete(TABLE_NAME_FINGERPRINT,
				Properties.COLUMN_FINGERPRINT_URL.columnName + "= ?",
				new String[] {serverUrl});
	}

	public static void deletAllFingerprints(SQLiteDatabase db)
	{
		// A null where clause removes every row but keeps the table.
		db.delete(TABLE_NAME_FINGERPRINT,null,(Object[]) null);
	}

	/**
	 * The property definitions to allow access to column indices by index and
	 * column name through only one definition.
	 */
	public static class Properties
	{
		public final static ColumnProperty COLUMN_ROWID =
			new ColumnProperty(0, StringTable.get(1261));
		public final static ColumnProperty COLUMN_FINGERPRINT_URL =
			new ColumnProperty(1, "url");
		public final static ColumnProperty COLUMN_FINGERPRINT_FINGERPRINTS =
			new ColumnProperty(2, "fingerprints");
		public final static ColumnProperty COLUMN_FINGERPRINT_DATE =
			new ColumnProperty(3, "date");
		public final static ColumnProperty COLUMN_FINGERPRINT_HASH =
			new ColumnProperty(4, "hash");

	}

}
