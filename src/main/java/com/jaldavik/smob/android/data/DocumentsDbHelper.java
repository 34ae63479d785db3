package com.jaldavik.smob.android.data;

import android.content.Context;

import com.jaldavik.mobile.android.base.data.AbstractStarMoneyDbAdapter;
import com.jaldavik.mobile.android.base.data.DbListener;
import com.jaldavik.mobile.android.base.data.IDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.commons.logging.LogUtils;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

/**
 * Verwaltet die Tabelle fuer Dokumente und enthaelt das passende
 * SQL-Statement sowie die Spaltennamen dieser Tabelle.
 */
public class DocumentsDbHelper extends AbstractStarMoneyDbAdapter implements DbListener {
	private static final String TAG = LogUtils.getLogTag(DocumentsDbHelper.class);
	  
	/**
	 * Initial table name, which getDatabase overwrites. SQL_CREATE_TABLE is built once from the
	 * value present at class initialisation, while the drop in onDatabaseUpgrade reads the current
	 * field.
	 */
	protected static String tableDocuments = StringTable.get(8932);

	/*
	 * Konstanten mit den Spaltennamen
	 */
	protected static final String COLUMN_ID = "_id";
	protected static final String COLUMN_FILENAME = "fileName";
	protected static final String COLUMN_FILE = "file";
	protected static final String COLUMN_MESSAGE_ID = "messageId";

	/**
	 * Database starting Version
	 */
	private static final int DB_VERSION = 1;

	/**
	 * singleton
	 */
	protected static DocumentsDbHelper instance = null;

	/**
	 * SQL-Create-Statement fuer die Dokumente-Tabelle
	 */
	private static final String SQL_CREATE_TABLE = "create table "
			+ DocumentsDbHelper.tableDocuments + " (" + DocumentsDbHelper.COLUMN_ID
			+ " integer primary key autoincrement, " + DocumentsDbHelper.COLUMN_MESSAGE_ID
			+ " integer not null, " + DocumentsDbHelper.COLUMN_FILENAME
			+ " blob not null, " + DocumentsDbHelper.COLUMN_FILE + " blob);";

	/**
	 * constructor for singleton
	 */
	DocumentsDbHelper() {
	}

	/**
	 * @return the DocumentsDbHelper singleton, registered at the adapter of the application
	 */
	public static DocumentsDbHelper getInstance(Context context) {
		// Delegates with the application's context and database adapter.
		return getInstance(BankingApplication.getContext(), BankingApplication
				.getInstance().getDbAdapter());
	}

	/**
	 * Creates the singleton on first call and registers it as listener at the given adapter
	 * 
	 * @param context
	 * @param dbAdapter adapter the singleton is registered at
	 * @return the singleton
	 */
	public static DocumentsDbHelper getInstance(Context context,
			IDbAdapter dbAdapter) {
		// The listener is registered only on first creation. Later calls return the existing
		// instance and do not register it with dbAdapter.
		if (instance == null) {
			instance = new DocumentsDbHelper();
			dbAdapter.addDBListener(instance);
		}
		return instance;
	}
	
	@Override
	public SQLiteDatabase getDatabase() {
	    // Sets the table name on every database access.
	    tableDocuments = "documents";
	    return super.getDatabase();
	}

	@Override
	protected void onDatabaseCreate(SQLiteDatabase db) throws SFSQLiteException {
		db.execSQL(SQL_CREATE_TABLE);

	}

	@Override
	protected void onDatabaseUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) throws SFSQLiteException {
		// Only a database at version 1 is upgraded, by dropping and recreating the table, so
		// stored documents are lost. Other versions are left unchanged.
		switch (oldVersion) {
		case DB_VERSION:
			db.execSQL("DROP TABLE IF EXISTS " + DocumentsDbHelper.tableDocuments);
			onDatabaseCreate(db);
			break;
		default:
			break;
		}

	}
}
