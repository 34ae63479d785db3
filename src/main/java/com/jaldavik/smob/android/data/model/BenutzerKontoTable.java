package com.jaldavik.smob.android.data.model;

import com.jaldavik.mobile.android.commons.logging.LogUtils;

import java.util.Vector;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

public class BenutzerKontoTable {

	private static final String TAG = LogUtils.getLogTag(BenutzerKontoTable.class);

	public final static String TABLE_NAME = "benutzerkontorelation";
	
	public static final String COLUMN_ID_BENUTZER = "_idbenutzer";
	public static final String COLUMN_V_KONTEN = "konten";

	private static final String DATABASE_CREATE = "create table " + TABLE_NAME
			+ "(" + COLUMN_ID_BENUTZER + " integer primary key, "
			+ COLUMN_V_KONTEN + " text);";

	private static final String DATABASE_CREATE_VERSION_2_5 = DATABASE_CREATE;

	public static void onCreate(SQLiteDatabase dbContext) {
		dbContext.execSQL(DATABASE_CREATE);
	}

	public static void onUpgrade(SQLiteDatabase dbContext, int oldVersion, int newVersion) {

		if (newVersion > oldVersion) {
			// Only an upgrade from version 1 creates the table; any other old version leaves the
			// schema as it is.
			switch (oldVersion) {
			case 1:
				dbContext.execSQL(DATABASE_CREATE_VERSION_2_5);

			default:
				break;

			}
		}
	}

	public static boolean insertAllKontenOfBenutzer(SQLiteDatabase dbContext,
			long idBenutzer, Vector<Long> konten) {
		boolean success = false;
		String kontenString = getSeralizedKonten(konten);
		// An id of zero or less, or a null or empty list (the serializer then returns null),
		// writes nothing and returns false.
		if ((idBenutzer > 0) && (kontenString != null)) {
			// Because the user id is the primary key, INSERT OR REPLACE overwrites any existing
			// row, so each user keeps at most one row.
			dbContext.execSQL(
					"INSERT OR REPLACE INTO benutzerkontorelation (_idbenutzer, konten) VALUES (?, ?);",
					new Object[] {idBenutzer, kontenString });
			success = true;
		}
		return success;
	}

	public static boolean deleteAll(SQLiteDatabase dbContext) {
		dbContext.execSQL(StringTable.getString(19297));
		onCreate(dbContext);
		return true;
	}

	public static int deleteAllKontenOfBenutzer(SQLiteDatabase dbContext,
			long idBenutzer) {
		return dbContext.delete(TABLE_NAME, COLUMN_ID_BENUTZER + "= ?",
				new String[] { String.valueOf(idBenutzer) });
	}

	public static Vector<Long> selectAllKontenOfBenutzer(SQLiteDatabase dbContext,
			long idBenutzer) {

		Vector<Long> konten = null;
		Cursor cursor = null;
		try {

			String[] args = { String.valueOf(idBenutzer) };
			cursor = dbContext.query(
					TABLE_NAME,
					new String[] { COLUMN_V_KONTEN },
					COLUMN_ID_BENUTZER + "=?",
					args, null, null, null, null);
			// With no row for the user, the result stays null rather than becoming an empty
			// vector.
			if (cursor.moveToFirst()) {
				String kontenString = cursor.getString(cursor.getColumnIndex(COLUMN_V_KONTEN));
				konten = getDeseializedKonten(kontenString);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return konten;
	}
	
	private static Vector<Long> getDeseializedKonten(String kontenString) {
		
		Vector<Long> konten = null;
		
		if ((kontenString != null) && (kontenString.length() > 0)) {
			konten = new Vector<Long>();
			String[] kontos = kontenString.split(String.valueOf('\u001E'));
			for (String konto : kontos) {
				long kontoLong = -1;
				try {
					// A part that is not a number is skipped, so a malformed entry shortens the
					// list instead of failing the read.
					kontoLong = Long.parseLong(konto);
					konten.add(kontoLong);
				} catch (NumberFormatException e) {
					// invalid entries are skipped
				}
			}
			
			
		}
		
		
		return konten;
	}

	private static String getSeralizedKonten(Vector<Long> konten) {
		
		String kontenString = null;
		
		if ((konten != null) && (konten.size() > 0)) {
			StringBuilder sb = new StringBuilder();
			for (Long konto : konten) {
				sb.append(String.valueOf(konto)).append('\u001E');
			}
			
			if (sb.length() > 0) {
				sb.deleteCharAt(sb.length() - 1);
			}
			
			kontenString = sb.toString();
		}
		
		return kontenString;
	}
	
	public static boolean addBenutzerKontenRelation(SQLiteDatabase dbContext,
			long idBenutzer, long idKonto) {
		boolean success = true;
		Vector<Long> konten = selectAllKontenOfBenutzer(dbContext, idBenutzer);
		if (konten == null) {
			konten = new Vector<Long>();
		}
		// If the id is already in the list, nothing is written and true is returned.
		if (!konten.contains(idKonto)) {
			konten.add(idKonto);
			success = insertAllKontenOfBenutzer(dbContext, idBenutzer, konten);
		}
		return success;
	}
}
