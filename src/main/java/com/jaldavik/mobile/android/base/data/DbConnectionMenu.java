package com.jaldavik.mobile.android.base.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.mobile.android.base.slidemenu.construct.NavigationItem.ID;
import com.jaldavik.mobile.android.base.slidemenu.construct.NavigationItem.SOURCE;

import java.util.HashSet;
import java.util.Set;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

/**
 * Database connection class for a sqllite DB This includes a table to store the menu elements
 * properties
 */
public class DbConnectionMenu extends AbstractStarMoneyDbAdapter {

    private static final String DATABASE_TABLE_MENUITEMS = "menuitems";
    public static final String KEY_ID = "id";
    public static final String KEY_TIMESTAMP = "ts";

    /**
     * flag whether a menu item is still unread (1) or already read (0)
     **/
    public static final String KEY_UNREAD = "unread";

    /**
     * Each id can occur only once because it is the primary key. The timestamp defaults to the
     * insert time in Unix seconds, and a new row starts as unread (1).
     */
    private static final String DATABASE_CREATE_TABLE_MENUITEMS =
            "CREATE TABLE " + DATABASE_TABLE_MENUITEMS + " (" + KEY_ID
                    + " VARCHAR(50) NOT NULL, " + KEY_TIMESTAMP
                    + " TIMESTAMP NOT NULL DEFAULT (strftime('%s', 'now')), " + KEY_UNREAD
                    + " TINYINT(1) NOT NULL DEFAULT 1, PRIMARY KEY (" + KEY_ID + ") );";

    /**
     * This is fourteen days in seconds: 60 * 60 * 24 * 14 = 1209600. It is compared against the
     * seconds-based ts column.
     */
    private static final int SECONDS_14_DAYS = 60 * 60 * 24 * 14;

    @Override
    protected void onDatabaseCreate(final SQLiteDatabase db) {
        // The table is created first, then every static menu entry is seeded as read, so a fresh
        // install marks none of them as new. Each id is SOURCE.STATIC's value, an underscore and
        // the item's ID value.
        db.execSQL(DATABASE_CREATE_TABLE_MENUITEMS);

        insertReadItem(db, SOURCE.STATIC.getValue() + "_"
                + ID.UNDEFINED.getValue());
        insertReadItem(db, SOURCE.STATIC.getValue() + "_"
                + ID.BANKING.getValue());
        insertReadItem(db, SOURCE.STATIC.getValue() + "_"
                + ID.CHARTING.getValue());
        insertReadItem(db, SOURCE.STATIC.getValue() + "_"
                + ID.SPARSCHWEIN.getValue());
        insertReadItem(db, SOURCE.STATIC.getValue() + "_"
                + ID.GIROGO.getValue());
        insertReadItem(db, SOURCE.STATIC.getValue() + "_"
                + ID.ANGEBOTE.getValue());
        insertReadItem(db, SOURCE.STATIC.getValue() + "_"
                + ID.AKTUELLES.getValue());
        insertReadItem(db, SOURCE.STATIC.getValue() + "_"
                + ID.BOERSENINFOS.getValue());
        insertReadItem(db, SOURCE.STATIC.getValue() + "_"
                + ID.GELDAUTOMATEN.getValue());
        insertReadItem(db, SOURCE.STATIC.getValue() + "_"
                + ID.FILIALEN.getValue());
        insertReadItem(db, SOURCE.STATIC.getValue() + "_"
                + ID.MITTEILUNGEN.getValue());
        insertReadItem(db, SOURCE.STATIC.getValue() + "_"
                + ID.H2H.getValue());
        insertReadItem(db, SOURCE.STATIC.getValue() + "_"
                + ID.KARTENSPERRE.getValue());
        insertReadItem(db, SOURCE.STATIC.getValue() + "_"
                + ID.GEOBLOCKING.getValue());
        insertReadItem(db, SOURCE.STATIC.getValue() + "_"
                + ID.EINSTELLUNGEN.getValue());
        insertReadItem(db, SOURCE.STATIC.getValue() + "_"
                + ID.BEENDEN.getValue());
        insertReadItem(db, SOURCE.STATIC.getValue() + "_"
                + ID.KLICKSPAREN.getValue());
        insertReadItem(db, SOURCE.STATIC.getValue() + "_"
                + ID.CHANGELOG.getValue());
        insertReadItem(db, SOURCE.STATIC.getValue() + "_"
                + ID.FEEDBACK.getValue());
        insertReadItem(db, SOURCE.STATIC.getValue() + "_"
                + ID.ZAHLUNGSVERKEHR.getValue());
        insertReadItem(db, SOURCE.STATIC.getValue() + "_"
                + ID.KONTOWECKER.getValue());
        insertReadItem(db, SOURCE.STATIC.getValue() + "_"
                + ID.PREPAID.getValue());
        insertReadItem(db, SOURCE.STATIC.getValue() + "_"
                + ID.QUICK_CASH.getValue());
        insertReadItem(db, SOURCE.STATIC.getValue() + "_"
                + ID.BW_BANK_EXTEND_SHOP.getValue());
        insertReadItem(db, SOURCE.STATIC.getValue() + "_"
                + ID.BW_BANK_PFM.getValue());
        insertReadItem(db, SOURCE.STATIC.getValue() + "_"
                + ID.DASHBOARD.getValue());

        // The notepad row goes through the same helper the upgrade path uses, so fresh installs
        // and upgraded databases end up with the same row.
        insertNotepadItem(db);
    }

    @Override
    protected void onDatabaseUpgrade(final SQLiteDatabase db, final int oldVersion,
            final int newVersion) {

        // This conversion runs only for an exact step from version 1 to version 2.
        if (oldVersion == 1 && newVersion == 2) {
            /*
             * upgrade from version 1 to 2: recreate the table and convert the timestamps to
             * seconds
             */
            try {
                // Rename, recreate, copy and drop share one transaction. If any step throws,
                // endTransaction rolls back and the old table stays as it was.
                db.beginTransaction();
                final String tmpTableName = "TMP_TABLE_NAME";

                db.execSQL("ALTER TABLE " + DATABASE_TABLE_MENUITEMS + " RENAME TO "
                        + tmpTableName + ";");

                db.execSQL(DATABASE_CREATE_TABLE_MENUITEMS);

                // strftime('%s', ts) turns each stored timestamp into Unix seconds, the unit used
                // by the new column default and by markOldItemsAsRead. The selected columns must
                // keep the CREATE order: id, ts, unread.
                db.rawExecSQL("INSERT INTO " + DATABASE_TABLE_MENUITEMS + " SELECT "
                        + KEY_ID + ", strftime('%s', " + KEY_TIMESTAMP + "), " + KEY_UNREAD
                        + " FROM " + tmpTableName + ";");

                // Delete the temporary table
                db.execSQL("DROP TABLE " + tmpTableName + ";");
                // This is reached only when every statement above succeeded; without it,
                // endTransaction discards the whole conversion.
                db.setTransactionSuccessful();
            } catch (final Exception ex) {
            } finally {
                db.endTransaction();
            }
        }

        // Adds the notepad row to databases that were below the V5_12_0 database version.
        // Databases created at or after it already got the row in onDatabaseCreate.
        if (oldVersion < AppVersionInfo.AppVersionCode.V5_12_0.databaseVersion
                && newVersion >= AppVersionInfo.AppVersionCode.V5_12_0.databaseVersion) {
            insertNotepadItem(db);
        }
    }

    /**
     * Insert the notepad item with the "read" state in the menu items table
     * 
     * @param db
     */
    private void insertNotepadItem(final SQLiteDatabase db) {
        insertReadItem(db, SOURCE.STATIC.getValue() + "_"
                + ID.NOTEPAD.getValue());
    }
    
    /**
     *  Insert a read item into the menu items table
     *  
     * @param db
     * @param itemId - id to insert
     */
    private void insertReadItem(final SQLiteDatabase db, final String itemId) {
        // With no database, nothing is inserted.
        if (db == null) {
            return;
        }

        final ContentValues initialValues = new ContentValues();

        initialValues.put(KEY_ID, itemId);
        // The row is stored as read (0) and the timestamp comes from the column default. If the id
        // already exists, the insert fails on the primary key and the existing row is kept.
        initialValues.put(KEY_UNREAD, false);

        db.insert(DATABASE_TABLE_MENUITEMS, null, initialValues);
    }

    @Override
    public void onDbOpen(final SQLiteDatabase db) {
        // The base class handles the open first; after that, every item older than 14 days loses
        // its unread flag.
        super.onDbOpen(db);
        this.markOldItemsAsRead();
    }

    /**
     * @param unread 1: unread menu items, 0: read menu items
     * @return a list of the menu IDs which fulfill the unread parameter
     */
    private Set<String> getAllMenuItems(final int unread /* 1: unread, 0: read */) {
        // The column name is read from the string table rather than taken from a constant of this
        // class.
        final String columnName = StringTable.get(4154);
        // The result is a set, so ids that match more than once appear only once. A missing
        // database or no matching rows gives an empty set.
        final Set<String> retList = new HashSet<String>();
        final SQLiteDatabase db = this.getDatabase();
        if (db == null) {
            return retList;
        }
        Cursor cursor = null;

        try {
            cursor =
                    db.query(DATABASE_TABLE_MENUITEMS, new String[] { columnName }, KEY_UNREAD
                            + "=?", new String[] { Integer.toString(unread) }, null, null, null,
                            null);
            if (cursor != null) {
                final int count = cursor.getCount();
                cursor.moveToFirst();
                // The loop runs only when the query returned at least one row; moveToFirst on an
                // empty cursor would give no valid position.
                if (count > 0) {
                    do {
                        retList.add(cursor.getString(cursor.getColumnIndex(columnName)));
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            // The cursor is closed in finally, so it is released even when reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        return retList;
    }

    /**
     * @return a list of old menu items IDs
     */
    public Set<String> getAllOldMenuItems() {
        return this.getAllMenuItems(0);
    }

    /**
     * @return a list of new menu items IDs
     */
    public Set<String> getAllNewMenuItems() {
        return this.getAllMenuItems(1);
    }

    /**
     * insert a new menu item ID and return success
     * 
     * @param id ID to insert
     * @return true, if the menu item was inserted
     */
    public boolean addNewMenuItem(final String id) {
        final ContentValues initialValues = new ContentValues();
        final SQLiteDatabase db = this.getDatabase();
        if (db == null) {
            return false;
        }

        // Only the id is set, so the row starts unread and stamped with the current time. If the
        // id already exists, the insert returns -1 and this method returns false.
        initialValues.put(KEY_ID, id);

        return !(db.insert(DATABASE_TABLE_MENUITEMS, null, initialValues) == -1);
    }

    /**
     * delete a menu item by ID
     * 
     * @param id ID to delete
     * @return false, if the menu item could not be deleted
     */
    public boolean deleteMenuItem(final String id) {
        final SQLiteDatabase db = this.getDatabase();
        if (db == null) {
            return false;
        }
        return !(db.delete(DATABASE_TABLE_MENUITEMS, KEY_ID + "=?", new String[] { id }) == -1);
    }

    /**
     * Set a new value for the unread state of a menu item in the database
     * 
     * @param id String for the menu item
     * @param unread new state
     */
    public void setMenuItemBoolean(final String id, final boolean unread) { /* true: unread, false: read */
        final SQLiteDatabase db = this.getDatabase();
        if (db == null) {
            return;
        }

        final ContentValues cv = new ContentValues();
        if (unread) {
            cv.put(KEY_UNREAD, 1);
        } else {
            cv.put(KEY_UNREAD, 0);
        }

        // An unknown id updates no row and raises no error.
        db.update(DATABASE_TABLE_MENUITEMS, cv, KEY_ID + "=?", new String[] { id });
    }

    /**
     * Mark all menu items older than 14 days as read.
     */
    public void markOldItemsAsRead() {
        final SQLiteDatabase db = this.getDatabase();
        if (db == null) {
            return;
        }

        final ContentValues cv = new ContentValues();
        cv.put(KEY_UNREAD, 0);
        // The comparison is in seconds: any row stamped 1209600 or more seconds before now is set
        // to read, whatever its current state.
        db.update(DATABASE_TABLE_MENUITEMS, cv, KEY_TIMESTAMP + "<= strftime('%s','now') - "
                + SECONDS_14_DAYS, null);
    }

}
