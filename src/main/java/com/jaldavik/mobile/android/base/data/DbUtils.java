package com.jaldavik.mobile.android.base.data;

import android.database.Cursor;

import com.jaldavik.mobile.android.commons.logging.LogUtils;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

/**
 * Static helpers that run raw SQL against a given database.
 */
public class DbUtils {

    private static final String TAG = LogUtils.getLogTag(DbUtils.class);

    public static final String SQL_CHECK_IF_DATA_EXISTS =
            "SELECT EXISTS(SELECT 1 FROM %s WHERE %s=? limit 1);";

    /**
     * Checks whether a data with the primary key value exists in a particular table.
     * 
     * @param db database object.
     * @param tableName table to be searched.
     * @param primaryKeyName table's primary key "column name".
     * @param primaryKeyValue
     * @return true (if exists) and false (if not exists).
     */
    public static boolean isDataRowOfTable(final SQLiteDatabase db, final String tableName,
            final String primaryKeyName, final String primaryKeyValue) {
        Cursor cursor = null;
        boolean result = false;

        try {
            // Table and column names are formatted straight into the SQL text, in that order, so
            // only fixed names belong here. The key value is passed as a bound argument.
            final String sqlString =
                    String.format(StringTable.get(19167), tableName, primaryKeyName);
            cursor = db.rawQuery(sqlString, new String[] { primaryKeyValue });

            // EXISTS yields a single row holding 1 or 0; if no row comes back, the result stays
            // false.
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) > 0;
            }
        } finally {
            if ((cursor != null) && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return result;
    }
}
