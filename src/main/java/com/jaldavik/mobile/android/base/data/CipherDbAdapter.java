package com.jaldavik.mobile.android.base.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaldavik.mobile.android.base.app.SFApplication;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.sqlcipher.database.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

/**
 * The app's encrypted database ({@value #DATABASE_NAME}): opens it with the access the login
 * gives, lets the registered adapters create and upgrade their tables, and tells them when it
 * opens and closes. The database version is that of the current app version; the version it was
 * last opened with is kept, so the helper knows what it upgrades from.
 */
public final class CipherDbAdapter implements IDbAdapter {

	public static final String DATABASE_NAME = "data.db";

	private static final String PREFS = "cipher_db";
	private static final String KEY_VERSION = "version";

	private static CipherDbAdapter instance;

	private final Context context;
	private final List<DbListener> listeners = new CopyOnWriteArrayList<>();
	private SFSQLiteOpenHelper helper;
	private SQLiteDatabase database;

	private CipherDbAdapter(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized CipherDbAdapter getInstance() {
		if (instance == null) {
			instance = new CipherDbAdapter(SFApplication.getContext());
		}
		return instance;
	}

	private static int currentVersion() {
		return AppVersionInfo.AppVersionCode.currentVersion().databaseVersion;
	}

	/** Opens the database with the access; false if the access does not open it. */
	@Override
	public synchronized boolean open(char[] password) throws SFSQLiteException {
		if (database != null && database.isOpen()) {
			return true;
		}
		SQLiteDatabase.loadLibs(context);
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		int version = currentVersion();
		helper = new SFSQLiteOpenHelper(context, listeners, DATABASE_NAME, version,
				prefs.getInt(KEY_VERSION, version));
		try {
			database = helper.getWritableDatabase(password);
		} catch (SQLiteException e) {
			helper.close();
			helper = null;
			return false;
		}
		prefs.edit().putInt(KEY_VERSION, version).apply();
		for (DbListener listener : listeners) {
			listener.onDbOpen(database);
		}
		return true;
	}

	@Override
	public synchronized void close() {
		if (database != null) {
			for (DbListener listener : listeners) {
				listener.onDbClose(database);
			}
		}
		if (helper != null) {
			helper.close();
		}
		helper = null;
		database = null;
	}

	/** Re-keys the open database with the new access. */
	@Override
	public synchronized void changePassword(char[] password) {
		database.changePassword(password);
	}

	/** Whether the access opens the database file (the open database is left as it is). */
	@Override
	public boolean testPassword(char[] password) throws SFSQLiteException {
		File file = context.getDatabasePath(DATABASE_NAME);
		if (!file.exists()) {
			return false;
		}
		SQLiteDatabase.loadLibs(context);
		try {
			SQLiteDatabase.openDatabase(file.getPath(), password, null, SQLiteDatabase.OPEN_READONLY).close();
			return true;
		} catch (SQLiteException e) {
			return false;
		}
	}

	@Override
	public void addDBListener(DbListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
}
