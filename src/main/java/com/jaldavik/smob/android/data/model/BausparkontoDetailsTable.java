package com.jaldavik.smob.android.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.mobile.android.base.data.ColumnProperty;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.data.PreferenceManager;
import com.jaldavik.smob.android.model.BausparKontodetails;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.groups.Betrag1;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

/**
 * Bausparkonto details database table implementation.
 */
public class BausparkontoDetailsTable {

	private static final String TAG = LogUtils.getLogTag(BausparkontoDetailsTable.class);

	/**
	 * Name of the bausparkontendetails table
	 */
	private static final String TABLE_NAME_BAUSPARKONTEN_DETAILS = "bausparkontendetails";

	/**
	 * Creates the Bausparkonten table
	 */
	private static final String DATABASE_CREATE_BAUSPARKONTEN_DETAILS = StringTable
			.getString(7749)
			+ Properties.COLUMN_ID.columnName
			+ " integer primary key autoincrement, "
			+

			Properties.COLUMN_KONTO_ID.columnName
			+ " text, "
			+

			Properties.COLUMN_BKD_NAMENSZEILE_VERTRAGSINHABER.columnName
			+ " text, "
			+

			Properties.COLUMN_BKD_VERTRAGSINHABER_KENNZEICHEN.columnName
			+ " text, "
			+

			Properties.COLUMN_BKD_VERTRAGSNUMMER.columnName
			+ " text, "
			+

			Properties.COLUMN_BKD_BAUSPARTARIFNAME.columnName
			+ " text, "
			+

			Properties.COLUMN_BKD_BAUSPARTARIFCODE.columnName
			+ " text, "
			+

			Properties.COLUMN_BKD_BAUSPARSUMME_WERT.columnName
			+ " text, "
			+

			Properties.COLUMN_BKD_BAUSPARSUMME_WAEHRUNG.columnName
			+ " text, "
			+

			Properties.COLUMN_BKD_KONTOSUMME_WERT.columnName
			+ " text, "
			+

			Properties.COLUMN_BKD_KONTOSUMME_WAEHRUNG.columnName
			+ " text, "
			+

			Properties.COLUMN_BKD_BAUSPARKONTO_ART.columnName
			+ " integer, "
			+

			Properties.COLUMN_BKD_KREDITBEZEICHNUNG.columnName
			+ " text, "
			+

			Properties.COLUMN_BKD_BAUSPARVERTRAGSZUSTAND.columnName
			+ " integer, "
			+

			Properties.COLUMN_BKD_KONTOSTAND.columnName
			+ " text, "
			+

			Properties.COLUMN_BKD_BEMERKUNGEN_KURZ.columnName
			+ " text, "
			+

			Properties.COLUMN_BKD_DETAILS_VORHANDEN.columnName
			+ " integer, "
			+

			Properties.COLUMN_BKD_UMSAETZEVORHANDEN.columnName
			+ " integer);";

	/**
	 * Drops the bausparkonten table
	 */
	private static final String DATABASE_DROP_BAUSPARKONTEN_DETAILS = "drop table if exists "
			+ TABLE_NAME_BAUSPARKONTEN_DETAILS;

	/**
	 * Creates the Bausparkonten Details table.
	 */
	private static final String DATABASE_CREATE_VERSION_2_5 = "create table bausparkontendetails(_id integer primary key autoincrement, kontoId text, namenszeileVertragsinhaber text, vertragsinhaberKennzeichen text, vertragsnummer text, bauspartarifname text, bauspartarifcode text, bausparsummeWert text, bausparsummeWaehrung text, kontosummeWert text, kontosummeWaehrung text, bausparkontoart integer, kreditbezeichnung text, bausparvertragszustand integer, kontostand text, bemerkungenKurz text, detailsVorhanden integer, umsaetzeVorhanden integer);";

	/**
	 * Columns of the Bausparkonten Details table.
	 */
	private static final String[] COLUMNS = {
		Properties.COLUMN_ID.columnName,
		Properties.COLUMN_KONTO_ID.columnName,
		Properties.COLUMN_BKD_NAMENSZEILE_VERTRAGSINHABER.columnName,
		Properties.COLUMN_BKD_VERTRAGSINHABER_KENNZEICHEN.columnName,
		Properties.COLUMN_BKD_VERTRAGSNUMMER.columnName,
		Properties.COLUMN_BKD_BAUSPARTARIFNAME.columnName,
		Properties.COLUMN_BKD_BAUSPARTARIFCODE.columnName,
		Properties.COLUMN_BKD_BAUSPARSUMME_WERT.columnName,
		Properties.COLUMN_BKD_BAUSPARSUMME_WAEHRUNG.columnName,
		Properties.COLUMN_BKD_KONTOSUMME_WERT.columnName,
		Properties.COLUMN_BKD_KONTOSUMME_WAEHRUNG.columnName,
		Properties.COLUMN_BKD_BAUSPARKONTO_ART.columnName,
		Properties.COLUMN_BKD_KREDITBEZEICHNUNG.columnName,
		Properties.COLUMN_BKD_BAUSPARVERTRAGSZUSTAND.columnName,
		Properties.COLUMN_BKD_KONTOSTAND.columnName,
		Properties.COLUMN_BKD_BEMERKUNGEN_KURZ.columnName,
		Properties.COLUMN_BKD_DETAILS_VORHANDEN.columnName,
		Properties.COLUMN_BKD_UMSAETZEVORHANDEN.columnName };

	/**
	 * Column properties of the Bausparkonten Details table.
	 */
	public static class Properties {

		/**
		 * Holds the COLUMN_ID builder attribute.
		 */
		public static final ColumnProperty COLUMN_ID = new ColumnProperty(
				0, StringTable.getString(15293));

		/**
		 * Holds the COLUMN_KONTO_ID builder attribute.
		 */
		public static final ColumnProperty COLUMN_KONTO_ID = new ColumnProperty(
				1, "kontoId");

		/**
		 * Holds the COLUMN_BKD_NAMENSZEILE_VERTRAGSINHABER builder attribute.
		 */
		public static final ColumnProperty COLUMN_BKD_NAMENSZEILE_VERTRAGSINHABER = new ColumnProperty(
				2, "namenszeileVertragsinhaber");

		/**
		 * Holds the COLUMN_BKD_VERTRAGSINHABER_KENNZEICHEN builder attribute.
		 */
		public static final ColumnProperty COLUMN_BKD_VERTRAGSINHABER_KENNZEICHEN = new ColumnProperty(
				3, "vertragsinhaberKennzeichen");

		/**
		 * Holds the COLUMN_BKD_VERTRAGSNUMMER builder attribute.
		 */
		public static final ColumnProperty COLUMN_BKD_VERTRAGSNUMMER = new ColumnProperty(
				4, "vertragsnummer");

		/**
		 * Holds the COLUMN_BKD_BAUSPARTARIFNAME builder attribute.
		 */
		public static final ColumnProperty COLUMN_BKD_BAUSPARTARIFNAME = new ColumnProperty(
				5, "bauspartarifname");

		/**
		 * Holds the COLUMN_BKD_BAUSPARTARIFCODE builder attribute.
		 */
		public static final ColumnProperty COLUMN_BKD_BAUSPARTARIFCODE = new ColumnProperty(
				6, "bauspartarifcode");

		/**
		 * Holds the COLUMN_BKD_BAUSPARSUMME_WERT builder attribute.
		 */
		public static final ColumnProperty COLUMN_BKD_BAUSPARSUMME_WERT = new ColumnProperty(
				7, "bausparsummeWert");

		/**
		 * Holds the COLUMN_BKD_BAUSPARSUMME_WAEHRUNG builder attribute.
		 */
		public static final ColumnProperty COLUMN_BKD_BAUSPARSUMME_WAEHRUNG = new ColumnProperty(
				8, "bausparsummeWaehrung");

		/**
		 * Holds the COLUMN_BKD_KONTOSUMME_WERT builder attribute.
		 */
		public static final ColumnProperty COLUMN_BKD_KONTOSUMME_WERT = new ColumnProperty(
				9, "kontosummeWert");

		/**
		 * Holds the COLUMN_BKD_KONTOSUMME_WAEHRUNG builder attribute.
		 */
		public static final ColumnProperty COLUMN_BKD_KONTOSUMME_WAEHRUNG = new ColumnProperty(
				10, "kontosummeWaehrung");

		/**
		 * Holds the COLUMN_BKD_BAUSPARKONTO_ART builder attribute.
		 */
		public static final ColumnProperty COLUMN_BKD_BAUSPARKONTO_ART = new ColumnProperty(
				11, "bausparkontoart");

		/**
		 * Holds the COLUMN_BKD_KREDITBEZEICHNUNG builder attribute.
		 */
		public static final ColumnProperty COLUMN_BKD_KREDITBEZEICHNUNG = new ColumnProperty(
				12, "kreditbezeichnung");

		/**
		 * Holds the COLUMN_BKD_BAUSPARVERTRAGSZUSTAND builder attribute.
		 */
		public static final ColumnProperty COLUMN_BKD_BAUSPARVERTRAGSZUSTAND = new ColumnProperty(
				13, "bausparvertragszustand");

		/**
		 * Holds the COLUMN_BKD_KONTOSTAND builder attribute.
		 */
		public static final ColumnProperty COLUMN_BKD_KONTOSTAND = new ColumnProperty(
				14, "kontostand");

		/**
		 * Holds the COLUMN_BKD_BEMERKUNGEN_KURZ builder attribute.
		 */
		public static final ColumnProperty COLUMN_BKD_BEMERKUNGEN_KURZ = new ColumnProperty(
				15, "bemerkungenKurz");

		/**
		 * Holds the COLUMN_BKD_DETAILS_VORHANDEN builder attribute.
		 */
		public static final ColumnProperty COLUMN_BKD_DETAILS_VORHANDEN = new ColumnProperty(
				16, "detailsVorhanden");

		/**
		 * Holds the COLUMN_BKD_UMSAETZEVORHANDEN builder attribute.
		 */
		public static final ColumnProperty COLUMN_BKD_UMSAETZEVORHANDEN = new ColumnProperty(
				17, "umsaetzeVorhanden");

	}

	/**
	 * Creates the Bausparkonten Details table.
	 * 
	 * @param pDatabase
	 *            db context
	 */
	public static void onCreate(SQLiteDatabase pDatabase) {
		// Column order in this statement, in COLUMNS and in the Properties ordinals must stay the
		// same, because select reads every field by ordinal position.
		pDatabase.execSQL(DATABASE_CREATE_BAUSPARKONTEN_DETAILS);
	}

	/**
	 * Upgrades the Bausparkonten Details table.
	 * 
	 * @param pDatabase
	 *            db context
	 * @param fromVersion
	 *            old database version
	 * @param toVersion
	 *            new database version
	 */
	public static void onUpgrade(SQLiteDatabase pDatabase, int fromVersion,
			int toVersion) {
		// Only an upgrade from version 1 creates the table. Every other starting version leaves it
		// unchanged.
		if (toVersion > fromVersion) {
			switch (fromVersion) {
			case 1:
				// The literal fixes the schema built for an upgrade from version 1. It does not
				// follow later changes to the column constants.
				pDatabase.execSQL(DATABASE_CREATE_VERSION_2_5);
				PreferenceManager.getInstance().setPrefDataChanged(true);
			default:
				break;
			}
		}
	}

	/**
	 * Creates the Bausparkonten Detail entry in the database.
	 * 
	 * @param db
	 *            db context
	 * @param konto
	 *            target Konto
	 * @param doBeginTransaction
	 *            boolean if the insert method should perform a begin transaction call
	 * @return row id
	 */
	public static long insert(SQLiteDatabase db, Konto konto,
			boolean doBeginTransaction) {
		// Stays -1 when konto is null or has no details, and is -1 when any insert failed.
		// Otherwise only the id of the last insert is returned.
		long rowId = -1;
		boolean success = true;
		try {
			// Temporary keys for getting konto details for one savings account
			int key = -1;
			// When false, the caller owns the transaction, and neither commit nor rollback happens
			// here.
			if (doBeginTransaction) {
				db.beginTransaction();
			}

			if ((konto != null) && (konto.getBausparKontodetails() != null)
					&& (konto.getBausparKontodetails().size() > 0)) {
				Set<Integer> bausparKontenDetilaKeySet = konto
						.getBausparKontodetails().keySet();
				Iterator<Integer> kontenDetailIterator = bausparKontenDetilaKeySet
						.iterator();
				while (kontenDetailIterator.hasNext()) {
					// The map key is used only for lookup and is not stored. select keys its
					// result by bausparkontoart instead.
					key = kontenDetailIterator.next();
					BausparKontodetails details = (BausparKontodetails) konto
							.getBausparKontodetails().get(key);
					rowId = db.insert(TABLE_NAME_BAUSPARKONTEN_DETAILS, null,
							createContentValues(details, konto.getId()));
					// One failed insert (-1) keeps success false for the rest of the loop, even if
					// later inserts succeed.
					success &= (rowId > 0);
				}
				// Without setTransactionSuccessful, endTransaction rolls back every insert of this
				// call, provided this method opened the transaction.
				if (success) {
					if (doBeginTransaction) {
						db.setTransactionSuccessful();
					}
					// The change flag is set only when every detail entry was inserted.
					PreferenceManager.getInstance().setPrefDataChanged(true);
				} else {
					rowId = -1;
				}
			}
		} finally {

			// Runs in finally, so an exception from an insert also ends, and thereby rolls back, a
			// transaction opened here.
			if (doBeginTransaction) {
				db.endTransaction();
			}
		}

		return rowId;
	}

	/**
	 * Update a Bausparkonto Details entry in the database.
	 * 
	 * @param dbContext
	 *            db context
	 * @param konto
	 *            target Konto
	 * @param doBeginTransaction
	 *            boolean if the update method should perform a begin transaction call
	 * @return success
	 */
	public static boolean update(SQLiteDatabase dbContext, Konto konto,
			boolean doBeginTransaction) {
		boolean success = true;
		// konto must not be null. The delete and the inserts run in one transaction opened here.
		if (doBeginTransaction) {
			dbContext.beginTransaction();
		}
		try {
			success = delete(dbContext, konto.getId());
			if (success) {
				// insert returns -1 for a konto without details, so update then reports false even
				// though the old rows were deleted.
				success = (insert(dbContext, konto, false) > -1);
			}
			if (doBeginTransaction
					&& (success || (konto.getBausparKontodetails() == null)
							|| (konto.getBausparKontodetails().size() == 0))) {
				dbContext.setTransactionSuccessful();
			}
		} finally {
			if (doBeginTransaction) {
				dbContext.endTransaction();
			}
		}
		return success;
	}

	/**
	 * Deletes the Bausparkonto Details of the given Konto.
	 * 
	 * @param dbContext
	 *            db context
	 * @param rowId
	 *            target Konto id
	 * 
	 * @return success
	 */
	public static boolean delete(SQLiteDatabase dbContext, long rowId) {
		// delete returns the number of removed rows, which is never negative. The result is
		// therefore true also when nothing matched. rowId is compared against the kontoId column.
		return dbContext.delete(TABLE_NAME_BAUSPARKONTEN_DETAILS,
				Properties.COLUMN_KONTO_ID.columnName + "= ?",
				new String[] { String.valueOf(rowId) }) > -1;
	}

	/**
	 * Deletes Bausparkonten Details table.
	 * 
	 * @param dbContext
	 *            db context
	 * @return success
	 */
	public static boolean deleteAll(SQLiteDatabase dbContext) {
		// Drops and recreates the table, which also restarts the autoincrement ids. The result is
		// always true.
		dbContext.execSQL(DATABASE_DROP_BAUSPARKONTEN_DETAILS);
		onCreate(dbContext);
		return true;
	}

	/**
	 * Returns a cursor with the given filter.
	 * 
	 * @param dbContext
	 *            db context
	 * @param kontoId
	 *            target Konto id
	 * @return cursor
	 */
	private static Cursor query(SQLiteDatabase dbContext, long kontoId) {
		// The kontoId column has text affinity, so the long stored by createContentValues is kept
		// as decimal text, such as "42", which this string argument matches.
		return dbContext.query(TABLE_NAME_BAUSPARKONTEN_DETAILS, COLUMNS,
				Properties.COLUMN_KONTO_ID.columnName + "= ?",
				new String[] { String.valueOf(kontoId) }, null, null, null,
				null);
	}

	/**
	 * Creates a content values object.
	 * 
	 * @param kontoDetails
	 *            Bausparkonto details
	 * @param kontoId
	 *            target Konto id
	 * @return contentValues
	 */
	private static ContentValues createContentValues(
			BausparKontodetails kontoDetails, long kontoId) {
		ContentValues values = new ContentValues();
		// A null entry yields a row with no columns, which insert does not count as success.
		if (kontoDetails == null) {
			return values;
		}
		// With an id of 0 or less the kontoId column stays null, and query can never find the row.
		if (kontoId > 0) {
			values.put(Properties.COLUMN_KONTO_ID.columnName, kontoId);
		}

		values.put(
				Properties.COLUMN_BKD_NAMENSZEILE_VERTRAGSINHABER.columnName,
				kontoDetails.namenszeileVertragsinhaber);

		values.put(Properties.COLUMN_BKD_VERTRAGSINHABER_KENNZEICHEN.columnName,
				kontoDetails.vertragsinhaberKennzeichen);

		values.put(Properties.COLUMN_BKD_VERTRAGSNUMMER.columnName,
				kontoDetails.vertragsnummer);

		values.put(Properties.COLUMN_BKD_BAUSPARTARIFNAME.columnName,
				kontoDetails.bauspartarifname);

		values.put(Properties.COLUMN_BKD_BAUSPARTARIFCODE.columnName,
				kontoDetails.bauspartarifcode);

		// Amount and currency are written only as a pair. If either is null, both columns stay
		// null.
		if ((kontoDetails.bausparsumme != null)
				&& (kontoDetails.bausparsumme.wert != null)
				&& (kontoDetails.bausparsumme.waehrung != null)) {
			// The value is stored as text and parsed back with BDecimal in select.
			values.put(Properties.COLUMN_BKD_BAUSPARSUMME_WERT.columnName,
					kontoDetails.bausparsumme.wert.toString());

			values.put(
					Properties.COLUMN_BKD_BAUSPARSUMME_WAEHRUNG.columnName,
					kontoDetails.bausparsumme.waehrung);
		}

		if ((kontoDetails.kontosumme != null)
				&& (kontoDetails.kontosumme.wert != null)
				&& (kontoDetails.kontosumme.waehrung != null)) {
			values.put(Properties.COLUMN_BKD_KONTOSUMME_WERT.columnName,
					kontoDetails.kontosumme.wert.toString());

			values.put(
					Properties.COLUMN_BKD_KONTOSUMME_WAEHRUNG.columnName,
					kontoDetails.kontosumme.waehrung);
		}

		values.put(Properties.COLUMN_BKD_BAUSPARKONTO_ART.columnName,
				kontoDetails.bausparkontoart);

		values.put(Properties.COLUMN_BKD_KREDITBEZEICHNUNG.columnName,
				kontoDetails.kreditbezeichnung);

		values.put(Properties.COLUMN_BKD_BAUSPARVERTRAGSZUSTAND.columnName,
				kontoDetails.bausparvertragszustand);
		// When kontostand is null the column stays null, and select hands that null to
		// deserializeSaldo.
		if (kontoDetails.kontostand != null) {
			values.put(Properties.COLUMN_BKD_KONTOSTAND.columnName, Konto
					.serializeSaldo(kontoDetails.kontostand));
		}

		values.put(Properties.COLUMN_BKD_BEMERKUNGEN_KURZ.columnName,
				kontoDetails.bemerkungenKurz);

		// Booleans are stored as 1 or 0 and read back as true for anything above 0.
		values.put(Properties.COLUMN_BKD_DETAILS_VORHANDEN.columnName,
				kontoDetails.detailsVorhanden);

		values.put(Properties.COLUMN_BKD_UMSAETZEVORHANDEN.columnName,
				kontoDetails.umsaetzeVorhanden);

		return values;
	}

	/**
	 * Returns a set of Bausparkonto Details for the mapped kontoId.
	 * 
	 * @param db
	 *            db context
	 * @param kontoId
	 *            target konto id
	 * @return Hashtable
	 */
	public static Hashtable<Integer, BausparKontodetails> select(
			SQLiteDatabase db, long kontoId) {
		// Keyed by bausparkontoart. Rows with the same value replace each other, and the last one
		// read wins.
		Hashtable<Integer, BausparKontodetails> bausparKontodetails = new Hashtable<Integer, BausparKontodetails>();
		Cursor cursor = query(db, kontoId);
		try {
			if (cursor.moveToFirst()) {
				do {
					BausparKontodetails bkd = new BausparKontodetails();
					bkd.namenszeileVertragsinhaber = cursor
							.getString(Properties.COLUMN_BKD_NAMENSZEILE_VERTRAGSINHABER.ordinal);
					bkd.vertragsinhaberKennzeichen = cursor
							.getString(Properties.COLUMN_BKD_VERTRAGSINHABER_KENNZEICHEN.ordinal);
					bkd.vertragsnummer = cursor
							.getString(Properties.COLUMN_BKD_VERTRAGSNUMMER.ordinal);
					bkd.bauspartarifname = cursor
							.getString(Properties.COLUMN_BKD_BAUSPARTARIFNAME.ordinal);
					bkd.bauspartarifcode = cursor
							.getString(Properties.COLUMN_BKD_BAUSPARTARIFCODE.ordinal);
					// A Betrag1 is always created, so bausparsumme and kontosumme are never null
					// after select. Their wert and waehrung may still be null.
					bkd.bausparsumme = new Betrag1();
					String bausparsumme = cursor
							.getString(Properties.COLUMN_BKD_BAUSPARSUMME_WERT.ordinal);
					// Null and empty text both become null. Any other text must be parseable by
					// BDecimal, or the catch below ends the loop.
					bkd.bausparsumme.wert = StringUtils
							.isNullOrEmpty(bausparsumme) ? null : new BDecimal(
							bausparsumme);
					String bausparwaehrung = cursor
							.getString(Properties.COLUMN_BKD_BAUSPARSUMME_WAEHRUNG.ordinal);

					bkd.bausparsumme.waehrung = StringUtils
							.isNullOrEmpty(bausparwaehrung) ? null
							: bausparwaehrung;

					bkd.kontosumme = new Betrag1();

					String kontosumme = cursor
							.getString(Properties.COLUMN_BKD_KONTOSUMME_WERT.ordinal);

					bkd.kontosumme.wert = StringUtils
							.isNullOrEmpty(kontosumme) ? null : new BDecimal(
							kontosumme);

					String kontosummeWaehrung = cursor
							.getString(Properties.COLUMN_BKD_KONTOSUMME_WAEHRUNG.ordinal);

					bkd.kontosumme.waehrung = StringUtils
							.isNullOrEmpty(kontosummeWaehrung) ? null
							: kontosummeWaehrung;

					bkd.kontostand = Konto
							.deserializeSaldo(cursor
									.getString(Properties.COLUMN_BKD_KONTOSTAND.ordinal));

					bkd.bausparkontoart = cursor
							.getInt(Properties.COLUMN_BKD_BAUSPARKONTO_ART.ordinal);

					bkd.kreditbezeichnung = cursor
							.getString(Properties.COLUMN_BKD_KREDITBEZEICHNUNG.ordinal);

					bkd.bausparvertragszustand = cursor
							.getInt(Properties.COLUMN_BKD_BAUSPARVERTRAGSZUSTAND.ordinal);

					bkd.bemerkungenKurz = cursor
							.getString(Properties.COLUMN_BKD_BEMERKUNGEN_KURZ.ordinal);

					bkd.detailsVorhanden = (cursor
							.getInt(Properties.COLUMN_BKD_DETAILS_VORHANDEN.ordinal) > 0) ? true
							: false;

					bkd.umsaetzeVorhanden = (cursor
							.getInt(Properties.COLUMN_BKD_UMSAETZEVORHANDEN.ordinal) > 0) ? true
							: false;

					bausparKontodetails.put(bkd.bausparkontoart, bkd);

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			// the entries read so far are returned
			return bausparKontodetails;
		} finally {
			// The cursor is closed on every path, including the early return from the catch block.
			if (cursor != null) {
				cursor.close();
			}
		}

		return bausparKontodetails;
	}

}
