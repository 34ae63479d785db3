/*
 * Stores protocols and their entries in two encrypted SQLite tables, protokolle and
 * protokolleintrag, with entries linked to their protocol by _id_protokoll. onCreate builds the
 * current schema and onUpgrade brings older schemas up to it. The select methods turn query
 * cursors into Protokoll lists through getAllFromCursor or getSingleFromCursor, and both close the
 * cursor. Entry text is written as a blob in one insert but read back in chunks of at most
 * MAX_BYTES. insert(Protokoll) first writes the protocol row to get its generated id, then writes
 * its entries under that id.
 */
package com.jaldavik.smob.android.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.mobile.android.base.data.ColumnProperty;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.model.Protokoll;
import com.jaldavik.smob.android.model.ProtokollEintrag;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

public class ProtokolleTable {
	public static final String TABLE_NAME_PROTOKOLLE = "protokolle";
	public static final String TABLE_NAME_PROTOKOLLEINTRAG = "protokolleintrag";

	private static final String TAG = LogUtils
			.getLogTag(ProtokolleTable.class);

	/**
	 * Upper bound in bytes for each SUBSTR chunk when an entry blob is read, so no single cursor
	 * row carries more than 1,000,000 bytes of text.
	 */
	private static final int MAX_BYTES = 1000000;

	/**
	 * Older schema without the session, sessionType and timestamp columns; onUpgrade from version
	 * 1 creates it, and the later upgrade cases add the missing columns with ALTER TABLE.
	 */
	private static final String DATABASE_CREATE_VERSION_2_5_PROTOKOLLE = "create table protokolle (_id integer primary key autoincrement, name text, url text, datumzeit text, transaktionsname text, hasfalscherueckmeldung text, typ text);";
	private static final String DATABASE_CREATE_VERSION_2_5_PROTOKOLLEINTRAG = "create table protokolleintrag (_id integer primary key autoincrement, _id_protokoll integer, text blob, gesendet integer, foreign key(_id_protokoll) references protokolle(_id) on delete cascade);";

	private static final String[] COLUMNS_PROTOKOLL = new String[] {
			Properties.COLUMN_ID.columnName,
			Properties.COLUMN_NAME.columnName,
			Properties.COLUMN_URL.columnName,
			Properties.COLUMN_DATUM_ZEIT.columnName,
			Properties.COLUMN_TRANSAKTIONSNAME.columnName,
			Properties.COLUMN_HASFALSCHERUECKMELDUNG.columnName,
			Properties.COLUMN_TYP.columnName,
			Properties.COLUMN_SESSION.columnName,
			Properties.COLUMN_SESSION_TYPE.columnName,
			Properties.COLUMN_TIMESTAMP.columnName };
	/**
	 * Current schema with all ten columns listed in COLUMNS_PROTOKOLL; the statement prefix comes
	 * from StringTable and the column names come from Properties.
	 */
	private static final String DATABASE_CREATE_PROTOKOLL = StringTable
			.get(8491)
			+ Properties.COLUMN_ID.columnName
			+ " integer primary key autoincrement, "
			+ Properties.COLUMN_NAME.columnName
			+ " text, "
			+ Properties.COLUMN_URL.columnName
			+ " text, "
			+ Properties.COLUMN_DATUM_ZEIT.columnName
			+ " text, "
			+ Properties.COLUMN_TRANSAKTIONSNAME.columnName
			+ " text, "
			+ Properties.COLUMN_HASFALSCHERUECKMELDUNG.columnName
			+ " text, "
			+ Properties.COLUMN_TYP.columnName
			+ " text, "
			+ Properties.COLUMN_SESSION.columnName
			+ " text, "
			+ Properties.COLUMN_SESSION_TYPE.columnName
			+ " text, "
			+ Properties.COLUMN_TIMESTAMP.columnName + " integer); ";

	private static final String DATABASE_CREATE_PROTOKOLLEINTRAG = "create table "
			+ TABLE_NAME_PROTOKOLLEINTRAG
			+ " ("
			+ Properties.COLUMN_ID_EINTRAG.columnName
			+ " integer primary key autoincrement, "
			+ Properties.COLUMN_ID_PROTOKOLL.columnName
			+ " integer, "
			+ Properties.COLUMN_TEXT.columnName
			+ " blob, "
			+ Properties.COLUMN_GESENDET.columnName
			+ " integer, foreign key("
			+ Properties.COLUMN_ID_PROTOKOLL.columnName
			+ ") references "
			+ TABLE_NAME_PROTOKOLLE
			+ "("
			+ Properties.COLUMN_ID.columnName
			+ ") on delete cascade);";

	/**
	 * IF NOT EXISTS lets onCreate and every upgrade path run this statement without failing when
	 * the index is already there.
	 */
	private static final String PROTOKOLLEINTRAG_INDEX = "CREATE INDEX IF NOT EXISTS protokolleintrag_index ON protokolleintrag("
			+ Properties.COLUMN_ID_PROTOKOLL.columnName + ");";

	/**
	 * Gives rows that have no typ the HBCI type, so older protocols without a type still hold a
	 * type value after the upgrade.
	 */
	private static final String DATABASE_MIGRATION_2_9_PROTOKOLLE = "update "
			+ TABLE_NAME_PROTOKOLLE + " set " + Properties.COLUMN_TYP.columnName
			+ " = '" + Protocol.Model.TYPE.HBCI.toString() + "' where "
			+ Properties.COLUMN_TYP.columnName + " is null";

	/**
	 * protokolle is created before protokolleintrag because the entry table declares a foreign key
	 * to protokolle(_id).
	 */
	public static void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE_PROTOKOLL);
		database.execSQL(DATABASE_CREATE_PROTOKOLLEINTRAG);
		database.execSQL(PROTOKOLLEINTRAG_INDEX);

	}

	/**
	 * Cases have no break, so the run starts at oldVersion and goes on through every later step;
	 * for example, oldVersion 12 adds the sessionType column and then creates the index. It only
	 * runs when newVersion is greater than oldVersion, and an oldVersion outside 1 to 24 matches
	 * no case and changes nothing.
	 */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		if (newVersion > oldVersion) {
			switch (oldVersion) {
			// From version 1 both tables are created in the older layout and then get the same
			// migrations as versions 2 to 5.
			case 1:
				db.execSQL(DATABASE_CREATE_VERSION_2_5_PROTOKOLLE);

				db.execSQL(DATABASE_CREATE_VERSION_2_5_PROTOKOLLEINTRAG);

			case 2:
			case 3:
			case 4:
			case 5:
				db.execSQL(DATABASE_MIGRATION_2_9_PROTOKOLLE);
				// Fall-through
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
				// Versions 6 to 11 get the session and timestamp columns, which the session
				// queries and the timestamp ordering rely on.
				db.execSQL("ALTER TABLE  " + TABLE_NAME_PROTOKOLLE
						+ " ADD COLUMN "
						+ Properties.COLUMN_SESSION.columnName + " text");
				
				db.execSQL("ALTER TABLE  " + TABLE_NAME_PROTOKOLLE
						+ " ADD COLUMN "
						+ Properties.COLUMN_TIMESTAMP.columnName + " integer");
				// Fall-through
			case 12:
			case 13:
				// sessionType is added separately because it arrives at version 12 and later,
				// after session and timestamp already exist.
				db.execSQL("ALTER TABLE  " + TABLE_NAME_PROTOKOLLE
						+ " ADD COLUMN "
						+ Properties.COLUMN_SESSION_TYPE.columnName + " text");
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
				db.execSQL(PROTOKOLLEINTRAG_INDEX);
			}
		}
	}

	/**
	 * Returns every protocol with the newest timestamp first.
	 */
	public static ArrayList<Protokoll> selectAll(final SQLiteDatabase mDb) {
		Cursor c = mDb.query(TABLE_NAME_PROTOKOLLE, COLUMNS_PROTOKOLL, null,
				null, null, null, Properties.COLUMN_TIMESTAMP.columnName
						+ " DESC", null);
		return getAllFromCursor(c);
	}

	public static ArrayList<Protokoll> selectAll(final SQLiteDatabase mDb,
			String session) {
		// A null session matches rows whose session is null or empty; any other value is bound as
		// a parameter and matched exactly.
		Cursor c = mDb.query(TABLE_NAME_PROTOKOLLE, COLUMNS_PROTOKOLL,
				(session == null) ? Properties.COLUMN_SESSION.columnName
						+ " is null or "
						+ Properties.COLUMN_SESSION.columnName + "=''"
						: Properties.COLUMN_SESSION.columnName + " = ?",
				(session == null) ? null : new String[] { session }, null,
				null, Properties.COLUMN_TIMESTAMP.columnName + " DESC", null);
		return getAllFromCursor(c);
	}

	public static ArrayList<Protokoll> selectAllGroupedBySessionId(
			final SQLiteDatabase mDb, Protocol.Model.SessionType sessionType) {

		// Grouping by session yields one row per distinct session value within the given session
		// type, so the list holds one representative protocol per session.
		Cursor c = mDb.query(TABLE_NAME_PROTOKOLLE, COLUMNS_PROTOKOLL,
				Properties.COLUMN_SESSION_TYPE.columnName + "= '"
						+ sessionType.toString() + "'", null,
				Properties.COLUMN_SESSION.columnName, null,
				Properties.COLUMN_TIMESTAMP.columnName + " DESC", null);

		return getAllFromCursor(c);
	}

	public static ArrayList<Protokoll> getProtokolleBySessionType(final SQLiteDatabase mDb, Protocol.Model.SessionType type) {
		Cursor c = mDb.query(TABLE_NAME_PROTOKOLLE, COLUMNS_PROTOKOLL,
				Properties.COLUMN_SESSION_TYPE.columnName + "= '"
						+ type.toString() + "'", null, null, null,
				Properties.COLUMN_TIMESTAMP.columnName + " DESC", null);
		return getAllFromCursor(c);
	}

	/**
	 * Runs count(_id) over GENERAL-type rows; false when the cursor has no row or the count is 0,
	 * and the cursor is closed on every path.
	 */
	public static boolean hasGeneralProtocols(final SQLiteDatabase mDb) {
		Cursor c = mDb
				.query(TABLE_NAME_PROTOKOLLE,
						new String[] { String.format("count(%s)",
								Properties.COLUMN_ID.columnName) },
						Properties.COLUMN_SESSION_TYPE.columnName
								+ "= '"
								+ Protocol.Model.SessionType.GENERAL.toString() + "'", null,
						null, null, null, null);

		try {
			if (!c.moveToFirst()) {
				return false;
			}
			int numberOfGeneral = c.getInt(0);
			return (numberOfGeneral > 0);
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	/**
	 * Converts every row into a Protokoll and always closes the cursor, so the caller must not use
	 * it afterwards; an empty cursor gives an empty list.
	 */
	public static ArrayList<Protokoll> getAllFromCursor(Cursor c) {
		ArrayList<Protokoll> list = new ArrayList<Protokoll>();
		try {
			if (c.moveToFirst()) {
				do {
					list.add(Protokoll.fromCursor(c));
				} while (c.moveToNext());
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return list;
	}

	/**
	 * Never returns null: if no row has this id, a newly constructed Protokoll is returned.
	 */
	public static Protokoll selectProtokollById(final SQLiteDatabase mDb,
			long id) {
		Cursor c = mDb.query(TABLE_NAME_PROTOKOLLE, COLUMNS_PROTOKOLL,
				Properties.COLUMN_ID.columnName + "= " + id,
				null, null, null, null, null);
		Protokoll retour = getSingleFromCursor(c);
		if (retour == null) {
			retour = new Protokoll();
		}
		return retour;
	}

	private static Protokoll getSingleFromCursor(Cursor c) {
		try {
			Protokoll p = null;
			if (c.moveToFirst()) {
				p = Protokoll.fromCursor(c);
			}
			return p;
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	/**
	 * Works in two passes: it first collects the ids of the protocol's entries in entry-id order,
	 * then loads each entry on its own, reading its blob in chunks. An entry that throws is left
	 * out, and the list keeps the order of the ids.
	 */
	public static ArrayList<ProtokollEintrag> selectProtokolleintraegeById(
			final SQLiteDatabase mDb, long protokollId) {
	
		ArrayList<ProtokollEintrag> list = new ArrayList<ProtokollEintrag>();
		// Only the ids are read here, so this cursor never holds the large text blobs.
		Cursor c = mDb.query(TABLE_NAME_PROTOKOLLEINTRAG, new String[] { Properties.COLUMN_ID.columnName }, 	Properties.COLUMN_ID_PROTOKOLL.columnName + "= " + protokollId,
				null, null, null, Properties.COLUMN_ID_EINTRAG.columnName, null);
		List<String> ids = new ArrayList<String>();
		try {
			if (c.moveToFirst()) {
				do {
					ids.add(c.getString(c.getColumnIndex(Properties.COLUMN_ID.columnName)));
				} while (c.moveToNext());
			}
		} catch (IllegalStateException i) {
			// mit den bis hierhin gelesenen IDs weitermachen
		} finally {
			if (c != null) {
				c.close();
			}
		}
		String[] gesendetColumns = new String[] { Properties.COLUMN_GESENDET.columnName };
		// Each entry takes one query for gesendet, one for the blob length and one SUBSTR query
		// per chunk.
		for (String id : ids) {
			c = mDb.query(TABLE_NAME_PROTOKOLLEINTRAG, gesendetColumns, Properties.COLUMN_ID.columnName
					+ "= " + id, null, null, null,
					Properties.COLUMN_ID_EINTRAG.columnName, null);
			int gesendetColumn = c.getColumnIndex(Properties.COLUMN_GESENDET.columnName);

			try {
				if (c.moveToFirst()) {
					// LENGTH gives the blob size in bytes, which decides how many chunks are
					// needed.
					Cursor blobSizeCursor = mDb.rawQuery("SELECT LENGTH(" + Properties.COLUMN_TEXT.columnName
							+ ") AS len FROM " + TABLE_NAME_PROTOKOLLEINTRAG + " WHERE " + Properties.COLUMN_ID.columnName + " = ?",
							new String[] { id });
					if(blobSizeCursor.moveToFirst()) {
						int blobLength = blobSizeCursor.getInt(blobSizeCursor.getColumnIndex("len"));
						blobSizeCursor.close();
						int counter = 0;
						ByteArrayOutputStream os = new ByteArrayOutputStream();
						int chunkLength = MAX_BYTES;
						int endIndex;
						// Blob in Stücken von höchstens MAX_BYTES Bytes lesen
						do {
							// SQLite SUBSTR counts from 1. For example, with blobLength 2,500,000
							// the chunks start at 1, 1,000,001 and 2,000,001, and the last one
							// holds 2,500,000 - 2,000,000 = 500,000 bytes; after it endIndex is
							// 3,000,000, so the loop stops.
							int startIndex = (counter * MAX_BYTES) + 1;
							++counter;
							endIndex = counter * MAX_BYTES;
							// Only the final chunk is shortened; a blob of length 0 gives one
							// chunk of length 0 and an empty text.
							if(endIndex >= blobLength) {
								chunkLength = blobLength - (startIndex - 1);
							}
							Cursor substrCursor = mDb.rawQuery("SELECT SUBSTR(" + Properties.COLUMN_TEXT.columnName + ", " + startIndex + ", " + chunkLength + ") AS partial FROM " + TABLE_NAME_PROTOKOLLEINTRAG + " WHERE " + Properties.COLUMN_ID.columnName + " = ?", new String[] { id });
							try {
								if(substrCursor.moveToFirst()) {
									byte[] chunk = substrCursor.getBlob(substrCursor.getColumnIndex("partial"));
									os.write(chunk);
								}
							} finally {
								substrCursor.close();
							}
						} while(endIndex < blobLength);
						byte[] data = os.toByteArray();
						// Decodes with the platform default charset, the same one used by
						// getBytes() in insert.
						String text = new String(data);
						// gesendet holds the ordinal that insert stored, so Protocol.Entry.TYPE
						// must keep its constant order for stored entries to map back correctly.
						int i = c.getInt(gesendetColumn);
						list.add(new ProtokollEintrag(Protocol.Entry.TYPE
										.values()[i], text));
						os.flush();
					} else {
						// If the length query returns no row, the whole method returns null
						// instead of a list; the finally block still closes c.
						return null;
					}
				}
			} catch (Exception e) {
				// fehlerhafte Einträge werden übersprungen
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}
		return list;
	}

	/**
	 * Counts by loading every protokolle row into a cursor and reading its row count.
	 */
	public static int getTotalCount(final SQLiteDatabase db) {
		Cursor c = db.rawQuery("SELECT * FROM " + TABLE_NAME_PROTOKOLLE, null);
		int count = c.getCount();
		c.close();
		return count;

	}

	/**
	 * Null fields are left out of the values, so on update those columns keep their stored value;
	 * datumzeit is never set here.
	 */
	private static ContentValues getValues(Protokoll protokoll) {
		ContentValues values = new ContentValues();
		if (protokoll.name != null) {
			values.put(Properties.COLUMN_NAME.columnName, protokoll.name);
		}
		if (protokoll.url != null) {
			values.put(Properties.COLUMN_URL.columnName, protokoll.url);
		}
		if (protokoll.transaktionName != null) {
			values.put(Properties.COLUMN_TRANSAKTIONSNAME.columnName,
					protokoll.transaktionName);
		}
		if (protokoll.sessionId != null) {
			values.put(Properties.COLUMN_SESSION.columnName, protokoll.sessionId);
		}
		if (protokoll.sessionType != null) {
			values.put(Properties.COLUMN_SESSION_TYPE.columnName, protokoll.sessionType.toString());
		}
		// timestamp and hasfalscherueckmeldung are always written, the latter as the text of
		// String.valueOf.
		values.put(Properties.COLUMN_TIMESTAMP.columnName, protokoll.timestamp);
		values.put(Properties.COLUMN_HASFALSCHERUECKMELDUNG.columnName,
				String.valueOf(protokoll.hasFalscheRueckmeldung));

		if (protokoll.type != null) {
			values.put(Properties.COLUMN_TYP.columnName,
					protokoll.type.toString());
		}
		return values;
	}

	/**
	 * The generated row id is written back into protokoll.id before the entries are inserted, so
	 * they point at this new row.
	 */
	public static boolean insert(SQLiteDatabase mDb, Protokoll protokoll) {
		ContentValues values = getValues(protokoll);

		try {
			protokoll.id = mDb.insert(TABLE_NAME_PROTOKOLLE, null, values);
		} catch (Exception e) {
			return false;
		}

		// The result depends only on the entry inserts, so a protocol with no entries returns
		// false even though its row was inserted.
		return insert(mDb, protokoll.id, protokoll.eintraege);

	}

	public static boolean update(SQLiteDatabase mDb, Protokoll protokoll) {
		long rows = -1;
		if (protokoll != null) {
			ContentValues values = getValues(protokoll);
			// An update always clears datumzeit to NULL, in addition to the non-null fields.
			values.put(Properties.COLUMN_DATUM_ZEIT.columnName, (String) null);
			rows = mDb.update(TABLE_NAME_PROTOKOLLE, values,
					Properties.COLUMN_ID.columnName + "=?",
					new String[] { String.valueOf(protokoll.id) });
		}
		return rows > 0;
	}

	/**
	 * Returns whether the last insert produced a row id above 0, and false for an empty
	 * collection.
	 */
	public static boolean insert(SQLiteDatabase mDb, long id,
			Collection<ProtokollEintrag> eintraege) {
		long row = 0;
		for (ProtokollEintrag entry : eintraege) {
			ContentValues cv = new ContentValues();
			cv.put(Properties.COLUMN_ID_PROTOKOLL.columnName, id);
			// The entry type is stored by ordinal, matching the TYPE.values() lookup in
			// selectProtokolleintraegeById.
			cv.put(Properties.COLUMN_GESENDET.columnName, entry.type.ordinal());

			if (entry.text != null) {
				cv.put(Properties.COLUMN_TEXT.columnName, entry.text.getBytes());
			}

			row = mDb.insert(TABLE_NAME_PROTOKOLLEINTRAG, null, cv);
		}
		return row > 0;
	}

	/**
	 * Löscht das angegebene Protokoll
	 */
	public static boolean deleteProtokoll(final SQLiteDatabase mDb,
			final String protokollId) {
		final String[] whereArgs = { protokollId };
		// Entries go with their protocol only through the on delete cascade that the schema
		// declares; the method returns true whatever was deleted.
		mDb.delete(TABLE_NAME_PROTOKOLLE, Properties.COLUMN_ID.columnName
				+ "= ?", whereArgs);
		return true;
	}

	/**
	 * Löscht die angegebene Session
	 */
	public static boolean deleteSession(final SQLiteDatabase mDb,
			final String sessionId) {
		final String[] whereArgs = { sessionId };
		mDb.delete(TABLE_NAME_PROTOKOLLE, Properties.COLUMN_SESSION.columnName
				+ "= ?", whereArgs);
		return true;
	}

	/**
	 * Löscht alle Protokolle des angegebenen Typs, deren timestamp nicht
	 * neuer als der angegebene ist.
	 * 
	 * @param type Typ der Session
	 * @return true
	 */
	public static boolean deleteProtocolsByTimestamp(final SQLiteDatabase mDb,
			Protocol.Model.SessionType type, final Long timestamp) {
		// The timestamp bound is inclusive (<=), and both values are bound as strings.
		final String[] whereArgs = { type.toString(), timestamp.toString() };
		mDb.delete(TABLE_NAME_PROTOKOLLE,
				Properties.COLUMN_SESSION_TYPE.columnName
						+ "= ?" + " AND "
						+ Properties.COLUMN_TIMESTAMP.columnName + "<= ?",
				whereArgs);
		return true;
	}

	/**
	 * Drops both tables and rebuilds them through onCreate, which removes all data and leaves the
	 * current schema with its index.
	 */
	public static boolean deleteAll(final SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_PROTOKOLLE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_PROTOKOLLEINTRAG);
		onCreate(db);
		return true;
	}

	private static String[] getColumnId(Protokoll protokoll) {
		return new String[] { String.valueOf(protokoll.id) };
	}

	/**
	 * Rewrites the typ value SFP to SFM on every matching row; it returns true whether or not any
	 * row changed.
	 */
	public static boolean migrateSfpToSfm(SQLiteDatabase mDb) {

		ContentValues values = new ContentValues();
		values.put(Properties.COLUMN_TYP.columnName, "SFM");

		mDb.update(TABLE_NAME_PROTOKOLLE, values,
				Properties.COLUMN_TYP.columnName
						+ "= ?",
				new String[] { "SFP" });
		return true;
	}

	/*
	 * Metadaten über die Datenbanktabelle
	 */
	public static class Properties {

		/** Felder der Tabelle protokolle */
		public static final ColumnProperty COLUMN_ID = new ColumnProperty(0,
				StringTable.get(5030));
		/**
		 * Each ColumnProperty pairs a number with the column name, and only the columnName strings
		 * are used by the SQL in this class.
		 */
		public static final ColumnProperty COLUMN_NAME = new ColumnProperty(1,
				"name");
		public static final ColumnProperty COLUMN_URL = new ColumnProperty(2,
				"url");
		public static final ColumnProperty COLUMN_DATUM_ZEIT = new ColumnProperty(
				3, "datumzeit");
		public static final ColumnProperty COLUMN_TRANSAKTIONSNAME = new ColumnProperty(
				4, "transaktionsname");
		public static final ColumnProperty COLUMN_HASFALSCHERUECKMELDUNG = new ColumnProperty(
				5, "hasfalscherueckmeldung");
		public static final ColumnProperty COLUMN_TYP = new ColumnProperty(6,
				"typ");
		public static final ColumnProperty COLUMN_SESSION = new ColumnProperty(
				7, "session");
		public static final ColumnProperty COLUMN_SESSION_TYPE = new ColumnProperty(
				9, "sessionType");
		public static final ColumnProperty COLUMN_TIMESTAMP = new ColumnProperty(
				8, "timestamp");

		/** Felder der Tabelle protokolleintrag */
		public static final ColumnProperty COLUMN_ID_EINTRAG = new ColumnProperty(
				7, COLUMN_ID.columnName);
		/**
		 * Foreign-key column in protokolleintrag that links an entry to protokolle._id and is
		 * indexed by PROTOKOLLEINTRAG_INDEX.
		 */
		public static final ColumnProperty COLUMN_ID_PROTOKOLL = new ColumnProperty(
				8, "_id_protokoll");
		public static final ColumnProperty COLUMN_TEXT = new ColumnProperty(9,
				"text");
		public static final ColumnProperty COLUMN_GESENDET = new ColumnProperty(
				10, "gesendet");
	}

}
