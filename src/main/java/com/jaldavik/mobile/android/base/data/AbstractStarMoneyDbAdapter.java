package com.jaldavik.mobile.android.base.data;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Base of the adapters over the app's encrypted database: the database owner tells each adapter
 * when the database is created, upgraded, opened and closed; an adapter works on the open
 * database and creates and upgrades its own tables.
 */
public abstract class AbstractStarMoneyDbAdapter implements DbListener {

	/** Sort order of a query. */
	public enum OrderDirection {
		ASC,
		DESC
	}

	protected SQLiteDatabase database;

	protected abstract void onDatabaseCreate(SQLiteDatabase db) throws SFSQLiteException;

	protected abstract void onDatabaseUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
			throws SFSQLiteException;

	/** Turns a database error into the app's checked exception. */
	public static void handleSQLException(Exception exception) throws SFSQLiteException {
		throw new SFSQLiteException(exception);
	}

	/** The open database, or null while it is closed. */
	public SQLiteDatabase getDatabase() {
		return database;
	}

	@Override
	public void onDbCreate(final SQLiteDatabase db) throws SFSQLiteException {
		onDatabaseCreate(db);
	}

	@Override
	public void onDbUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion)
			throws SFSQLiteException {
		onDatabaseUpgrade(db, oldVersion, newVersion);
	}

	@Override
	public void onDbOpen(final SQLiteDatabase db) {
		database = db;
	}

	@Override
	public void onDbClose(final SQLiteDatabase db) {
		database = null;
	}

	/** Starts a transaction on the open database; nested calls nest as SQLite's do. */
	public void beginTransaction() {
		database.beginTransaction();
	}

	public void setTransactionSuccessful() {
		database.setTransactionSuccessful();
	}

	/** Ends the transaction: committed when it was marked successful, else rolled back. */
	public void endTransaction() {
		database.endTransaction();
	}
}
