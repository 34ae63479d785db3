/*
 * Maps the app's Benutzer (a user with bank parameters, BPD/UPD data, TAN methods and TAN media)
 * to and from one row of the _benutzer table in an SQLCipher database. Properties names the
 * columns, DATABASE_CREATE builds the table for fresh installs, and onUpgrade brings older tables
 * up to the same column set by falling through version cases. Writes go through getValues, which
 * flattens nested data into text with the getSerialized helpers, using the RS control character
 * (U+001E) between fields and GS (U+001D) between entries; reads go through getBenutzerFromCursor,
 * which rebuilds the objects with the matching getDeserialized helpers. insert first looks for an
 * existing row by bank code, login name and customer id, and every method is static and works on a
 * database opened by the caller.
 */
package com.jaldavik.smob.android.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.hbci.IBpdUpdHandler;
import com.jaldavik.hbci.model.Bank;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.KeepAllBpdUpdHandler;
import com.jaldavik.mobile.android.base.CryptoManager;
import com.jaldavik.mobile.android.base.data.ColumnProperty;
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.TanMedium;
import com.jaldavik.smob.android.model.TanVerfahren;
import com.jaldavik.smob.hbci.messages.TanMediumDescription;

import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;

import net.sqlcipher.database.SQLiteDatabase;

import org.bouncycastle.util.encoders.Base64;

import app.strings.StringTable;

/**
 * Benutzer table
 * 
 */
public class BenutzerTable {
	/**
	 * Record properties
	 * 
	 * 
	 */
	public static class Properties {
		/** Primary key */
		public static final ColumnProperty COLUMN_ID = new ColumnProperty(0,
				StringTable.get(11255));
		/** hbci user version */
		public static final ColumnProperty COLUMN_VERSION = new ColumnProperty(
				1, "version");
		/** alarm registration id for push system */
		public static final ColumnProperty COLUMN_ALARM_DEVICE_ID = new ColumnProperty(
				2, "alarm_id");
		/** whether the user was online */
		public static final ColumnProperty COLUMN_CHANNEL_WAS_ONLINE = new ColumnProperty(
				4, "was_online");
		/**
		 * Bankleitzahl des Instituts.
		 */
		public static final ColumnProperty COLUMN_KEA_BLZ = new ColumnProperty(
				5, "keablz");
		/**
		 * Bank parameter version.
		 */
		public static final ColumnProperty COLUMN_BPD_VERSION = new ColumnProperty(
				6, "bpdversion");

		/**
		 * Benutzer parameter version
		 */
		public static final ColumnProperty COLUMN_UPD_VERSION = new ColumnProperty(
				7, "updversion");

		/**
		 * UPD strict flag.
		 */
		public static final ColumnProperty COLUMN_UPD_STRICT = new ColumnProperty(
				8, "bpdstrict");
		/**
		 * Benutzerkennung.
		 */
		public static final ColumnProperty COLUMN_BENUTZERKENNUNG = new ColumnProperty(
				9, "benutzerkennung");

		/**
		 * Benutzerkennung, die beim HIUPA verwendet wurde.
		 */
		public static final ColumnProperty COLUMN_BENUTZERKENNUNG_HIUPA = new ColumnProperty(
				10, "benutzerkennunghiupa");
		/**
		 * Kunden-ID.
		 */
		public static final ColumnProperty COLUMN_KUNDEN_ID = new ColumnProperty(
				11, "kundenid");
		/**
		 * Kundensystem-ID, wird vom Institut beim HKSYN Kommando vergeben.
		 */
		public static final ColumnProperty COLUMN_KUNDEN_SYSTEMID = new ColumnProperty(
				12, "kundensystemid");
		/**
		 * PIN des Benutzers.
		 */
		public static final ColumnProperty COLUMN_PIN = new ColumnProperty(13,
				"pin");
		/**
		 * HBCI-Version des Benutzers.
		 */
		public static final ColumnProperty COLUMN_HBCI_VERSION = new ColumnProperty(
				14, "hbciversion");
		/**
		 * Name of the bank institute
		 */
		public static final ColumnProperty COLUMN_BANK_NAME = new ColumnProperty(
				15, "name");
		/**
		 * Blz of the bank institute
		 */
		public static final ColumnProperty COLUMN_BANK_BLZ = new ColumnProperty(
				16, "blz");
		/**
		 * Url of the bank institute
		 */
		public static final ColumnProperty COLUMN_BANK_URL = new ColumnProperty(
				17, "url");
		/**
		 * Protocoll of the bank institute
		 */
		public static final ColumnProperty COLUMN_PROTOKOLL = new ColumnProperty(
				18, "protokoll");
		/**
		 * Rechenzentrum id of the bank institute
		 */
		public static final ColumnProperty COLUMN_RZ_ID = new ColumnProperty(
				19, "rzid");
		/**
		 * Bezeichnung für Benutzerkennung.
		 */
		public static final ColumnProperty COLUMN_LABEL_KENNUNG = new ColumnProperty(
				20, "lab_kennung");
		/**
		 * Bezeichnung für die Kunden-ID.
		 */
		public static final ColumnProperty COLUMN_LABEL_KUNDENID = new ColumnProperty(
				21, "lab_kundenid");
		/**
		 * Format der PIN.
		 */
		public static final ColumnProperty COLUMN_PIN_FORMAT = new ColumnProperty(
				22, "pinformat");
		/**
		 * Laenge der PIN.
		 */
		public static final ColumnProperty COLUMN_PIN_LAENGE = new ColumnProperty(
				23, "pinlaenge");
		/**
		 * Mindestlaenge der PIN.
		 */
		public static final ColumnProperty COLUMN_PIN_LAENGE_MIN = new ColumnProperty(
				24, "pinlaenge_min");
		/**
		 * Maximallaenge der PIN.
		 */
		public static final ColumnProperty COLUMN_PIN_LAENGE_MAX = new ColumnProperty(
				25, "pinlaenge_max");
		/**
		 * Format of the TAN
		 */
		public static final ColumnProperty COLUMN_TAN_FORMAT = new ColumnProperty(
				26, "tanformat");
		/**
		 * Minimallaenge der TAN
		 */
		public static final ColumnProperty COLUMN_TAN_LAENGE_MIN = new ColumnProperty(
				27, "tanlaenge_min");
		/**
		 * Maximallaenge der TAN
		 */
		public static final ColumnProperty COLUMN_TAN_LAENGE_MAX = new ColumnProperty(
				28, "tanlaenge_max");
		/**
		 * SHA-1 hash for the bank
		 */
		public static final ColumnProperty COLUMN_SHA1_HASH = new ColumnProperty(
				29, "hash");
		/**
		 * String that contains the serialized fingerprints of the bank
		 */
		public static final ColumnProperty COLUMN_V_FINGERPRINTS = new ColumnProperty(
				30, "fingerprints");
		/**
		 * String that contains the serialized BPDS information
		 */
		public static final ColumnProperty COLUMN_V_BPDS = new ColumnProperty(
				31, "bpds");
		/**
		 * String that contains the serialized UPDS information
		 */
		public static final ColumnProperty COLUMN_V_UPDS = new ColumnProperty(
				32, "upds");
		/**
		 * String that represents the Verfahren
		 */
		public static final ColumnProperty COLUMN_V_TANVERFAHREN = new ColumnProperty(
				33, "tanverfahren");
		/**
		 * Code of the chosen Verfahren
		 */
		public static final ColumnProperty COLUMN_AKT_TAN_VERFAHREN = new ColumnProperty(
				34, "akttanverfahren");
		/**
		 * String that contains the serialized TanMedien data
		 */
		public static final ColumnProperty COLUMN_V_TANMEDIEN = new ColumnProperty(
				35, "tanmedien");
		/**
		 * String that contains the serialized information about the chosen
		 * TanMedien
		 */
		public static final ColumnProperty COLUMN_AKT_TAN_MEDIUM = new ColumnProperty(
				36, "akttanmedium");
		/**
		 * The changed information of the user
		 * @deprecated no longer written
		 */
		@Deprecated
		public static final ColumnProperty COLUMN_LAST_CHANGE = new ColumnProperty(
				37, "last_change");
		/**
		 * Unique identifier of the Benutzer
		 */
		public static final ColumnProperty COLUMN_UUID = new ColumnProperty(38,
				"uuid");

		/** String representation of the data */
		public static final ColumnProperty COLUMN_ERWEITERUNG_ALLGEMEIN = new ColumnProperty(
				39, "erweiterung_allgemein");

		/**
		 * String that contains the serialized UCA-BPDS information
		 */
		public static final ColumnProperty COLUMN_UCA_BPDS = new ColumnProperty(
				40, "uca_bpds");
		/**
		 * String that contains the serialized UCA-UPDS information
		 */
		public static final ColumnProperty COLUMN_UCA_UPDS = new ColumnProperty(
				41, "uca_upds");
		/**
		 * String that contains the serialized UCA-USER-UPDS information
		 */
		public static final ColumnProperty COLUMN_UCA_USER_UPDS = new ColumnProperty(
				42, "uca_user_upds");

		/** String representation of the data */
		public static final ColumnProperty COLUMN_UCA_ERWEITERUNG_ALLGEMEIN = new ColumnProperty(
				43, "uca_erweiterung_allgemein");

		/**
		 * String representation of tanmethods
		 * @deprecated Not needed anymore
		 */
		@Deprecated
		public static final ColumnProperty COLUMN_TANMODES = new ColumnProperty(
				44, "tanmodes");

		/**
		 * Enabled tanmethods for this user 
		 * @deprecated Not needed anymore
		 */
		@Deprecated
		public static final ColumnProperty COLUMN_ALLOWED_TANMODES = new ColumnProperty(
				45, "allowed_tanmodes");

		/**
		 * Capabilities as json string
		 * @deprecated Not needed anymore
		 */
		@Deprecated
		public static final ColumnProperty COLUMN_CAPABILITIES = new ColumnProperty(
				46, "capabilities");

		/** @deprecated Not needed anymore */
		@Deprecated
		public static final ColumnProperty COLUMN_TYPE = new ColumnProperty(
				47, "type");

		/**
		 * Column for whether the bank needs a customer id; getValues writes
		 * hbciPtParameters.kundenIdErforderlich and getBenutzerFromCursor reads it back as true
		 * only when the stored value is 1. Older tables get this column in onUpgrade case 3 with
		 * default 0.
		 */
		public static final ColumnProperty COLUMN_KUNDEN_ID_ERFORDERLICH = new ColumnProperty(
				48, "kunden_id_erforderlich");

		/** @deprecated Not needed anymore */
		@Deprecated
		public static final ColumnProperty COLUMN_BIC = new ColumnProperty(49,
				"bic");

		/**
		 * Column for hbciPtParameters.pinMaxTransferLength; onUpgrade adds it for every old
		 * version from 1 to 15, and both the create statement and the upgrade step default it to
		 * 0.
		 */
		public static final ColumnProperty COLUMN_PIN_LAENGE_MAX_TRANSFER = new ColumnProperty(
				50, "pinlaenge_max_transfer");
	}

	/**
	 * Current schema, starting with a prefix taken from StringTable, with one column for each
	 * Properties entry; hbciversion and protokoll default to -1 and most other integer columns to
	 * 0. A column added here also needs an ALTER TABLE step in onUpgrade, because queries that
	 * list COLUMNS fail on an upgraded table that lacks one of them.
	 */
	private static final String DATABASE_CREATE = StringTable.get(2883)
			+ Properties.COLUMN_ID.columnName
			+ " integer primary key autoincrement, "
			+ Properties.COLUMN_VERSION.columnName
			+ " integer not null default 0, "
			+ Properties.COLUMN_ALARM_DEVICE_ID.columnName
			+ " text, "
			+ Properties.COLUMN_CHANNEL_WAS_ONLINE.columnName
			+ " integer not null default 0, "
			+ Properties.COLUMN_KEA_BLZ.columnName
			+ " text, "
			+ Properties.COLUMN_BPD_VERSION.columnName
			+ " integer not null default 0, "
			+ Properties.COLUMN_UPD_VERSION.columnName
			+ " integer not null default 0, "
			+ Properties.COLUMN_UPD_STRICT.columnName
			+ " integer not null default 0, "
			+ Properties.COLUMN_BENUTZERKENNUNG.columnName
			+ " text, "
			+ Properties.COLUMN_BENUTZERKENNUNG_HIUPA.columnName
			+ " text, "
			+ Properties.COLUMN_KUNDEN_ID.columnName
			+ " text, "
			+ Properties.COLUMN_KUNDEN_SYSTEMID.columnName
			+ " text, "
			+ Properties.COLUMN_PIN.columnName
			+ " text, "
			+ Properties.COLUMN_HBCI_VERSION.columnName
			+ " integer not null default -1, "
			+ Properties.COLUMN_BANK_NAME.columnName
			+ " text, "
			+ Properties.COLUMN_BANK_BLZ.columnName
			+ " text, "
			+ Properties.COLUMN_BANK_URL.columnName
			+ " text, "
			+ Properties.COLUMN_PROTOKOLL.columnName
			+ " integer not null default -1, "
			+ Properties.COLUMN_RZ_ID.columnName
			+ " integer, "
			+ Properties.COLUMN_LABEL_KENNUNG.columnName
			+ " text, "
			+ Properties.COLUMN_LABEL_KUNDENID.columnName
			+ " text, "
			+ Properties.COLUMN_PIN_FORMAT.columnName
			+ " integer not null default 0, "
			+ Properties.COLUMN_PIN_LAENGE.columnName
			+ " integer not null default 0, "
			+ Properties.COLUMN_PIN_LAENGE_MIN.columnName
			+ " integer not null default 0, "
			+ Properties.COLUMN_PIN_LAENGE_MAX.columnName
			+ " integer not null default 0, "
			+ Properties.COLUMN_TAN_FORMAT.columnName
			+ " integer not null default 0, "
			+ Properties.COLUMN_TAN_LAENGE_MIN.columnName
			+ " integer not null default 0, "
			+ Properties.COLUMN_TAN_LAENGE_MAX.columnName
			+ " integer not null default 0, "
			+ Properties.COLUMN_SHA1_HASH.columnName
			+ " text, "
			+ Properties.COLUMN_V_FINGERPRINTS.columnName
			+ " text, "
			+ Properties.COLUMN_V_BPDS.columnName
			+ " text, "
			+ Properties.COLUMN_V_UPDS.columnName
			+ " text, "
			+ Properties.COLUMN_V_TANVERFAHREN.columnName
			+ " text, "
			+ Properties.COLUMN_AKT_TAN_VERFAHREN.columnName
			+ " text, "
			+ Properties.COLUMN_V_TANMEDIEN.columnName
			+ " text, "
			+ Properties.COLUMN_AKT_TAN_MEDIUM.columnName
			+ " text, "
			+ Properties.COLUMN_LAST_CHANGE.columnName
			+ " integer, "
			+ Properties.COLUMN_UUID.columnName
			+ " text, "
			+ Properties.COLUMN_ERWEITERUNG_ALLGEMEIN.columnName
			+ " text, "
			+ Properties.COLUMN_UCA_BPDS.columnName
			+ " text, "
			+ Properties.COLUMN_UCA_UPDS.columnName
			+ " text, "
			+ Properties.COLUMN_UCA_USER_UPDS.columnName
			+ " text, "
			+ Properties.COLUMN_UCA_ERWEITERUNG_ALLGEMEIN.columnName
			+ " text, "
			+ Properties.COLUMN_TANMODES.columnName
			+ " text, "
			+ Properties.COLUMN_ALLOWED_TANMODES.columnName
			+ " text, "
			+ Properties.COLUMN_CAPABILITIES.columnName
			+ " text, "
			+ Properties.COLUMN_TYPE.columnName
			+ " text, "
			+ Properties.COLUMN_KUNDEN_ID_ERFORDERLICH.columnName
			+ " integer default 0, " + Properties.COLUMN_BIC.columnName
			+ " text,"
			+ Properties.COLUMN_PIN_LAENGE_MAX_TRANSFER.columnName
			+ " integer not null default 0 );";
	/**
	 * Legacy schema that onUpgrade runs for old version 1; it holds the columns up to uuid plus
	 * alarm_url, which the current schema does not have, and the later upgrade cases add the
	 * remaining columns. Its table name is written out and has to stay equal to TABLE_NAME.
	 */
	private static final String DATABASE_CREATE_VERSION_2_5 = "create table _benutzer(_id integer primary key autoincrement, version integer not null default 0, alarm_id text, alarm_url text, was_online integer not null default 0, keablz text, bpdversion integer not null default 0, updversion integer not null default 0, bpdstrict integer not null default 0, benutzerkennung text, benutzerkennunghiupa text, kundenid text, kundensystemid text, pin text, hbciversion integer not null default -1, name text, blz text, url text, protokoll integer not null default -1, rzid integer, lab_kennung text, lab_kundenid text, pinformat integer not null default 0, pinlaenge integer not null default 0, pinlaenge_min integer not null default 0, pinlaenge_max integer not null default 0, tanformat integer not null default 0, tanlaenge_min integer not null default 0, tanlaenge_max integer not null default 0, hash text, fingerprints text, bpds text, upds text, tanverfahren text, akttanverfahren text, tanmedien text, akttanmedium text, last_change integer, uuid text);";
	/**
	 * The upgrade SQL and ADD_COLUMN_BIC spell "_benutzer" out literally instead of using this
	 * constant, so a rename has to change those strings as well.
	 */
	public static final String TABLE_NAME = "_benutzer";

	/**
	 * getBenutzerFromCursor looks columns up by name, so the order here does not matter. Every
	 * column it reads must be listed, though. A missing one makes getColumnIndex return -1, the
	 * read throws, and the catch-all there returns null for the row.
	 */
	private static final String[] COLUMNS = new String[] {
			Properties.COLUMN_ID.columnName, Properties.COLUMN_VERSION.columnName,
			Properties.COLUMN_ALARM_DEVICE_ID.columnName,
			Properties.COLUMN_CHANNEL_WAS_ONLINE.columnName,
			Properties.COLUMN_KEA_BLZ.columnName,
			Properties.COLUMN_BPD_VERSION.columnName,
			Properties.COLUMN_UPD_VERSION.columnName,
			Properties.COLUMN_UPD_STRICT.columnName,
			Properties.COLUMN_BENUTZERKENNUNG.columnName,
			Properties.COLUMN_BENUTZERKENNUNG_HIUPA.columnName,
			Properties.COLUMN_KUNDEN_ID.columnName,
			Properties.COLUMN_KUNDEN_SYSTEMID.columnName,
			Properties.COLUMN_PIN.columnName,
			Properties.COLUMN_HBCI_VERSION.columnName,
			Properties.COLUMN_BANK_NAME.columnName,
			Properties.COLUMN_BANK_BLZ.columnName,
			Properties.COLUMN_BANK_URL.columnName,
			Properties.COLUMN_PROTOKOLL.columnName,
			Properties.COLUMN_RZ_ID.columnName,
			Properties.COLUMN_LABEL_KENNUNG.columnName,
			Properties.COLUMN_LABEL_KUNDENID.columnName,
			Properties.COLUMN_PIN_FORMAT.columnName,
			Properties.COLUMN_PIN_LAENGE.columnName,
			Properties.COLUMN_PIN_LAENGE_MIN.columnName,
			Properties.COLUMN_PIN_LAENGE_MAX.columnName,
			Properties.COLUMN_TAN_FORMAT.columnName,
			Properties.COLUMN_TAN_LAENGE_MIN.columnName,
			Properties.COLUMN_TAN_LAENGE_MAX.columnName,
			Properties.COLUMN_SHA1_HASH.columnName,
			Properties.COLUMN_V_FINGERPRINTS.columnName,
			Properties.COLUMN_V_BPDS.columnName,
			Properties.COLUMN_V_UPDS.columnName,
			Properties.COLUMN_V_TANVERFAHREN.columnName,
			Properties.COLUMN_AKT_TAN_VERFAHREN.columnName,
			Properties.COLUMN_V_TANMEDIEN.columnName,
			Properties.COLUMN_AKT_TAN_MEDIUM.columnName,
			Properties.COLUMN_LAST_CHANGE.columnName,
			Properties.COLUMN_UUID.columnName,
			Properties.COLUMN_ERWEITERUNG_ALLGEMEIN.columnName,
			Properties.COLUMN_UCA_BPDS.columnName,
			Properties.COLUMN_UCA_UPDS.columnName,
			Properties.COLUMN_UCA_USER_UPDS.columnName,
			Properties.COLUMN_UCA_ERWEITERUNG_ALLGEMEIN.columnName,
			Properties.COLUMN_TANMODES.columnName,
			Properties.COLUMN_ALLOWED_TANMODES.columnName,
			Properties.COLUMN_CAPABILITIES.columnName,
			Properties.COLUMN_TYPE.columnName,
			Properties.COLUMN_KUNDEN_ID_ERFORDERLICH.columnName,
			Properties.COLUMN_BIC.columnName,
			Properties.COLUMN_PIN_LAENGE_MAX_TRANSFER.columnName };

	/**
	 * adds the bic column
	 */
	private static final String ADD_COLUMN_BIC = "ALTER TABLE _benutzer ADD COLUMN "
			+ Properties.COLUMN_BIC.columnName + " text";

	public static void onCreate(SQLiteDatabase db) {
		// Creates the table with the full current column set; deleteAll calls this again right
		// after dropping the table.
		db.execSQL(DATABASE_CREATE);
	}

	/**
	 * Runs schema steps by falling through the switch: the case for oldVersion runs, then every
	 * later case until the break after the pinlaenge_max_transfer step. For example old version 3
	 * adds kunden_id_erforderlich, then bic, then pinlaenge_max_transfer; 4 or 5 add bic and
	 * pinlaenge_max_transfer; 6 to 15 add only pinlaenge_max_transfer. Any other old version, or a
	 * call where newVersion is not greater, leaves the table unchanged; newVersion is used only in
	 * that comparison.
	 */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {

		if (newVersion > oldVersion) {
			switch (oldVersion) {
			case 1:
				// With no break after it, case 1 goes on into the column additions of case 2 and
				// every later step.
				db.execSQL(DATABASE_CREATE_VERSION_2_5);
			case 2:
				db.execSQL("ALTER TABLE _benutzer ADD COLUMN erweiterung_allgemein text");
				db.execSQL("ALTER TABLE _benutzer ADD COLUMN uca_bpds text");
				db.execSQL("ALTER TABLE _benutzer ADD COLUMN uca_upds text");
				db.execSQL("ALTER TABLE _benutzer ADD COLUMN uca_user_upds text");
				db.execSQL("ALTER TABLE _benutzer ADD COLUMN uca_erweiterung_allgemein text");
				db.execSQL("ALTER TABLE _benutzer ADD COLUMN tanmodes text");
				db.execSQL("ALTER TABLE _benutzer ADD COLUMN allowed_tanmodes text");
				db.execSQL("ALTER TABLE _benutzer ADD COLUMN capabilities text");
				db.execSQL("ALTER TABLE _benutzer ADD COLUMN type text");
				// The UPDATE has no where clause, so every existing row gets the same capabilities
				// JSON.
				db.execSQL("UPDATE _benutzer SET capabilities = '{\"FINTS\":0}'");
			case 3:
				db.execSQL("ALTER TABLE _benutzer ADD COLUMN kunden_id_erforderlich integer default 0");
			case 4:
			// Cases 4 and 5 share the bic step; a step for a future version belongs at the end of
			// the chain, before the break, with its own case label.
			case 5:
				db.execSQL(ADD_COLUMN_BIC);
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
				db.execSQL("ALTER TABLE _benutzer ADD COLUMN "
						+ Properties.COLUMN_PIN_LAENGE_MAX_TRANSFER.columnName
						+ " integer default 0");
				// Ends the chain so the default branch is not reached from the cases above.
				break;
			default:
				break;
			}
		}
	}

	private static void upgradeToCryptedPin(SQLiteDatabase db) {
		// Reads only the pin column, for all rows of the table.
		Cursor cursor = db.query(TABLE_NAME,
				new String[] { Properties.COLUMN_PIN.columnName }, null, null,
				null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String pin = cursor.getString(cursor
						.getColumnIndex(Properties.COLUMN_PIN.columnName));
				String encryptedPin = null;
				// A null pin stays null; a stored pin goes to encryptPin as chars and comes back
				// as a Base64 string, or null if encryption yields nothing.
				if (pin != null) {
					encryptedPin = encryptPin(pin.toCharArray());
				}
				ContentValues updatePin = new ContentValues();
				updatePin.put(Properties.COLUMN_PIN.columnName, encryptedPin);
				db.update(TABLE_NAME, updatePin, null, null);
			}

			// The cursor is closed only here, after the loop has run over all rows.
			cursor.close();
		}
	}

	/**
	 * inserts the {@link Benutzer} into the database
	 * 
	 * If the user is already in the database, the id of the existing user is
	 * returned
	 * 
	 * @return the row id / user id of the inserted or existing user
	 */
	public static long insert(SQLiteDatabase db, Benutzer benutzer) {
		// Any id above 0 means a row with the same bank code, login name and customer id exists;
		// nothing is written then, so the stored data of that row is not refreshed by this call.
		long existing = getIdIfExistsInDatabase(db, benutzer);
		if (existing > 0) {
			return existing;
		} else {
			// Returns -1 when benutzer is null or the SQLite insert fails.
			return insertNonChecked(db, benutzer);
		}
	}

	/**
	 * inserts the {@link Benutzer} into the database
	 * 
	 * @return the row id / user id of the inserted user
	 */
	private static long insertNonChecked(SQLiteDatabase db, Benutzer benutzer) {
		long rowId = -1;
		if (benutzer != null) {
			// getValues never puts _id, so autoincrement assigns it; db.insert returns the new row
			// id, or -1 on failure.
			rowId = db.insert(TABLE_NAME, null, getValues(benutzer));
		}
		return rowId;

	}

	/**
	 * updates the {@link Benutzer} values
	 * 
	 * @return the number of updated rows, -1 if no user is given
	 */
	public static long update(SQLiteDatabase db, Benutzer benutzer) {
		long rowId = -1;
		if (benutzer != null) {
			ContentValues values = getValues(benutzer);
			// Matches on _id only; columns that getValues did not put keep their stored values,
			// and a result of 0 means no row has that id.
			String whereClause = Properties.COLUMN_ID.columnName + "=?";
			String[] whereArg = new String[] { String.valueOf(benutzer.getId()) };
			rowId = db.update(TABLE_NAME, values, whereClause, whereArg);
		}
		return rowId;
	}

	/**
	 * deletes the {@link Benutzer} of the given id
	 * 
	 * @param id
	 *            the id of the {@link Benutzer}, if the id is not set all data
	 *            are deleted
	 * @return rows affected in the database
	 */
	public static int delete(SQLiteDatabase db, long id) {
		String whereClause = null;
		// An id of 0 or below gives no where clause, so every row is deleted.
		whereClause = (id > 0) ? Properties.COLUMN_ID.columnName + "=?"
				: null;
		String[] whereArgs = (id > 0) ? new String[] { String.valueOf(id) }
				: null;

		if (whereArgs != null) {
			return db.delete(TABLE_NAME, whereClause, whereArgs);
		} else {
			return db.delete(TABLE_NAME, whereClause, (Object[]) null);
		}
	}

	public static boolean deleteAll(SQLiteDatabase db) {
		// Dropping and recreating, rather than deleting rows, also brings the table back with the
		// current schema from DATABASE_CREATE.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
		// Always true; a failing execSQL ends the call with an exception instead.
		return true;
	}

	/**
	 * gets all {@link Benutzer}
	 * 
	 * @return the fetched data
	 */
	public static Vector<Benutzer> selectAll(SQLiteDatabase db) {
		Vector<Benutzer> data = new Vector<Benutzer>();
		Cursor cursor = null;
		try {
			// Queries with COLUMNS because getBenutzerFromCursor looks every value up by column
			// name.
			cursor = db.query(TABLE_NAME, COLUMNS, null, null, null, null,
					null, null);

			// An empty table gives an empty vector, never null.
			if (cursor.moveToFirst()) {
				do {
					Benutzer benutzer = getBenutzerFromCursor(cursor);

					// getBenutzerFromCursor returns null for a row that cannot be read, and such
					// a row is dropped here.
					if (benutzer != null) {
						data.add(benutzer);
					}

				} while (cursor.moveToNext());
			}
		} finally {
			// Runs on every path, including when the loop ends early with an exception.
			if (cursor != null) {
				cursor.close();
			}
		}
		return data;
	}

	/**
	 * gets the {@link Benutzer} that is requested by the id
	 * 
	 * @param id
	 *            the row id
	 * @return the first match of the user
	 */
	public static Benutzer selectById(SQLiteDatabase db, long id) {

		Cursor cursor = null;
		try {

			Benutzer data = null;
			// The id is bound as a string argument; only the first row of the result is used.
			cursor = db.query(TABLE_NAME, COLUMNS, Properties.COLUMN_ID.columnName + "=?",
					new String[] { String.valueOf(id) }, null, null, null, null);

			if (cursor.moveToFirst()) {
				data = getBenutzerFromCursor(cursor);
				if (data != null) {
					return data;
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Returns null when no row has this id or the row cannot be read.
		return null;
	}

	/**
	 * gets all {@link Benutzer} with PushTan (921-922) as selected TAN method.
	 * 
	 * @return the fetched data
	 */
	public static List<Benutzer> loadPushtanBenutzer(SQLiteDatabase db) {
		List<Benutzer> data = new ArrayList<Benutzer>();
		Cursor cursor = null;
		try {
			// The codes are compared as text against akttanverfahren, which getValues fills from
			// getAktuellesVerfahren.
			String where = Properties.COLUMN_AKT_TAN_VERFAHREN.columnName + " = '921'"
					+ " OR "
					+ Properties.COLUMN_AKT_TAN_VERFAHREN.columnName + " = '922'";
			cursor = db.query(TABLE_NAME, COLUMNS, where, null, null, null,
					null, null);

			// No matching row gives an empty list; rows that getBenutzerFromCursor cannot read are
			// left out.
			if (cursor.moveToFirst()) {
				do {
					Benutzer benutzer = getBenutzerFromCursor(cursor);
					if (benutzer != null) {
						data.add(benutzer);
					}
				} while (cursor.moveToNext());
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return data;
	}

	/**
	 * checks if the given {@link Benutzer} is contained in the database
	 * 
	 * @return 0 if there is no record otherwise it returns the id of the
	 *         database row
	 */
	private static long getIdIfExistsInDatabase(SQLiteDatabase db,
			Benutzer benutzer) {
		// 0 also means not found, since SQLite autoincrement ids start at 1.
		long returnValue = 0;
		Cursor cursor = null;
		if (benutzer != null) {
			try {
				String where = Properties.COLUMN_KEA_BLZ.columnName + "=?"
						+ " and "
						+ Properties.COLUMN_BENUTZERKENNUNG.columnName
						+ "=?" + " and "
						+ Properties.COLUMN_KUNDEN_ID.columnName + "=?";
				String kundenId = benutzer.getHbciBenutzer().kundenId;
				// A null or empty kundenId is replaced by benutzerKennung for the lookup, so such
				// a user matches a row whose kundenid equals the login name.
				if (kundenId == null || kundenId.length() == 0) {
					kundenId = benutzer.getHbciBenutzer().benutzerKennung;
				}
				String[] whereArg = new String[] {
						benutzer.getHbciBenutzer().keaBlz,
						benutzer.getHbciBenutzer().benutzerKennung, kundenId };
				cursor = db.query(TABLE_NAME,
						new String[] { Properties.COLUMN_ID.columnName }, where,
						whereArg, null, null, null, null);

				// Only the id of the first matching row is returned, even if several rows match.
				if (cursor.moveToFirst()) {
					returnValue = cursor.getLong(cursor
							.getColumnIndex(Properties.COLUMN_ID.columnName));
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return returnValue;
	}

	/**
	 * creates the values map from the given Benutzer
	 * 
	 * @param benutzer
	 * @return
	 */
	private static ContentValues getValues(final Benutzer benutzer) {

		// A null benutzer gives an empty ContentValues, which update would turn into a statement
		// with nothing to set.
		final ContentValues values = new ContentValues();
		if (benutzer == null) {
			// nothing is set
			return values;
		}

		// Everything sits in one try: an exception in any step, such as a null hbciPtParameters or
		// a handler that is not a KeepAllBpdUpdHandler, ends the filling, and the values put so
		// far are returned, so update then writes only those columns.
		try {
			values.put(Properties.COLUMN_VERSION.columnName,
					benutzer.getHbciBenutzer().benutzerVersion);

			values.put(Properties.COLUMN_ALARM_DEVICE_ID.columnName,
					benutzer.getDeviceId());

			values.put(Properties.COLUMN_CHANNEL_WAS_ONLINE.columnName,
					benutzer.isWasOnline() ? 1 : 0);

			values.put(Properties.COLUMN_KEA_BLZ.columnName,
					benutzer.getHbciBenutzer().keaBlz);

			values.put(Properties.COLUMN_BPD_VERSION.columnName, benutzer
					.getHbciBenutzer().getBpdUpdHandler().getBpdVersion());

			values.put(Properties.COLUMN_UPD_VERSION.columnName, benutzer
					.getHbciBenutzer().getBpdUpdHandler().getUpdVersion());

			values.put(Properties.COLUMN_UPD_STRICT.columnName, benutzer
					.getHbciBenutzer().getBpdUpdHandler().isUpdStrict() ? 1 : 0);

			values.put(Properties.COLUMN_BENUTZERKENNUNG.columnName,
					benutzer.getHbciBenutzer().benutzerKennung);

			values.put(Properties.COLUMN_BENUTZERKENNUNG_HIUPA.columnName,
					benutzer.getHbciBenutzer().getBenutzerkennungHiupa());

			values.put(Properties.COLUMN_KUNDEN_ID.columnName, benutzer
					.getHbciBenutzer().kundenId);

			// The PERSISTANT pin is stored as the plain text built from its chars; a null pin
			// clears the column.
			char[] pin = benutzer.getPin(Benutzer.PinType.PERSISTANT);
			if (pin == null) {
				values.putNull(Properties.COLUMN_PIN.columnName);
			} else {
				values.put(Properties.COLUMN_PIN.columnName, new String(pin));
			}

			// Bank columns are put only when a bank is set; otherwise update keeps the stored bank
			// data and insert leaves the column defaults.
			Bank bank = benutzer.getHbciBenutzer().bank;
			if (bank != null) {
				values.put(Properties.COLUMN_BANK_NAME.columnName,
						bank.bankName);

				values.put(Properties.COLUMN_BANK_BLZ.columnName, bank.blz);
				values.put(Properties.COLUMN_RZ_ID.columnName,
						bank.hbciPtParameters.rzId);
				values.put(Properties.COLUMN_BANK_URL.columnName,
						bank.hbciPtParameters.url);
				values.put(Properties.COLUMN_PROTOKOLL.columnName,
						bank.hbciPtParameters.comProtocol);
				values.put(Properties.COLUMN_HBCI_VERSION.columnName,
						bank.hbciPtParameters.hbciVersion);
				values.put(Properties.COLUMN_LABEL_KENNUNG.columnName,
						bank.hbciPtParameters.bezBenutzerKennung);
				values.put(Properties.COLUMN_LABEL_KUNDENID.columnName,
						bank.hbciPtParameters.bezKundenId);
				values.put(Properties.COLUMN_PIN_FORMAT.columnName,
						bank.hbciPtParameters.pinFormat);
				values.put(Properties.COLUMN_PIN_LAENGE.columnName,
						bank.hbciPtParameters.pinLaenge);
				values.put(Properties.COLUMN_PIN_LAENGE_MIN.columnName,
						bank.hbciPtParameters.pinLengthMin);
				values.put(Properties.COLUMN_PIN_LAENGE_MAX.columnName,
						bank.hbciPtParameters.pinLengthMax);
				values.put(Properties.COLUMN_PIN_LAENGE_MAX_TRANSFER.columnName,
						bank.hbciPtParameters.pinMaxTransferLength);
				values.put(Properties.COLUMN_TAN_FORMAT.columnName,
						bank.hbciPtParameters.tanFormat);
				values.put(Properties.COLUMN_TAN_LAENGE_MIN.columnName,
						bank.hbciPtParameters.tanLengthMin);
				values.put(Properties.COLUMN_TAN_LAENGE_MAX.columnName,
						bank.hbciPtParameters.tanLengthMax);
				values.put(
						Properties.COLUMN_KUNDEN_ID_ERFORDERLICH.columnName,
						bank.hbciPtParameters.kundenIdErforderlich);
				values.put(Properties.COLUMN_SHA1_HASH.columnName,
						bank.getInfoblockHash());
				// The thumbprint list is joined into one string with RS between entries.
				values.put(Properties.COLUMN_V_FINGERPRINTS.columnName,
						getSerializedFingerprints(bank));
			}
			// The cast needs a KeepAllBpdUpdHandler; the versions and strict flag of the same
			// handler were already put above.
			KeepAllBpdUpdHandler bpdUpdHandler = (KeepAllBpdUpdHandler) benutzer
					.getHbciBenutzer().getBpdUpdHandler();
			values.put(Properties.COLUMN_V_BPDS.columnName,
					getSerializedBpds(bpdUpdHandler));
			values.put(Properties.COLUMN_V_UPDS.columnName,
					getSerializedUpds(bpdUpdHandler));
			// getSerializedTanVerfahren adds "999" to the user's method list when that list is
			// empty, so saving also changes the Benutzer in memory.
			values.put(Properties.COLUMN_V_TANVERFAHREN.columnName,
					getSerializedTanVerfahren(benutzer));
			values.put(Properties.COLUMN_AKT_TAN_VERFAHREN.columnName, benutzer
					.getHbciBenutzer().getAktuellesVerfahren());
			values.put(Properties.COLUMN_V_TANMEDIEN.columnName,
					getSerializedTanMedien(benutzer));
			values.put(Properties.COLUMN_AKT_TAN_MEDIUM.columnName,
					getSerializedAktTanMedium(benutzer));
			// The uuid is written only when set, so update keeps a stored uuid when the object has
			// none.
			if (benutzer.getUuid() != null) {
				values.put(Properties.COLUMN_UUID.columnName, benutzer.getUuid()
						.toString());
			}

			if (benutzer.getErweiterungAllgemein() != null) {
				values.put(Properties.COLUMN_ERWEITERUNG_ALLGEMEIN.columnName,
						benutzer.getErweiterungAllgemein());
			}

			// The second handler holds the UCA data; it is serialized like the main one, plus the
			// per-user UPDs.
			KeepAllBpdUpdHandler bpdUpdHandlerUCA = (KeepAllBpdUpdHandler) benutzer
					.getHbciBenutzer().getUcaBpdUpdHandler();
			values.put(Properties.COLUMN_UCA_BPDS.columnName,
					getSerializedBpds(bpdUpdHandlerUCA));
			values.put(Properties.COLUMN_UCA_UPDS.columnName,
					getSerializedUpds(bpdUpdHandlerUCA));
			values.put(Properties.COLUMN_UCA_USER_UPDS.columnName,
					getSerializedUserUpds(bpdUpdHandlerUCA));
			if (benutzer.getUcaErweiterungAllgemein() != null) {
				values.put(Properties.COLUMN_UCA_ERWEITERUNG_ALLGEMEIN.columnName,
						benutzer.getUcaErweiterungAllgemein());
			}

		} catch (Exception e) {
			// ignore
		}
		return values;
	}

	/**
	 * Converts the chars to bytes with CryptoManager and AES-encrypts them with the key and IV
	 * kept in PreferecenceKeyValueStorage; the result is Base64 text, or null for a null input or
	 * when encryption returns null.
	 */
	private static String encryptPin(char[] rawPin) {
		if (rawPin != null) {
			byte[] pinByte = CryptoManager.toByteArray(rawPin);

			// The IV is only read here; whatever is stored, possibly null, is passed to the cipher
			// call.
			byte[] accessPwIv = PreferecenceKeyValueStorage.getInstance().get(
					PreferecenceKeyValueStorage.Keys.DB_ACCESS_PW_IV);

			byte[] pinKey = PreferecenceKeyValueStorage.getInstance().get(
					PreferecenceKeyValueStorage.Keys.DB_PIN_KEY);

			if (pinKey == null) {
				// On first use a 32-byte (256-bit) random key is created and stored before
				// encrypting, so later calls and decryptPin read the same key.
				pinKey = CryptoManager.createRandomBytes(32);

				PreferecenceKeyValueStorage.getInstance().put(
						PreferecenceKeyValueStorage.Keys.DB_PIN_KEY, pinKey);
			}

			byte[] encriptedBytes = CryptoManager.getAESEncodedByteArray(
					pinByte, pinKey, accessPwIv);

			if (encriptedBytes != null) {

				return Base64.toBase64String(encriptedBytes);
			}
		}

		return null;
	}

	/**
	 * serializes the fingerprint data
	 * 
	 * @param bank
	 *            the bank
	 * @return the serialized data
	 */
	private static String getSerializedFingerprints(final Bank bank) {
		// Returns null for a missing or empty list, which getDeserializedFingerprints mirrors by
		// returning null for an empty column.
		String fingerPrint = null;
		if (bank != null && bank.hbciPtParameters != null
				&& bank.hbciPtParameters.thumbprintList != null
				&& bank.hbciPtParameters.thumbprintList.size() > 0) {
			StringBuilder sBuilder = new StringBuilder();
			for (int i = 0; i < bank.hbciPtParameters.thumbprintList.size(); i++) {
				if (i > 0) {
					// RS goes between entries, not after the last one: ["a","b"] becomes "a", RS,
					// "b".
					sBuilder.append('\u001E');
				}
				// Entries must be Strings; another type throws ClassCastException, which getValues
				// catches.
				sBuilder.append((String) bank.hbciPtParameters.thumbprintList.get(i));
			}
			fingerPrint = sBuilder.toString();
		}
		return fingerPrint;
	}

	/**
	 * serializes the bpd data
	 * 
	 * @param bpdUpdHandler
	 *            the bpd and upd information
	 * @return the serialized data
	 */
	private static String getSerializedBpds(final KeepAllBpdUpdHandler bpdUpdHandler) {
		// Uses the BPD string table under key 3, the same key that getBenutzerFromCursor passes to
		// setBpdAsStrings and storeBpdSegment.
		String serializedBpds = null;
		if (bpdUpdHandler != null
				&& bpdUpdHandler.getBpdAsStrings(3) != null
				&& bpdUpdHandler.getBpdAsStrings(3).size() > 0) {
			StringBuilder sBuilder = new StringBuilder();
			Hashtable<String, String> bpdTable = bpdUpdHandler
					.getBpdAsStrings(3);
			Enumeration<String> bpdKeys = bpdTable.keys();
			while (bpdKeys.hasMoreElements()) {
				String key = bpdKeys.nextElement();
				// Each entry is written as key, RS, value, RS in Hashtable order, which is
				// unspecified; reading pairs the parts by position, so the order does not matter.
				// {A=x, B=y} gives "A RS x RS B RS y RS" before the last RS is cut.
				sBuilder.append(key).append('\u001E');
				String value = bpdTable.get(key).toString();
				sBuilder.append(value).append('\u001E');
			}
			// Removes the RS after the last value; the table holds at least one entry here, so the
			// builder is never empty.
			sBuilder.deleteCharAt(sBuilder.length() - 1);
			serializedBpds = sBuilder.toString();
		}
		return serializedBpds;
	}

	/**
	 * Serializes the allowed business transactions per account: one GS-separated entry per
	 * account, each made of blz, kontoNr, sub-account, currency, kontoMerkmal and then name/true
	 * pairs, all RS-separated. Returns null when the handler is null or has no accounts.
	 */
	private static String getSerializedUpds(final KeepAllBpdUpdHandler bpdUpdHandler) {
		String serializedUpds = null;
		if (bpdUpdHandler != null
				&& bpdUpdHandler.getAllAccountErlaubteGv().size() > 0) {
			StringBuilder sBuilder = new StringBuilder();
			Hashtable<HbciAccount, Vector<String>> accountUpds = bpdUpdHandler
					.getAllAccountErlaubteGv();
			Enumeration<HbciAccount> savedAccount = accountUpds.keys();
			while (savedAccount.hasMoreElements()) {
				HbciAccount acc = savedAccount.nextElement();
				// Accounts without blz or kontoNr are skipped and do not appear in the stored
				// string.
				if (acc.blz != null && acc.kontoNr != null) {
					Vector gvs = null;
					// Looks the account's transaction vector up by equals over all entries; if
					// several keys are equal, the last one seen wins.
					for (Map.Entry<HbciAccount, Vector<String>> entry : accountUpds
							.entrySet()) {
						HbciAccount key = entry.getKey();
						if (key != null && key.equals(acc)) {
							gvs = entry.getValue();
						}
					}
					sBuilder.append(acc.blz).append('\u001E');
					sBuilder.append(acc.kontoNr).append('\u001E');
					// A null sub-account or currency is written as an empty field and comes back
					// from getDeserializedUpds as an empty string, not null.
					sBuilder.append(acc.unterkontomerkmal == null ? ""
							: acc.unterkontomerkmal).append('\u001E');
					sBuilder.append(acc.kontoWaehrung == null ? ""
							: acc.kontoWaehrung).append('\u001E');
					sBuilder.append(String.valueOf(acc.kontoMerkmal)).append(
							'\u001E');
					// Every transaction name is followed by "true"; getDeserializedUpds keeps only
					// names whose flag reads as true.
					Enumeration<String> newGvs = gvs.elements();
					while (newGvs.hasMoreElements()) {
						sBuilder.append(newGvs.nextElement()).append('\u001E');
						sBuilder.append(true).append('\u001E');
					}
					// Cuts the RS after the last field and closes the account with GS. Account blz
					// "1", kontoNr "2", no sub-account or currency, kontoMerkmal 0 and transaction
					// "G" gives "1 RS 2 RS RS RS 0 RS G RS true GS".
					sBuilder.deleteCharAt(sBuilder.length() - 1);
					sBuilder.append('\u001D');
				}
			}
			if (sBuilder.length() > 0) {
				// Drops the final GS; if every account was skipped, the result is an empty string,
				// not null.
				sBuilder.deleteCharAt(sBuilder.length() - 1);
			}
			serializedUpds = sBuilder.toString();

		}
		return serializedUpds;
	}

	private static String getSerializedUserUpds(
			final KeepAllBpdUpdHandler bpdUpdHandler) {
		String serializedUpds = null;
		// Serializes per-user allowed transactions as user, RS, then name/true pairs, with GS
		// between users. User "u" with G1 and G2 gives "u RS G1 RS true RS G2 RS true"; returns
		// null when the handler is null or holds no users.
		if (bpdUpdHandler != null
				&& bpdUpdHandler.getAllUserErlaubteGv().size() > 0) {
			StringBuilder sBuilder = new StringBuilder();
			Hashtable<String, Vector<String>> userUpds = bpdUpdHandler
					.getAllUserErlaubteGv();
			Enumeration<String> users = userUpds.keys();
			while (users.hasMoreElements()) {
				String user = users.nextElement();
				Vector gvs = userUpds.get(user);
				sBuilder.append(user).append('\u001E');
				Enumeration<String> newGvs = gvs.elements();
				while (newGvs.hasMoreElements()) {
					sBuilder.append(newGvs.nextElement()).append('\u001E');
					sBuilder.append(true).append('\u001E');
				}
				// Cuts the last RS of the user's entry; with no transactions this removes the RS
				// right after the user name.
				sBuilder.deleteCharAt(sBuilder.length() - 1);
				sBuilder.append('\u001D');
			}
			if (sBuilder.length() > 0) {
				sBuilder.deleteCharAt(sBuilder.length() - 1);
			}
			serializedUpds = sBuilder.toString();

		}
		return serializedUpds;
	}

	private static String getSerializedTanVerfahren(Benutzer benutzer) {
		// An empty method list is replaced by a new vector holding "999" and set on the user, so
		// the stored string never is empty and the Benutzer keeps that entry afterwards.
		if (benutzer.getHbciBenutzer().getVerfahren().isEmpty()) {
			benutzer.getHbciBenutzer().setZweiSchrittVerfahren(
					new Vector<String>());
			benutzer.getHbciBenutzer().getVerfahren().add("999");
		}
		StringBuilder sBuilder = new StringBuilder();
		for (String string : benutzer.getHbciBenutzer().getVerfahren()) {
			// Each method becomes code, RS, name, with the name from getVerfahrenNameFor9xx, and
			// GS between methods; getDeserializedTanVerfahren later keeps only the codes.
			String verf = benutzer.getHbciBenutzer().getVerfahrenNameFor9xx(
					string);
			TanVerfahren tVerf = new TanVerfahren(string, verf);
			sBuilder.append(tVerf.getCode()).append('\u001E');
			sBuilder.append(tVerf.getName()).append('\u001D');
		}
		if (sBuilder.length() > 0) {
			sBuilder.deleteCharAt(sBuilder.length() - 1);
		}
		return sBuilder.toString();
	}

	/**
	 * Returns null when the user has no TAN media; otherwise each medium is five RS-separated
	 * fields (name, class, state, label1, label2), with GS between media.
	 */
	private static String getSerializedTanMedien(Benutzer benutzer) {
		String serializedTanMedien = null;
		if (!benutzer.getHbciBenutzer().getTanMediumListe().isEmpty()) {
			StringBuilder sBuilder = new StringBuilder();
			for (TanMediumDescription description : benutzer.getHbciBenutzer()
					.getTanMediumListe()) {
				TanMedium tanMedium = new TanMedium(description);
				sBuilder.append(tanMedium.getName()).append('\u001E');
				sBuilder.append(tanMedium.getMediumClass()).append('\u001E');
				sBuilder.append(tanMedium.getState()).append('\u001E');
				sBuilder.append(tanMedium.getLabel1()).append('\u001E');
				sBuilder.append(tanMedium.getLabel2()).append('\u001D');
			}
			if (sBuilder.length() > 0) {
				sBuilder.deleteCharAt(sBuilder.length() - 1);
			}
			serializedTanMedien = sBuilder.toString();
		}
		return serializedTanMedien;
	}

	/**
	 * Writes the single selected medium as the same five RS-separated fields without any GS,
	 * matching getDeserializedAktTanMedium; returns null when none is selected.
	 */
	private static String getSerializedAktTanMedium(final Benutzer benutzer) {
		String aktTanMedium = null;
		if (benutzer.getHbciBenutzer().getVerwendetesTanMedium() != null) {
			TanMedium tanMedium = new TanMedium(benutzer.getHbciBenutzer()
					.getVerwendetesTanMedium());
			StringBuilder sBuilder = new StringBuilder();
			sBuilder.append(tanMedium.getName()).append('\u001E');
			sBuilder.append(tanMedium.getMediumClass()).append('\u001E');
			sBuilder.append(tanMedium.getState()).append('\u001E');
			sBuilder.append(tanMedium.getLabel1()).append('\u001E');
			sBuilder.append(tanMedium.getLabel2());
			aktTanMedium = sBuilder.toString();
		}
		return aktTanMedium;
	}

	/**
	 * fetches the Benutzer from the database cursor
	 * 
	 * @param cursor
	 * @return
	 */
	private static Benutzer getBenutzerFromCursor(Cursor cursor) {

		// Both objects are created and linked first, so every later setter fills the same pair.
		Benutzer benutzer = new Benutzer();
		com.jaldavik.hbci.model.Benutzer hbciBenutzer = new com.jaldavik.hbci.model.Benutzer();
		benutzer.setHbciBenutzer(hbciBenutzer);
		// Any exception from here on is caught, and null is returned instead of a partly
		// filled Benutzer.
		try {
			// Each value is looked up by column name, so the cursor must contain every column read
			// below.
			hbciBenutzer.benutzerVersion = cursor.getInt(cursor
					.getColumnIndex(Properties.COLUMN_VERSION.columnName));
			benutzer.setBankCodeNumber(cursor.getString(cursor
					.getColumnIndex(Properties.COLUMN_KEA_BLZ.columnName)));
			benutzer.setLoginName(cursor.getString(cursor
					.getColumnIndex(Properties.COLUMN_BENUTZERKENNUNG.columnName)));
			hbciBenutzer.setBenutzerkennungHiupa(cursor.getString(cursor
					.getColumnIndex(Properties.COLUMN_BENUTZERKENNUNG_HIUPA.columnName)));
			benutzer.setCustomerNumber(cursor.getString(cursor
					.getColumnIndex(Properties.COLUMN_KUNDEN_ID.columnName)));
			// The stored pin text is passed straight to setPin; nothing is decrypted here.
			hbciBenutzer.setPin(cursor.getString(cursor
					.getColumnIndex(Properties.COLUMN_PIN.columnName)));

			// A Bank is always created, even when the bank columns are empty, and its id is set to
			// the row id.
			Bank bank = new Bank();
			hbciBenutzer.bank = bank;
			bank.id = cursor.getLong(cursor
					.getColumnIndex(Properties.COLUMN_ID.columnName));
			bank.bankName = cursor.getString(cursor
					.getColumnIndex(Properties.COLUMN_BANK_NAME.columnName));
			bank.blz = cursor.getString(cursor
					.getColumnIndex(Properties.COLUMN_BANK_BLZ.columnName));
			bank.hbciPtParameters.rzId = cursor.getInt(cursor
					.getColumnIndex(Properties.COLUMN_RZ_ID.columnName));
			bank.hbciPtParameters.url = cursor.getString(cursor
					.getColumnIndex(Properties.COLUMN_BANK_URL.columnName));
			bank.hbciPtParameters.comProtocol = cursor.getInt(cursor
					.getColumnIndex(Properties.COLUMN_PROTOKOLL.columnName));
			bank.hbciPtParameters.hbciVersion = cursor.getInt(cursor
					.getColumnIndex(Properties.COLUMN_HBCI_VERSION.columnName));
			bank.hbciPtParameters.bezBenutzerKennung = cursor.getString(cursor
					.getColumnIndex(Properties.COLUMN_LABEL_KENNUNG.columnName));
			bank.hbciPtParameters.bezKundenId = cursor.getString(cursor
					.getColumnIndex(Properties.COLUMN_LABEL_KUNDENID.columnName));
			bank.hbciPtParameters.pinFormat = cursor.getInt(cursor
					.getColumnIndex(Properties.COLUMN_PIN_FORMAT.columnName));
			bank.hbciPtParameters.pinLaenge = cursor.getInt(cursor
					.getColumnIndex(Properties.COLUMN_PIN_LAENGE.columnName));
			bank.hbciPtParameters.pinLengthMin = cursor.getInt(cursor
					.getColumnIndex(Properties.COLUMN_PIN_LAENGE_MIN.columnName));
			bank.hbciPtParameters.pinLengthMax = cursor.getInt(cursor
					.getColumnIndex(Properties.COLUMN_PIN_LAENGE_MAX.columnName));
			bank.hbciPtParameters.pinMaxTransferLength = cursor
					.getInt(cursor
							.getColumnIndex(Properties.COLUMN_PIN_LAENGE_MAX_TRANSFER.columnName));
			bank.hbciPtParameters.tanFormat = cursor.getInt(cursor
					.getColumnIndex(Properties.COLUMN_TAN_FORMAT.columnName));
			bank.hbciPtParameters.tanLengthMin = cursor.getInt(cursor
					.getColumnIndex(Properties.COLUMN_TAN_LAENGE_MIN.columnName));
			bank.hbciPtParameters.tanLengthMax = cursor.getInt(cursor
					.getColumnIndex(Properties.COLUMN_TAN_LAENGE_MAX.columnName));

			bank.setInfoblockHash(cursor.getString(cursor
					.getColumnIndex(Properties.COLUMN_SHA1_HASH.columnName)));

			String sFingerSaved = cursor.getString(cursor
					.getColumnIndex(Properties.COLUMN_V_FINGERPRINTS.columnName));
			// An empty fingerprint column leaves thumbprintList null.
			bank.hbciPtParameters.thumbprintList = getDeserializedFingerprints(sFingerSaved);

			bank.hbciPtParameters.kundenIdErforderlich = cursor
					.getInt(cursor
							.getColumnIndex(Properties.COLUMN_KUNDEN_ID_ERFORDERLICH.columnName)) == 1 ? true
					: false;

			// Versions and the strict flag come from their own integer columns; the strict flag is
			// true only for 1.
			IBpdUpdHandler bpdUpdHandler = new KeepAllBpdUpdHandler();
			bpdUpdHandler.setBpdVersion(cursor.getInt(cursor
					.getColumnIndex(Properties.COLUMN_BPD_VERSION.columnName)));
			bpdUpdHandler.setUpdVersion(cursor.getInt(cursor
					.getColumnIndex(Properties.COLUMN_UPD_VERSION.columnName)));
			bpdUpdHandler.setUpdStrict((cursor.getInt(cursor
					.getColumnIndex(Properties.COLUMN_UPD_STRICT.columnName)) == 1));
			String sBpdSaved = cursor.getString(cursor
					.getColumnIndex(Properties.COLUMN_V_BPDS.columnName));
			Hashtable<String, String> deserializedSavedBpds = getDeserializedBpds(sBpdSaved);
			// getDeserializedBpds never returns null, so the loop below needs no null check.
			bpdUpdHandler.setBpdAsStrings(3,
					deserializedSavedBpds);
			// Each stored BPD string is parsed into a Segment; when parsing fails, null is passed
			// to storeBpdSegment.
			for (String string : deserializedSavedBpds.values()) {
				Segment seg = null;
				try {
					seg = Segment.createSegment(string.getBytes());
				} catch (HbciParserException e) {
					// ignored
				}
				bpdUpdHandler.storeBpdSegment(3, seg);
			}
			String sUpdSaved = cursor.getString(cursor
					.getColumnIndex(Properties.COLUMN_V_UPDS.columnName));
			// getDeserializedUpds returns null for an empty column; otherwise each allowed
			// transaction name is registered for its account with setKontoErlaubterGV.
			Hashtable upds = getDeserializedUpds(sUpdSaved);
			if (upds != null) {
				Enumeration<HbciAccount> accnts = upds.keys();
				while (accnts.hasMoreElements()) {
					HbciAccount accountNew = accnts.nextElement();
					Hashtable gvsTable = (Hashtable) upds.get(accountNew);
					if (gvsTable != null) {
						Enumeration<String> newGVs = gvsTable.keys();
						while (newGVs.hasMoreElements()) {
							bpdUpdHandler.setKontoErlaubterGV(
									newGVs.nextElement(), accountNew);

						}
					}

				}
			}

			// The main handler is attached only after all its BPD and UPD data is loaded.
			hbciBenutzer.bpdUpdHandler = bpdUpdHandler;
			// Only the method codes are restored; the names stored next to them are dropped.
			hbciBenutzer
					.setZweiSchrittVerfahren(getDeserializedTanVerfahren(cursor
							.getString(cursor
									.getColumnIndex(Properties.COLUMN_V_TANVERFAHREN.columnName))));

			hbciBenutzer
					.setAktuellesVerfahren(cursor.getString(cursor
							.getColumnIndex(Properties.COLUMN_AKT_TAN_VERFAHREN.columnName)));

			hbciBenutzer
					.setTanMediumListe(getDeserializedTanMedien(cursor
							.getString(cursor
									.getColumnIndex(Properties.COLUMN_V_TANMEDIEN.columnName))));

			hbciBenutzer
					.setVerwendetesTanMedium(getDeserializedAktTanMedium(cursor
							.getString(cursor
									.getColumnIndex(Properties.COLUMN_AKT_TAN_MEDIUM.columnName))));
			// wasOnline is true only when the stored value is 1.
			benutzer.setWasOnline(cursor.getInt(cursor
					.getColumnIndex(Properties.COLUMN_CHANNEL_WAS_ONLINE.columnName)) == 1 ? true
					: false);
			// The row id becomes the Benutzer id as well as the bank id read above.
			benutzer.setId(cursor.getLong(cursor
					.getColumnIndex(Properties.COLUMN_ID.columnName)));
			benutzer.setDeviceId(cursor.getString(cursor
					.getColumnIndex(Properties.COLUMN_ALARM_DEVICE_ID.columnName)));
			String uuid = cursor.getString(cursor
					.getColumnIndex(Properties.COLUMN_UUID.columnName));
			if (uuid != null) {
				// A malformed uuid throws here, and the row is not returned.
				benutzer.setUuid(UUID.fromString(uuid));
			}

			// The same extension text is set on both the Benutzer and its HBCI user.
			String erwExtension = cursor
					.getString(cursor
							.getColumnIndex(Properties.COLUMN_ERWEITERUNG_ALLGEMEIN
									.columnName));
			hbciBenutzer.setErweiterungAllgemein(erwExtension);
			benutzer.setErweiterungAllgemein(erwExtension);

			// The UCA handler is rebuilt with the same steps as the main one, from the uca_
			// columns.
			IBpdUpdHandler bpdUpdHandlerUCA = new KeepAllBpdUpdHandler();
			String sBpdUCASaved = cursor.getString(cursor
					.getColumnIndex(Properties.COLUMN_UCA_BPDS.columnName));
			Hashtable<String, String> deserializedBpdUCASaved = getDeserializedBpds(sBpdUCASaved);
			bpdUpdHandlerUCA.setBpdAsStrings(3,
					deserializedBpdUCASaved);
			for (String string : deserializedBpdUCASaved.values()) {
				Segment seg = null;
				try {
					seg = Segment.createSegment(string.getBytes());
				} catch (HbciParserException e) {
					// ignored
				}
				bpdUpdHandlerUCA.storeBpdSegment(3,
						seg);
			}
			String sUpdUCASaved = cursor.getString(cursor
					.getColumnIndex(Properties.COLUMN_UCA_UPDS.columnName));
			Hashtable updsUCA = getDeserializedUpds(sUpdUCASaved);
			if (updsUCA != null) {
				Enumeration<HbciAccount> accnts = updsUCA.keys();
				while (accnts.hasMoreElements()) {
					HbciAccount accountNew = accnts.nextElement();
					Hashtable gvsTable = (Hashtable) updsUCA.get(accountNew);
					if (gvsTable != null) {
						Enumeration<String> newGVs = gvsTable.keys();
						while (newGVs.hasMoreElements()) {
							bpdUpdHandlerUCA.setKontoErlaubterGV(
									newGVs.nextElement(), accountNew);

						}
					}

				}
			}
			// Only the transaction names are passed to setUserErlaubterGV; the user names they are
			// grouped under in the stored string are not passed on.
			Hashtable userUpdsUCA = getDeserializedUserUpds(cursor
					.getString(cursor
							.getColumnIndex(Properties.COLUMN_UCA_USER_UPDS.columnName)));
			if (userUpdsUCA != null) {
				Enumeration<String> userUps = userUpdsUCA.keys();
				while (userUps.hasMoreElements()) {
					String enuer = userUps.nextElement();
					Hashtable gvs = (Hashtable) userUpdsUCA.get(enuer);
					if (gvs != null) {
						Enumeration<String> gvsUser = gvs.keys();
						while (gvsUser.hasMoreElements()) {
							bpdUpdHandlerUCA.setUserErlaubterGV(gvsUser
									.nextElement());
						}
					}
				}
			}

			hbciBenutzer.setUcaBpdUpdHandler(bpdUpdHandlerUCA);

			String erwExtensionUCA = cursor
					.getString(cursor
							.getColumnIndex(Properties.COLUMN_UCA_ERWEITERUNG_ALLGEMEIN
									.columnName));
			benutzer.setUcaErweiterungAllgemein(erwExtensionUCA);

		} catch (Exception e) {
			// Any failure while reading gives null instead of a partly filled Benutzer; callers
			// skip such rows.
			return null;
		}

		return benutzer;
	}

	/**
	 * Reverses encryptPin: decodes the Base64 text and AES-decrypts it with the stored key and IV.
	 * Returns null when no key is stored yet or the input is null or empty.
	 */
	private static String decryptPin(String encriptedPin) {
		String decriptedPin = null;

		byte[] pinKey = PreferecenceKeyValueStorage.getInstance().get(
				PreferecenceKeyValueStorage.Keys.DB_PIN_KEY);

		if (pinKey != null && StringUtils.isNullOrEmpty(encriptedPin) == false) {
			byte[] pinData = Base64.decode(encriptedPin);

			byte[] accessPwIv = PreferecenceKeyValueStorage.getInstance().get(
					PreferecenceKeyValueStorage.Keys.DB_ACCESS_PW_IV);

			byte[] decriptedByteArray = CryptoManager.getAESDecodedByteArray(
					pinData, pinKey, accessPwIv);

			char[] decriptedChars = CryptoManager
					.toCharArray(decriptedByteArray);

			decriptedPin = new String(decriptedChars);

		}

		return decriptedPin;
	}

	/**
	 * deserializes the fingerprint string
	 * 
	 * @param sFingerSaved
	 *            the serialized fingerprint data
	 * @return the deserialized {@link Vector}
	 */
	private static Vector getDeserializedFingerprints(final String sFingerSaved) {
		// Splits on RS; a null or empty column gives null rather than an empty vector.
		Vector thumbprintList = null;
		if (sFingerSaved != null && sFingerSaved.length() > 0) {
			String[] fingers = sFingerSaved.split(String.valueOf('\u001E'));
			thumbprintList = new Vector(Arrays.asList(fingers));
		}
		return thumbprintList;
	}

	private static Hashtable<String, String> getDeserializedBpds(
			final String sBpdSaved) {
		// Always returns a table, empty for a null or empty column, which the loops in
		// getBenutzerFromCursor rely on.
		Hashtable<String, String> bpdTableSaved = new Hashtable<String, String>();
		if (sBpdSaved != null && sBpdSaved.length() > 0) {
			String[] bpds = sBpdSaved.split(String.valueOf('\u001E'));
			// Parts are taken in pairs, even index as key and odd index as value; an odd number of
			// parts makes the value read throw, and the row then comes back as null.
			for (int i = 0; i < bpds.length; i = i + 2) {
				bpdTableSaved.put(bpds[i], bpds[i + 1]);
			}
		}
		return bpdTableSaved;
	}

	private static Hashtable getDeserializedUpds(final String sUpd) {
		Hashtable upds = null;
		if (sUpd != null && sUpd.length() > 0) {
			// GS separates accounts and RS separates the fields inside each account, as written by
			// getSerializedUpds.
			String[] splitHbciAccs = sUpd.split(String.valueOf('\u001D'));
			upds = new Hashtable();
			for (String string : splitHbciAccs) {
				String[] gvs = string.split(String.valueOf('\u001E'));
				HbciAccount acc = new HbciAccount();
				acc.blz = gvs[0];
				acc.kontoNr = gvs[1];
				acc.unterkontomerkmal = gvs[2];
				acc.kontoWaehrung = gvs[3];
				try {
					// A kontoMerkmal that is not a number falls back to 0.
					acc.kontoMerkmal = Integer.parseInt(gvs[4]);
				} catch (NumberFormatException e) {
					acc.kontoMerkmal = 0;
				}
				Hashtable gvsForUser = new Hashtable();
				// Name/flag pairs start at index 5; only names whose flag reads as true, ignoring
				// case, are kept, each mapped to Boolean.TRUE, and callers use only the keys.
				for (int i = 5; i < gvs.length; i = i + 2) {
					String gvName = gvs[i];
					boolean erlaubt = Boolean.valueOf(gvs[i + 1]);
					if (erlaubt) {
						gvsForUser.put(gvName, Boolean.TRUE);
					}
				}
				upds.put(acc, gvsForUser);
			}
		}
		return upds;
	}

	/**
	 * Reverses getSerializedUserUpds: GS between users, the user name first, then name/flag pairs
	 * from index 1. Returns null for an empty column.
	 */
	private static Hashtable getDeserializedUserUpds(final String sUpd) {
		Hashtable upds = null;
		if (sUpd != null && sUpd.length() > 0) {
			String[] userUpdsArray = sUpd.split(String.valueOf('\u001D'));
			upds = new Hashtable();
			for (String string : userUpdsArray) {
				String[] gvs = string.split(String.valueOf('\u001E'));
				String username = gvs[0];
				Hashtable gvsForUser = new Hashtable();
				for (int i = 1; i < gvs.length; i = i + 2) {
					String gvName = gvs[i];
					boolean erlaubt = Boolean.valueOf(gvs[i + 1]);
					if (erlaubt) {
						gvsForUser.put(gvName, Boolean.TRUE);
					}
				}
				upds.put(username, gvsForUser);
			}
		}
		return upds;
	}

	/**
	 * Each GS-separated entry is split on RS into code and name, and only the code goes into the
	 * list; a null or empty column gives null.
	 */
	private static List<String> getDeserializedTanVerfahren(
			final String sTanverfahren) {
		List<String> verfahren = null;
		if (sTanverfahren != null && sTanverfahren.length() > 0) {
			verfahren = new ArrayList<String>();
			String[] ver = sTanverfahren.split(String.valueOf('\u001D'));
			for (String string : ver) {
				String[] verfaherCodes = string.split(String.valueOf('\u001E'));
				TanVerfahren tanVerfahren = new TanVerfahren(verfaherCodes[0],
						verfaherCodes[1]);
				verfahren.add(tanVerfahren.getCode());
			}
		}
		return verfahren;
	}

	/**
	 * Rebuilds each GS-separated medium from its RS-separated fields and returns the descriptions.
	 * Label2 is optional because String.split drops trailing empty fields, so a medium with an
	 * empty label2 splits into only four parts.
	 */
	private static Vector getDeserializedTanMedien(final String sTanMedien) {
		Vector deserializedTanMedien = null;
		if (sTanMedien != null && sTanMedien.length() > 0) {
			deserializedTanMedien = new Vector();
			String[] medien = sTanMedien.split(String.valueOf('\u001D'));
			for (String string : medien) {
				String[] dMedien = string.split(String.valueOf('\u001E'));
				TanMedium tanMedia = new TanMedium();
				tanMedia.setName(dMedien[0]);
				tanMedia.setMediumClass(dMedien[1]);
				tanMedia.setState(dMedien[2]);
				tanMedia.setLabel1(dMedien[3]);
				if (dMedien.length > 4) {
					tanMedia.setLabel2(dMedien[4]);
				}
				deserializedTanMedien.add(tanMedia.getTanMediumDescription());
			}
		}
		return deserializedTanMedien;
	}

	/**
	 * Same field layout as the media list, for the single selected medium; a null or empty column
	 * gives null.
	 */
	private static TanMediumDescription getDeserializedAktTanMedium(
			final String sTanMediumAkt) {
		TanMediumDescription tanMedium = null;
		if (sTanMediumAkt != null && sTanMediumAkt.length() > 0) {

			String[] dMedium = sTanMediumAkt.split(String.valueOf('\u001E'));
			TanMedium tanMedia = new TanMedium();
			tanMedia.setName(dMedium[0]);
			tanMedia.setMediumClass(dMedium[1]);
			tanMedia.setState(dMedium[2]);
			tanMedia.setLabel1(dMedium[3]);
			if (dMedium.length > 4) {
				tanMedia.setLabel2(dMedium[4]);
			}
			tanMedium = tanMedia.getTanMediumDescription();

		}
		return tanMedium;
	}

	/**
	 * Update method for updating pin length fields of {@link Benutzer}.
	 * 
	 * {@link Properties#COLUMN_PIN} {@link Properties#COLUMN_PIN_FORMAT}
	 * {@link Properties#COLUMN_TAN_FORMAT}
	 * {@link Properties#COLUMN_PIN_LAENGE_MIN}
	 * {@link Properties#COLUMN_PIN_LAENGE_MAX}
	 * 
	 * 
	 */
	public static boolean updatePinTanInputRules(SQLiteDatabase db,
			Benutzer userToUpdate) {

		// do not accept null objects
		if (userToUpdate == null) {
			// A null user writes nothing and reports failure.
			return false;
		}

		boolean updateSuccessfull = false;

		// initialize values map with new values
		ContentValues values = new ContentValues();
		// Same pin handling as getValues: the PERSISTANT pin is stored as plain text, or the
		// column is set to null.
		char[] pin = userToUpdate.getPin(Benutzer.PinType.PERSISTANT);
		if (pin == null) {
			values.putNull(Properties.COLUMN_PIN.columnName);
		} else {
			values.put(Properties.COLUMN_PIN.columnName, new String(pin));
		}
		values.put(Properties.COLUMN_PIN_FORMAT.columnName,
				userToUpdate.getPinFormat());
		values.put(Properties.COLUMN_TAN_FORMAT.columnName,
				userToUpdate.getTanFormat());
		// Reads bank.hbciPtParameters directly, so the user must have a bank with parameters;
		// otherwise the exception goes to the caller, since nothing here catches it.
		values.put(Properties.COLUMN_PIN_LAENGE_MIN.columnName, userToUpdate
				.getHbciBenutzer().bank.hbciPtParameters.pinLengthMin);
		values.put(Properties.COLUMN_PIN_LAENGE_MAX.columnName, userToUpdate
				.getHbciBenutzer().bank.hbciPtParameters.pinLengthMax);

		// prepare where clause
		String where = Properties.COLUMN_ID.columnName + "= ?";
		String[] whereArgs = new String[] { String.valueOf(userToUpdate
				.getId()) };

		// Matches on _id; true only when at least one row was changed, so an id without a row
		// gives false.
		updateSuccessfull = db.update(TABLE_NAME, values, where, whereArgs) > 0;

		return updateSuccessfull;
	}

	/**
	 * Set bpd and upd version of an {@link Benutzer}.
	 * 
	 * 
	 * @param {@link SQLiteDatabase}
	 * @param {@link Benutzer}
	 * @return flag
	 */
	public static boolean setBpdUpdVersion(final SQLiteDatabase db,
			final Benutzer userToUpdate) {

		if (userToUpdate == null) {
			// A null user writes nothing and reports failure.
			return false;
		}

		boolean updateSuccessfull = false;

		// initialize values map with new values
		ContentValues values = new ContentValues();
		// Only the two version columns are written; the serialized BPD and UPD data in the row
		// stays as it was.
		values.put(Properties.COLUMN_BPD_VERSION.columnName,
				userToUpdate.getBpdVersion());
		values.put(Properties.COLUMN_UPD_VERSION.columnName,
				userToUpdate.getUpdVersion());

		// prepare where clause
		String where = Properties.COLUMN_ID.columnName + "= ?";
		String[] whereArgs = new String[] { String.valueOf(userToUpdate
				.getId()) };

		// True only when a row with the user's id was updated.
		updateSuccessfull = db.update(TABLE_NAME, values, where, whereArgs) > 0;
		return updateSuccessfull;
	}

}
