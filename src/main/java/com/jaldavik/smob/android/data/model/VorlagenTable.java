/*
 * Maps Vorlage objects to rows of the vorlagen table in an SQLCipher database and back. onCreate
 * and onUpgrade build the schema. selectAll reads rows into a list the caller supplies, insert and
 * update write a template's non-null fields, and the delete methods remove rows by the id held in
 * dbId. Column names and cursor positions both come from the Properties constants, so the schema,
 * the query projection and the ContentValues keys agree only while those constants do. The caller
 * supplies an open database, and no method here starts a transaction.
 */
package com.jaldavik.smob.android.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.mobile.android.base.data.ColumnProperty;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.model.Vorlage;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

public class VorlagenTable {

    private static final String TAG = LogUtils.getLogTag(VorlagenTable.class);

    public static final String TABLE_NAME = "vorlagen";
    /**
     * Built from a StringTable prefix and the Properties column names, so renaming a constant
     * changes only tables created afterwards, by onCreate or deleteAll. The amount column is text,
     * while sortid and last_change are integers.
     */
    private static final String DATABASE_CREATE = StringTable.get(8654)
            + Properties.COLUMN_ID.columnName
            + " integer primary key autoincrement, "
            + Properties.KEY_SORTID.columnName
            + " integer, "
            + Properties.COLUMN_AG_IBAN.columnName
            + " text, "
            + Properties.COLUMN_EMPF_NAME.columnName
            + " text, "
            + Properties.COLUMN_EMPF_IBAN.columnName
            + " text, "
            + Properties.COLUMN_EMPF_BIC.columnName
            + " text, "
            + Properties.COLUMN_BETRAG.columnName
            + " text, "
            + Properties.COLUMN_VERWENDUNGSZWECK.columnName
            + " text, "
            + Properties.COLUMN_UUID.columnName
            + " text, "
            + Properties.COLUMN_LAST_CHANGE.columnName
            + " integer);";

    /**
     * Used only by onUpgrade. It spells out the column names itself instead of reading Properties,
     * so a name changed in Properties must also be changed here.
     */
    private static final String DATABASE_CREATE_VERSION_2_5 = "create table vorlagen (_id integer primary key autoincrement, sortid integer, agiban text, empfname text, empfiban text, empfbic text, betrag text, vwz text, uuid text, last_change integer);";

    /**
     * Each ordinal is the column's index in the projection array built in selectAll, which lets
     * the cursor reads use ordinal instead of a name lookup. A new or reordered column must keep
     * the ordinal, the projection order and both schema strings in step.
     */
    public static class Properties {
        public final static ColumnProperty COLUMN_ID = new ColumnProperty(0, StringTable.get(17462));
        public final static ColumnProperty KEY_SORTID = new ColumnProperty(1, "sortid");
        public final static ColumnProperty COLUMN_AG_IBAN = new ColumnProperty(2, "agiban");
        public final static ColumnProperty COLUMN_EMPF_NAME = new ColumnProperty(3, "empfname");
        public final static ColumnProperty COLUMN_EMPF_IBAN = new ColumnProperty(4, "empfiban");
        public final static ColumnProperty COLUMN_EMPF_BIC = new ColumnProperty(5, "empfbic");
        public final static ColumnProperty COLUMN_BETRAG = new ColumnProperty(6, "betrag");
        public final static ColumnProperty COLUMN_VERWENDUNGSZWECK = new ColumnProperty(7, "vwz");
        public final static ColumnProperty COLUMN_UUID = new ColumnProperty(8, "uuid");
        public final static ColumnProperty COLUMN_LAST_CHANGE = new ColumnProperty(9, "last_change");
    }

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE);
    }


    /**
     * Only an upgrade from version 1 does anything: case 1 creates the table and then falls
     * through to the return. For example, (db, 1, 3) runs the create, while (db, 2, 3) or (db, 3,
     * 3) leaves the database untouched.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        if (newVersion > oldVersion) {
            switch (oldVersion) {
                case 1:
                    db.execSQL(DATABASE_CREATE_VERSION_2_5);
                default:
                    return;
            }
        }
    }

    /**
     * Appends rows in ascending sortid order without clearing the list, and skips any template the
     * list already contains by Vorlage.equals. It returns true whenever reading completes; an
     * exception propagates only after the cursor has been closed.
     */
    public static boolean selectAll(SQLiteDatabase db, ArrayList<Vorlage> vorlagen) {
        String[] columns = new String[]{
                Properties.COLUMN_ID.columnName,
                Properties.KEY_SORTID.columnName,
                Properties.COLUMN_AG_IBAN.columnName,
                Properties.COLUMN_EMPF_NAME.columnName,
                Properties.COLUMN_EMPF_IBAN.columnName,
                Properties.COLUMN_EMPF_BIC.columnName,
                Properties.COLUMN_BETRAG.columnName,
                Properties.COLUMN_VERWENDUNGSZWECK.columnName,
                Properties.COLUMN_UUID.columnName,
                Properties.COLUMN_LAST_CHANGE.columnName};
        Cursor cur = null;
        try {
            // Rows written by insert all carry sortid -1, so they share one sort position and
            // SQLite decides their relative order.
            cur = db.query(TABLE_NAME, columns, null, null, null, null,
                    Properties.KEY_SORTID.columnName, null);

            if (cur.moveToFirst()) {
                do {
                    Vorlage vorlage = new Vorlage();
                    vorlage.dbId = cur.getLong(Properties.COLUMN_ID.ordinal);
                    vorlage.sortId = cur.getLong(Properties.KEY_SORTID.ordinal);
                    vorlage.agNummer = cur.getString(Properties.COLUMN_AG_IBAN.ordinal);
                    vorlage.empfaenger = cur.getString(Properties.COLUMN_EMPF_NAME.ordinal);
                    vorlage.nummer = cur.getString(Properties.COLUMN_EMPF_IBAN.ordinal);
                    vorlage.blz = cur.getString(Properties.COLUMN_EMPF_BIC.ordinal);
                    vorlage.betrag = cur.getString(Properties.COLUMN_BETRAG.ordinal);
                    vorlage.setPurposeLines(cur.getString(Properties.COLUMN_VERWENDUNGSZWECK.ordinal));
                    // A NULL last_change reads as 0 and, like any value of 0 or less, leaves the
                    // template's date unset.
                    long lastChange = cur.getLong(Properties.COLUMN_LAST_CHANGE.ordinal);
                    if (lastChange > 0) {
                        vorlage.setLastChange(new Date(lastChange));
                    }
                    // A NULL uuid leaves the UUID unset, while a string that is not a valid UUID
                    // makes fromString throw and aborts the whole read.
                    String tmp = cur.getString(Properties.COLUMN_UUID.ordinal);
                    if (tmp != null) {
                        vorlage.setUuid(UUID.fromString(tmp));
                    }
                    if (!vorlagen.contains(vorlage)) {
                        vorlagen.add(vorlage);
                    }
                } while (cur.moveToNext());
            }
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return true;
    }

    /**
     * Writes a new row and stores the returned row id in value.dbId. Null fields are left out, so
     * those columns stay NULL. The method returns false only when building the values throws, and
     * then nothing is inserted. A failed insert still returns true, with dbId set to the -1 that
     * insert reports.
     */
    public static boolean insert(SQLiteDatabase db, Vorlage value) {

        // Create a new row of values to insert.
        ContentValues newValues = new ContentValues();

        // Assign values for each row.
        try {
            // Every new row gets sortid -1 whatever value.sortId holds, and update never writes
            // sortid.
            newValues.put(Properties.KEY_SORTID.columnName, -1);
            if (value.agNummer != null) {
                newValues.put(Properties.COLUMN_AG_IBAN.columnName, value.agNummer);
            }
            if (value.empfaenger != null) {
                newValues.put(Properties.COLUMN_EMPF_NAME.columnName, value.empfaenger);
            }
            if (value.nummer != null) {
                newValues.put(Properties.COLUMN_EMPF_IBAN.columnName, value.nummer);
            }
            if (value.blz != null) {
                newValues.put(Properties.COLUMN_EMPF_BIC.columnName, value.blz);
            }
            if (value.betrag != null) {
                newValues.put(Properties.COLUMN_BETRAG.columnName, value.betrag);
            }
            // The check is on vwz, but the stored text comes from getPurposeLines, the form
            // selectAll hands back to setPurposeLines.
            if (value.vwz != null) {
                newValues.put(Properties.COLUMN_VERWENDUNGSZWECK.columnName, value.getPurposeLines());
            }
            if (value.getLastChange() != null) {
                newValues.put(Properties.COLUMN_LAST_CHANGE.columnName, value.getLastChange().getTime());
            }
            if (value.getUuid() != null) {
                newValues.put(Properties.COLUMN_UUID.columnName, value.getUuid().toString());
            }

        } catch (Exception e) {
            return false;
        }

        // Insert the row.
        value.dbId = db.insert(TABLE_NAME, null, newValues);
        return true;
    }

    /**
     * Null fields are skipped, so update can change a column but never clear one, and sortid is
     * untouched. It returns false only if building the values throws, and true even when no row
     * matches.
     */
    public static boolean update(SQLiteDatabase db, Vorlage value) {

        // Create a new row of values to update.
        ContentValues newValues = new ContentValues();

        // Assign values for each row.
        try {
            // The id goes into the values only when positive, and since the where clause matches
            // that same id, the key is written back unchanged.
            if (value.dbId > 0) {
                newValues.put(Properties.COLUMN_ID.columnName, value.dbId);
            }
            if (value.agNummer != null) {
                newValues.put(Properties.COLUMN_AG_IBAN.columnName, value.agNummer);
            }
            if (value.empfaenger != null) {
                newValues.put(Properties.COLUMN_EMPF_NAME.columnName, value.empfaenger);
            }
            if (value.nummer != null) {
                newValues.put(Properties.COLUMN_EMPF_IBAN.columnName, value.nummer);
            }
            if (value.blz != null) {
                newValues.put(Properties.COLUMN_EMPF_BIC.columnName, value.blz);
            }
            if (value.betrag != null) {
                newValues.put(Properties.COLUMN_BETRAG.columnName, value.betrag);
            }
            if (value.vwz != null) {
                newValues.put(Properties.COLUMN_VERWENDUNGSZWECK.columnName, value.getPurposeLines());
            }
            if (value.getLastChange() != null) {
                newValues.put(Properties.COLUMN_LAST_CHANGE.columnName, value.getLastChange().getTime());
            }
            if (value.getUuid() != null) {
                newValues.put(Properties.COLUMN_UUID.columnName, value.getUuid().toString());
            }

        } catch (Exception e) {
            return false;
        }

        db.update(TABLE_NAME, newValues, Properties.COLUMN_ID.columnName + "= ?", getColumnId(value));

        return true;
    }

    public static boolean delete(SQLiteDatabase db, Vorlage value) {
        db.delete(TABLE_NAME, Properties.COLUMN_ID.columnName + "= ?", getColumnId(value));

        return true;
    }

    public static boolean delete(SQLiteDatabase db, long id) {

        db.delete(TABLE_NAME, Properties.COLUMN_ID.columnName + "= ?", getColumnId(id));

        return true;
    }

    /**
     * Drops and recreates the table through onCreate, so afterwards the schema is always
     * DATABASE_CREATE, even for a table that onUpgrade had created.
     */
    public static boolean deleteAll(SQLiteDatabase db) {

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
        return true;
    }


    private static String[] getColumnId(Vorlage value) {
        return getColumnId(value.dbId);
    }

    /**
     * Builds the one-element bind array for the "= ?" placeholder; for example, 42 becomes {"42"}.
     */
    private static String[] getColumnId(long id) {
        return new String[]{String.valueOf(id)};
    }
}
