/*
 * Keeps one row per content batch, keyed by UUID, with its last update time in seconds, a show
 * flag and a mark-as-new flag. updateContentBatch upserts a list of SfpContentBatch objects and
 * raises the show flag for new batches and for batches whose timestamp moved forward. markAsRead
 * clears the show flag on every row. getContentBatch and getUuids read values by the ordinals in
 * Properties, which match the order of the columns each query requests.
 */
package com.jaldavik.smob.android.data.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.jaldavik.mobile.android.base.data.ColumnProperty;
import com.jaldavik.mobile.android.sfpcontent.SfpContentBatch;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

public class ContentBatchTable {

	/**
	 * Each ColumnProperty pairs a column name with its position; readers use that position as the
	 * cursor index, so it has to equal the column's place in the query's column array.
	 */
	public static class Properties {
		/**
		 * Its name comes from StringTable; the create statement makes it the text primary key.
		 */
		static final ColumnProperty COLUMN_UUID = new ColumnProperty(0, StringTable.get(16699));

		static final ColumnProperty COLUMN_TIMESTAMP = new ColumnProperty(1,
				"lastUpdateSeconds");

		static final ColumnProperty COLUMN_SHOW_BATCH = new ColumnProperty(2,
				"showBatch");

		static final ColumnProperty COLUMN_MARK_AS_NEW = new ColumnProperty(3,
				"markAsNew");

	}

	private final static String TABLE_NAME_CONTENT_BATCH = "content_batch_table";

	/**
	 * The first part comes from StringTable and is followed by the column list; the UUID column is
	 * the text primary key and the other three are not-null integers.
	 */
	private static final String DATABASE_CREATE_CONTENT_BATCH = StringTable.get(14998)
			+ ContentBatchTable.Properties.COLUMN_UUID.columnName
			+ " TEXT PRIMARY KEY, "
			+ ContentBatchTable.Properties.COLUMN_TIMESTAMP.columnName
			+ " INTEGER NOT NULL, "
			+ ContentBatchTable.Properties.COLUMN_SHOW_BATCH.columnName
			+ " INTEGER NOT NULL, "
			+ ContentBatchTable.Properties.COLUMN_MARK_AS_NEW.columnName
			+ " INTEGER NOT NULL);";

	public static void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE_CONTENT_BATCH);
	}

	/**
	 * 
	 * @param db
	 * @param contentBatches
	 * @return always true
	 */
	public static boolean updateContentBatch(SQLiteDatabase db,
			List<SfpContentBatch> contentBatches) {
		for (SfpContentBatch batch : contentBatches) {
			// show_batch is added only in the branches below, so an existing row whose timestamp
			// did not grow keeps its stored show flag.
			ContentValues values = new ContentValues();
			values.put(ContentBatchTable.Properties.COLUMN_UUID.columnName,
					batch.getUuid());
			values.put(
					ContentBatchTable.Properties.COLUMN_TIMESTAMP.columnName,
					batch.getLastUpdateSeconds());
			values.put(
					ContentBatchTable.Properties.COLUMN_MARK_AS_NEW.columnName,
					batch.isMarkAsNew() ? 1 : 0);

			// Example: stored 100 and incoming 150 set show_batch to 1. Incoming 100 or 90 still
			// writes that timestamp and the mark-as-new flag but leaves show_batch as stored.
			if (exists(db, batch.getUuid())) {
				// The UUID is escaped with sqlEscapeString because this clause is passed as raw
				// SQL with no arguments.
				List<SfpContentBatch> existingBatches = getContentBatch(db,
						ContentBatchTable.Properties.COLUMN_UUID.columnName
								+ " = " + DatabaseUtils.sqlEscapeString(batch.getUuid()));
				if (!existingBatches.isEmpty()
						&& existingBatches.get(0).getLastUpdateSeconds() < batch
								.getLastUpdateSeconds()) {
					values.put(Properties.COLUMN_SHOW_BATCH.columnName, 1);
				}
				db.update(
						TABLE_NAME_CONTENT_BATCH,
						values,
						ContentBatchTable.Properties.COLUMN_UUID.columnName
								+ " = ?", new String[] { batch.getUuid() });
			} else {
				// A batch seen for the first time is always shown.
				values.put(Properties.COLUMN_SHOW_BATCH.columnName, 1);
				db.insert(TABLE_NAME_CONTENT_BATCH, null, values);
			}
		}
		return true;
	}

	public static void onUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion) {
		// Only the listed old versions create the table; any other old version, and any downgrade,
		// changes nothing.
		if (newVersion > oldVersion) {
			switch (oldVersion) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				// no break here
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
				onCreate(database);
				break;
			}
		}
	}

	/**
	 * Returns the rows matching the raw where clause, or every row when it is null; callers must
	 * escape any values they embed, as updateContentBatch does.
	 */
	public static List<SfpContentBatch> getContentBatch(SQLiteDatabase db,
			String whereClause) {
		String[] columns = new String[] {
				ContentBatchTable.Properties.COLUMN_UUID.columnName,
				ContentBatchTable.Properties.COLUMN_TIMESTAMP.columnName,
				ContentBatchTable.Properties.COLUMN_SHOW_BATCH.columnName,
				ContentBatchTable.Properties.COLUMN_MARK_AS_NEW.columnName };
		List<SfpContentBatch> contentBatch = new ArrayList<SfpContentBatch>();
		Cursor cursor = null;
		try {
			cursor = db.query(TABLE_NAME_CONTENT_BATCH, columns, whereClause,
					null, null, null, null);

			if (cursor.moveToFirst()) {
				do {
					SfpContentBatch batch = new SfpContentBatch();
					batch.setUuid(cursor
							.getString(ContentBatchTable.Properties.COLUMN_UUID.ordinal));
					batch.setLastUpdateSeconds(cursor
							.getLong(ContentBatchTable.Properties.COLUMN_TIMESTAMP.ordinal));
					batch.setShowBatch(cursor
							.getInt(ContentBatchTable.Properties.COLUMN_SHOW_BATCH.ordinal) == 1);
					batch.setMarkAsNew(cursor
							.getInt(ContentBatchTable.Properties.COLUMN_MARK_AS_NEW.ordinal) == 1);
					contentBatch.add(batch);
				} while (cursor.moveToNext());
			}
		} finally {
			cursor.close();
		}
		return contentBatch;
	}

	/**
	 * Lists every stored UUID in no guaranteed order, since the query has no ordering.
	 */
	public static List<String> getUuids(SQLiteDatabase db) {
		String[] columns = new String[] {
				ContentBatchTable.Properties.COLUMN_UUID.columnName,
				ContentBatchTable.Properties.COLUMN_TIMESTAMP.columnName };
		List<String> uuids = new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor = db.query(TABLE_NAME_CONTENT_BATCH, columns, null, null,
					null, null, null);
			if (cursor.moveToFirst()) {
				do {
					uuids.add(cursor
							.getString(ContentBatchTable.Properties.COLUMN_UUID.ordinal));
				} while (cursor.moveToNext());
			}
		} finally {
			cursor.close();
		}
		return uuids;
	}

	/**
	 * Deletes all rows of the content batch table
	 * 
	 * @param db
	 */
	public static void deleteAll(SQLiteDatabase db) {
		db.delete(TABLE_NAME_CONTENT_BATCH, (String) null, (Object[]) null);
	}

	/**
	 * Deletes the row with this UUID; an unknown UUID deletes nothing.
	 */
	public static void delete(SQLiteDatabase db, final String uuid) {
		db.delete(
				TABLE_NAME_CONTENT_BATCH,
				ContentBatchTable.Properties.COLUMN_UUID.columnName + "=?",
				new String[] { uuid });
	}

	/**
	 * Clears show_batch on every row; updateContentBatch sets it back to 1 for new or newer
	 * batches.
	 */
	public static void markAsRead(SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put(
				ContentBatchTable.Properties.COLUMN_SHOW_BATCH.columnName, 0);
		db.update(TABLE_NAME_CONTENT_BATCH, values, null, null);
	}

	/**
	 * Counts the rows with this UUID; since it is the primary key, the count is 0 or 1.
	 */
	private static boolean exists(SQLiteDatabase db, String uuid) {
		Cursor cursor = db.query(
				TABLE_NAME_CONTENT_BATCH,
				new String[] { ContentBatchTable.Properties.COLUMN_UUID.columnName },
				ContentBatchTable.Properties.COLUMN_UUID.columnName + " = ?",
				new String[] { uuid }, null, null, null);
		int cnt = cursor.getCount();
		cursor.close();

		if (cnt > 0) {
			return true;
		}

		return false;
	}

}
