/*
 * Stores one banner in a single SQLCipher table row and reads it back. updateBanner turns a Banner
 * into ContentValues through createContentValues, decoding its Base64 image strings to bytes, then
 * inserts or overwrites row 1. getBannerFromDb turns rows back into a Banner through
 * setValueToBanner. onCreate builds the current layout, and onUpgrade moves older schema versions
 * to that layout.
 */
package com.jaldavik.smob.android.data.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Base64;

import com.jaldavik.mobile.android.base.data.ColumnProperty;
import com.jaldavik.mobile.android.base.sfchannel.client.model.Banner;
import com.jaldavik.connector.channel.client.model.ChannelDeliveryStatus;
import com.jaldavik.mobile.android.commons.logging.LogUtils;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

public class BannerTable {

	private static final String TABLE_NAME_BANNER = "banner_table";
	private static final String TAG = LogUtils.getLogTag(BannerTable.class);

	/**
	 * First layout, without the external-browser column, used only by onUpgrade as the base that
	 * the later ALTER TABLE extends. The statement starts with a prefix looked up from
	 * StringTable.
	 */
	private static final String DATABASE_CREATE_BANNER_V1 = new StringBuilder(
			StringTable.get(1104))
			.append(Properties.COLUMN_ROWID.columnName)
			.append(" INTEGER PRIMARY KEY, ")
			.append(Properties.COLUMN_BANNER_STATUS.columnName)
			.append(" TEXT NOT NULL, ")
			.append(Properties.COLUMN_BANNER_ID_WIDGET.columnName)
			.append(" INTEGER NOT NULL, ")
			.append(Properties.COLUMN_BANNER_VERSION.columnName)
			.append(" INTEGER NOT NULL, ")
			.append(Properties.COLUMN_BANNER_IMAGE.columnName)
			.append(" BLOB, ")
			.append(Properties.COLUMN_BANNER_IMAGE_LANDSCAPE.columnName)
			.append(" BLOB, ")
			.append(Properties.COLUMN_BANNER_URL.columnName)
			.append(" TEXT NOT NULL);").toString();

	/**
	 * Current layout: the V1 columns plus a NOT NULL integer flag for the external browser.
	 */
	private static final String DATABASE_CREATE_BANNER_V2 = new StringBuilder(
			StringTable.get(1104))
			.append(Properties.COLUMN_ROWID.columnName)
			.append(" INTEGER PRIMARY KEY, ")
			.append(Properties.COLUMN_BANNER_STATUS.columnName)
			.append(" TEXT NOT NULL, ")
			.append(Properties.COLUMN_BANNER_ID_WIDGET.columnName)
			.append(" INTEGER NOT NULL, ")
			.append(Properties.COLUMN_BANNER_VERSION.columnName)
			.append(" INTEGER NOT NULL, ")
			.append(Properties.COLUMN_BANNER_IMAGE.columnName)
			.append(" BLOB, ")
			.append(Properties.COLUMN_BANNER_IMAGE_LANDSCAPE.columnName)
			.append(" BLOB, ")
			.append(Properties.COLUMN_BANNER_URL.columnName)
			.append(" TEXT NOT NULL, ")
			.append(Properties.COLUMN_BANNER_EXTBROWSER.columnName)
			.append(" INTEGER NOT NULL);").toString();

	/**
	 * Projection used by getBannerFromDb, matching the columns of the V2 layout.
	 */
	private static final String[] COLUMNS = { Properties.COLUMN_ROWID.columnName,
			Properties.COLUMN_BANNER_STATUS.columnName,
			Properties.COLUMN_BANNER_ID_WIDGET.columnName,
			Properties.COLUMN_BANNER_VERSION.columnName,
			Properties.COLUMN_BANNER_IMAGE.columnName,
			Properties.COLUMN_BANNER_IMAGE_LANDSCAPE.columnName,
			Properties.COLUMN_BANNER_URL.columnName,
			Properties.COLUMN_BANNER_EXTBROWSER.columnName };

	public static class Properties {
		public static final ColumnProperty COLUMN_ROWID = new ColumnProperty(
				0, StringTable.get(11955));
		public static final ColumnProperty COLUMN_BANNER_STATUS = new ColumnProperty(
				1, "status");
		public static final ColumnProperty COLUMN_BANNER_ID_WIDGET = new ColumnProperty(
				1, "idWidget");
		public static final ColumnProperty COLUMN_BANNER_VERSION = new ColumnProperty(
				2, "version");
		public static final ColumnProperty COLUMN_BANNER_IMAGE = new ColumnProperty(
				3, "image");
		public static final ColumnProperty COLUMN_BANNER_IMAGE_LANDSCAPE = new ColumnProperty(
				4, "image_landscape");
		public static final ColumnProperty COLUMN_BANNER_URL = new ColumnProperty(
				5, "url");
		public static final ColumnProperty COLUMN_BANNER_EXTBROWSER = new ColumnProperty(
				6, "useExtBrowser");
	}

	/**
	 * New installs get the V2 layout directly, so onUpgrade's steps are not needed for them.
	 */
	public static void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE_BANNER_V2);
	}

	/**
	 * Runs only when the version rises. Cases 1 to 8 fall through on purpose: the table is
	 * dropped, recreated as V1 and then given the new column, so it ends in the V2 layout. Cases 9
	 * to 12 only add the column. For example, oldVersion 10 runs just the ALTER TABLE. Other old
	 * versions change nothing.
	 */
	public static void onUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion) {

		if (newVersion > oldVersion) {
			switch (oldVersion) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
				database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_BANNER);
				database.execSQL(DATABASE_CREATE_BANNER_V1);
			case 9:
			case 10:
			case 11:
			case 12:
				// The default 0 lets existing rows satisfy NOT NULL, so upgraded banners read back
				// as not using the external browser.
				database.execSQL("ALTER TABLE " + TABLE_NAME_BANNER
						+ " ADD COLUMN "
						+ Properties.COLUMN_BANNER_EXTBROWSER.columnName
						+ " INTEGER NOT NULL default 0");
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Update banner in database, if banner is not available yet, the banner
	 * will be inserted
	 * 
	 * @param database
	 *            the database
	 * @param banner
	 *            banner object
	 * @return always true
	 */
	public static boolean updateBanner(SQLiteDatabase database, Banner banner) {

		int theNumberOfRows;
		final ContentValues values = createContentValues(banner);
		theNumberOfRows = countRows(database);

		// The table holds at most the row with id 1, so any existing row means that row is
		// overwritten. An update leaves columns that createContentValues omitted at their stored
		// values, so a missing image keeps the previous one.
		if (theNumberOfRows < 1) {
			database.insert(TABLE_NAME_BANNER, null, values);
		} else {
			database.update(TABLE_NAME_BANNER, values,
					Properties.COLUMN_ROWID.columnName + "=?",
					new String[] { "1" });
		}

		return true;
	}

	/**
	 * Retrieve banner from database
	 * 
	 * @param database
	 *            the database, may be null
	 * 
	 */
	public static Banner getBannerFromDb(SQLiteDatabase database) {
		Banner theBanner = null;
		if (database == null) {
			return null;
		}
		Cursor cursor = null;

		try {
			// No selection and no ordering are given, so the query returns every row.
			cursor = database.query(TABLE_NAME_BANNER, COLUMNS, null, null, null, null, null, null);

			if (cursor.moveToFirst()) {
				// Each pass replaces theBanner, so the last row returned wins. No rows leaves
				// null.
				do {
					theBanner = setValueToBanner(cursor);
				}while(cursor.moveToNext());
			}
		} finally {
			// Closing in finally releases the cursor even when the query or the mapping throws.
			if (cursor != null) {
				cursor.close();
			}
		}
		return theBanner;
	}

	public static void deleteBanner(SQLiteDatabase database){
		// Removes only the fixed row 1 that updateBanner writes.
		database.delete(TABLE_NAME_BANNER, Properties.COLUMN_ROWID.columnName + "=?", new String[] { "1" });
	}

	/**
	 * Counts the rows by loading them all and reading the cursor size. updateBanner uses the
	 * result to choose between insert and update.
	 */
	public static int countRows(SQLiteDatabase database) {
		String query = "SELECT * FROM " + TABLE_NAME_BANNER;

		Cursor cursor = database.rawQuery(query, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	private static ContentValues createContentValues(Banner banner) {
		final ContentValues values = new ContentValues();

		// The row id is always 1, which keeps the table to the single row that updateBanner and
		// deleteBanner target.
		values.put(Properties.COLUMN_ROWID.columnName, 1);
		// Null fields are left out instead of being stored as NULL, so an update keeps their
		// previous values.
		if (banner.getStatus() != null) {
			values.put(Properties.COLUMN_BANNER_STATUS.columnName, banner
					.getStatus().toString());
		}
		if (banner.getId() != null) {
			values.put(Properties.COLUMN_BANNER_ID_WIDGET.columnName,
					banner.getId());
		}
		if (banner.getVersion() != null) {
			values.put(Properties.COLUMN_BANNER_VERSION.columnName,
					banner.getVersion());
		}
		// A missing image, a blank one or the literal text "null" is skipped, so it is never
		// passed to the Base64 decoder.
		if (banner.getBanner() != null
				&& !banner.getBanner().equals("null")
				&& !banner.getBanner().trim().isEmpty()) {
			values.put(Properties.COLUMN_BANNER_IMAGE.columnName,
					decodeBase64(banner.getBanner()));
		}

		if (banner.getBannerLandscape() != null
				&& !banner.getBannerLandscape().equals("null")
				&& !banner.getBannerLandscape().trim().isEmpty()) {
			values.put(Properties.COLUMN_BANNER_IMAGE_LANDSCAPE.columnName,
					decodeBase64(banner.getBannerLandscape()));
		}
		if (banner.getUrl() != null) {
			values.put(Properties.COLUMN_BANNER_URL.columnName,
					banner.getUrl());
		}
		// The flag is always written, as 1 or 0, which setValueToBanner reads back by comparing
		// with 1.
		values.put(Properties.COLUMN_BANNER_EXTBROWSER.columnName, banner.isUseExtBrowser() ? 1 : 0);
		return values;
	}

	/**
	 * Reads columns by name, not by the ColumnProperty indexes, so the order of COLUMNS does not
	 * affect the mapping.
	 */
	private static Banner setValueToBanner(Cursor c) {
		final String status = c.getString(c
				.getColumnIndex(Properties.COLUMN_BANNER_STATUS.columnName));
		final int idWidget = c.getInt(c
				.getColumnIndex(Properties.COLUMN_BANNER_ID_WIDGET.columnName));
		final int version = c.getInt(c
				.getColumnIndex(Properties.COLUMN_BANNER_VERSION.columnName));
		final byte[] image = c.getBlob(c
				.getColumnIndex(Properties.COLUMN_BANNER_IMAGE.columnName));
		final byte[] imageLandscape = c.getBlob(c
				.getColumnIndex(Properties.COLUMN_BANNER_IMAGE_LANDSCAPE.columnName));
		final String url = c.getString(c
				.getColumnIndex(Properties.COLUMN_BANNER_URL.columnName));
		final int useExtBrowser = c.getInt(c
				.getColumnIndex(Properties.COLUMN_BANNER_EXTBROWSER.columnName));
		final boolean useExtBrowserBoolean = useExtBrowser == 1;

		final Banner theBanner = new Banner();

		// The stored text from Status.toString() is matched without regard to case against five
		// known statuses. Any other text leaves the Banner's status at whatever its constructor
		// set.
		if (status.equalsIgnoreCase("OK")) {
			theBanner.setStatus(ChannelDeliveryStatus.OK);
		} else if (status.equalsIgnoreCase("NO_CONTENT")) {
			theBanner.setStatus(ChannelDeliveryStatus.NO_CONTENT);
		} else if (status.equalsIgnoreCase("NO_CHANGES")) {
			theBanner.setStatus(ChannelDeliveryStatus.NO_CHANGES);
		} else if (status.equalsIgnoreCase("HTTPERROR")) {
			theBanner.setStatus(ChannelDeliveryStatus.HTTPERROR);
		} else if (status.equalsIgnoreCase("JSONERROR")) {
			theBanner.setStatus(ChannelDeliveryStatus.JSONERROR);
		}
		theBanner.setId(idWidget);
		theBanner.setVersion(version);
		theBanner.setUrl(url);
		theBanner.setBannerAsBytes(image);
		theBanner.setBannerLandscapeAsBytes(imageLandscape);
		theBanner.setUseExtBrowser(useExtBrowserBoolean);

		return theBanner;
	}

	private static byte[] decodeBase64(String base64String) {
		// The string is turned into bytes with the platform default charset, then decoded with
		// NO_WRAP. The stored BLOB is the decoded image bytes, not the Base64 text.
		return Base64.decode(base64String.getBytes(), Base64.NO_WRAP);
	}

}
