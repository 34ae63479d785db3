/*
 * Maps rows of the SQLCipher "unterposten" table to Unterposten objects and back, and owns that
 * table's schema and migrations. Properties pairs each column name with an ordinal, and COLUMNS
 * lists the columns in that same order, so a cursor from loadAllUnterpostenByDepotPosten can be
 * read by position in cursorToItem. Writes go through createContentValues, which skips null
 * fields, and insertAllUnterposten, which ties every row to one depot_bestand_posten row by its
 * id. onCreate builds the current schema, while onUpgrade rebuilds older layouts that used 'id'
 * instead of '_id' as the key column.
 */
package com.jaldavik.smob.android.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.mobile.android.base.data.ColumnProperty;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.model.Unterposten;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

public class UnterpostenTable {

    private static final String TAG = LogUtils.getLogTag(UnterpostenTable.class);

    /**
     * Current schema, built from a table-string prefix plus the Properties column names so that it
     * follows them. Every column is TEXT except depot_type and last_change (INTEGER), the
     * auto-incremented row id, and the depotBestand link, which defaults to 0 and cascades deletes
     * from its depot_bestand_posten parent row.
     */
    private static final String DATABASE_CREATE_UNTERPOSTEN = new StringBuilder(
	    StringTable.get(3700)).append(Properties.COLUMN_STUECKZAHL_TYP.columnName)
	    .append("' TEXT,'").append(Properties.COLUMN_SALDO_CODE.columnName)
	    .append("' TEXT,'").append(Properties.COLUMN_SALDO.columnName)
	    .append("' TEXT,'").append(Properties.COLUMN_DEPOTSTELLE.columnName)
	    .append("' TEXT,'").append(Properties.COLUMN_DEPOTSCHLUESSEL.columnName)
	    .append("' TEXT,'").append(Properties.COLUMN_VERWAHRART.columnName)
	    .append("' TEXT,'").append(Properties.COLUMN_LAGERSTELLE.columnName)
	    .append("' TEXT,'").append(Properties.COLUMN_SPERRE_BIS.columnName)
	    .append("' TEXT,'").append(Properties.COLUMN_ZUSATZVERMERKE1.columnName)
	    .append("' TEXT,'").append(Properties.COLUMN_ZUSATZVERMERKE2.columnName)
	    .append("' TEXT,'").append(Properties.COLUMN_UNTERKONTOMERKMAL.columnName)
	    .append("' TEXT,'").append(Properties.COLUMN_SALDO_KONTENBESTAND.columnName)
	    .append("' TEXT,'").append(Properties.COLUMN_STUECK_ZAHL_KONTENBESTAND.columnName)
	    .append("' TEXT,'").append(Properties.COLUMN_KAUFBAR.columnName)
	    .append("' TEXT,'").append(Properties.COLUMN_VERKAUFBAR.columnName)
	    .append("' TEXT,'").append(Properties.COLUMN_DEPOT_TYPE.columnName)
	    .append("' INTEGER,'").append(Properties.COLUMN_ROW_ID.columnName)
	    .append("' INTEGER PRIMARY KEY AUTOINCREMENT,'")
	    .append(Properties.COLUMN_ID_BESTAND.columnName).append("' INTEGER NOT NULL DEFAULT 0,'")
	    .append(Properties.COLUMN_UUID.columnName).append("' TEXT,'")
	    .append(Properties.COLUMN_LAST_CHANGE.columnName).append("' INTEGER, foreign key('")
	    .append(Properties.COLUMN_ID_BESTAND.columnName)
	    .append("') references depot_bestand_posten('")
	    .append(DepotBestandPostenTable.Properties.COLUMN_ROW_ID.columnName)
	    .append("') on delete cascade);").toString();

    /**
     * Layout created during an upgrade from version 1: the key column is still named 'id' and the
     * foreign key points at depot_bestand_posten('id'). onUpgrade copies rows out of this shape.
     */
    private static final String DATABASE_CREATE_VERSION_2_5 = "CREATE TABLE 'unterposten' ("
	    + "'stueckzahlTyp' TEXT," + "'saldoCode' TEXT," + "'saldo' TEXT," + "'depotstelle' TEXT,"
	    + "'depotschluessel' TEXT," + "'verwahrart' TEXT," + "'lagerstelle' TEXT," + "'sperreBis' TEXT,"
	    + "'zusatzvermerke1' TEXT," + "'zusatzvermerke2' TEXT," + "'unterkontomerkmal' TEXT,"
	    + "'saldoKontenbestand' TEXT," + "'stueckZahlKontenbestand' TEXT," + "'kaufbar' TEXT,"
	    + "'verkaufbar' TEXT," + "'depot_type' INTEGER,"
	    + "'id' INTEGER PRIMARY KEY AUTOINCREMENT,"
	    + "'depotBestand' INTEGER NOT NULL DEFAULT 0," + "'uuid' TEXT," + "'last_change' INTEGER, "
	    + "foreign key('depotBestand') references depot_bestand_posten('id') on delete cascade);";

    /**
     * Target layout of the upgrade: the same columns as above, but with '_id' as key and as the
     * referenced parent column, matching COLUMN_ROW_ID.
     */
    private static final String DATABASE_CREATE_VERSION_2_8 = "CREATE TABLE 'unterposten' ("
	    + "'stueckzahlTyp' TEXT," + "'saldoCode' TEXT," + "'saldo' TEXT," + "'depotstelle' TEXT,"
	    + "'depotschluessel' TEXT," + "'verwahrart' TEXT," + "'lagerstelle' TEXT," + "'sperreBis' TEXT,"
	    + "'zusatzvermerke1' TEXT," + "'zusatzvermerke2' TEXT," + "'unterkontomerkmal' TEXT,"
	    + "'saldoKontenbestand' TEXT," + "'stueckZahlKontenbestand' TEXT," + "'kaufbar' TEXT,"
	    + "'verkaufbar' TEXT," + "'depot_type' INTEGER," + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT,"
	    + "'depotBestand' INTEGER NOT NULL DEFAULT 0," + "'uuid' TEXT," + "'last_change' INTEGER, "
	    + "foreign key('depotBestand') references depot_bestand_posten('_id') on delete cascade);";

    /**
     * Used in every statement here, including the temporary name unterposten_OLD during the
     * rebuild.
     */
    public static final String TABLE_NAME_UNTERPOSTEN = "unterposten";

    /**
     * Query projection whose order must equal the ordinals in Properties, because cursorToItem
     * reads by index; for example position 16 is '_id' and 19 is 'last_change'. Adding a column
     * means updating both.
     */
    private static final String[] COLUMNS = new String[] { Properties.COLUMN_STUECKZAHL_TYP.columnName,
	    Properties.COLUMN_SALDO_CODE.columnName, Properties.COLUMN_SALDO.columnName,
	    Properties.COLUMN_DEPOTSTELLE.columnName, Properties.COLUMN_DEPOTSCHLUESSEL.columnName,
	    Properties.COLUMN_VERWAHRART.columnName, Properties.COLUMN_LAGERSTELLE.columnName,
	    Properties.COLUMN_SPERRE_BIS.columnName, Properties.COLUMN_ZUSATZVERMERKE1.columnName,
	    Properties.COLUMN_ZUSATZVERMERKE2.columnName, Properties.COLUMN_UNTERKONTOMERKMAL.columnName,
	    Properties.COLUMN_SALDO_KONTENBESTAND.columnName, Properties.COLUMN_STUECK_ZAHL_KONTENBESTAND.columnName,
	    Properties.COLUMN_KAUFBAR.columnName, Properties.COLUMN_VERKAUFBAR.columnName,
	    Properties.COLUMN_DEPOT_TYPE.columnName, Properties.COLUMN_ROW_ID.columnName,
	    Properties.COLUMN_ID_BESTAND.columnName, Properties.COLUMN_UUID.columnName,
	    Properties.COLUMN_LAST_CHANGE.columnName };

    /**
     * Column descriptors; each ordinal is the column's index in COLUMNS and therefore in query
     * cursors. The javadoc on each names the Java type kept in that column.
     */
    public static class Properties {
	/**
	 * String
	 */
	public static final ColumnProperty COLUMN_STUECKZAHL_TYP = new ColumnProperty(0, StringTable.get(3096));

	/**
	 * String
	 */
	public static final ColumnProperty COLUMN_SALDO_CODE = new ColumnProperty(1, "saldoCode");

	/**
	 * String
	 */
	public static final ColumnProperty COLUMN_SALDO = new ColumnProperty(2, "saldo");

	/**
	 * String
	 */
	public static final ColumnProperty COLUMN_DEPOTSTELLE = new ColumnProperty(3, "depotstelle");

	/**
	 * String
	 */
	public static final ColumnProperty COLUMN_DEPOTSCHLUESSEL = new ColumnProperty(4, "depotschluessel");

	/**
	 * String
	 */
	public static final ColumnProperty COLUMN_VERWAHRART = new ColumnProperty(5, "verwahrart");

	/**
	 * String
	 */
	public static final ColumnProperty COLUMN_LAGERSTELLE = new ColumnProperty(6, "lagerstelle");

	/**
	 * String
	 */
	public static final ColumnProperty COLUMN_SPERRE_BIS = new ColumnProperty(7, "sperreBis");

	/**
	 * String
	 */
	public static final ColumnProperty COLUMN_ZUSATZVERMERKE1 = new ColumnProperty(8, "zusatzvermerke1");

	/**
	 * String
	 */
	public static final ColumnProperty COLUMN_ZUSATZVERMERKE2 = new ColumnProperty(9, "zusatzvermerke2");

	/**
	 * String
	 */
	public static final ColumnProperty COLUMN_UNTERKONTOMERKMAL = new ColumnProperty(10, "unterkontomerkmal");

	/**
	 * String
	 */
	public static final ColumnProperty COLUMN_SALDO_KONTENBESTAND = new ColumnProperty(11, "saldoKontenbestand");

	/**
	 * String
	 */
	public static final ColumnProperty COLUMN_STUECK_ZAHL_KONTENBESTAND = new ColumnProperty(12,
		"stueckZahlKontenbestand");

	/**
	 * String
	 */
	public static final ColumnProperty COLUMN_KAUFBAR = new ColumnProperty(13, "kaufbar");

	/**
	 * String
	 */
	public static final ColumnProperty COLUMN_VERKAUFBAR = new ColumnProperty(14, "verkaufbar");

	/**
	 * Integer
	 */
	public static final ColumnProperty COLUMN_DEPOT_TYPE = new ColumnProperty(15, "depot_type");

	/**
	 * Long
	 */
	public static final ColumnProperty COLUMN_ROW_ID = new ColumnProperty(16, "_id");

	/**
	 * Long
	 */
	public static final ColumnProperty COLUMN_ID_BESTAND = new ColumnProperty(17, "depotBestand");

	/**
	 * UUID stored as a string
	 */
	public static final ColumnProperty COLUMN_UUID = new ColumnProperty(18, "uuid");

	/**
	 * Date stored as Long
	 */
	public static final ColumnProperty COLUMN_LAST_CHANGE = new ColumnProperty(19, "last_change");
    }

    /**
     * Builds an equality filter from a map of column name to value, as the selection and selection
     * arguments that SQLiteDatabase.query takes.
     */
    private static class EqualsWhereClauseHolder {
	String whereClause = null;
	String[] whereArgs = null;

	/**
	 * With a null or empty map both fields stay null, which the caller must handle; with one
	 * entry, as in loadAllUnterpostenByDepotPosten, the clause is that key plus one fragment and
	 * the args hold its value.
	 */
	public static EqualsWhereClauseHolder createHolder(Map<String, String> restrictions) {
	    EqualsWhereClauseHolder holder = new EqualsWhereClauseHolder();
	    if (restrictions != null) {
		List<String> whereParamValues = new ArrayList<String>();
		StringBuilder whereClauseB = new StringBuilder();
		// Keys and values are taken in the same keySet order, so the i-th argument lines up with
		// the i-th key in the clause.
		for (String key : restrictions.keySet()) {
		    // Each key is followed by the same table fragment; no separator is added between keys
		    // here.
		    whereClauseB.append(key).append(StringTable.get(2852));
		    whereParamValues.add(restrictions.get(key));
		}
		if (whereParamValues.size() > 0) {
		    holder.whereArgs = whereParamValues.toArray(new String[] {});
		    holder.whereClause = whereClauseB.toString();
		}
	    }

	    return holder;
	}
    }

    /**
     * Creates the current table; used on a fresh database and again after deleteAllUnterposten
     * drops the table.
     */
    public static void onCreate(SQLiteDatabase database) {
	database.execSQL(DATABASE_CREATE_UNTERPOSTEN);
    }

    /**
     * Does nothing unless newVersion is greater than oldVersion, and also does nothing for an
     * oldVersion outside 1 to 4.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	if (newVersion > oldVersion)
	    switch (oldVersion) {
	    // Version 1 has no table yet, so the 2.5 layout is created first and control then falls
	    // through, with no break, into the rebuild below. Example: oldVersion 1 runs create,
	    // rename, create, copy, drop; oldVersion 3 starts at the rename.
	    case 1:
		db.execSQL(DATABASE_CREATE_VERSION_2_5);
	    case 2:
	    case 3:
	    case 4: {
		// The rebuild renames the table to unterposten_OLD, creates the 2.8 layout, copies all
		// rows and drops the old table; all four steps share one transaction, so an exception ends
		// it without setTransactionSuccessful and rolls the steps back.
		try {
		    db.beginTransaction();
		    db.execSQL("ALTER TABLE " + TABLE_NAME_UNTERPOSTEN + " RENAME TO " + TABLE_NAME_UNTERPOSTEN + "_OLD");
		    db.execSQL(DATABASE_CREATE_VERSION_2_8);
		    // Copies by position: the SELECT names the old columns, with 'id' feeding the new
		    // '_id', so existing row ids and parent links carry over. Both lists must stay in the
		    // same order.
		    db.execSQL("INSERT INTO " + TABLE_NAME_UNTERPOSTEN + "(" + "'" + "stueckzahlTyp"
			    + "' ," + "'" + Properties.COLUMN_SALDO_CODE.columnName + "' ," + "'" + Properties.COLUMN_SALDO.columnName
			    + "' , " + "'" + Properties.COLUMN_DEPOTSTELLE.columnName + "' , " + "'"
			    + Properties.COLUMN_DEPOTSCHLUESSEL.columnName + "' ," + "'" + Properties.COLUMN_VERWAHRART.columnName
			    + "' ," + "'" + Properties.COLUMN_LAGERSTELLE.columnName + "' ," + "'" + Properties.COLUMN_SPERRE_BIS.columnName
			    + "' ," + "'" + Properties.COLUMN_ZUSATZVERMERKE1.columnName + "' , " + "'"
			    + Properties.COLUMN_ZUSATZVERMERKE2.columnName + "' ," + "'" + Properties.COLUMN_UNTERKONTOMERKMAL.columnName
			    + "' ," + "'" + Properties.COLUMN_SALDO_KONTENBESTAND.columnName + "' ," + "'"
			    + Properties.COLUMN_STUECK_ZAHL_KONTENBESTAND.columnName + "' , " + "'" + Properties.COLUMN_KAUFBAR.columnName
			    + "' ," + "'" + Properties.COLUMN_VERKAUFBAR.columnName + "' ," + "'" + Properties.COLUMN_DEPOT_TYPE.columnName
			    + "', " + "'" + Properties.COLUMN_ROW_ID.columnName + "' , " + "'" + Properties.COLUMN_ID_BESTAND.columnName
			    + "'," + "'" + Properties.COLUMN_UUID.columnName + "', " + "'" + Properties.COLUMN_LAST_CHANGE.columnName + "')"
			    + " " + "SELECT " + "stueckzahlTyp ," + "saldoCode ," + "saldo , " + "depotstelle , " + "depotschluessel ,"
			    + "verwahrart ," + "lagerstelle ," + "sperreBis ," + "zusatzvermerke1 , " + "zusatzvermerke2 ,"
			    + "unterkontomerkmal ," + "saldoKontenbestand ," + "stueckZahlKontenbestand , " + "kaufbar ," + "verkaufbar ,"
			    + "depot_type, " + "id , " + "depotBestand," + "uuid, " + "last_change" + " " + "FROM "
			    + TABLE_NAME_UNTERPOSTEN + "_OLD");
		    db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_UNTERPOSTEN + "_OLD");
		    db.setTransactionSuccessful();
		} finally {
		    db.endTransaction();
		}
		break;
	    }
	    }
    }

    /**
     * Empties the table by dropping and recreating it rather than deleting rows; the result is
     * always true, and errors surface only as exceptions from execSQL.
     */
    public static boolean deleteAllUnterposten(SQLiteDatabase database) {
	database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_UNTERPOSTEN);
	onCreate(database);
	return true;
    }

    /**
     * Reads the cursor's current row, which must come from a query projected with COLUMNS, since
     * every value is taken by its Properties ordinal. The depotBestand column is not copied onto
     * the object.
     */
    public static Unterposten cursorToItem(Cursor cursor) {
	Unterposten unterposten = new Unterposten();
	unterposten.stueckzahlTyp = cursor.getString(Properties.COLUMN_STUECKZAHL_TYP.ordinal);
	unterposten.saldoCode = cursor.getString(Properties.COLUMN_SALDO_CODE.ordinal);
	unterposten.saldo = cursor.getString(Properties.COLUMN_SALDO.ordinal);
	unterposten.depotstelle = cursor.getString(Properties.COLUMN_DEPOTSTELLE.ordinal);
	unterposten.depotschluessel = cursor.getString(Properties.COLUMN_DEPOTSCHLUESSEL.ordinal);
	// Verwahrart is stored as text but held as one character; only the first character is kept,
	// and null or an empty string leaves the field unset. Example: "AB" gives 'A'.
	String verwahrartS = cursor.getString(Properties.COLUMN_VERWAHRART.ordinal);
	if (verwahrartS != null && verwahrartS.length() > 0) {
	    unterposten.verwahrart = verwahrartS.charAt(0);
	}
	unterposten.lagerstelle = cursor.getString(Properties.COLUMN_LAGERSTELLE.ordinal);
	unterposten.sperreBis = cursor.getString(Properties.COLUMN_SPERRE_BIS.ordinal);
	unterposten.zusatzvermerke1 = cursor.getString(Properties.COLUMN_ZUSATZVERMERKE1.ordinal);
	unterposten.zusatzvermerke2 = cursor.getString(Properties.COLUMN_ZUSATZVERMERKE2.ordinal);
	unterposten.unterkontomerkmal = cursor.getString(Properties.COLUMN_UNTERKONTOMERKMAL.ordinal);
	unterposten.saldoKontenbestand = cursor.getString(Properties.COLUMN_SALDO_KONTENBESTAND.ordinal);
	unterposten.stueckZahlKontenbestand = cursor.getString(Properties.COLUMN_STUECK_ZAHL_KONTENBESTAND.ordinal);
	unterposten.kaufbar = cursor.getString(Properties.COLUMN_KAUFBAR.ordinal);
	unterposten.verkaufbar = cursor.getString(Properties.COLUMN_VERKAUFBAR.ordinal);
	unterposten.depotType = cursor.getInt(Properties.COLUMN_DEPOT_TYPE.ordinal);
	unterposten.setId(cursor.getLong(Properties.COLUMN_ROW_ID.ordinal));
	// A last-change value of 0 or less is treated as no date and leaves lastChange unset.
	long lastChange = cursor.getLong(Properties.COLUMN_LAST_CHANGE.ordinal);
	if (lastChange > 0) {
	    unterposten.setLastChange(new Date(lastChange));
	}

	// The uuid is parsed only when present; non-null text not in UUID form makes UUID.fromString
	// throw IllegalArgumentException.
	String uuid = cursor.getString(Properties.COLUMN_UUID.ordinal);
	if (uuid != null) {
	    unterposten.setUuid(UUID.fromString(uuid));
	}
	return unterposten;
    }

    /**
     * Each null field is left out instead of written as null, so an insert lets that column take
     * its default and an update would leave it as it is. depotBestand is never set here;
     * insertAllUnterposten adds it.
     */
    private static ContentValues createContentValues(Unterposten unterposten) {
	ContentValues values = new ContentValues();
	try {
	    String stueckzahlTyp = unterposten.stueckzahlTyp;
	    if (stueckzahlTyp != null) {
		values.put(Properties.COLUMN_STUECKZAHL_TYP.columnName, stueckzahlTyp);
	    }

	    String saldoCode = unterposten.saldoCode;
	    if (saldoCode != null) {
		values.put(Properties.COLUMN_SALDO_CODE.columnName, saldoCode);
	    }

	    String saldo = unterposten.saldo;
	    if (saldo != null) {
		values.put(Properties.COLUMN_SALDO.columnName, saldo);
	    }

	    String depotstelle = unterposten.depotstelle;
	    if (depotstelle != null) {
		values.put(Properties.COLUMN_DEPOTSTELLE.columnName, depotstelle);
	    }

	    String depotschluessel = unterposten.depotschluessel;
	    if (depotschluessel != null) {
		values.put(Properties.COLUMN_DEPOTSCHLUESSEL.columnName, depotschluessel);
	    }

	    // The character is written as a one-character string, the form cursorToItem reads back.
	    Character verwahrart = unterposten.verwahrart;
	    if (verwahrart != null) {
		values.put(Properties.COLUMN_VERWAHRART.columnName, String.valueOf(verwahrart));
	    }

	    String lagerstelle = unterposten.lagerstelle;
	    if (lagerstelle != null) {
		values.put(Properties.COLUMN_LAGERSTELLE.columnName, lagerstelle);
	    }

	    String sperreBis = unterposten.sperreBis;
	    if (sperreBis != null) {
		values.put(Properties.COLUMN_SPERRE_BIS.columnName, sperreBis);
	    }

	    String zusatzvermerke1 = unterposten.zusatzvermerke1;
	    if (zusatzvermerke1 != null) {
		values.put(Properties.COLUMN_ZUSATZVERMERKE1.columnName, zusatzvermerke1);
	    }

	    String zusatzvermerke2 = unterposten.zusatzvermerke2;
	    if (zusatzvermerke2 != null) {
		values.put(Properties.COLUMN_ZUSATZVERMERKE2.columnName, zusatzvermerke2);
	    }

	    String unterkontomerkmal = unterposten.unterkontomerkmal;
	    if (unterkontomerkmal != null) {
		values.put(Properties.COLUMN_UNTERKONTOMERKMAL.columnName, unterkontomerkmal);
	    }

	    String saldoKontenbestand = unterposten.saldoKontenbestand;
	    if (saldoKontenbestand != null) {
		values.put(Properties.COLUMN_SALDO_KONTENBESTAND.columnName, saldoKontenbestand);
	    }

	    String stueckZahlKontenbestand = unterposten.stueckZahlKontenbestand;
	    if (stueckZahlKontenbestand != null) {
		values.put(Properties.COLUMN_STUECK_ZAHL_KONTENBESTAND.columnName, stueckZahlKontenbestand);
	    }

	    String kaufbar = unterposten.kaufbar;
	    if (kaufbar != null) {
		values.put(Properties.COLUMN_KAUFBAR.columnName, kaufbar);
	    }

	    String verkaufbar = unterposten.verkaufbar;
	    if (verkaufbar != null) {
		values.put(Properties.COLUMN_VERKAUFBAR.columnName, verkaufbar);
	    }

	    Integer depotType = unterposten.depotType;
	    if (depotType != null) {
		values.put(Properties.COLUMN_DEPOT_TYPE.columnName, depotType);
	    }

	    // An id of 0 or less is taken as not yet stored, so the key is omitted and the database
	    // assigns the next autoincrement value; a positive id is written as given.
	    long id = unterposten.getId();
	    if (id > 0) {
		values.put(Properties.COLUMN_ROW_ID.columnName, id);
	    }

	    // Dates are stored as epoch milliseconds from Date.getTime().
	    if (unterposten.getLastChange() != null) {
		values.put(Properties.COLUMN_LAST_CHANGE.columnName, unterposten.getLastChange().getTime());
	    }

	    if (unterposten.getUuid() != null) {
		values.put(Properties.COLUMN_UUID.columnName, unterposten.getUuid().toString());
	    }

	} catch (Exception e) {
	}
	return values;

    }

    /**
     * Inserts the whole list in one transaction, links each row to idDepotBestand and writes the
     * new row id back onto each item. An empty list commits nothing and returns true.
     */
    public static boolean insertAllUnterposten(SQLiteDatabase database, List<Unterposten> unterposten,
	    long idDepotBestand) {
	int recordsInsterted = 0;
	try {
	    database.beginTransaction();
	    for (Unterposten item : unterposten) {
		ContentValues initialValues = createContentValues(item);
		initialValues.put(UnterpostenTable.Properties.COLUMN_ID_BESTAND.columnName, idDepotBestand);
		long id = database.insert(TABLE_NAME_UNTERPOSTEN, null, initialValues);
		// insert returns -1 on failure; returning here skips setTransactionSuccessful, so
		// endTransaction in the finally block rolls back every row of this call.
		if (id == -1) {
		    return false;
		}
		item.setId(id);
		recordsInsterted++;
	    }
	    database.setTransactionSuccessful();
	} finally {
	    database.endTransaction();
	}
	// Reached only after every insert succeeded, since each loop pass either returns false or
	// counts one item.
	return recordsInsterted == unterposten.size();
    }

    /**
     * Returns every row whose depotBestand equals the given parent id, in the order the database
     * yields them, as no ORDER BY is passed. An id without rows gives an empty list, not null.
     */
    public static List<Unterposten> loadAllUnterpostenByDepotPosten(SQLiteDatabase database, long depotBestand) {
	Cursor cursor = null;
	List<Unterposten> items = null;

	Map<String, String> restrictions = new HashMap<String, String>();
	restrictions.put(Properties.COLUMN_ID_BESTAND.columnName, String.valueOf(depotBestand));
	try {
	    EqualsWhereClauseHolder holder = EqualsWhereClauseHolder.createHolder(restrictions);
	    String whereClause = holder.whereClause;
	    // you need always a where clause even if it is not specified in the
	    // method parameters
	    if (whereClause == null) {
		// Selection "1" is true for every row, so a missing restriction would match the whole
		// table; with the single restriction built above this branch is not taken.
		whereClause = "1";
	    }
	    cursor = database.query(UnterpostenTable.TABLE_NAME_UNTERPOSTEN, COLUMNS, whereClause, holder.whereArgs, null,
		    null, null, null);
	    items = new ArrayList<Unterposten>();

	    // On an empty result moveToFirst leaves the cursor after the last row, so the loop body
	    // never runs.
	    cursor.moveToFirst();
	    while (!cursor.isAfterLast()) {
		Unterposten u = cursorToItem(cursor);
		items.add(u);
		cursor.moveToNext();
	    }

	} finally {
	    // Runs even when reading a row throws, for example on a malformed uuid, so the cursor is
	    // never left open.
	    if (cursor != null) {
		// close cursor
		cursor.close();
	    }
	}
	return items;
    }
}
