/*
 * Maps account records between the Konto model and the "konten" table of an SQLCipher database,
 * and creates and migrates that table's schema. Each column is a ColumnProperty whose ordinal is
 * both its index in COLUMNS and the cursor position setValuesToKonto reads, so Properties, COLUMNS
 * and the reader must stay in step. Writes go through createContentValues, which turns a Konto
 * into ContentValues for insert and update. Reads go through the private query helpers and
 * setValuesToKonto, which rebuilds one Konto per cursor row. onCreate builds the full current
 * schema, onUpgrade adds columns step by step from an older database version, and onMigrationDone
 * seeds capability values based on the app version.
 */
package com.jaldavik.smob.android.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.mobile.android.base.data.AppVersionInfo;
import com.jaldavik.mobile.android.base.data.ColumnProperty;
import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.nbfutilities.utils.CurrencyUtils;
import com.jaldavik.smob.android.lib.BDecimalUtils;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.KontoVector;

import hbci.parser.groups.Saldo1;
import hbci.parser.types.HbciDate;
import hbci.parser.types.HbciTime;

import java.util.UUID;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

/**
 * Helper class for database-interactions with the table "konten".
 */
public class KontenTable {

    private static final String TAG = LogUtils.getLogTag(KontenTable.class);
    	
	/**
	 * Used by queries, updates and the drop statement; the literal ALTER and create strings below
	 * spell "konten" themselves, so a rename has to touch both.
	 */
	public static final String TABLE_NAME = "konten";
	
	/**
	 * Column catalogue pairing a cursor index (the ordinal) with a column name. setValuesToKonto
	 * reads positions by ordinal, not by name, so each ordinal must equal the entry's index in
	 * COLUMNS; a new column needs the next ordinal here, the same name at that index in COLUMNS, a
	 * column in DATABASE_CREATE_KONTEN and an ALTER statement reached by onUpgrade.
	 */
	public static class Properties {

		/**
		 * Ordinal 0, the primary key; its name comes from the string table and is used in the
		 * where clauses of query, update and delete.
		 */
		public static final ColumnProperty COLUMN_ID = new ColumnProperty(0,StringTable.get(16492));
		public static final ColumnProperty KEY_SORTID = new ColumnProperty(1,"sortId");
		public static final ColumnProperty COLUMN_NAME = new ColumnProperty(2,"kontoName");
		public static final ColumnProperty COLUMN_NUMMER = new ColumnProperty(3,"kontoNummer");
		public static final ColumnProperty COLUMN_BLZ = new ColumnProperty(4,"kontoBlz");
		public static final ColumnProperty COLUMN_INSTITUTSNAME = new ColumnProperty(5,"kontoInstitutsname");
		/**
		 * Deprecated columns stay in the create statement and in COLUMNS so every later ordinal
		 * keeps its index; this one is neither read by setValuesToKonto nor written by
		 * createContentValues.
		 */
		@Deprecated
		public static final ColumnProperty COLUMN_SALDO = new ColumnProperty(6,"kontoSaldo");
		public static final ColumnProperty COLUMN_DATUM = new ColumnProperty(7,"kontoDatum");
		/**
		 * Stored as integer: createContentValues writes a Boolean and setValuesToKonto reads true
		 * only when the stored integer is above 0.
		 */
		public static final ColumnProperty COLUMN_RUNDRUF = new ColumnProperty(8,"kontoRundruf");
		public static final ColumnProperty COLUMN_KREDITLIMIT = new ColumnProperty(9,"kontoKreditlimit");
		/**
		 * A model value below 0 marks it unset, and createContentValues then leaves this column
		 * out of the map.
		 */
		public static final ColumnProperty COLUMN_AMOUNT_OF_TURNOVERS = new ColumnProperty(10,"kontoAmountOfTurnovers");
		/**
		 * Same below-zero rule as the turnover count: a negative benutzer id is not written.
		 */
		public static final ColumnProperty COLUMN_BENUTZER = new ColumnProperty(11,"benutzer");
		public static final ColumnProperty COLUMN_OWNER = new ColumnProperty(12,"owner");
		public static final ColumnProperty COLUMN_UNTERKONTOMERKMAL = new ColumnProperty(13,"unterkontomerkmal");
		public static final ColumnProperty COLUMN_KONTOBEZOGENE_ERWEITERUNG = new ColumnProperty(14,"kontobezogeneErweiterung");
		public static final ColumnProperty COLUMN_NEU_KONTOBEZOGENE_ERWEITERUNG = new ColumnProperty(15,"neuKontobezogeneErweiterung");
		/**
		 * Read first in setValuesToKonto to seed the HbciAccount before the Konto is built; the
		 * capability updates in onUpgrade and onMigrationDone select rows by this column with the
		 * values 1 and 7.
		 */
		public static final ColumnProperty COLUMN_ACCOUNT_KONTOART = new ColumnProperty(16,"kontoArt");
		public static final ColumnProperty COLUMN_LAENDERKENNZEICHEN = new ColumnProperty(17,"laenderKennzeichen");
		public static final ColumnProperty COLUMN_WAEHRUNG = new ColumnProperty(18,"kontoWaehrung");
		public static final ColumnProperty COLUMN_IBAN = new ColumnProperty(19,"iban");
		public static final ColumnProperty COLUMN_BIC = new ColumnProperty(20,"bic");
		@Deprecated
		public static final ColumnProperty COLUMN_UMSATZ_SALDO = new ColumnProperty(21,"umsatzSaldo");
		@Deprecated
		public static final ColumnProperty COLUMN_RUNDRUF_SALDO = new ColumnProperty(22,"rundrufSaldo");
		public static final ColumnProperty COLUMN_RUNDRUF_UMSAETZE = new ColumnProperty(23,"rundrufUmsaetze");
		public static final ColumnProperty COLUMN_HAS_NOT_BOOKED_TURNOVERS = new ColumnProperty(24,"hasNotBookedTurnovers");
		/**
		 * Text holding a balance produced by Konto.serializeSaldo and turned back with
		 * Konto.deserializeSaldo.
		 */
		public static final ColumnProperty COLUMN_SALDO_NOT_BOOKED_TURNOVERS = new ColumnProperty(25,"saldoNotBookedTurnovers");
		public static final ColumnProperty COLUMN_NEUER_BENUTZER_ZUGEWIESEN = new ColumnProperty(26,"neuerBenutzerZugewiesen");
		/**
		 * Text written by HbciDate.formattedDateTimeFromCalendar and parsed back with the pattern
		 * "dd.MM.yyyy HH:mm:ss", so that writer's format and this pattern must agree.
		 */
		public static final ColumnProperty COLUMN_REFRESH_TIMESTAMP = new ColumnProperty(27,"refreshTimestamp");
		@Deprecated
		public static final ColumnProperty COLUMN_LAST_CHANGE = new ColumnProperty(28,"last_change");
		/**
		 * Text form of a java.util.UUID, parsed with UUID.fromString when read; left out of the
		 * map when the Konto has no UUID.
		 */
		public static final ColumnProperty COLUMN_UUID = new ColumnProperty(29,"uuid");
		/**
		 * Older serialized balance. It is still read when non-null, but createContentValues always
		 * writes null here, so after any insert or update only the split Saldo1 columns carry the
		 * balance.
		 */
		@Deprecated
		public static final ColumnProperty COLUMN_ACCOUNT_SALDO = new ColumnProperty(30, "accountSaldo");
		//Spalten für "Saldo1"
		public static final ColumnProperty COLUMN_ACCOUNT_SALDO_VALUE = new ColumnProperty(31, "accountSaldoValue");
		/**
		 * The Saldo1 group is split into value, date, time, currency and sign. The value is a long
		 * scaled by BDecimalUtils according to the stored currency; a Saldo1 is only rebuilt when
		 * value, date, currency and sign are all non-null, time being optional.
		 */
		public static final ColumnProperty COLUMN_ACCOUNT_SALDO_DATE = new ColumnProperty(32, "accountSaldoDate");
		public static final ColumnProperty COLUMN_ACCOUNT_SALDO_TIME = new ColumnProperty(33, "accountSaldoTime");
		public static final ColumnProperty COLUMN_ACCOUNT_SALDO_CURRENCY = new ColumnProperty(34, "accountSaldoCurrency");
		public static final ColumnProperty COLUMN_ACCOUNT_SALDO_SIGN = new ColumnProperty(35, "accountSaldoSign");
		/**
		 * Separate from COLUMN_ACCOUNT_KONTOART: this one feeds setKontoart, the other seeds the
		 * HbciAccount and setAccountKontoart.
		 */
		public static final ColumnProperty COLUMN_KONTO_KONTOART = new ColumnProperty(36, "kontoKontoArt");
		/**
		 * createContentValues always writes false here and setValuesToKonto never reads it.
		 */
		public static final ColumnProperty COLUMN_IS_CLOUD_SYNC_ENABLED = new ColumnProperty(37, "isCloudSyncEnabled");
		/**
		 * Text holding a small JSON object; only set by the UPDATE statements in onUpgrade and
		 * onMigrationDone, neither read nor written by the mapping methods.
		 */
		public static final ColumnProperty COLUMN_CAPABILITIES = new ColumnProperty(38, "capabilities");
		@Deprecated
		public static final ColumnProperty COLUMN_DESCRIPTION = new ColumnProperty(39, "description");
		@Deprecated
		public static final ColumnProperty COLUMN_SUBACCKIND = new ColumnProperty(40, "subAccKind");
		@Deprecated
		public static final ColumnProperty COLUMN_CARD_ACCOUNT_NUMBER = new ColumnProperty(41, "cardAccountNumber");
		@Deprecated
		public static final ColumnProperty COLUMN_CUSTOMER_NUMBER = new ColumnProperty(42, "customerNumber");
		
		@Deprecated
		public static final ColumnProperty COLUMN_LASTSYNC_ACCOUNT = new ColumnProperty(43, "lastSyncAccount");
		@Deprecated
		public static final ColumnProperty COLUMN_LASTSYNC_ACCOUNT_TURNOVER = new ColumnProperty(44, "lastSyncAccountTurnover");
		
		@Deprecated
		public static final ColumnProperty COLUMN_SAVINGS_INFOS = new ColumnProperty(45, "savingsInfos");
		@Deprecated
		public static final ColumnProperty COLUMN_LOAN_INFOS = new ColumnProperty(46, "loanInfos");

		/**
		 * integer DEFAULT 0, read with getLong, so rows that existed before the column was added
		 * read back as 0.
		 */
		public static final ColumnProperty COLUMN_REFRESH_TIMESTAMP_MS = new ColumnProperty(47, "refreshTimestampMs");
		
		public static final ColumnProperty COLUMN_ACCOUNT_KONTOMERKMAL = new ColumnProperty(48, "kontoMerkmal");
		public static final ColumnProperty COLUMN_ACCOUNT_KONTOARTHIUPD = new ColumnProperty(49, "kontoArtHiupd");
		/**
		 * DEFAULT 1 makes rows that existed when the column was added count as included; it is
		 * read only when non-null, otherwise the Konto keeps its own default.
		 */
		public static final ColumnProperty COLUMN_INCLUDE_IN_TOTAL_BALANCE = new ColumnProperty(50, "includeInTotalBalance");
		
		/**
		 * Amounts such as this one are stored as long and converted with CurrencyUtils using the
		 * account currency from COLUMN_WAEHRUNG, in both directions.
		 */
		public static final ColumnProperty COLUMN_VERFUEGBARER_BETRAG = new ColumnProperty(51, "verfuegbarerBetrag");
		
		public static final ColumnProperty COLUMN_BEREITS_VERFUEGTER_BETRAG = new ColumnProperty(52, "bereitsVerfuegterBetrag");
		
		public static final ColumnProperty COLUMN_KREDITLINIE = new ColumnProperty(53, "kreditlinie");

		/**
		 * Text written straight from getClickToCreditRequestMapString and handed back unchanged on
		 * read.
		 */
		public static final ColumnProperty COLUMN_CLICK_TO_CREDIT_REQUEST_MAP = new ColumnProperty(54, "clickToCreditRequestMap");

	}

	// --- sql statements (create table, update statements)
	private static final String DATABASE_CREATE_VERSION_2_5 = "create table konten(_id integer primary key autoincrement, sortId integer, kontoName text,kontoNummer text, kontoBlz text, kontoInstitutsname text, kontoSaldo text, kontoDatum text, kontoRundruf integer, kontoKreditlimit text, kontoAmountOfTurnovers integer, chartingEnabled integer, benutzer integer, owner text, unterkontomerkmal text, kontobezogeneErweiterung text, neuKontobezogeneErweiterung text, kontoArt integer, laenderKennzeichen text, kontoWaehrung text, iban text, bic text, umsatzSaldo text, rundrufSaldo integer, rundrufUmsaetze integer, hasNotBookedTurnovers integer, saldoNotBookedTurnovers text, neuerBenutzerZugewiesen integer, refreshTimestamp text, last_change integer, uuid text, accountSaldo text);";

	private static final String DROP_COLUMN_CHARTING_ENABLED = "ALTER TABLE konten DROP COLUMN chartingEnabled";

	/**
	 * Full current schema, used by onCreate and deleteAll; the statement's opening comes from the
	 * string table. Column order in the table need not follow the ordinals (click-to-credit comes
	 * before kreditlinie here, ordinals 54 and 53), because reads always name their columns
	 * through COLUMNS.
	 */
	private static final String DATABASE_CREATE_KONTEN =
            StringTable.get(17286)
					+ Properties.COLUMN_ID.columnName + " integer primary key autoincrement, "
					+ Properties.KEY_SORTID.columnName + " integer, "
					+ Properties.COLUMN_NAME.columnName + " text,"
					+ Properties.COLUMN_NUMMER.columnName + " text, "
		    		+ Properties.COLUMN_BLZ.columnName + " text, "
					+ Properties.COLUMN_INSTITUTSNAME.columnName + " text, "
					+ Properties.COLUMN_SALDO.columnName + " text, "
					+ Properties.COLUMN_DATUM.columnName + " text, "
					+ Properties.COLUMN_RUNDRUF.columnName + " integer, "
					+ Properties.COLUMN_KREDITLIMIT.columnName + " text, "
		    		+ Properties.COLUMN_AMOUNT_OF_TURNOVERS.columnName + " integer, "
		    		+ Properties.COLUMN_BENUTZER.columnName + " integer, "
		    		+ Properties.COLUMN_OWNER.columnName + " text, "
		    		+ Properties.COLUMN_UNTERKONTOMERKMAL.columnName + " text, "
		    		+ Properties.COLUMN_KONTOBEZOGENE_ERWEITERUNG.columnName + " text, "
		    		+ Properties.COLUMN_NEU_KONTOBEZOGENE_ERWEITERUNG.columnName + " text, "
		    		+ Properties.COLUMN_ACCOUNT_KONTOART.columnName + " integer, "
		    		+ Properties.COLUMN_LAENDERKENNZEICHEN.columnName + " text, "
		    		+ Properties.COLUMN_WAEHRUNG.columnName + " text, "
		    		+ Properties.COLUMN_IBAN.columnName + " text, "
		    		+ Properties.COLUMN_BIC.columnName + " text, "
		    		+ Properties.COLUMN_UMSATZ_SALDO.columnName + " text, "
		    		+ Properties.COLUMN_RUNDRUF_SALDO.columnName + " integer, "
		    		+ Properties.COLUMN_RUNDRUF_UMSAETZE.columnName + " integer, "
		    		+ Properties.COLUMN_HAS_NOT_BOOKED_TURNOVERS.columnName + " integer, "
		    		+ Properties.COLUMN_SALDO_NOT_BOOKED_TURNOVERS.columnName + " text, "
		    		+ Properties.COLUMN_NEUER_BENUTZER_ZUGEWIESEN.columnName + " integer, "
		    		+ Properties.COLUMN_REFRESH_TIMESTAMP.columnName + " text, "
		    		+ Properties.COLUMN_LAST_CHANGE.columnName + " integer, "
		    		+ Properties.COLUMN_UUID.columnName + " text, "
		    		+ Properties.COLUMN_ACCOUNT_SALDO.columnName + " text, "
		    		//Spalten für "Saldo1"
		    		+ Properties.COLUMN_ACCOUNT_SALDO_VALUE.columnName + " integer, "
		    		+ Properties.COLUMN_ACCOUNT_SALDO_DATE.columnName + " text, "
		    		+ Properties.COLUMN_ACCOUNT_SALDO_TIME.columnName + " text, "
		    		+ Properties.COLUMN_ACCOUNT_SALDO_CURRENCY.columnName + " text, "
		    		+ Properties.COLUMN_ACCOUNT_SALDO_SIGN.columnName + " text, "
		    		+ Properties.COLUMN_KONTO_KONTOART.columnName + " integer, "
		    		+ Properties.COLUMN_IS_CLOUD_SYNC_ENABLED.columnName + " integer, "
		    		+ Properties.COLUMN_CAPABILITIES.columnName + " text, "
		    		+ Properties.COLUMN_DESCRIPTION.columnName + " text, "
		    		+ Properties.COLUMN_SUBACCKIND.columnName + " text, "
		    		+ Properties.COLUMN_CARD_ACCOUNT_NUMBER.columnName + " text, "
		    		+ Properties.COLUMN_CUSTOMER_NUMBER.columnName + " text, "
		    		+ Properties.COLUMN_LASTSYNC_ACCOUNT.columnName + " integer DEFAULT 0, "
		    		+ Properties.COLUMN_LASTSYNC_ACCOUNT_TURNOVER.columnName + " integer DEFAULT 0, "
		    		+ Properties.COLUMN_SAVINGS_INFOS.columnName + " text, "
		    		+ Properties.COLUMN_LOAN_INFOS.columnName + " text, "
		    		+ Properties.COLUMN_REFRESH_TIMESTAMP_MS.columnName + " integer DEFAULT 0, "
		    		+ Properties.COLUMN_ACCOUNT_KONTOMERKMAL.columnName + " integer DEFAULT 0, "
		    		+ Properties.COLUMN_ACCOUNT_KONTOARTHIUPD.columnName + " integer DEFAULT 0, "
		    		+ Properties.COLUMN_INCLUDE_IN_TOTAL_BALANCE.columnName + " integer DEFAULT 1, "
		    		+ Properties.COLUMN_VERFUEGBARER_BETRAG.columnName + " integer, "
		    		+ Properties.COLUMN_BEREITS_VERFUEGTER_BETRAG.columnName + " integer, "
		    		+ Properties.COLUMN_CLICK_TO_CREDIT_REQUEST_MAP.columnName + " text,"
					+ Properties.COLUMN_KREDITLINIE.columnName + " integer);";

    /**
     * One ALTER per column added after the older layout; each type and default repeats its entry
     * in DATABASE_CREATE_KONTEN so upgraded and freshly created tables end up with the same
     * columns.
     */
    private static final String ADD_COLUMN_ACCOUNT_SALDO_VALUE = "ALTER TABLE konten ADD COLUMN " + Properties.COLUMN_ACCOUNT_SALDO_VALUE.columnName + " integer";
    private static final String ADD_COLUMN_ACCOUNT_SALDO_DATE = "ALTER TABLE konten ADD COLUMN " + Properties.COLUMN_ACCOUNT_SALDO_DATE.columnName + " text";
    private static final String ADD_COLUMN_ACCOUNT_SALDO_TIME = "ALTER TABLE konten ADD COLUMN " + Properties.COLUMN_ACCOUNT_SALDO_TIME.columnName + " text";
    private static final String ADD_COLUMN_ACCOUNT_SALDO_CURRENCY = "ALTER TABLE konten ADD COLUMN " + Properties.COLUMN_ACCOUNT_SALDO_CURRENCY.columnName + " text";
    private static final String ADD_COLUMN_ACCOUNT_SALDO_SIGN = "ALTER TABLE konten ADD COLUMN " + Properties.COLUMN_ACCOUNT_SALDO_SIGN.columnName + " text";
    private static final String ADD_COLUMN_KONTO_KONTOART = "ALTER TABLE konten ADD COLUMN " + Properties.COLUMN_KONTO_KONTOART.columnName + " integer";
    private static final String ADD_COLUMN_IS_CLOUD_SYNC_ENABLED = "ALTER TABLE konten ADD COLUMN " + Properties.COLUMN_IS_CLOUD_SYNC_ENABLED.columnName + " integer";
    private static final String ADD_COLUMN_CAPABILITIES = "ALTER TABLE konten ADD COLUMN " + Properties.COLUMN_CAPABILITIES.columnName + " text";
    private static final String ADD_COLUMN_DESCRIPTION = "ALTER TABLE konten ADD COLUMN " + Properties.COLUMN_DESCRIPTION.columnName + " text";
    private static final String ADD_COLUMN_SUBACCKIND = "ALTER TABLE konten ADD COLUMN " + Properties.COLUMN_SUBACCKIND.columnName + " text";
    private static final String ADD_COLUMN_CARD_ACCOUNT_NUMBER = "ALTER TABLE konten ADD COLUMN " + Properties.COLUMN_CARD_ACCOUNT_NUMBER.columnName + " text";
    private static final String ADD_COLUMN_CUSTOMER_NUMBER = "ALTER TABLE konten ADD COLUMN " + Properties.COLUMN_CUSTOMER_NUMBER.columnName + " text";
    private static final String ADD_COLUMN_LASTSYNC_ACCOUNT = "ALTER TABLE konten ADD COLUMN " + Properties.COLUMN_LASTSYNC_ACCOUNT.columnName + " integer DEFAULT 0";
    private static final String ADD_COLUMN_LASTSYNC_ACCOUNT_TURNOVERS = "ALTER TABLE konten ADD COLUMN " + Properties.COLUMN_LASTSYNC_ACCOUNT_TURNOVER.columnName + " integer DEFAULT 0";
    private static final String ADD_COLUMN_SAVINGS_INFOS = "ALTER TABLE konten ADD COLUMN " + Properties.COLUMN_SAVINGS_INFOS.columnName + " text";
    private static final String ADD_COLUMN_LOAN_INFOS = "ALTER TABLE konten ADD COLUMN " + Properties.COLUMN_LOAN_INFOS.columnName + " text";
    private static final String ADD_COLUMN_REFRESH_TIMESTAMP_MS = "ALTER TABLE konten ADD COLUMN " + Properties.COLUMN_REFRESH_TIMESTAMP_MS.columnName + " integer DEFAULT 0";

    /**
     * DEFAULT 1 fills every row already present with 1 at the moment the column is added.
     */
    public static final String ADD_COLUMN_INCLUDE_IN_TOTAL_BALANCE = "ALTER TABLE konten ADD COLUMN " + Properties.COLUMN_INCLUDE_IN_TOTAL_BALANCE.columnName + " integer DEFAULT 1";

    private static final String ADD_COLUMN_KONTOMERKMAL = "ALTER TABLE konten ADD COLUMN " + Properties.COLUMN_ACCOUNT_KONTOMERKMAL.columnName + " integer DEFAULT 0";
    private static final String ADD_COLUMN_KONTOARTHIUPD = "ALTER TABLE konten ADD COLUMN " + Properties.COLUMN_ACCOUNT_KONTOARTHIUPD.columnName + " integer DEFAULT 0";

    public static final String ADD_COLUMN_VERFUEGBARER_BETRAG = "ALTER TABLE konten ADD COLUMN " + Properties.COLUMN_VERFUEGBARER_BETRAG.columnName + " integer";
    public static final String ADD_COLUMN_BEREITS_VERFUEGTER_BETRAG = "ALTER TABLE konten ADD COLUMN " + Properties.COLUMN_BEREITS_VERFUEGTER_BETRAG.columnName + " integer";

    public static final String ADD_COLUMN_CLICK_TO_CREDIT_REQUEST_MAP = "ALTER TABLE konten ADD COLUMN " + Properties.COLUMN_CLICK_TO_CREDIT_REQUEST_MAP.columnName + " text";
    public static final String ADD_COLUMN_KREDITLINIE = "ALTER TABLE konten ADD COLUMN " + Properties.COLUMN_KREDITLINIE.columnName + " integer";

	/**
	 * Used by deleteAll; "if exists" keeps the drop from failing when the table is absent.
	 */
	private static final String DATABASE_DROP_KONTEN = "drop table if exists " + TABLE_NAME;

	// die für die Abfrage benötigten Spalten, in der Reihenfolge der Ordinals aus Properties
	private static final String[] COLUMNS = new String[] { Properties.COLUMN_ID.columnName,
															Properties.KEY_SORTID.columnName,
															Properties.COLUMN_NAME.columnName, 
															Properties.COLUMN_NUMMER.columnName, 
															Properties.COLUMN_BLZ.columnName,
															Properties.COLUMN_INSTITUTSNAME.columnName,
															Properties.COLUMN_SALDO.columnName,
															Properties.COLUMN_DATUM.columnName,
															Properties.COLUMN_RUNDRUF.columnName,
															Properties.COLUMN_KREDITLIMIT.columnName,
															Properties.COLUMN_AMOUNT_OF_TURNOVERS.columnName,
															Properties.COLUMN_BENUTZER.columnName,
															Properties.COLUMN_OWNER.columnName,
															Properties.COLUMN_UNTERKONTOMERKMAL.columnName,
															Properties.COLUMN_KONTOBEZOGENE_ERWEITERUNG.columnName,
															Properties.COLUMN_NEU_KONTOBEZOGENE_ERWEITERUNG.columnName,
															Properties.COLUMN_ACCOUNT_KONTOART.columnName,
															Properties.COLUMN_LAENDERKENNZEICHEN.columnName,
															Properties.COLUMN_WAEHRUNG.columnName,
															Properties.COLUMN_IBAN.columnName,
															Properties.COLUMN_BIC.columnName,
															Properties.COLUMN_UMSATZ_SALDO.columnName,
															Properties.COLUMN_RUNDRUF_SALDO.columnName,
															Properties.COLUMN_RUNDRUF_UMSAETZE.columnName,
															Properties.COLUMN_HAS_NOT_BOOKED_TURNOVERS.columnName,
															Properties.COLUMN_SALDO_NOT_BOOKED_TURNOVERS.columnName,
															Properties.COLUMN_NEUER_BENUTZER_ZUGEWIESEN.columnName,
															Properties.COLUMN_REFRESH_TIMESTAMP.columnName,
															Properties.COLUMN_LAST_CHANGE.columnName,
															Properties.COLUMN_UUID.columnName,
															Properties.COLUMN_ACCOUNT_SALDO.columnName,
															//Spalten aus "Saldo1"
															Properties.COLUMN_ACCOUNT_SALDO_VALUE.columnName,
															Properties.COLUMN_ACCOUNT_SALDO_DATE.columnName,
															Properties.COLUMN_ACCOUNT_SALDO_TIME.columnName,
															Properties.COLUMN_ACCOUNT_SALDO_CURRENCY.columnName,
															Properties.COLUMN_ACCOUNT_SALDO_SIGN.columnName,
															Properties.COLUMN_KONTO_KONTOART.columnName,
															Properties.COLUMN_IS_CLOUD_SYNC_ENABLED.columnName,
															Properties.COLUMN_CAPABILITIES.columnName,
															Properties.COLUMN_DESCRIPTION.columnName,
															Properties.COLUMN_SUBACCKIND.columnName,
															Properties.COLUMN_CARD_ACCOUNT_NUMBER.columnName,
															Properties.COLUMN_CUSTOMER_NUMBER.columnName,
															Properties.COLUMN_LASTSYNC_ACCOUNT.columnName,
															Properties.COLUMN_LASTSYNC_ACCOUNT_TURNOVER.columnName,
															Properties.COLUMN_SAVINGS_INFOS.columnName,
															Properties.COLUMN_LOAN_INFOS.columnName,
															Properties.COLUMN_REFRESH_TIMESTAMP_MS.columnName,
															Properties.COLUMN_ACCOUNT_KONTOMERKMAL.columnName,
															Properties.COLUMN_ACCOUNT_KONTOARTHIUPD.columnName,
															Properties.COLUMN_INCLUDE_IN_TOTAL_BALANCE.columnName,
															Properties.COLUMN_VERFUEGBARER_BETRAG.columnName,
															Properties.COLUMN_BEREITS_VERFUEGTER_BETRAG.columnName,
															Properties.COLUMN_KREDITLINIE.columnName,
															Properties.COLUMN_CLICK_TO_CREDIT_REQUEST_MAP.columnName
																			};


	/**
	 * This method will be called when the Database will be created
	 * 
	 * @param database
	 */
	public static void onCreate(final SQLiteDatabase database) {
		// Only the current full schema is created here; onUpgrade is what brings older databases
		// to the same columns.
		database.execSQL(DATABASE_CREATE_KONTEN);
	}

	/**
	 * This method will be called when the DB version raisen
	 * 
	 * @param database
	 * @param oldVersion
	 * @param newVersion
	 */
	public static void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
		
		// Equal or lower target versions change nothing; newVersion is not used beyond this check,
		// so every upgrade runs from the case for oldVersion to the end of the switch.
		if (newVersion <= oldVersion ) {
			return ;
		}
		// Cases fall through on purpose: from the case matching oldVersion, every later block
		// runs. Example: oldVersion 10 runs the five statements of the 10–12 block, then
		// ADD_COLUMN_KREDITLINIE, then ADD_COLUMN_CLICK_TO_CREDIT_REQUEST_MAP; oldVersion 25 runs
		// only the last. A version with no case, such as 0 or 26, runs nothing. A new column
		// belongs in a new case after 25, since SQLite rejects adding a column that already
		// exists.
		switch (oldVersion)
		{
		case 1:
		    // Creates the table in its older layout, which has none of the columns added by the
		    // following cases; falling through then adds each of them.
		    database.execSQL(DATABASE_CREATE_VERSION_2_5);
		// Databases at version 2 already have the older layout and start here with the Saldo1
		// columns and the rest of this block.
		case 2:
		    //Spalten für "Saldo1"
		    database.execSQL(ADD_COLUMN_ACCOUNT_SALDO_VALUE);
		    database.execSQL(ADD_COLUMN_ACCOUNT_SALDO_DATE);
		    database.execSQL(ADD_COLUMN_ACCOUNT_SALDO_TIME);
		    database.execSQL(ADD_COLUMN_ACCOUNT_SALDO_CURRENCY);
		    database.execSQL(ADD_COLUMN_ACCOUNT_SALDO_SIGN);
		    database.execSQL(ADD_COLUMN_KONTO_KONTOART);
		    database.execSQL(ADD_COLUMN_IS_CLOUD_SYNC_ENABLED);
		    database.execSQL(ADD_COLUMN_CAPABILITIES);
		    database.execSQL(ADD_COLUMN_DESCRIPTION);
		    database.execSQL(ADD_COLUMN_SUBACCKIND);
		    database.execSQL(ADD_COLUMN_CARD_ACCOUNT_NUMBER);
		    database.execSQL(ADD_COLUMN_CUSTOMER_NUMBER);
			
		    // DEFAULT 0 gives existing rows a value immediately instead of null.
		    database.execSQL(ADD_COLUMN_LASTSYNC_ACCOUNT);
		    database.execSQL(ADD_COLUMN_LASTSYNC_ACCOUNT_TURNOVERS);
		    
		    //Konten mit Kontoart 1 erhalten Capabilities Base, Konten mit Kontoart 7 Base+Credit
		    database.execSQL("UPDATE " + TABLE_NAME + 
		    					" SET " + Properties.COLUMN_CAPABILITIES.columnName + "=" + "'{\"BASE\":0}'" + 
		    					" WHERE " + Properties.COLUMN_ACCOUNT_KONTOART.columnName + "=" + 1);
		    
		    // Runs straight after the capabilities column is added so existing rows get a value;
		    // rows of any other account type keep null. onMigrationDone issues the same two
		    // updates, keyed on the app version instead of the database version.
		    database.execSQL("UPDATE " + TABLE_NAME + 
									" SET " + Properties.COLUMN_CAPABILITIES.columnName + "=" + "'{\"BASE\":0,\"CREDIT\":0}'" + 
									" WHERE " + Properties.COLUMN_ACCOUNT_KONTOART.columnName + "=" + 7);
				
			
			//hier fehlt "break;" bewusst !!
		case 3:
		case 4:
		case 5:
		    // Both columns start as null for existing rows and are not touched by the mapping
		    // methods.
		    database.execSQL(ADD_COLUMN_SAVINGS_INFOS);
		    database.execSQL(ADD_COLUMN_LOAN_INFOS);
			
			//hier fehlt "break;" bewusst !!
		case 6:
		case 7:
		case 8:
		case 9:
		    // Existing rows get 0, which setValuesToKonto passes to setRefreshTimestampMs
		    // unchanged.
		    database.execSQL(ADD_COLUMN_REFRESH_TIMESTAMP_MS);
			
			//hier fehlt "break;" bewusst !!
		case 10:
		case 11:
		case 12:
		    // KONTOMERKMAL and KONTOARTHIUPD default to 0 for existing rows, so the isNull checks
		    // in setValuesToKonto find a value and hand 0 to the Konto.
		    database.execSQL(ADD_COLUMN_KONTOMERKMAL);
		    database.execSQL(ADD_COLUMN_KONTOARTHIUPD);
		    // Existing rows get 1 here, so accounts present before the upgrade stay included in
		    // the total.
		    database.execSQL(ADD_COLUMN_INCLUDE_IN_TOTAL_BALANCE);
		    
		    // No default: existing rows hold null and setValuesToKonto skips the conversion for
		    // them.
		    database.execSQL(ADD_COLUMN_VERFUEGBARER_BETRAG);
		    database.execSQL(ADD_COLUMN_BEREITS_VERFUEGTER_BETRAG);
		    
			//hier fehlt "break;" bewusst !!
		case 13:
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
		    // Reached by every oldVersion from 1 to 24; existing rows hold null until the next
		    // write.
		    database.execSQL(ADD_COLUMN_KREDITLINIE);

		//hier fehlt "break;" bewusst !!
		case 25:
			// Last case, reached by every version from 1 to 25; the switch ends here, so nothing
			// further runs.
			database.execSQL(ADD_COLUMN_CLICK_TO_CREDIT_REQUEST_MAP);
		}
	
	}
	
	/**
	 * returns a cursor on a konten row within the database
	 * @param id
	 * @return
	 */
	private static Cursor query(final SQLiteDatabase database, final long id) {
		// The id is bound as a string parameter; since it matches the primary key the cursor holds
		// at most one row, and selectById uses only the first.
		return database.query(
				TABLE_NAME, COLUMNS, Properties.COLUMN_ID.columnName + " = ?", new String[] { String.valueOf(id) },
				null, null, null, null);
	}
	
	/**
	 * returns a cursor on a konten row within the database
	 * @param uuid
	 * @return
	 */
	private static Cursor query(final SQLiteDatabase database, final UUID uuid) {
		// Looks a row up by its UUID text; uuid.toString() throws NullPointerException for a null
		// uuid before any query runs.
		return database.query(
				TABLE_NAME, COLUMNS, Properties.COLUMN_UUID.columnName + " = ?", new String[] { uuid.toString() },
				null, null, null, null);
	}
	
	/**
	 * returns a cursor on all konten within the database. it can be sorted 
	 * on the KEY_SORTID value.
	 * @param sort
	 * @return
	 */
	private static Cursor queryAll(final SQLiteDatabase database, final boolean sort) {
		// ORDER BY sortId with no direction sorts ascending; rows sharing a sortId come in no
		// defined order.
		if (sort) {
			return database.query(
					TABLE_NAME, COLUMNS, null, null,
					null, null, Properties.KEY_SORTID.columnName, null);
		}
		// Without sort no ORDER BY is given, so the row order is whatever the database returns.
		return database.query(TABLE_NAME, COLUMNS, null, null,
				null, null, null, null);
	}
	
	/**
	 * method to insert one konto record into the database.
	 * @param konto
	 * @return
	 */
	public static long insert(final SQLiteDatabase database, final Konto konto) {
		//prepare the stored values
		final ContentValues initialValues = createContentValues(konto);
		
		//insert the values.
		return database.insert(TABLE_NAME, null, initialValues);
	}
	
	/**
	 * method to update one konto record identified by its konto id.
	 * @param konto
	 * @param id
	 * @return
	 */
	public static boolean update(final SQLiteDatabase database, final Konto konto, final long id) {
		//create the values to store
		final ContentValues updateValues = createContentValues(konto);		
		
		//update the db
		final int rows = database.update(TABLE_NAME, updateValues, Properties.COLUMN_ID.columnName + "= ?", new String[]{String.valueOf(id)});
		// true when at least one row matched the id. The id column is also written from
		// konto.getId() when that is positive, so the row keyed by the parameter takes the Konto's
		// id; fields left out by createContentValues keep their stored values.
		return rows > 0 ;
	}
	
	/**
	 * returns a single konto object identified by the id 
	 * @param id
	 * @return
	 */
	public static Konto selectById(final SQLiteDatabase database, final long id) {
		
		// Declared outside the try so the finally block can close it; stays null only if query
		// itself throws.
		Cursor cursor = null;
		try {
			// Because createContentValues may put the id, an insert of a Konto whose id already
			// exists in the table breaks the primary key constraint, while here the lookup only
			// reads.
			cursor = query(database, id) ;
			// moveToFirst is false on an empty cursor, which leads to the null return for an
			// unknown id.
			if (cursor.moveToFirst())
			{
				//dieses mal wird nur ein objekt gelesen....
				return setValuesToKonto(cursor);
			}
			//nichts gefunden ?
			return null;
		} finally {
			// Closes the cursor on every path, including a return from inside the try and an
			// exception thrown by setValuesToKonto.
			if (cursor != null) { 
				cursor.close();
			}
		}
	}
	
	/**
	 * method to read all konto rows from database, translate them into the konto object.
	 * they will added into the KontoVector list.
	 * @param sort
	 * @return
	 */
	public static KontoVector selectAll(final SQLiteDatabase database, final boolean sort) {
		//result list
		final KontoVector result = new KontoVector();

		// try-with-resources closes the cursor even when setValuesToKonto throws; an empty table
		// skips the loop and returns an empty KontoVector, never null.
		try(Cursor cursor = queryAll(database, sort)) {
			// there are konten
			if (cursor.moveToFirst()) {
				// create the konto objects that represent the result
				do {
					// Each row becomes a new Konto, in cursor order, so a sorted query yields the
					// vector in ascending sortId.
					result.add(setValuesToKonto(cursor));
				} while (cursor.moveToNext());
			}
		}

		//return it
		return result;
	}
	
	/**
	 * Rebuilds a Konto from the cursor's current row, reading each column at its ordinal; the
	 * cursor must come from a query that selects COLUMNS in order. Columns that can be null in
	 * older or partly written rows are checked with isNull so they only override the Konto's
	 * defaults when present.
	 */
	private static Konto setValuesToKonto(final Cursor cursor) {
		// Read before anything else because the HbciAccount handed to the Konto constructor
		// carries this account type.
		final int accountKontoart = cursor.getInt(Properties.COLUMN_ACCOUNT_KONTOART.ordinal);
		final HbciAccount account = new HbciAccount();
		account.kontoArt = accountKontoart;
		final Konto konto = new Konto(account);
		
		// Two account types are kept: this column feeds setKontoart, while setAccountKontoart
		// below receives the value that seeded the HbciAccount.
		konto.setKontoart(cursor.getInt(Properties.COLUMN_KONTO_KONTOART.ordinal));
		konto.setAccountKontoart(accountKontoart);
		konto.setId(cursor.getLong(Properties.COLUMN_ID.ordinal));
		konto.setSort(cursor.getLong(Properties.KEY_SORTID.ordinal));
		konto.setAccountName(cursor.getString(Properties.COLUMN_NAME.ordinal));
		konto.setAccountNumber(cursor.getString(Properties.COLUMN_NUMMER.ordinal));
		konto.setBankCodeNumber(cursor.getString(Properties.COLUMN_BLZ.ordinal));
		konto.setInstitutsName(cursor.getString(Properties.COLUMN_INSTITUTSNAME.ordinal));
		
		konto.setDatum(cursor.getString(Properties.COLUMN_DATUM.ordinal));
		// The flag is written as a Boolean and read back as true only for an integer above 0.
		konto.setRundruf(cursor.getInt(Properties.COLUMN_RUNDRUF.ordinal) > 0);

		konto.setKreditlimit(cursor.getString(Properties.COLUMN_KREDITLIMIT.ordinal));
		konto.setAmountOfTurnovers(cursor.getInt(Properties.COLUMN_AMOUNT_OF_TURNOVERS.ordinal));
		konto.setBenutzerId(cursor.getLong(Properties.COLUMN_BENUTZER.ordinal));
		konto.setOwner(cursor.getString(Properties.COLUMN_OWNER.ordinal));
		
		konto.setSubAccAttribute(cursor.getString(Properties.COLUMN_UNTERKONTOMERKMAL.ordinal));
		konto.setKontobezogeneErweiterung(cursor.getString(Properties.COLUMN_KONTOBEZOGENE_ERWEITERUNG.ordinal));
		konto.setNeuKontobezogeneErweiterung(cursor.getString(Properties.COLUMN_NEU_KONTOBEZOGENE_ERWEITERUNG.ordinal));
		konto.setCountryIndicator(cursor.getString(Properties.COLUMN_LAENDERKENNZEICHEN.ordinal));
		// Set here, before the amount columns at the end, because those conversions take
		// konto.getCurrency() to scale the stored long.
		konto.setCurrency(cursor.getString(Properties.COLUMN_WAEHRUNG.ordinal));
		konto.setIban(cursor.getString(Properties.COLUMN_IBAN.ordinal));
		konto.setBic(cursor.getString(Properties.COLUMN_BIC.ordinal));
		konto.setRundrufUmsaetze(cursor.getInt(Properties.COLUMN_RUNDRUF_UMSAETZE.ordinal) > 0);
		konto.setHasNotBookedTurnovers(cursor.getInt(Properties.COLUMN_HAS_NOT_BOOKED_TURNOVERS.ordinal) > 0);
		// The serialized text from Konto.serializeSaldo goes back through Konto.deserializeSaldo.
		konto.setSaldoNotBookedTurnovers(Konto.deserializeSaldo(cursor.getString(Properties.COLUMN_SALDO_NOT_BOOKED_TURNOVERS.ordinal)));
		
		konto.setNeuerBenutzerZugewiesen(cursor.getInt(Properties.COLUMN_NEUER_BENUTZER_ZUGEWIESEN.ordinal) > 0);
		// Guarded so a null column leaves the Konto's own include flag in place instead of turning
		// into false.
		if(!cursor.isNull(Properties.COLUMN_INCLUDE_IN_TOTAL_BALANCE.ordinal))
		{
			konto.setIncludeInTotalBalance(cursor.getInt(Properties.COLUMN_INCLUDE_IN_TOTAL_BALANCE.ordinal) > 0);
		}
		if(!cursor.isNull(Properties.COLUMN_REFRESH_TIMESTAMP.ordinal))
		{
			// Parses the stored text with the same pattern used by
			// HbciDate.formattedDateTimeFromCalendar on write, converts it to UTC milliseconds and
			// then to a Calendar.
			konto.setRefreshTimestamp(DateUtils.getCalendarFromTimestamp(DateUtils.convertToUtcMiliseconds(cursor.getString(Properties.COLUMN_REFRESH_TIMESTAMP.ordinal), "dd.MM.yyyy HH:mm:ss")));
		}
		//Spalten für "Saldo"
		if(!cursor.isNull(Properties.COLUMN_ACCOUNT_SALDO.ordinal)) {
			
			// Legacy serialized balance; only rows never rewritten since createContentValues began
			// nulling this column still hold one.
			konto.setAccountSaldo(Konto.deserializeSaldo(cursor.getString(Properties.COLUMN_ACCOUNT_SALDO.ordinal)));
			// Recomputes the Konto's derived values from the balance just set; it runs again after
			// the Saldo1 branch below.
			konto.updateValuesFromAccount();
		}
		
		// When the split Saldo1 columns are complete they replace any legacy balance set above,
		// because this branch runs second and calls setAccountSaldo again.
		if(!cursor.isNull(Properties.COLUMN_ACCOUNT_SALDO_VALUE.ordinal) &&
				!cursor.isNull(Properties.COLUMN_ACCOUNT_SALDO_DATE.ordinal) &&
				!cursor.isNull(Properties.COLUMN_ACCOUNT_SALDO_CURRENCY.ordinal) &&
				!cursor.isNull(Properties.COLUMN_ACCOUNT_SALDO_SIGN.ordinal)) {
			
			final Saldo1 saldo1 = new Saldo1(); 
			// Scaled with the currency stored alongside the balance, not the account currency,
			// matching BDecimalUtils.bDecimalToLong in createContentValues.
			saldo1.wert = BDecimalUtils.longToBDecimal(cursor.getLong(Properties.COLUMN_ACCOUNT_SALDO_VALUE.ordinal), cursor.getString(Properties.COLUMN_ACCOUNT_SALDO_CURRENCY.ordinal));
			saldo1.waehrung = cursor.getString(Properties.COLUMN_ACCOUNT_SALDO_CURRENCY.ordinal);
			saldo1.sollHabenKennzeichen = cursor.getString(Properties.COLUMN_ACCOUNT_SALDO_SIGN.ordinal);
			// The date was stored via datum.toString(); hbciStringFromFormattedString turns that
			// text back into the form the HbciDate constructor takes, so both sides must share the
			// format.
			saldo1.datum = new HbciDate(HbciDate.hbciStringFromFormattedString(cursor.getString(Properties.COLUMN_ACCOUNT_SALDO_DATE.ordinal)));
			if(!cursor.isNull(Properties.COLUMN_ACCOUNT_SALDO_TIME.ordinal)) {
				// Time is optional: a null column leaves uhrzeit unset.
				saldo1.uhrzeit = new HbciTime(cursor.getString(Properties.COLUMN_ACCOUNT_SALDO_TIME.ordinal));
			}
			// Stored on the Konto only after all parts are filled, so the following
			// updateValuesFromAccount works from a complete Saldo1.
			konto.setAccountSaldo(saldo1);
			konto.updateValuesFromAccount();
		}

		final String uuidString = cursor.getString(Properties.COLUMN_UUID.ordinal);
		if(uuidString != null) {
		    // UUID.fromString throws IllegalArgumentException for text that is not a valid UUID.
		    konto.setUuid(UUID.fromString(uuidString));
		}
		
		// Read without a null check; rows upgraded with the DEFAULT 0 statement always hold a
		// value.
		konto.setRefreshTimestampMs(cursor.getLong(Properties.COLUMN_REFRESH_TIMESTAMP_MS.ordinal));
		// Both HIUPD-related values are only passed on when present, using the FromDB setters.
		if(!cursor.isNull(Properties.COLUMN_ACCOUNT_KONTOMERKMAL.ordinal)){
			konto.setKontoMerkmalFromDB(cursor.getInt(Properties.COLUMN_ACCOUNT_KONTOMERKMAL.ordinal));
		}
		if(!cursor.isNull(Properties.COLUMN_ACCOUNT_KONTOARTHIUPD.ordinal)){
			konto.setKontoArtHiupdFromDB(cursor.getInt(Properties.COLUMN_ACCOUNT_KONTOARTHIUPD.ordinal));
		}
		
		if(!cursor.isNull(Properties.COLUMN_VERFUEGBARER_BETRAG.ordinal)) {
		    // Converted with the account currency set from COLUMN_WAEHRUNG earlier in this method.
		    konto.setVerfuegbarerBetrag(CurrencyUtils.longToBigDecimal(cursor.getLong(Properties.COLUMN_VERFUEGBARER_BETRAG.ordinal), konto.getCurrency()));
		}
		
		if(!cursor.isNull(Properties.COLUMN_BEREITS_VERFUEGTER_BETRAG.ordinal)) {
		    konto.setBereitsVerfuegterBetrag(CurrencyUtils.longToBigDecimal(cursor.getLong(Properties.COLUMN_BEREITS_VERFUEGTER_BETRAG.ordinal), konto.getCurrency()));
		}

		// May be null; passed on as is.
		konto.setClickToCreditRequestMapString(cursor.getString(Properties.COLUMN_CLICK_TO_CREDIT_REQUEST_MAP.ordinal));

		// Null for rows written before the column existed, in which case the Konto keeps its
		// default credit line.
		if(!cursor.isNull(Properties.COLUMN_KREDITLINIE.ordinal)) {
			konto.setKreditlinie(CurrencyUtils.longToBigDecimal(cursor.getLong(Properties.COLUMN_KREDITLINIE.ordinal), konto.getCurrency()));
		}

		// Every field read above has been applied by now, so callers receive a fully populated
		// Konto.
		return konto;
	}

	/**
	 * method to delete one konto record identified by its id.
	 * @param id
	 * @return
	 */
	public static boolean delete(final SQLiteDatabase database, final long id) {
		// true when a row was removed; an unknown id deletes nothing and returns false.
		return database.delete(TABLE_NAME, Properties.COLUMN_ID.columnName + "= ?", new String[]{String.valueOf(id)}) > 0;
	}

	/**
	 * method to delete all konto records from database (just delete the table)
	 * @return
	 */
	public static boolean deleteAll(final SQLiteDatabase database) {
		// Drops and recreates the table instead of deleting rows, so the table comes back with the
		// current schema and no data.
		database.execSQL(DATABASE_DROP_KONTEN);
		// Reuses onCreate so the recreated table matches a fresh install.
		onCreate(database);
		// Always true; a failing statement throws from execSQL rather than returning false.
		return true;
	}
	
	/**
	 * helper method to create a initial values list for inserts and updates.
	 * 
	 * @param konto the user object
	 * @return
	 */
	private static ContentValues createContentValues(final Konto konto) {
		// create the values map
		final ContentValues values = new ContentValues();
		// setup the values
		if (konto.getId() > 0) {
			// Values that are null or carry a below-zero sentinel are left out of the map, so on
			// update those columns keep their stored value and on insert they take the column
			// default; the balance, flag, amount and click-to-credit columns are always written
			// and therefore always overwrite. The id is only included when positive.
			values.put(Properties.COLUMN_ID.columnName, Long.valueOf(konto.getId()));
		}
		// sortId is always written, including 0.
		values.put(Properties.KEY_SORTID.columnName, Long.valueOf(konto.getSort()));

		if (null != konto.getAccountName()) {
			values.put(Properties.COLUMN_NAME.columnName, konto.getAccountName());
		}
		if (null != konto.getAccountNumber()) {
			values.put(Properties.COLUMN_NUMMER.columnName, konto.getAccountNumber());
		}
		if (null != konto.getBankCodeNumber()) {
			values.put(Properties.COLUMN_BLZ.columnName, konto.getBankCodeNumber());
		}
		if (null != konto.getInstitutsName()) {
			values.put(Properties.COLUMN_INSTITUTSNAME.columnName, konto.getInstitutsName());
		}
		if (null != konto.getDatum()) {
			values.put(Properties.COLUMN_DATUM.columnName, konto.getDatum());
		}
		// Written unconditionally, so an update also stores false.
		values.put(Properties.COLUMN_RUNDRUF.columnName, Boolean.valueOf(konto.isRundruf()));
		if (null != konto.getKreditlimit()) {
			values.put(Properties.COLUMN_KREDITLIMIT.columnName, konto.getKreditlimit());
		}
		// -1 means unset: a Konto with -1 turnovers leaves the stored count untouched on update.
		if (konto.getAmountOfTurnovers() > -1) {
			values.put(Properties.COLUMN_AMOUNT_OF_TURNOVERS.columnName, Integer.valueOf(konto.getAmountOfTurnovers()));
		}
		if (konto.getBenutzerId() > -1) {
			values.put(Properties.COLUMN_BENUTZER.columnName, Long.valueOf(konto.getBenutzerId()));
		}
		
		if (null != konto.getOwner()) {
			values.put(Properties.COLUMN_OWNER.columnName, konto.getOwner());
		}
		if (null != konto.getSubAccAttribute()) {
			values.put(Properties.COLUMN_UNTERKONTOMERKMAL.columnName, konto.getSubAccAttribute());
		}
		if (null != konto.getKontobezogeneErweiterung()) {
			values.put(Properties.COLUMN_KONTOBEZOGENE_ERWEITERUNG.columnName, konto.getKontobezogeneErweiterung());
		}
		if (null != konto.getNeuKontobezogeneErweiterung()) {
			values.put(Properties.COLUMN_NEU_KONTOBEZOGENE_ERWEITERUNG.columnName, konto.getNeuKontobezogeneErweiterung());
		}

		// KONTO_KONTOART is written when either type is non-negative. Example: kontoart -1 and
		// accountKontoart 3 writes -1 here and 3 in ACCOUNT_KONTOART; both -1 writes neither.
		if(konto.getKontoart() >=0  ||  konto.getAccountKontoart() >= 0) { 
			values.put(Properties.COLUMN_KONTO_KONTOART.columnName, Integer.valueOf(konto.getKontoart()));
		}
		if( konto.getAccountKontoart() >= 0) { 
			values.put(Properties.COLUMN_ACCOUNT_KONTOART.columnName, Integer.valueOf(konto.getAccountKontoart()));
		}
		if (null != konto.getCountryIndicator()) {
			values.put(Properties.COLUMN_LAENDERKENNZEICHEN.columnName, konto.getCountryIndicator());
		}
		if (null != konto.getCurrency()) {
			values.put(Properties.COLUMN_WAEHRUNG.columnName, konto.getCurrency());
		}
		if (null != konto.getIban()) {
			values.put(Properties.COLUMN_IBAN.columnName, konto.getIban());
		}
		if (null != konto.getBic()) {
			values.put(Properties.COLUMN_BIC.columnName, konto.getBic());
		}
		
		//Spalte für "Saldo1"
		values.putNull(Properties.COLUMN_ACCOUNT_SALDO.columnName);
		
		// All five balance columns are written on every call, as values or nulls, so an update
		// with an incomplete balance clears the stored one rather than leaving an older balance
		// behind.
		final Saldo1 accountSaldo = konto.getAccountSaldo();
		// wert, waehrung, sollHabenKennzeichen and datum are required; uhrzeit alone may be
		// missing.
		if(accountSaldo != null && 
				accountSaldo.wert != null && 
				accountSaldo.waehrung != null && 
				accountSaldo.sollHabenKennzeichen != null && 
				accountSaldo.datum != null) {
			
			// The amount is scaled by its own currency, the same rule longToBDecimal reverses in
			// setValuesToKonto.
			values.put(Properties.COLUMN_ACCOUNT_SALDO_VALUE.columnName, BDecimalUtils.bDecimalToLong(accountSaldo.wert, accountSaldo.waehrung));
			values.put(Properties.COLUMN_ACCOUNT_SALDO_CURRENCY.columnName, accountSaldo.waehrung);
			values.put(Properties.COLUMN_ACCOUNT_SALDO_SIGN.columnName, accountSaldo.sollHabenKennzeichen);
			// datum.toString() is the text that hbciStringFromFormattedString parses back on read.
			values.put(Properties.COLUMN_ACCOUNT_SALDO_DATE.columnName, accountSaldo.datum.toString());
			if(accountSaldo.uhrzeit != null) {
		 		// Time is stored in HBCI string form, which the HbciTime constructor reads back.
		 		values.put(Properties.COLUMN_ACCOUNT_SALDO_TIME.columnName, accountSaldo.uhrzeit.toHbciString());
			} else {
				values.putNull(Properties.COLUMN_ACCOUNT_SALDO_TIME.columnName);
			}
		}
		else{
			values.putNull(Properties.COLUMN_ACCOUNT_SALDO_VALUE.columnName);
			values.putNull(Properties.COLUMN_ACCOUNT_SALDO_CURRENCY.columnName);
			values.putNull(Properties.COLUMN_ACCOUNT_SALDO_SIGN.columnName);
			values.putNull(Properties.COLUMN_ACCOUNT_SALDO_DATE.columnName);
			values.putNull(Properties.COLUMN_ACCOUNT_SALDO_TIME.columnName);
		}
		// Both turnover flags are written as Booleans on every call and read back as integers
		// above 0.
		values.put(Properties.COLUMN_RUNDRUF_UMSAETZE.columnName, Boolean.valueOf(konto.getRundrufUmsaetze()));
		values.put(Properties.COLUMN_HAS_NOT_BOOKED_TURNOVERS.columnName, Boolean.valueOf(konto.getHasNotBookedTurnovers()));
		if(konto.getSaldoNotBookedTurnovers() != null) {
			values.put(Properties.COLUMN_SALDO_NOT_BOOKED_TURNOVERS.columnName, Konto.serializeSaldo(konto.getSaldoNotBookedTurnovers()));
		}
		values.put(Properties.COLUMN_NEUER_BENUTZER_ZUGEWIESEN.columnName, Boolean.valueOf(konto.isNeuerBenutzerZugewiesen()));
		if(konto.getRefreshTimestamp() != null) {
			// Same format that setValuesToKonto parses with "dd.MM.yyyy HH:mm:ss".
			values.put(Properties.COLUMN_REFRESH_TIMESTAMP.columnName, HbciDate.formattedDateTimeFromCalendar(konto.getRefreshTimestamp()));
		}
		if(konto.getUuid() != null) {
		    values.put(Properties.COLUMN_UUID.columnName, konto.getUuid().toString());
		}
		// The Konto's state is not consulted: this column is always set to false.
		values.put(Properties.COLUMN_IS_CLOUD_SYNC_ENABLED.columnName, Boolean.valueOf(false));
		
		// Written on every call, including 0.
		values.put(Properties.COLUMN_REFRESH_TIMESTAMP_MS.columnName, konto.getRefreshTimestampMs());
		// Always written, so an update can switch an account out of the total as well as back in.
		values.put(Properties.COLUMN_INCLUDE_IN_TOTAL_BALANCE.columnName, (konto.isIncludeInTotalBalance() ? true : false));
		values.put(Properties.COLUMN_ACCOUNT_KONTOMERKMAL.columnName, konto.getAccountKontoMerkmal());
		values.put(Properties.COLUMN_ACCOUNT_KONTOARTHIUPD.columnName, konto.getKontoArtHiupd());
		// Scaled with the account currency, mirroring the CurrencyUtils.longToBigDecimal calls in
		// setValuesToKonto.
		values.put(Properties.COLUMN_VERFUEGBARER_BETRAG.columnName, CurrencyUtils.bigDecimalToLong(konto.getVerfuegbarerBetrag(), konto.getCurrency()));
		values.put(Properties.COLUMN_BEREITS_VERFUEGTER_BETRAG.columnName, CurrencyUtils.bigDecimalToLong(konto.getBereitsVerfuegterBetrag(), konto.getCurrency()));

		// Written even when null, so an update can clear a stored map.
		values.put(Properties.COLUMN_CLICK_TO_CREDIT_REQUEST_MAP.columnName, konto.getClickToCreditRequestMapString());

		// Uses the account currency like the other amount columns.
		values.put(Properties.COLUMN_KREDITLINIE.columnName, CurrencyUtils.bigDecimalToLong(konto.getKreditlinie(), konto.getCurrency()));

		// return the final values
		return values;
	}
	
	/**Setzt alle Eintragungen der Spalte für die Kontoerweiterung auf {@code null}.
	 */
	public static void resetKontoerweiterungAllgemein(final SQLiteDatabase database) {
		// Only this one column goes into the map, so every other column keeps its value.
		final ContentValues values = new ContentValues();
		values.putNull(Properties.COLUMN_KONTOBEZOGENE_ERWEITERUNG.columnName);
		
		// A null where clause makes the update apply to every row of the table.
		database.update(TABLE_NAME, values, null, null);
	}

	public static void onMigrationDone(SQLiteDatabase database, AppVersionInfo.AppVersionCode oldVersion, AppVersionInfo.AppVersionCode newVersion) {
		// Compares the app version codes, not database versions, and ignores newVersion: only
		// installs coming from before V2_4 get the capability seeding, the same two updates
		// onUpgrade runs after adding the column.
		if(oldVersion.version < AppVersionInfo.AppVersionCode.V2_4.version) {
			//Konten mit Kontoart 1 erhalten Capabilities Base, Konten mit Kontoart 7 Base+Credit
			database.execSQL("UPDATE " + TABLE_NAME +
					" SET " + Properties.COLUMN_CAPABILITIES.columnName + "=" + "'{\"BASE\":0}'" +
					" WHERE " + Properties.COLUMN_ACCOUNT_KONTOART.columnName + "=" + 1);

			// Rows with account type 7 receive the credit capability as well; rows of any other
			// type keep their current capabilities.
			database.execSQL("UPDATE " + TABLE_NAME +
					" SET " + Properties.COLUMN_CAPABILITIES.columnName + "=" + "'{\"BASE\":0,\"CREDIT\":0}'" +
					" WHERE " + Properties.COLUMN_ACCOUNT_KONTOART.columnName + "=" + 7);
		}
	}
}
