/*
 * Keeps channel branding, banner and message rows in three SQLCipher tables and hands them out
 * through one shared instance that is registered as a database listener. getInstance or
 * createAdapter builds that instance once and registers it with the application's database
 * adapter, so its onDbClose and onDbUpgrade are called when the database closes or upgrades. Reads
 * go through getDatabase, which also switches the table-name fields to fixed names. The last
 * branding read is cached in a static field until the database closes or a caller forces a reload.
 */
package com.jaldavik.smob.android.data;

import android.content.Context;
import android.database.Cursor;

import com.jaldavik.mobile.android.base.data.AbstractStarMoneyDbAdapter;
import com.jaldavik.mobile.android.base.data.DbListener;
import com.jaldavik.mobile.android.base.data.IDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.sfchannel.client.model.Banner;
import com.jaldavik.mobile.android.base.sfchannel.smobs.model.Branding;
import com.jaldavik.mobile.android.commons.logging.LogUtils;

import android.database.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

public class ChannelDbHelper extends AbstractStarMoneyDbAdapter implements
		DbListener {

	private static final String TAG = LogUtils
			.getLogTag(ChannelDbHelper.class);
	/**
	 * Lazily created by createAdapter; the creation is not synchronized.
	 */
	private static ChannelDbHelper instance = null;
	/**
	 * Cache shared process-wide: getBranding fills it and onDbClose clears it.
	 */
	private static Branding brandingObject;
	/**
	 * The table-name fields start with these values and are overwritten by getDatabase; the create
	 * and delete-all statements below read them only once, at class load, so those statements keep
	 * the initial values.
	 */
	protected static String tableBranding = StringTable.get(3610);
	protected static String tableBanner = "banner";
	protected static String tableMessages = "message";
	private static final String NEW_TABLE_BANNER = "banner";
	private static final String NEW_TABLE_BRANDING = "branding";
	private static final String NEW_TABLE_MESSAGES = "message";

	/**
	 * columns for Messages
	 */
	protected static final String COLUMN_MESSAGE_TIMESTAMP = "received";
	protected static final String COLUMN_MESSAGE_READ_FLAG = "read";
	protected static final String COLUMN_MESSAGE_DATABLOB = "data";

	/* branding columns */
	protected static final String COLUMN_BRANDING_ID_WIDGET = "idWidget";
	protected static final String COLUMN_BRANDING_VERSION = "version";
	protected static final String COLUMN_BRANDING_NAME = "name";
	protected static final String COLUMN_BRANDING_SHORTNAME = "shortName";
	protected static final String COLUMN_BRANDING_LOGO = "logo";
	protected static final String COLUMN_BRANDING_HTTP_LINK = "httpLink";
	protected static final String COLUMN_BRANDING_HTTP_LINK_LABEL = "httpLinkLabel";
	protected static final String COLUMN_BRANDING_EMAIL_LINK = "emailLink";
	protected static final String COLUMN_BRANDING_EMAIL_LINK_LABEL = "emailLinkLabel";
	protected static final String COLUMN_BRANDING_TEL_LINK = "telLink";
	protected static final String COLUMN_BRANDING_TEL_LINK_LABEL = "telLinkLabel";
	protected static final String COLUMN_BRANDING_HOTLINETEXT = "hotlinetext";
	protected static final String COLUMN_BRANDING_BLZ = "brandingBlz";

	/** columns for banner */
	protected static final String COLUMN_BANNER_ID_WIDGET = "idWidget";
	protected static final String COLUMN_BANNER_VERSION = "version";

	protected static final String COLUMN_BANNER_ZAEHLER_ID = "zaehlerId";

	protected static final String COLUMN_BANNER_BLZ = "blz";

	protected static final String COLUMN_BANNER_LINK = "link";

	protected static final String COLUMN_BANNER_IMAGE = "image";

	protected static final String COLUMN_BANNER_IMAGE2 = "image2";
	
	/**
	 * Messages get an autoincrement id, a not-null receive time and read flag, and their payload
	 * as a blob.
	 */
	protected static final String SQL_CREATE_MESSAGES = "create table "
			+ tableMessages + " (" + "_id integer primary key autoincrement, "
			+ COLUMN_MESSAGE_TIMESTAMP + " long not null,"
			+ COLUMN_MESSAGE_READ_FLAG + " integer not null,"
			+ COLUMN_MESSAGE_DATABLOB + " blob);";

	/**
	 * Banner and branding tables use a plain integer primary key, unlike the autoincrement key of
	 * messages.
	 */
	private static final String SQL_CREATE_BANNER = "create table "
			+ tableBanner + " (" + "_id integer primary key, "
			+ COLUMN_BANNER_VERSION + " integer not null,"
			+ COLUMN_BANNER_ID_WIDGET + " integer not null,"
			+ COLUMN_BANNER_BLZ + " text not null,"
			+ " " + COLUMN_BANNER_LINK + " text,"
			+ " " + COLUMN_BANNER_IMAGE + " blob,"
			+ COLUMN_BANNER_IMAGE2 + " blob,"
			+ " " + COLUMN_BANNER_ZAEHLER_ID + " integer not null);";

	private static final String SQL_DELETE_ALL_BANNER = "delete from "
			+ tableBanner + ";";

	private static final String SQL_CREATE_BRANDING = "create table "
			+ tableBranding + " (" + "_id integer primary key, "
			+ COLUMN_BRANDING_VERSION + " integer not null, "
			+ COLUMN_BRANDING_ID_WIDGET + " integer not null, "
			+ COLUMN_BRANDING_NAME + " text, "
			+ COLUMN_BRANDING_SHORTNAME + " text, "
			+ COLUMN_BRANDING_HTTP_LINK + " text, "
			+ COLUMN_BRANDING_EMAIL_LINK + " text, "
			+ COLUMN_BRANDING_TEL_LINK + " text, "
			+ COLUMN_BRANDING_HTTP_LINK_LABEL + " text, "
			+ COLUMN_BRANDING_EMAIL_LINK_LABEL + " text, "
			+ COLUMN_BRANDING_TEL_LINK_LABEL + " text, "
			+ COLUMN_BRANDING_HOTLINETEXT + " text, "
			+ COLUMN_BRANDING_LOGO + " blob, "
			+ COLUMN_BRANDING_BLZ + " text);";

	private static final String SQL_DELETE_ALL_BRANDINGS = "delete from "
			+ tableBranding + ";";

	ChannelDbHelper() {
		super();
	}

	@Override
	public void onDbClose(SQLiteDatabase db) {
		// Dropping the cached branding makes the next getBranding after a reopen read the table
		// again instead of returning the old object.
		super.onDbClose(db);
		brandingObject = null;
	}

	/**
	 * ctx is ignored: the first call takes the application object and its database adapter and
	 * passes them to createAdapter, and later calls return the stored instance.
	 */
	public static ChannelDbHelper getInstance(final Context ctx) {
		if (instance == null) {
			BankingApplication application = BankingApplication.getInstance();
			return createAdapter(application, application.getDbAdapter());
		}
		return instance;
	}

	/**
	 * Only the first call creates the instance and registers it as a listener on dbAdapter; later
	 * calls return the existing instance and do not register it with the adapter they are given.
	 */
	public static ChannelDbHelper createAdapter(final Context ctx,
			IDbAdapter dbAdapter) {
		if (instance == null) {
			instance = new ChannelDbHelper();
			dbAdapter.addDBListener(instance);
		}
		return instance;
	}

	@Override
	public SQLiteDatabase getDatabase() {
		// Each call resets the three name fields to the fixed table names before returning the
		// base class's database, so every query made after a getDatabase call uses these names.
		tableBranding = NEW_TABLE_BRANDING;
		tableBanner = NEW_TABLE_BANNER;
		tableMessages = NEW_TABLE_MESSAGES;
		return database;
	}

	@Override
	protected void onDatabaseCreate(SQLiteDatabase db) throws SFSQLiteException {
		try {
			// Creates the three tables in this order; a failure goes to handleSQLException, and
			// tables created before the failing statement remain.
			db.execSQL(SQL_CREATE_BRANDING);
			db.execSQL(SQL_CREATE_BANNER);
			db.execSQL(SQL_CREATE_MESSAGES);
		} catch (SQLException e) {
			handleSQLException(e);
		}

	}

	@Override
	protected void onDatabaseUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) throws SFSQLiteException {
	}

	@Override
	public void onDbUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
			throws SFSQLiteException {
		// Only databases older than version 2 are rebuilt. An upgrade from 1 to 3 drops all three
		// tables, with their rows, and calls onDbCreate; an upgrade from 2 to 3 changes nothing
		// here.
		if (oldVersion < 2) {
			try {
				db.execSQL("DROP TABLE IF EXISTS "
						+ tableBranding);
				db.execSQL("DROP TABLE IF EXISTS "
						+ tableBanner);
				db.execSQL("DROP TABLE IF EXISTS "
						+ tableMessages);
				onDbCreate(db);
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
	}

	/**
	 * Returns the first row of an unordered query, or null when the database is missing, when the
	 * table is empty, or when handleSQLException returns after a query error.
	 */
	public Banner getBanner() throws SFSQLiteException {
		SQLiteDatabase db = getDatabase();
		Cursor cursor = null;
		if (db != null) {
			try {
				cursor = db.query(tableBanner, new String[] {
						COLUMN_BANNER_VERSION, COLUMN_BANNER_ID_WIDGET,
						COLUMN_BANNER_BLZ, COLUMN_BANNER_IMAGE,
						COLUMN_BANNER_IMAGE2, COLUMN_BANNER_LINK,
						COLUMN_BANNER_ZAEHLER_ID }, null, null, null, null,
						null, null);
				// Cursor indices follow the projection order: 0 version, 1 widget id, 2 blz, 3 and
				// 4 the two images, 5 link, 6 counter id. Reordering the projection means changing
				// these indices too.
				if (cursor != null && cursor.moveToFirst())
					return new Banner(cursor.getLong(0), cursor.getLong(1),
							cursor.getString(2), cursor.getBlob(3),
							cursor.getBlob(4), cursor.getString(5), false,
							cursor.getLong(6));
			} catch (SQLException e) {
				handleSQLException(e);
			} finally {
				// The finally block also runs on the early return above, so the cursor is closed
				// on every path.
				if (cursor != null)
					cursor.close();
			}
		}
		return null;
	}

	/**
	 * With override false, a cached branding is returned without touching the table; with override
	 * true, or with no cache, the first row is read and cached.
	 */
	public Branding getBranding(boolean override) throws SFSQLiteException {
		SQLiteDatabase db = getDatabase();
		Cursor cursor = null;
		if (db != null) {
			Branding brandingObjectLocal = getBrandingObject();
			if (brandingObjectLocal != null && !override) {
				return brandingObjectLocal;
			}
			try {
				cursor = getDatabase().query(tableBranding,
						new String[] { COLUMN_BRANDING_ID_WIDGET,
								COLUMN_BRANDING_NAME,
								COLUMN_BRANDING_SHORTNAME,
								COLUMN_BRANDING_HTTP_LINK,
								COLUMN_BRANDING_EMAIL_LINK,
								COLUMN_BRANDING_TEL_LINK,
								COLUMN_BRANDING_LOGO,
								COLUMN_BRANDING_HTTP_LINK_LABEL,
								COLUMN_BRANDING_EMAIL_LINK_LABEL,
								COLUMN_BRANDING_TEL_LINK_LABEL,
								COLUMN_BRANDING_HOTLINETEXT,
								COLUMN_BRANDING_VERSION,
								COLUMN_BRANDING_BLZ }, null, null, null,
						null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					// Indices match the projection: 0 widget id, 6 logo blob, 11 version read as
					// int, 12 blz.
					brandingObjectLocal = new Branding(cursor.getLong(0),
							cursor.getString(1), cursor.getString(2),
							cursor.getString(3), cursor.getString(4),
							cursor.getString(5), cursor.getBlob(6),
							cursor.getString(7), cursor.getString(8),
							cursor.getString(9), cursor.getString(10),
							cursor.getInt(11), cursor.getString(12));
					setBrandingObject(brandingObjectLocal);
				}
				// Returns the cache rather than the local variable. With override true, a cache
				// set and an empty table, the result is the old cached object; with no cache and
				// no rows, it is null.
				return getBrandingObject();
			} catch (SQLException e) {
				handleSQLException(e);
			} finally {
				if (cursor != null)
					cursor.close();
			}
			return null;
		}

		return null;
	}

	protected Branding getBrandingObject() {
		return brandingObject;
	}

	protected void setBrandingObject(Branding brandingObject) {
		ChannelDbHelper.brandingObject = brandingObject;
	}

}
