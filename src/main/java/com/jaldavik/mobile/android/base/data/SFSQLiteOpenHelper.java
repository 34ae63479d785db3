package com.jaldavik.mobile.android.base.data;

import android.content.Context;
import android.widget.Toast;

import com.jaldavik.mobile.android.base.R;

import java.util.Collection;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

import app.strings.StringTable;

public class SFSQLiteOpenHelper extends SQLiteOpenHelper
{

	private final Context mCtx;

	/**
	 * As we have multiple tables, we need to inform every one of the creation/upgrade of
	 * the database. This way each one is fully responsible for it's own table(s).
	 * This List shouldn't be null
	 */
	private Collection<DbListener> listeners;

	SFSQLiteOpenHelper(final Context context,
			Collection<DbListener> listeners,
			final String databaseName,
			final int databaseVersion,
			final int oldDbVersion)
	{
		super(context, databaseName, null, databaseVersion,
				new SQLiteDatabaseHook()
		{
			@Override
			public void preKey(final SQLiteDatabase db)
			{
			}

			@Override
			public void postKey(final SQLiteDatabase db)
			{
				// Runs only when upgrading from a database version at or below that of V5_1_0.
				if (databaseVersion > oldDbVersion &&
						oldDbVersion <= AppVersionInfo.AppVersionCode.V5_1_0.databaseVersion)
				{
					db.rawExecSQL(StringTable.get(1414));
				}

				// foreign_keys is a per-connection setting in SQLite, so postKey sets it again on
				// every open.
				db.rawExecSQL("PRAGMA auto_vacuum=INCREMENTAL;");
				db.rawExecSQL("PRAGMA foreign_keys=ON;");
			}
		});
		this.listeners = listeners;
		this.mCtx = context;
	}

	/**
	 * Called when no database exists in disk and the helper class needs
	 * to create a new one.
	 *
	 * @param db The database.
	 */
	@Override
	public void onCreate(final SQLiteDatabase db)
	{
		// A failing listener shows a toast and aborts the creation, so the database is not
		// stamped with the current version and creation is retried on the next open.
		for (DbListener listener : this.listeners)
		{
			try
			{
				listener.onDbCreate(db);
			}
			catch (SFSQLiteException e)
			{
				Toast.makeText(this.mCtx, R.string.hinweis_database_error,
						Toast.LENGTH_SHORT).show();
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Called when there is a database version mismatch meaning that the version
	 * of the database on disk needs to be upgraded to the current version.
	 *
	 * @param db The database.
	 * @param oldVersion The old database version.
	 * @param newVersion The new database version.
	 */
	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
			final int newVersion)
	{
		for (DbListener listener : this.listeners)
		{
			try
			{
				listener.onDbUpgrade(db, oldVersion, newVersion);
			}
			catch (SFSQLiteException e)
			{
				try
				{
					// Toast.makeText can throw a RuntimeException, for example on a thread without
					// a Looper.
					Toast.makeText(this.mCtx, R.string.hinweis_database_error,
							Toast.LENGTH_SHORT).show();
				}
				catch (RuntimeException reo)
				{
					// not our problem anymore, let the original exception go
				}
				throw new RuntimeException(e);
			}
		}
	}

}
