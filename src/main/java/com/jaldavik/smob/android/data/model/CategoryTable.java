/*
 * Creates and upgrades the category table, seeds it from categories.json, and converts between
 * Category objects and rows. onCreate and onUpgrade build the schema and then call
 * insertInitialData. insertInitialData parses the JSON into Category objects keyed by UUID string.
 * It inserts root categories before their children, so each child can store its parent's new row
 * id. insert and update share getValues for the row mapping, selectAll reads rows back through
 * getCategoryFromCursor, and every method is static and works on the database the caller passes
 * in.
 */
package com.jaldavik.smob.android.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.categorization.Category;
import com.jaldavik.smob.android.categorization.CategoryUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

public class CategoryTable {

	private static final String TAG = LogUtils.getLogTag(CategoryTable.class);

	// json keys
	public static final String JSON_UUID = "uuid";
	/**
	 * Keys read from each seed object; description, tax rate and accounting are never read from
	 * the seed JSON.
	 */
	public static final String JSON_LAST_CHANGE = "lastChange";
	public static final String JSON_PARENT_ID = "parentId";
	public static final String JSON_TITLE = "title";
	public static final String JSON_ICON = "icon";
	public static final String JSON_TAX = "tax";
	public static final String JSON_MAIN = "main";

	// Database table
	public static final String TABLE_NAME = "category";
	/**
	 * parent_id holds the parent's integer row id, not its UUID.
	 */
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_UUID = "uuid";
	public static final String COLUMN_LAST_CHANGE = "last_change";
	public static final String COLUMN_PARENT_ID = "parent_id";
	public static final String COLUMN_TITLE = "title";
	public static final String COLUMN_ICON = "icon";
	public static final String COLUMN_DESCRIPTION = "description";
	public static final String COLUMN_TAX = "tax";
	public static final String COLUMN_TAXRATE = "taxrate";
	public static final String COLUMN_ACCOUNTING = "accounting";
	public static final String COLUMN_SYSTEM = "system";
	public static final String COLUMN_SYSTEM_DELETED = "system_deleted";

	/**
	 * Projection used by selectAll, with its first entry taken from StringTable;
	 * getCategoryFromCursor looks every column up by name, so each name it reads has to be in this
	 * array.
	 */
	private static final String[] COLUMNS = { StringTable.get(2020), COLUMN_UUID,
			COLUMN_LAST_CHANGE, COLUMN_PARENT_ID, COLUMN_TITLE, COLUMN_ICON,
			COLUMN_DESCRIPTION, COLUMN_TAX, COLUMN_TAXRATE, COLUMN_ACCOUNTING,
			COLUMN_SYSTEM, COLUMN_SYSTEM_DELETED };

	/**
	 * Only title is declared not null, so rows may lack a UUID; tax, system and system_deleted
	 * hold booleans as integers that the reader compares with 1.
	 */
	private static final String DATABASE_CREATE_VERSION_2_5 = "create table "
			+ TABLE_NAME + "(" + COLUMN_ID
			+ " integer primary key autoincrement, " + COLUMN_UUID + " text, "
			+ COLUMN_LAST_CHANGE + " integer, " + COLUMN_PARENT_ID
			+ " integer, " + COLUMN_TITLE + " text not null, " + COLUMN_ICON
			+ " text, " + COLUMN_DESCRIPTION + " text, " + COLUMN_TAX
			+ " integer, " + COLUMN_TAXRATE + " text, " + COLUMN_ACCOUNTING
			+ " text, " + COLUMN_SYSTEM + " integer, " + COLUMN_SYSTEM_DELETED
			+ " integer);";

	/**
	 * New installs use the same statement that the upgrade path runs for old versions 1 and 2.
	 */
	private static final String DATABASE_CREATE = DATABASE_CREATE_VERSION_2_5;

	/**
	 * Creates the table, then seeds it; if categories.json can't be read, the table stays empty.
	 */
	public static void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
		insertInitialData(database);
	}

	public static void onUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion) {
		// Equal versions and downgrades change nothing.
		if (newVersion > oldVersion) {
			// Only old versions 1, 2 and 24 are handled; any other old version leaves the table as
			// it is. Versions 1 and 2 create the table and seed it once.
			switch (oldVersion) {
			case 1:
			case 2:
				database.execSQL(DATABASE_CREATE_VERSION_2_5);
				insertInitialData(database);
				break;
			// Only seeds data; no table is created on this path.
			case 24:
				insertInitialData(database);

				break;
			}
		}
	}

	/**
	 * Turns each JSON object that has a uuid into a system category and inserts the categories in
	 * two passes. Example: A {uuid a} and B {uuid b, parentId a}: pass one inserts A and stores
	 * its new row id, say 5, on A; pass two finds a in the map, sets B's parent to 5 and inserts
	 * B.
	 */
	private static void insertInitialData(SQLiteDatabase database) {
		// Keyed by UUID string so children can find their parent; a repeated uuid replaces the
		// earlier entry.
		Map<String, Category> categoryMap = new HashMap<String, Category>();

		String jsonString = CategoryUtils
				.getRawFileAsString("categories.json");

		if (jsonString == null) {
			return;
		}

		try {
			JSONArray mails = new JSONArray(jsonString);

			for (int i = 0; i < mails.length(); i++) {
				JSONObject category = mails.getJSONObject(i);
				// Objects without a uuid are skipped, since both the map key and the parent lookup
				// need it.
				if (category.has(JSON_UUID)) {
					Category cat = new Category();
					// Seeded rows are marked as system categories that are not deleted.
					cat.setSystem(true);
					cat.setSystemDeleted(false);

					if (category.has(JSON_UUID)) {
						// A malformed uuid string makes UUID.fromString throw
						// IllegalArgumentException, which the JSONException catch below does not
						// handle.
						cat.setUuid(UUID.fromString(category
								.getString(JSON_UUID)));
					}
					if (category.has(JSON_LAST_CHANGE)) {
						cat.setLastChange(category.getLong(JSON_LAST_CHANGE));
					}
					if (category.has(JSON_PARENT_ID)) {
						cat.setParentUuid(UUID.fromString(category
								.getString(JSON_PARENT_ID)));
					}
					if (category.has(JSON_TITLE)) {
						cat.setTitle(category.getString(JSON_TITLE));
					}
					if (category.has(JSON_ICON)) {
						cat.setIcon(category.getString(JSON_ICON));
					}
					if (category.has(JSON_TAX)) {
						cat.setTax(category.getBoolean(JSON_TAX));
					}

					categoryMap.put(cat.getUuid().toString(), cat);
				}
			}
		} catch (JSONException e) {
			// keep the categories parsed so far
		}

		// try to insert categories with parent uuid == null
		for (Map.Entry<String, Category> currentCategory : categoryMap.entrySet()) {
			Category cat = currentCategory.getValue();

			// Pass one inserts roots only, so their generated ids exist before pass two reads
			// them.
			if (cat.getParentUuid() == null) {
				long id = insert(database, cat);
				cat.setId(id);
			}
		}

		// try to insert categories with parent uuid != null
		for (Map.Entry<String, Category> currentCategory : categoryMap.entrySet()) {
			Category cat = currentCategory.getValue();

			// Pass two never inserts a child whose parent uuid is not a key in the map.
			if (cat.getParentUuid() != null
					&& categoryMap.get(cat.getParentUuid().toString()) != null) {
				// The parent's row id reaches the parent_id column through getValues.
				cat.setExternalIdParent(categoryMap.get(
						cat.getParentUuid().toString()).getId());
				long id = insert(database, cat);
				cat.setId(id);
			}
		}
	}

	/**
	 * getValues has no _id entry, so the database assigns the key; the new row id is returned.
	 */
	public static long insert(SQLiteDatabase database, Category category) {
		return database.insert(TABLE_NAME, null, getValues(category));
	}

	/**
	 * Matches the row by the category's id and returns the number of rows changed; every mapped
	 * field is rewritten, except the UUID when it is null.
	 */
	public static long update(SQLiteDatabase database, Category category) {
		String whereClause = COLUMN_ID + "=?";
		String[] whereArgs = { String.valueOf(category.getId()) };

		return database.update(TABLE_NAME, getValues(category), whereClause,
				whereArgs);
	}

	/**
	 * An id of zero or less leaves the where clause null, which deletes every row; otherwise only
	 * the row with that id goes. Returns the number of rows deleted.
	 */
	public static int delete(SQLiteDatabase database, long id) {
		String whereClause = null;
		String[] whereArgs = null;

		if (id > 0) {
			whereClause = COLUMN_ID + "=?";
			whereArgs = new String[] { String.valueOf(id) };
		}

		if (whereArgs != null) {
			return database.delete(TABLE_NAME, whereClause, whereArgs);
		} else {
			return database.delete(TABLE_NAME, whereClause, (Object[]) null);
		}
	}

	/**
	 * Reads every row ordered by parent_id, then by title ignoring case, so categories under the
	 * same parent come out together and alphabetical.
	 */
	public static List<Category> selectAll(SQLiteDatabase database) {
		List<Category> benutzerCategories = new ArrayList<Category>();
		Cursor cursor = null;

		try {
			cursor = database.query(TABLE_NAME, COLUMNS, null, null, null,
					null, COLUMN_PARENT_ID + "," + COLUMN_TITLE + " COLLATE "
							+ "NOCASE ASC", null);

			if (cursor.moveToFirst()) {
				do {
					Category category = getCategoryFromCursor(cursor);

					if (category != null) {
						benutzerCategories.add(category);
					}

				} while (cursor.moveToNext());
			}
		} finally {
			// The cursor is closed even when reading a row throws.
			if (cursor != null) {
				cursor.close();
			}
		}

		return benutzerCategories;
	}

	/**
	 * Reads the current cursor row, looking each column up by name.
	 */
	private static Category getCategoryFromCursor(Cursor cursor) {
		Category category = new Category();
		category.setId(cursor.getLong(cursor.getColumnIndex(COLUMN_ID)));
		category.setExternalIdParent(cursor.getLong(cursor
				.getColumnIndex(COLUMN_PARENT_ID)));
		category.setTitle(cursor.getString(cursor.getColumnIndex(COLUMN_TITLE)));
		category.setIcon(cursor.getString(cursor.getColumnIndex(COLUMN_ICON)));
		category.setDescription(cursor.getString(cursor
				.getColumnIndex(COLUMN_DESCRIPTION)));
		// tax, system and system_deleted become true only for a stored value of 1.
		category.setTax(cursor.getInt(cursor.getColumnIndex(COLUMN_TAX)) == 1);
		category.setTaxRate(cursor.getDouble(cursor
				.getColumnIndex(COLUMN_TAXRATE)));
		category.setAccounting(cursor.getString(cursor
				.getColumnIndex(COLUMN_ACCOUNTING)));

		long lastChange = cursor.getLong(cursor
				.getColumnIndex(COLUMN_LAST_CHANGE));
		// A last_change of 0 or less is not copied onto the Category.
		if (lastChange > 0) {
			category.setLastChange(lastChange);
		}

		String uuid = cursor.getString(cursor.getColumnIndex(COLUMN_UUID));
		// The uuid column allows NULL; in that case the Category gets no UUID.
		if (uuid != null) {
			category.setUuid(UUID.fromString(uuid));
		}

		category.setSystem((cursor.getInt(cursor.getColumnIndex(COLUMN_SYSTEM)) == 1));
		category.setSystemDeleted((cursor.getInt(cursor
				.getColumnIndex(COLUMN_SYSTEM_DELETED)) == 1));

		return category;
	}

	/**
	 * Leaves _id out, so inserts get a generated key and updates keep the existing one. The UUID
	 * is put only when set, so updating a Category without a UUID keeps the stored one.
	 */
	private static ContentValues getValues(Category category) {
		ContentValues values = new ContentValues();

		try {
			if (category.getUuid() != null) {
				values.put(COLUMN_UUID, category.getUuid().toString());
			}
			values.put(COLUMN_PARENT_ID, category.getExternalIdParent());
			values.put(COLUMN_TITLE, category.getTitle());
			values.put(COLUMN_ICON, category.getIcon());
			values.put(COLUMN_DESCRIPTION, category.getDescription());
			values.put(COLUMN_TAX, category.isTax() ? 1 : 0);
			values.put(COLUMN_TAXRATE, category.getTaxRate());
			values.put(COLUMN_ACCOUNTING, category.getAccounting());

			values.put(COLUMN_LAST_CHANGE, category.getLastChange());

			// Stored as Boolean values here, then read back with getInt and compared with 1 in
			// getCategoryFromCursor.
			values.put(COLUMN_SYSTEM, category.isSystem());
			values.put(COLUMN_SYSTEM_DELETED, category.isSystemDeleted());
		} catch (Exception e) {
			// return the values filled so far
		}

		return values;
	}

}
