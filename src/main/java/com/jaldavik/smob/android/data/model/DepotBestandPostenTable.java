/*
 * Stores each account's depot holdings in one SQLCipher table and also builds, migrates and wipes
 * that table. Rows are written by turning a DepotBestandPosten into ContentValues. The holding,
 * its sub-items (written through UnterpostenTable) and the account id are stored in one
 * transaction. Rows are read back in three ways: as full objects by column position, as list DTOs
 * by column name, and through TableHelper for filtered, paged search. The positions in Properties,
 * the COLUMNS array and the current CREATE statement must stay in the same order, because
 * cursorToItem reads by position.
 */
package com.jaldavik.smob.android.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.mobile.android.banking.IListDto;
import com.jaldavik.mobile.android.banking.depotturnover.DepotTurnoverListDto;
import com.jaldavik.mobile.android.base.data.ColumnProperty;
import com.jaldavik.mobile.android.base.lib.CursorConverter;
import com.jaldavik.mobile.android.base.lib.CursorUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.model.DepotBestandPosten;
import com.jaldavik.smob.android.model.Konto;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.O;

/**
 * Has only static members and holds no state, so every method works solely on the database handle
 * passed to it.
 */
public class DepotBestandPostenTable
{
	/**
	 * Log tag for this class, taken from LogUtils.
	 */
	private static final String TAG = LogUtils.getLogTag(DepotBestandPostenTable.class);
	
	public static final String TABLE_NAME_DEPOT_BESTAND_POSTEN = "depot_bestand_posten"; //$NON-NLS-1$
	
	/**
	 * Alias given to the count expression in countFilteredPosten, so the result column can be
	 * found by name.
	 */
	private static final String COLUMN_COUNT = "COLUMN_COUNT";
	
	/**
	 * Each ordinal equals the column's index in COLUMNS. cursorToItem reads a cursor by these
	 * ordinals, so a new column needs the next ordinal and must also be added to COLUMNS in the
	 * same position.
	 */
	public static class Properties
	{
		public static final ColumnProperty COLUMN_ROW_ID = new ColumnProperty(0, O.a(19615));
		public static final ColumnProperty COLUMN_ID_KONTO = new ColumnProperty(1, "idKonto"); //$NON-NLS-1$
		public static final ColumnProperty COLUMN_UUID = new ColumnProperty(2, "uuid"); //$NON-NLS-1$
		public static final ColumnProperty COLUMN_LAST_CHANGE = new ColumnProperty(3, "last_change"); //$NON-NLS-1$

		public static final ColumnProperty COLUMN_BEZEICHNUNG = new ColumnProperty(4, "bezeichnung"); //$NON-NLS-1$
		public static final ColumnProperty COLUMN_KENNNUMMER = new ColumnProperty(5, "kennnummer"); //$NON-NLS-1$
		public static final ColumnProperty COLUMN_STUECKZAHL = new ColumnProperty(6, "stueckzahl"); //$NON-NLS-1$
		public static final ColumnProperty COLUMN_KURS = new ColumnProperty(7, "kurs"); //$NON-NLS-1$
		public static final ColumnProperty COLUMN_KURS_DATUM = new ColumnProperty(8, "kursDatum"); //$NON-NLS-1$
		public static final ColumnProperty COLUMN_NOMINALER_WERT = new ColumnProperty(9, "nominalerWert");  //$NON-NLS-1$
		public static final ColumnProperty COLUMN_BOERSEN_PLATZ = new ColumnProperty(10, "boersenPlatz");  //$NON-NLS-1$
		public static final ColumnProperty COLUMN_DEPOT_WAEHRUNG = new ColumnProperty(11, "depotWaehrung");   //$NON-NLS-1$
		public static final ColumnProperty COLUMN_LAND_DES_EMITTENTEN = new ColumnProperty(12, "landDesEmittenten"); //$NON-NLS-1$
		public static final ColumnProperty COLUMN_ZINSSATZ = new ColumnProperty(13, "zinssatz");  //$NON-NLS-1$
		public static final ColumnProperty COLUMN_DEPOT_TYPE = new ColumnProperty(14, "depotType");  //$NON-NLS-1$
		public static final ColumnProperty COLUMN_DEPO_ID = new ColumnProperty(15, "depoId"); //$NON-NLS-1$
	}
	
	/**
	 * Layout for schema versions 2 to 4: the data columns come first and the key is named 'id'.
	 * onUpgrade creates it only when upgrading from version 1, so that the copy step that follows
	 * has a source table to rename.
	 */
	private static final String DATABASE_CREATE_VERSION_2_5 = "CREATE TABLE '" + TABLE_NAME_DEPOT_BESTAND_POSTEN + "' (" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			+ "'" + Properties.COLUMN_BEZEICHNUNG.columnName + "' TEXT," //$NON-NLS-1$ //$NON-NLS-2$
			+ "'" + Properties.COLUMN_KENNNUMMER.columnName + "' TEXT," //$NON-NLS-1$ //$NON-NLS-2$
			+ "'" + Properties.COLUMN_STUECKZAHL.columnName + "' TEXT," //$NON-NLS-1$ //$NON-NLS-2$
			+ "'" + Properties.COLUMN_KURS.columnName + "' TEXT," //$NON-NLS-1$ //$NON-NLS-2$
			+ "'" + Properties.COLUMN_KURS_DATUM.columnName + "' TEXT," //$NON-NLS-1$ //$NON-NLS-2$
			+ "'" + Properties.COLUMN_NOMINALER_WERT.columnName + "' TEXT," //$NON-NLS-1$ //$NON-NLS-2$
			+ "'" + Properties.COLUMN_BOERSEN_PLATZ.columnName + "' TEXT," //$NON-NLS-1$ //$NON-NLS-2$
			+ "'" + Properties.COLUMN_DEPOT_WAEHRUNG.columnName + "' TEXT," //$NON-NLS-1$ //$NON-NLS-2$
			+ "'" + Properties.COLUMN_LAND_DES_EMITTENTEN.columnName + "' TEXT," //$NON-NLS-1$ //$NON-NLS-2$
			+ "'" + Properties.COLUMN_ZINSSATZ.columnName + "' TEXT," //$NON-NLS-1$ //$NON-NLS-2$
			+ "'" + Properties.COLUMN_DEPOT_TYPE.columnName + "' TEXT," //$NON-NLS-1$ //$NON-NLS-2$
			+ "'" + Properties.COLUMN_DEPO_ID.columnName + "' TEXT," + //$NON-NLS-1$ //$NON-NLS-2$
			
			"'id' INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "'" + Properties.COLUMN_ID_KONTO.columnName + "' INTEGER NOT NULL DEFAULT 0," //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			+ "'" + Properties.COLUMN_UUID.columnName + "' TEXT," //$NON-NLS-1$ //$NON-NLS-2$
			+ "'" + Properties.COLUMN_LAST_CHANGE.columnName + "'INTEGER);";

	/**
	 * Current layout, with '_id' as the autoincrement key followed by account id, uuid and last
	 * change. The copy in onUpgrade names its target columns in this order.
	 */
	private static final String DATABASE_CREATE_VERSION_2_8 = "CREATE TABLE '" + TABLE_NAME_DEPOT_BESTAND_POSTEN + "' (" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			+ "'_id' INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "'" + Properties.COLUMN_ID_KONTO.columnName + "' INTEGER NOT NULL DEFAULT 0," //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			+ "'" + Properties.COLUMN_UUID.columnName + "' TEXT," //$NON-NLS-1$ //$NON-NLS-2$
			+ "'" + Properties.COLUMN_LAST_CHANGE.columnName + "' INTEGER," //$NON-NLS-1$ //$NON-NLS-2$
			+ "'" + Properties.COLUMN_BEZEICHNUNG.columnName + "' TEXT," //$NON-NLS-1$ //$NON-NLS-2$
			+ "'" + Properties.COLUMN_KENNNUMMER.columnName + "' TEXT," //$NON-NLS-1$ //$NON-NLS-2$
			+ "'" + Properties.COLUMN_STUECKZAHL.columnName + "' TEXT," //$NON-NLS-1$ //$NON-NLS-2$
			+ "'" + Properties.COLUMN_KURS.columnName + "' TEXT," //$NON-NLS-1$ //$NON-NLS-2$
			+ "'" + Properties.COLUMN_KURS_DATUM.columnName + "' TEXT," //$NON-NLS-1$ //$NON-NLS-2$
			+ "'" + Properties.COLUMN_NOMINALER_WERT.columnName + "' TEXT," //$NON-NLS-1$ //$NON-NLS-2$
			+ "'" + Properties.COLUMN_BOERSEN_PLATZ.columnName + "' TEXT," //$NON-NLS-1$ //$NON-NLS-2$
			+ "'" + Properties.COLUMN_DEPOT_WAEHRUNG.columnName + "' TEXT," //$NON-NLS-1$ //$NON-NLS-2$
			+ "'" + Properties.COLUMN_LAND_DES_EMITTENTEN.columnName + "' TEXT," //$NON-NLS-1$ //$NON-NLS-2$
			+ "'" + Properties.COLUMN_ZINSSATZ.columnName + "' TEXT," //$NON-NLS-1$ //$NON-NLS-2$
			+ "'" + Properties.COLUMN_DEPOT_TYPE.columnName + "' TEXT," //$NON-NLS-1$ //$NON-NLS-2$
			+ "'" + Properties.COLUMN_DEPO_ID.columnName + "' TEXT);"; //$NON-NLS-1$ //$NON-NLS-2$


    /**
     * The single schema that onCreate, the drop-and-recreate path and the migration all build, so
     * changing it changes all three.
     */
    private static final String DATABASE_CREATE_DEPOT_BESTAND_POSTEN =
            DATABASE_CREATE_VERSION_2_8;

	/**
	 * Projection used by loadDepotBestandPosten. Its order must match the ordinals in Properties,
	 * since cursorToItem reads by position.
	 */
	private static final String[] COLUMNS = new String[] {
        DepotBestandPostenTable.Properties.COLUMN_ROW_ID.columnName,
        DepotBestandPostenTable.Properties.COLUMN_ID_KONTO.columnName,
        DepotBestandPostenTable.Properties.COLUMN_UUID.columnName,
        DepotBestandPostenTable.Properties.COLUMN_LAST_CHANGE.columnName,
        DepotBestandPostenTable.Properties.COLUMN_BEZEICHNUNG.columnName,
        DepotBestandPostenTable.Properties.COLUMN_KENNNUMMER.columnName,
        DepotBestandPostenTable.Properties.COLUMN_STUECKZAHL.columnName,
        DepotBestandPostenTable.Properties.COLUMN_KURS.columnName,
        DepotBestandPostenTable.Properties.COLUMN_KURS_DATUM.columnName,
        DepotBestandPostenTable.Properties.COLUMN_NOMINALER_WERT.columnName,
        DepotBestandPostenTable.Properties.COLUMN_BOERSEN_PLATZ.columnName,
        DepotBestandPostenTable.Properties.COLUMN_DEPOT_WAEHRUNG.columnName,
        DepotBestandPostenTable.Properties.COLUMN_LAND_DES_EMITTENTEN.columnName,
        DepotBestandPostenTable.Properties.COLUMN_ZINSSATZ.columnName,
        DepotBestandPostenTable.Properties.COLUMN_DEPOT_TYPE.columnName,
        DepotBestandPostenTable.Properties.COLUMN_DEPO_ID.columnName
    };

    /**
     * Count statement whose text prefix comes from the string table. It ends in an idKonto
     * placeholder that each call binds.
     */
    private static final String SELECT_COUNT_BY_KONTO_ID =
            new StringBuilder(O.a(19810)).append(DepotBestandPostenTable.Properties.COLUMN_ID_KONTO.columnName).append("=?;").toString(); //$NON-NLS-1$

	/**
	 * Returns -1 unless the cursor gives a count: -1 is both the starting value and the fallback
	 * passed to cursorToInt. A query exception still propagates, and the finally block only closes
	 * the cursor.
	 */
	public static int countPosten(SQLiteDatabase dbNew, long idKonto)
	{
		int count = -1;
		
		Cursor cursor = null;
		
		try
		{
			// The account id is passed as a bound argument, not concatenated into the SQL.
			cursor = dbNew.rawQuery(SELECT_COUNT_BY_KONTO_ID, new String[]{Long.toString(idKonto)});

			count = CursorUtils.cursorToInt(cursor, -1);
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}

		return count;
	}

	/**
	 * The projection is count(<konto id>), for example "count(12) as COLUMN_COUNT" for konto 12.
	 * Because that argument is a non-null constant, the result is the number of rows that
	 * TableHelper's filter matches.
	 */
	public static int countFilteredPosten(SQLiteDatabase dbNew, String searchPattern, Konto konto)
	{
		String[] columns = new String[]{"count(" + konto.getId() + ") as " + COLUMN_COUNT}; //$NON-NLS-1$ //$NON-NLS-2$
		
		Cursor cursor = TableHelper.countFilteredTurnovers(DepotBestandPostenTable.TABLE_NAME_DEPOT_BESTAND_POSTEN, dbNew, searchPattern, konto, 
				DepotBestandPostenTable.Properties.COLUMN_ID_KONTO.columnName, getSearchDataColumns(), columns);
		
		try
		{
			// there should be only one row returned
			cursor.moveToFirst();
			
			// Looks the count up by its alias, since the position of the alias in the returned
			// cursor is not fixed here.
			int index = cursor.getColumnIndex(COLUMN_COUNT);
			
			int count = cursor.getInt(index);
			
			return count;
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
	}
	
	/**
	 * Builds the table in its current layout.
	 */
	public static void onCreate(final SQLiteDatabase dbNew)
	{
		dbNew.execSQL(DATABASE_CREATE_DEPOT_BESTAND_POSTEN);
	}
	
	/**
	 * Wechselt zwischen entsprechenden Versionen.
	 */
	public static void onUpgrade(final SQLiteDatabase dbNew, final int oldVersion, final int newVersion)
	{
		
		// Does nothing on a downgrade or same-version call, and any old version of 5 or higher
		// also falls through the switch with no changes.
		if (newVersion > oldVersion)
		{
			switch (oldVersion)
			{
				// Migration der DBVersion 1 wird durchgeführt, 'dbNew' ist die aktuelle Version
				case 1:
					// Version 1 had no such table, so the older layout is created empty and
					// execution falls into the copy branch, which then converts it into the
					// current layout.
					dbNew.execSQL(DATABASE_CREATE_VERSION_2_5);
					// falls through to the table migration
				case 2:
				case 3:
				case 4:
					try
				    {     
					    // Rename, create, copy and drop run in one transaction, so a failure at
					    // any step leaves the old table in place.
					    dbNew.beginTransaction();
					    
					    // The old table is moved aside under the _OLD suffix, and the new layout
					    // is created under the original name. The copy then maps old 'id' onto new
					    // '_id', so existing row ids, and any sub-items that refer to them, are
					    // kept.
					    dbNew.execSQL("ALTER TABLE " + TABLE_NAME_DEPOT_BESTAND_POSTEN + " RENAME TO " + TABLE_NAME_DEPOT_BESTAND_POSTEN + "_OLD"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

					    //create a table with the new format
					    dbNew.execSQL(DATABASE_CREATE_DEPOT_BESTAND_POSTEN);
					      
					    //copy data
					    dbNew.execSQL("INSERT INTO " + TABLE_NAME_DEPOT_BESTAND_POSTEN +   //$NON-NLS-1$
					      "(" + //$NON-NLS-1$
					      "'_id'" //$NON-NLS-1$
					      + ", '" + Properties.COLUMN_ID_KONTO.columnName + "'" //$NON-NLS-1$ //$NON-NLS-2$
					      + ", '" + Properties.COLUMN_UUID.columnName + "'" //$NON-NLS-1$ //$NON-NLS-2$
					      + ", '" + Properties.COLUMN_LAST_CHANGE.columnName + "'" //$NON-NLS-1$ //$NON-NLS-2$
					      
					      + ", '" + Properties.COLUMN_BEZEICHNUNG.columnName + "'" //$NON-NLS-1$ //$NON-NLS-2$
					      + ", '" + Properties.COLUMN_KENNNUMMER.columnName + "'" //$NON-NLS-1$ //$NON-NLS-2$
					      + ", '" + Properties.COLUMN_STUECKZAHL.columnName + "'" //$NON-NLS-1$ //$NON-NLS-2$
					      + ", '" + Properties.COLUMN_KURS.columnName + "'" //$NON-NLS-1$ //$NON-NLS-2$
					      + ", '" + Properties.COLUMN_KURS_DATUM.columnName + "'" //$NON-NLS-1$ //$NON-NLS-2$
					      + ", '" + Properties.COLUMN_NOMINALER_WERT.columnName + "'" //$NON-NLS-1$ //$NON-NLS-2$
					      + ", '" + Properties.COLUMN_BOERSEN_PLATZ.columnName + "'" //$NON-NLS-1$ //$NON-NLS-2$
					      + ", '" + Properties.COLUMN_DEPOT_WAEHRUNG.columnName + "'" //$NON-NLS-1$ //$NON-NLS-2$
					      + ", '" + Properties.COLUMN_LAND_DES_EMITTENTEN.columnName + "'" //$NON-NLS-1$ //$NON-NLS-2$
					      + ", '" + Properties.COLUMN_ZINSSATZ.columnName + "'" //$NON-NLS-1$ //$NON-NLS-2$
					      + ", '" + Properties.COLUMN_DEPOT_TYPE.columnName + "'" //$NON-NLS-1$ //$NON-NLS-2$
					      + ", '" + Properties.COLUMN_DEPO_ID.columnName + "'" //$NON-NLS-1$ //$NON-NLS-2$
					      + ")" + //$NON-NLS-1$
					      " SELECT "
					      + "id,"  //$NON-NLS-1$
					      +  Properties.COLUMN_ID_KONTO.columnName + "," //$NON-NLS-1$ //$NON-NLS-2$
					      +  Properties.COLUMN_UUID.columnName + "," //$NON-NLS-1$ //$NON-NLS-2$
					      +  Properties.COLUMN_LAST_CHANGE.columnName + "," //$NON-NLS-1$ //$NON-NLS-2$
					      
					      +   Properties.COLUMN_BEZEICHNUNG.columnName + ","  //$NON-NLS-1$ //$NON-NLS-2$
					      +   Properties.COLUMN_KENNNUMMER.columnName + "," //$NON-NLS-1$ //$NON-NLS-2$
					      +   Properties.COLUMN_STUECKZAHL.columnName + "," //$NON-NLS-1$ //$NON-NLS-2$
					      +   Properties.COLUMN_KURS.columnName + "," //$NON-NLS-1$ //$NON-NLS-2$
					      +   Properties.COLUMN_KURS_DATUM.columnName + "," //$NON-NLS-1$ //$NON-NLS-2$
					      +   Properties.COLUMN_NOMINALER_WERT.columnName + "," //$NON-NLS-1$ //$NON-NLS-2$
					      +   Properties.COLUMN_BOERSEN_PLATZ.columnName + "," //$NON-NLS-1$ //$NON-NLS-2$
					      +   Properties.COLUMN_DEPOT_WAEHRUNG.columnName + "," //$NON-NLS-1$ //$NON-NLS-2$
					      +   Properties.COLUMN_LAND_DES_EMITTENTEN.columnName + "," //$NON-NLS-1$ //$NON-NLS-2$
					      +   Properties.COLUMN_ZINSSATZ.columnName + "," //$NON-NLS-1$ //$NON-NLS-2$
					      +   Properties.COLUMN_DEPOT_TYPE.columnName + "," //$NON-NLS-1$ //$NON-NLS-2$
					      +   Properties.COLUMN_DEPO_ID.columnName +  
					      " FROM " + TABLE_NAME_DEPOT_BESTAND_POSTEN + "_OLD"); //$NON-NLS-1$ //$NON-NLS-2$
					     
					    //Drop the old table.
					    dbNew.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_DEPOT_BESTAND_POSTEN + "_OLD"); //$NON-NLS-1$ //$NON-NLS-2$
					      
					    //set Transaction as successful in order to commit changes
					    dbNew.setTransactionSuccessful();
				    }
				    finally
				    {                  
				    	// If setTransactionSuccessful was not reached, this rolls back the rename
				    	// and the copy.
				    	dbNew.endTransaction();
				    }
			}
		}
	}

	// -- Persistence --
	
	public static boolean deleteAllDepotBestandPosten(SQLiteDatabase dbNew)
	{
		// drop and recreate the table
		dbNew.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_DEPOT_BESTAND_POSTEN); //$NON-NLS-1$
		// Recreates the table right away, so callers can keep inserting after a full wipe.
		onCreate(dbNew);
		// Always reports success; an SQL failure surfaces as an exception instead.
		return true;
	}
	
	/**
	 * The cursor must have been projected with COLUMNS, because each field is read by its
	 * Properties ordinal, not by name.
	 */
	public static DepotBestandPosten cursorToItem(Cursor cursor)
	{
		DepotBestandPosten depotBestandPosten = new DepotBestandPosten();
		
		// The description goes through the model's string setter rather than a field;
		// createContentValues writes it back through the matching getter.
		depotBestandPosten.setBezeichnungFromString(cursor.getString(Properties.COLUMN_BEZEICHNUNG.ordinal));
		depotBestandPosten.kennnummer = cursor.getString(Properties.COLUMN_KENNNUMMER.ordinal);
		depotBestandPosten.stueckzahl = cursor.getString(Properties.COLUMN_STUECKZAHL.ordinal);
		depotBestandPosten.kurs = cursor.getString(Properties.COLUMN_KURS.ordinal);
		depotBestandPosten.kursDatum = cursor.getString(Properties.COLUMN_KURS_DATUM.ordinal);
		depotBestandPosten.nominalerWert = cursor.getString(Properties.COLUMN_NOMINALER_WERT.ordinal);
		depotBestandPosten.boersenPlatz = cursor.getString(Properties.COLUMN_BOERSEN_PLATZ.ordinal);
		depotBestandPosten.depotWaehrung = cursor.getString(Properties.COLUMN_DEPOT_WAEHRUNG.ordinal);
		depotBestandPosten.landDesEmittenten = cursor.getString(Properties.COLUMN_LAND_DES_EMITTENTEN.ordinal);
		depotBestandPosten.zinssatz = cursor.getString(Properties.COLUMN_ZINSSATZ.ordinal);
		depotBestandPosten.depotType = cursor.getString(Properties.COLUMN_DEPOT_TYPE.ordinal);
		depotBestandPosten.depotId = cursor.getString(Properties.COLUMN_DEPO_ID.ordinal);

		// The row id becomes the object's id, which FullPostenConverter then uses to load
		// sub-items.
		depotBestandPosten.setId(cursor.getLong(Properties.COLUMN_ROW_ID.ordinal));

		long lastChange = cursor.getLong(Properties.COLUMN_LAST_CHANGE.ordinal);

		// last_change holds epoch milliseconds. A value of 0 or less leaves the date unset, so an
		// unset date round-trips as unset.
		if (lastChange > 0)
		{
			depotBestandPosten.setLastChange(new Date(lastChange));
		}
		
		String uuidStr = cursor.getString(Properties.COLUMN_UUID.ordinal);
		
		if (uuidStr != null)
		{
			// A stored string that is not in UUID form makes UUID.fromString throw an
			// IllegalArgumentException out of this method.
			depotBestandPosten.setUuid(UUID.fromString(uuidStr));
		}
		
		return depotBestandPosten;
	}

	/**
	 * Builds insert values. A null field is left out of the map, so its column stays NULL on
	 * insert. The account id is not set here; insertAllDepotBestandPosten adds it.
	 */
	private static ContentValues createContentValues(final DepotBestandPosten item)
	{
		ContentValues values = new ContentValues();

		try
		{
			String bezeichnungAsString = item.getBezeichnungAsString();
			if (bezeichnungAsString != null)
			{
				values.put(Properties.COLUMN_BEZEICHNUNG.columnName, bezeichnungAsString);
			}

			String kennnummer = item.kennnummer;
			if (kennnummer != null)
			{
				values.put(Properties.COLUMN_KENNNUMMER.columnName, kennnummer);
			}

			String s = item.stueckzahl;
			if (s != null)
			{
				values.put(Properties.COLUMN_STUECKZAHL.columnName, s);
			}


			String kurs = item.kurs;
			if (kurs != null)
			{
				values.put(Properties.COLUMN_KURS.columnName, kurs);
			}

			String kursDatum = item.kursDatum;
			if (kursDatum != null)
			{
				values.put(Properties.COLUMN_KURS_DATUM.columnName, kursDatum);
			}

			String nominalerWert = item.nominalerWert;
			if (nominalerWert != null)
			{
				values.put(Properties.COLUMN_NOMINALER_WERT.columnName, nominalerWert);
			}

			String boersenPlatz = item.boersenPlatz;
			if (boersenPlatz != null)
			{
				values.put(Properties.COLUMN_BOERSEN_PLATZ.columnName, boersenPlatz);
			}

			String depotWaehrung = item.depotWaehrung;
			if (depotWaehrung != null)
			{
				values.put(Properties.COLUMN_DEPOT_WAEHRUNG.columnName, depotWaehrung);
			}

			String landDesEmittenten = item.landDesEmittenten;
			if (landDesEmittenten != null)
			{
				values.put(Properties.COLUMN_LAND_DES_EMITTENTEN.columnName, landDesEmittenten);
			}

			String zinssatz = item.zinssatz;
			if (zinssatz != null)
			{
				values.put(Properties.COLUMN_ZINSSATZ.columnName, zinssatz);
			}

			String depotType = item.depotType;
			if (depotType != null)
			{
				values.put(Properties.COLUMN_DEPOT_TYPE.columnName, depotType);
			}

			String depotId = item.depotId;
			if (depotId != null)
			{
				values.put(Properties.COLUMN_DEPO_ID.columnName, depotId);
			}



			long id = item.getId();
			// The id is written only when it is positive, so a new item (id 0) gets an
			// autoincrement id from SQLite. An item that already has an id keeps it.
			if (id > 0)
			{
				values.put(Properties.COLUMN_ROW_ID.columnName, id);
			}
			
			if (item.getLastChange() != null)
			{
				// Stored as epoch milliseconds, which is the form cursorToItem reads back.
				values.put(Properties.COLUMN_LAST_CHANGE.columnName, item.getLastChange().getTime());
			}
			
			if (item.getUuid() != null)
			{
				String valueUuidStr = item.getUuid().toString();
				
				values.put(Properties.COLUMN_UUID.columnName, valueUuidStr);
			}
		}
		catch (Exception ex)
		{
		}

		return values;
	}
	
	/**
	 * Replaces all holdings of one account. The old rows are deleted and the new ones inserted
	 * inside one transaction. For example, with 5 items where one insert fails, insertedCount ends
	 * at 4, the transaction is not marked successful, the deletion is rolled back as well, and
	 * false is returned. An empty list deletes the account's rows and returns true.
	 */
	public static boolean insertAllDepotBestandPosten(SQLiteDatabase dbNew, List<DepotBestandPosten> depotBestandPostensToInsert, final long idKonto)
	{
		boolean result = false;
		int insertedCount = 0;
		
		try
		{
			dbNew.beginTransaction();
			
			// The boolean returned by the delete is not checked; only the insert count decides
			// whether the transaction commits.
			deleteAllDepotBestandPosten(dbNew, idKonto);
			
			for (DepotBestandPosten depotBestandPosten : depotBestandPostensToInsert)
			{
				final ContentValues values = createContentValues(depotBestandPosten);
				
				// Every row is tagged with the target account, whatever the item carries.
				values.put(Properties.COLUMN_ID_KONTO.columnName, Long.valueOf(idKonto));
				
				// The counter counts successful inserts. A failed insert returns -1 and is skipped.
				Long returnCode = dbNew.insert(TABLE_NAME_DEPOT_BESTAND_POSTEN, null, values);

				// SQLiteDatabase.insert returns -1 on failure; that item gets no id and its
				// sub-items are skipped.
				if (returnCode == -1)
				{
					continue;
				}

				insertedCount++;

				// The new row id is stored on the item before the sub-items are written, because
				// they are linked by that id.
				depotBestandPosten.setId(returnCode);

				if (depotBestandPosten.unterposten != null && depotBestandPosten.unterposten.size() > 0)
				{
					// Called while the transaction is still open on the same handle, so a later
					// rollback also undoes these sub-item writes.
					UnterpostenTable.insertAllUnterposten(dbNew, depotBestandPosten.unterposten, depotBestandPosten.getId());
				}
			}

			// Commits only if every item was inserted; otherwise endTransaction discards the whole
			// batch.
			if (insertedCount == depotBestandPostensToInsert.size())
			{
				result = true;

				dbNew.setTransactionSuccessful();
			}
		}
		finally
		{
			dbNew.endTransaction();
		}

		return result;
	}

	
	/**
	 * Returns true when the number of deleted rows equals the count taken just before. For
	 * example, 3 rows for konto 7 give an expected count of 3 and a delete result of 3, so it
	 * returns true.
	 */
	public static boolean deleteAllDepotBestandPosten(SQLiteDatabase dbNew, final long idKonto)
	{
		Map<String, String> columnName2EqualCriteriaMap = new HashMap<String, String>();
		columnName2EqualCriteriaMap.put(Properties.COLUMN_ID_KONTO.columnName, String.valueOf(idKonto));
		
		// The map has exactly one entry, so the holder always carries one argument and the first
		// delete branch is the one taken.
		EqualsWhereClauseHolder whereClauseHolder = EqualsWhereClauseHolder.createHolder(columnName2EqualCriteriaMap);

		final String sql = "SELECT COUNT (*) FROM " + TABLE_NAME_DEPOT_BESTAND_POSTEN + " WHERE " + Properties.COLUMN_ID_KONTO.columnName + "=?";

		Cursor c = dbNew.rawQuery(sql, new String[]{String.valueOf(idKonto)});
		
		// COUNT(*) always yields one row, so moveToFirst and getInt(0) read the count directly.
		c.moveToFirst();
		
		int expectedCount = c.getInt(0);

		c.close();
		
		if (whereClauseHolder.getWhereArgs() != null)
		{
			return dbNew.delete(TABLE_NAME_DEPOT_BESTAND_POSTEN, whereClauseHolder.getWhereClause(), whereClauseHolder.getWhereArgs()) == expectedCount;
		}
		else
		{
			// Reached only when the holder has no arguments; its clause is then "1", so every row
			// would be deleted.
			return dbNew.delete(TABLE_NAME_DEPOT_BESTAND_POSTEN, whereClauseHolder.getWhereClause(), (Object[]) null) == expectedCount;
		}
	}
	
	/**
	 * Returns one page of holdings that match the search pattern for the konto, ordered by row id
	 * ascending. The filtering and paging are done by TableHelper.
	 */
	public static List<IListDto> loadDepotBestandPostenInRangeForSearch(SQLiteDatabase dbNew, String searchPattern, Konto konto, int startRow, int pageSize)
	{
		String[] columns = getSearchDataColumns();

		// Ordering
		final String sortOrder = Properties.COLUMN_ROW_ID.columnName + " ASC";
		
		final Cursor cursor = TableHelper.queryFilteredTurnovers(DepotBestandPostenTable.TABLE_NAME_DEPOT_BESTAND_POSTEN, dbNew, searchPattern, konto,
				DepotBestandPostenTable.Properties.COLUMN_ID_KONTO.columnName, sortOrder, columns, null, startRow, pageSize);

		try
		{
			// Each row is turned into a DepotTurnoverListDto that reads columns by name, so it
			// works with the search projection.
			return CursorUtils.cursorToList(cursor, new CursorConverter<IListDto>()
			{

				@Override
				public IListDto read(Cursor rowCursor)
				{
					return cursorToDepotTurnoverSearchListDto(cursor);
				}
			});
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
	}

	/**
	 * Columns fetched for search results. They must include every column that
	 * loadDepotTurnoverListDtoFromCursor reads by name; the account and depot id columns are also
	 * fetched.
	 */
	private static final String[] DEPOTTURNOVERLISTDTO_SEARCH_COLUMNS = new String[]{
			Properties.COLUMN_ROW_ID.columnName,
			Properties.COLUMN_ID_KONTO.columnName,
			Properties.COLUMN_DEPO_ID.columnName,
			Properties.COLUMN_BEZEICHNUNG.columnName,
			Properties.COLUMN_NOMINALER_WERT.columnName,
			Properties.COLUMN_KENNNUMMER.columnName,
			Properties.COLUMN_BOERSEN_PLATZ.columnName,
			Properties.COLUMN_KURS.columnName,
			Properties.COLUMN_STUECKZAHL.columnName,
			Properties.COLUMN_KURS_DATUM.columnName
	};

	/**
	 * Shared by the filtered count and the filtered search, so both pass TableHelper the same
	 * column list.
	 */
	private static String[] getSearchDataColumns() {
		return DEPOTTURNOVERLISTDTO_SEARCH_COLUMNS;
	}

	/**
	 * Matches both the account and the row id, so a holding of another account is not returned
	 * even if the id exists.
	 */
	public static DepotBestandPosten loadDepotBestandPosten(SQLiteDatabase dbNew, long idKonto, long idDepotBestandPosten)
	{
		Map<String, String> columnName2EqualCriteriaMap = new HashMap<String, String>();
		columnName2EqualCriteriaMap.put(Properties.COLUMN_ID_KONTO.columnName, String.valueOf(idKonto));
		columnName2EqualCriteriaMap.put(Properties.COLUMN_ROW_ID.columnName, String.valueOf(idDepotBestandPosten));
		
		Cursor c = null;
		DepotBestandPosten result;
		
		try
		{
			EqualsWhereClauseHolder whereClauseHolder = EqualsWhereClauseHolder.createHolder(columnName2EqualCriteriaMap);
		
			c = dbNew.query(TABLE_NAME_DEPOT_BESTAND_POSTEN, COLUMNS, whereClauseHolder.getWhereClause(), whereClauseHolder.getWhereArgs(), null, null, null, null);
			
			// The converter also loads the holding's sub-items, and null is passed as the fallback
			// for cursorToSingle.
			result = CursorUtils.cursorToSingle(c, new FullPostenConverter(dbNew) , null);
		}
		finally
		{
			if (c != null)
			{
				c.close();
			}
		}
		
		return result;
	}

	/**
	 * Turns a row into a full holding. It keeps the database handle so that it can run a second
	 * query for the sub-items of each row.
	 */
	private static class FullPostenConverter implements CursorConverter<DepotBestandPosten>
	{
		private final SQLiteDatabase mDb;

		public FullPostenConverter(SQLiteDatabase db)
		{
			super();
			mDb = db;
		}

		@Override
		public DepotBestandPosten read(Cursor cursor)
		{
			// The cursor here comes from the COLUMNS projection, which cursorToItem's positional
			// reads need.
			final DepotBestandPosten depotBestandPosten = DepotBestandPostenTable.cursorToItem(cursor);
			final List unterpostens = UnterpostenTable.loadAllUnterpostenByDepotPosten(mDb, depotBestandPosten.getId());
			// The loaded list is copied into a Vector, the type of the unterposten field.
			depotBestandPosten.unterposten = new Vector<>(unterpostens);
			return depotBestandPosten;
		}

	}

	/**
	 * Columns are found by name, so any projection that includes these eight works. The argument
	 * order (id, kurs, stueckzahl, nominalerWert, bezeichnung, boersenPlatz, kennnummer,
	 * kursDatum) must follow the DTO constructor.
	 */
	private static DepotTurnoverListDto loadDepotTurnoverListDtoFromCursor(Cursor cursor) {
		final DepotTurnoverListDto listDto = new DepotTurnoverListDto(
				cursor.getLong(cursor.getColumnIndex(Properties.COLUMN_ROW_ID.columnName)),
				cursor.getString(cursor.getColumnIndex(Properties.COLUMN_KURS.columnName)),
				cursor.getString(cursor.getColumnIndex(Properties.COLUMN_STUECKZAHL.columnName)),
				cursor.getString(cursor.getColumnIndex(Properties.COLUMN_NOMINALER_WERT.columnName)),
				cursor.getString(cursor.getColumnIndex(Properties.COLUMN_BEZEICHNUNG.columnName)),
				cursor.getString(cursor.getColumnIndex(Properties.COLUMN_BOERSEN_PLATZ.columnName)),
				cursor.getString(cursor.getColumnIndex(Properties.COLUMN_KENNNUMMER.columnName)),
				cursor.getString(cursor.getColumnIndex(Properties.COLUMN_KURS_DATUM.columnName))
		);

		return listDto;
	}

	/**
	 * Widens the concrete DTO to IListDto for the search converter.
	 */
	private static IListDto cursorToDepotTurnoverSearchListDto(Cursor cursor) {
		return loadDepotTurnoverListDtoFromCursor(cursor);
	}


	/**
	 * Minimal projection for the list DTOs, holding exactly the eight columns that
	 * loadDepotTurnoverListDtoFromCursor reads.
	 */
	private static final String[] DEPOTTURNOVERLISTDTO_COLUMNS = new String[]{
			DepotBestandPostenTable.Properties.COLUMN_ROW_ID.columnName,
			DepotBestandPostenTable.Properties.COLUMN_KURS.columnName,
			DepotBestandPostenTable.Properties.COLUMN_STUECKZAHL.columnName,
			DepotBestandPostenTable.Properties.COLUMN_NOMINALER_WERT.columnName,
			DepotBestandPostenTable.Properties.COLUMN_BEZEICHNUNG.columnName,
			DepotBestandPostenTable.Properties.COLUMN_BOERSEN_PLATZ.columnName,
			DepotBestandPostenTable.Properties.COLUMN_KENNNUMMER.columnName,
			DepotBestandPostenTable.Properties.COLUMN_KURS_DATUM.columnName
	};

	/**
	 * Pages the account's holdings with a Limit built from startRow and pageSize. No sort order is
	 * passed, so the row order is whatever SQLite returns.
	 */
	public static List<IListDto> loadDepotTurnoverListDtosInRange(SQLiteDatabase dbNew, final long idKonto, final int startRow, final int pageSize)
	{
		final String whereClause = Properties.COLUMN_ID_KONTO.columnName + " = ?";

		final UmsatzTable.Limit limit = new UmsatzTable.Limit(startRow, pageSize);

		final List<IListDto> items = loadDepotTurnoverListDtos(dbNew, idKonto, whereClause, limit);

		return items;
	}
	
	/**
	 * ACHTUNG: Benötigt viel Speicher!
	 */
	public static List<IListDto> loadAllDepotTurnoverListDtos(SQLiteDatabase db, long idKonto) {
		// Passing no Limit returns every row of the account in one list.
		final String whereClause = Properties.COLUMN_ID_KONTO.columnName + " = ?";
		return loadDepotTurnoverListDtos(db, idKonto, whereClause, null);
	}

	/**
	 * The where clause must contain exactly one placeholder, which is bound to idKonto. A null
	 * limit leaves the query unbounded.
	 */
	private static List<IListDto> loadDepotTurnoverListDtos(SQLiteDatabase dbNew, long idKonto, final String whereClause, final UmsatzTable.Limit limit) {
		final String[] whereArgs = new String[]{String.valueOf(idKonto)};
		Cursor allUmsatze = dbNew.query(TABLE_NAME_DEPOT_BESTAND_POSTEN, DEPOTTURNOVERLISTDTO_COLUMNS, whereClause,
				whereArgs, null, null, null, limit == null ? null : limit.toSql());

		final List<IListDto> items = new ArrayList<IListDto>();
		try {
			// moveToNext starts before the first row, so every row is visited and an empty result
			// yields an empty list.
			while (allUmsatze.moveToNext())
			{
				final DepotTurnoverListDto item = loadDepotTurnoverListDtoFromCursor(allUmsatze);
				items.add(item);
			}
		}
		finally
		{
			allUmsatze.close();
		}
		return items;
	}

	/**
	 * Builds "col=?" terms joined by a separator from the string table, together with their
	 * arguments in matching order.
	 */
	private static class EqualsWhereClauseHolder
	{
		String whereClause = null;
		private String[] whereArgs = null;
		
		public static EqualsWhereClauseHolder createHolder(Map<String, String> columnName2EqualCriteriaMap)
		{
			EqualsWhereClauseHolder result = new EqualsWhereClauseHolder();
			
			if (columnName2EqualCriteriaMap != null)
			{
				List<String> ret = new ArrayList<String>();
				
				StringBuilder sb = new StringBuilder();
				
				// Keys and values are appended in the same pass, so each "?" lines up with its
				// argument whatever order the HashMap iterates in. For example, {idKonto: "7"}
				// gives "idKonto=?" with args ["7"].
				for (String key : columnName2EqualCriteriaMap.keySet())
				{
					if (sb.length() > 0)
					{
						sb.append(O.a(10810));
					}
					
					sb.append(key);
					sb.append("=?");
					
					ret.add(columnName2EqualCriteriaMap.get(key));
				}
				
				// A null or empty map leaves both fields null: getWhereClause then returns "1" and
				// getWhereArgs returns null.
				if (ret.size() > 0)
				{
					result.setWhereArgs(ret.toArray(new String[ret.size()]));
					result.whereClause = sb.toString();
				}
			}
			
			return result;
		}
		

		public String getWhereClause()
		{
			// if there is no where-clause just make it always true
			if (whereClause == null || whereClause.length() == 0)
			{
				// "1" is always true in SQLite, so the query then matches every row.
				return "1";
			}

			return whereClause;
		}

		public String[] getWhereArgs()
		{
			return whereArgs;
		}

		public void setWhereArgs(String[] whereArgs)
		{
			this.whereArgs = whereArgs;
		}
	}

}
