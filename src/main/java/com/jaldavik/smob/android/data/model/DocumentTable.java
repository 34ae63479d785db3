package com.jaldavik.smob.android.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.mobile.android.base.data.ColumnProperty;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.documents.Document;
import com.jaldavik.smob.android.model.UmsatzId;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

/**
 * @internal EN: Class {@link DocumentTable} is used for storing {@link Document}s in the database.
 * DE: Diese Klasse dient der Speicherung von {@link Document}s in der Datenbank.
 *
 */
public class DocumentTable {

    private static final String TAG = LogUtils.getLogTag(DocumentTable.class);

    // Database
    private static final String TABLE_NAME = "files";

    private static final String DATABASE_CREATE = new StringBuilder(StringTable.get(9591)) //
            .append(Properties.COLUMN_ID.columnName).append(" integer primary key autoincrement, ") //
            .append(Properties.COLUMN_UUID.columnName).append(" text, ") //
            .append(Properties.COLUMN_KIND.columnName).append(" text, ") //
            .append(Properties.COLUMN_REF_UUID.columnName).append(" text, ") //
            .append(Properties.COLUMN_REF_REFERENCE_ID.columnName).append(" text, ") //
            .append(Properties.COLUMN_REF_KIND.columnName).append(" text, ") //
            .append(Properties.COLUMN_REF_ACCOUNT_ID.columnName).append(" integer, ") //
            .append(Properties.COLUMN_REF_ACCOUNT_UUID.columnName).append(" text, ") //
            .append(Properties.COLUMN_FILENAME.columnName).append(" text, ") //
            .append(Properties.COLUMN_LAST_CHANGE.columnName).append(" integer, ") //
            .append(Properties.COLUMN_DATA_SIZE.columnName).append(" integer, ") //
            .append(Properties.COLUMN_DATA.columnName).append(" blob, ") //
            .append(Properties.COLUMN_ROTATION.columnName).append(" integer default 0);").toString();

    /**
     * getDocument reads each column by its Properties ordinal, so this projection must list the
     * columns in exactly ordinal order 0 to 12. Inserting or reordering an entry here without
     * renumbering Properties shifts every field that is read back.
     */
    private static final String[] COLUMNS_WITH_DATA = { Properties.COLUMN_ID.columnName,
            Properties.COLUMN_UUID.columnName, Properties.COLUMN_KIND.columnName, Properties.COLUMN_REF_UUID.columnName,
            Properties.COLUMN_REF_REFERENCE_ID.columnName, Properties.COLUMN_REF_KIND.columnName, Properties.COLUMN_REF_ACCOUNT_ID.columnName,
            Properties.COLUMN_REF_ACCOUNT_UUID.columnName, Properties.COLUMN_FILENAME.columnName, Properties.COLUMN_LAST_CHANGE.columnName,
            Properties.COLUMN_DATA_SIZE.columnName, Properties.COLUMN_DATA.columnName, Properties.COLUMN_ROTATION.columnName };

    /**
     * @internal EN: Creates the {@link DocumentTable}.
     * DE: Erstellt die {@link DocumentTable}.
     *
     * @param database EN: {@link SQLiteDatabase} to create table in / DE: {@link SQLiteDatabase} in der die Tabelle erzeugt werden soll
     */
    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    /**
     * @internal EN: Updates the {@link DocumentTable}.
     * DE: Aktualisiert die {@link DocumentTable}.
     *
     * @param database EN: {@link SQLiteDatabase} to update table in / DE: {@link SQLiteDatabase} in der die Tabelle aktualisiert werden soll
     * @param oldVersion EN: the old version / DE: die bisherige Version
     * @param newVersion EN: the new version / DE: die neue Version
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            // The cases fall through, so a database at any version from 1 to 6 gets the table
            // created. From version 7 on nothing is changed here, so a later schema change needs
            // its own case.
            switch (oldVersion) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    onCreate(database);
                    break;
            }
        }
    }

    /**
     * @internal EN: Creates a {@link ContentValues} object for a {@link Document}.
     * DE: Erstellt ein {@link ContentValues} Objekt für ein {@link Document}.
     *
     * @return EN: the {@link ContentValues} object of a {@link Document} / DE: das {@link ContentValues} Objekt eines {@link Document}s
     */
    private static ContentValues createContentValues(Document document) {
        final ContentValues values = new ContentValues();
        // The id is left out when it is 0 or less, so an insert lets autoincrement assign it and
        // an update does not rewrite the key.
        if (document.getId() > 0L) {
            values.put(Properties.COLUMN_ID.columnName, document.getId());
        }
        if (document.getUuid() != null) {
            values.put(Properties.COLUMN_UUID.columnName, document.getUuid().toString());
        }
        if (document.getKind() != null) {
            values.put(Properties.COLUMN_KIND.columnName, document.getKind());
        }
        if (document.getRefUuid() != null) {
            values.put(Properties.COLUMN_REF_UUID.columnName, document.getRefUuid().toString());
        }
        if (document.getRefReferenceId() != null) {
            values.put(Properties.COLUMN_REF_REFERENCE_ID.columnName, document.getRefReferenceId());
        }
        if (document.getRefKind() != null) {
            values.put(Properties.COLUMN_REF_KIND.columnName, document.getRefKind());
        }
        // An account id of 0 or less is left out, so an insert leaves the column NULL.
        if (document.getRefAccountId() > 0L) {
            values.put(Properties.COLUMN_REF_ACCOUNT_ID.columnName, document.getRefAccountId());
        }
        if (document.getRefAccountuuid() != null) {
            values.put(Properties.COLUMN_REF_ACCOUNT_UUID.columnName, document.getRefAccountuuid().toString());
        }
        if (document.getFilename() != null) {
            values.put(Properties.COLUMN_FILENAME.columnName, document.getFilename());
        }
        // Zero is stored as a valid value here. Only negative values are left out.
        if (document.getLastChange() >= 0L) {
            values.put(Properties.COLUMN_LAST_CHANGE.columnName, document.getLastChange());
        }
        if (document.getSize() != null) {
            values.put(Properties.COLUMN_DATA_SIZE.columnName, document.getSize());
        }
        if (document.getData() != null) {
            values.put(Properties.COLUMN_DATA.columnName, document.getData());
        }
        // Rotation is always written, so an update sets it to whatever the document holds. The
        // fields skipped above for null or out-of-range values keep their stored column values on
        // update.
        values.put(Properties.COLUMN_ROTATION.columnName, document.getRotation());

        return values;
    }

    /**
     * @internal EN: Gets {@link List} of {@link Document}s according to a concrete turnover.
     * DE: Liefert eine {@link List} von {@link Document}s anhand eines bestimmten Umsatzes.
     *
     * @param database EN: the {@link SQLiteDatabase} / DE: die {@link SQLiteDatabase}
     * @param refAccountId EN: the reference to the account / DE: die Referenz zum Konto
     * @param referenceId EN: the reference ID / DE: die Referenz ID
     * @return EN: {@link List} of corresponding {@link Document}s / DE: eine {@link List} der passenden {@link Document}s
     */
    public static List<Document> getDocumentsForTurnover(SQLiteDatabase database, long refAccountId, String referenceId) {
        List<Document> documents = new ArrayList<Document>();

        Cursor whereClause = null;
        try {
            final String WHERE = Properties.COLUMN_REF_ACCOUNT_ID.columnName + "=? AND " + Properties.COLUMN_REF_REFERENCE_ID.columnName + "=?";
            final String[] ARGS = new String[]{ String.valueOf(refAccountId), referenceId };
            // A row must match both the account id and the reference id. The account id is bound
            // in its decimal string form.
            whereClause = database.query(TABLE_NAME, COLUMNS_WITH_DATA, WHERE, ARGS, null, null, null, null);

            if (whereClause.moveToFirst()) {
                do {
                    final Document document = getDocument(whereClause, true);
                    if (document != null) {
                        documents.add(document);
                    }
                }
                while (whereClause.moveToNext());
            }
        }
        catch (final IllegalStateException e) {
            // On a read failure, any documents already collected are discarded and an empty list
            // is returned instead of a partial one.
            LogUtils.LOGE(TAG, "Could not read documents for turnover", e);
            documents = new ArrayList<Document>();
        }
        finally {
            // The cursor is closed on every path, including after the caught exception.
            if (whereClause != null) {
                whereClause.close();
            }
        }

        return documents;
    }

    /**
     * @internal EN: Gets a {@link Document}.
     * DE: Liefert ein {@link Document}.
     *
     * @param cursor EN: the source {@link Cursor} / DE: der Quell-{@link Cursor}
     * @param loadData EN: should the {@link Document}'s data be loaded? / DE: sollen die Daten des {@link Document}s geladen werden?
     * @return EN: the {@link Document} / DE: das {@link Document}
     */
    private static Document getDocument(Cursor cursor, boolean loadData) {
        final Document document = new Document();
        document.setId(cursor.getLong(Properties.COLUMN_ID.ordinal));

        String value = cursor.getString(Properties.COLUMN_UUID.ordinal);
        if (value != null) {
            document.setUuid(UUID.fromString(value));
        }

        value = cursor.getString(Properties.COLUMN_KIND.ordinal);
        // Rows stored with kind "image" are handed out as "any". Every other value, including
        // null, is passed through unchanged.
        if ("image".equals(value)) {
            value = "any";
        }
        document.setKind(value);

        value = cursor.getString(Properties.COLUMN_REF_UUID.ordinal);
        if (value != null) {
            document.setRefUuid(UUID.fromString(value));
        }
        document.setRefReferenceId(cursor.getString(Properties.COLUMN_REF_REFERENCE_ID.ordinal));
        document.setRefKind(cursor.getString(Properties.COLUMN_REF_KIND.ordinal));
        document.setRefAccountId(cursor.getLong(Properties.COLUMN_REF_ACCOUNT_ID.ordinal));

        value = cursor.getString(Properties.COLUMN_REF_ACCOUNT_UUID.ordinal);
        if (value != null) {
            document.setRefAccountuuid(UUID.fromString(value));
        }
        document.setFilename(cursor.getString(Properties.COLUMN_FILENAME.ordinal));
        document.setLastChange(cursor.getLong(Properties.COLUMN_LAST_CHANGE.ordinal));
        document.setSize(cursor.getLong(Properties.COLUMN_DATA_SIZE.ordinal));
        // Without loadData, data and rotation stay at the Document defaults.
        // getDocumentsForTurnover always passes true.
        if (loadData) {
            document.setData(cursor.getBlob(Properties.COLUMN_DATA.ordinal));
            document.setRotation(cursor.getInt(Properties.COLUMN_ROTATION.ordinal));
        }

        return document;
    }

    /**
     * @internal EN: Adds a {@link Document} to the database.
     * DE: Fügt ein {@link Document} der Datenbank hinzu.
     *
     * @param database EN: the {@link SQLiteDatabase} / DE: die {@link SQLiteDatabase}
     * @param document EN: the {@link Document} / DE: das {@link Document}
     * @return EN: the result of the insert, i.e. the row ID / DE: das Ergebnis des Einfügens, d.h. die Zeilen-ID
     */
    public static long insert(SQLiteDatabase database, Document document) {
        // The call returns the new row id, or -1 if the insert fails.
        return database.insert(TABLE_NAME, null, createContentValues(document));
    }

    /**
     * @internal EN: Updates a {@link Document} in the database.
     * DE: Aktualisiert ein {@link Document} in der Datenbank.
     *
     * @param database EN: the {@link SQLiteDatabase} / DE: die {@link SQLiteDatabase}
     * @param document EN: the {@link Document} / DE: das {@link Document}
     * @return EN: <code>true</code> if a row was updated. Otherwise <code>false</code> / DE: <code>true</code> wenn das Aktualisieren geklappt hat. Ansonsten <code>false</code>
     */
    public static boolean update(SQLiteDatabase database, Document document) {
        // This matches on the primary key only. It returns false when no row has that id, for
        // example for a document whose id is still 0 because it was never inserted.
        return database.update(TABLE_NAME, createContentValues(document), Properties.COLUMN_ID.columnName + "= ?",
                new String[]{ String.valueOf(document.getId()) }) > 0L;
    }

    /**
     * @internal EN: Deletes a {@link Document} from the database.
     * DE: Löscht ein {@link Document} von der Datenbank.
     *
     * @param database EN: the {@link SQLiteDatabase} / DE: die {@link SQLiteDatabase}
     * @param id EN: the ID of the {@link Document} / DE: die ID des {@link Document}s
     * @return EN: <code>true</code> in case of success. Otherwise <code>false</code> / DE: <code>true</code> im Erfolgsfall, sonst <code>false</code>
     */
    public static boolean delete(SQLiteDatabase database, long id) {
        return database.delete(TABLE_NAME, Properties.COLUMN_ID.columnName + "= ?", new String[]{ String.valueOf(id) }) > 0;
    }

    /**
     * @internal EN: Delete all {@link Document}s corresponding to a list of {@link UmsatzId}s.
     * DE: Löscht alle {@link Document}s anhand einer {@link List} von {@link UmsatzId}s.
     *
     * @param database EN: the {@link SQLiteDatabase} / DE: die {@link SQLiteDatabase}
     * @param list EN: {@link List} of {@link UmsatzId}s / DE: eine {@link List} von {@link UmsatzId}s
     * @return EN: always <code>true</code> / DE: immer <code>true</code>
     */
    public static boolean deleteByUmsatzIds(SQLiteDatabase database, List<UmsatzId> list) {
        if ((list != null) && !list.isEmpty()) {
            // Create WHERE clause for all UmsatzId references
            final StringBuilder where = new StringBuilder();
            final List<String> whereArgs = new ArrayList<String>();
            // Entries with a null reference id are skipped. For example, the ids "A", null and "B"
            // give "refReferenceId=? OR refReferenceId=?" with the args ["A", "B"]. Matching uses
            // the reference id alone, across all accounts.
            for (final UmsatzId umsatzId : list) {
                if (umsatzId.getReferenceId() != null) {
                    if (where.length() > 0) {
                        where.append(" OR ");
                    }
                    where.append(Properties.COLUMN_REF_REFERENCE_ID.columnName).append("=?");
                    whereArgs.add(umsatzId.getReferenceId());
                }
            }

            // An empty WHERE clause would delete every document
            if (!whereArgs.isEmpty()) {
                database.delete(TABLE_NAME, where.toString(), whereArgs.toArray(new String[0]));
            }
        }

        return true;
    }

    /**
     * @internal EN: Deletes all {@link Document}s from the database.
     * DE: Löscht alle {@link Document}s von der Datenbank.
     *
     * @param database EN: the {@link SQLiteDatabase} / DE: die {@link SQLiteDatabase}
     * @return EN: always <code>true</code> / DE: immer <code>true</code>
     */
    public static boolean deleteAll(SQLiteDatabase database) {
        // A null WHERE clause deletes every row of the table.
        database.delete(TABLE_NAME, null, (Object[]) null);

        return true;
    }

    /**
     * @internal EN: Delete all {@link Document}s referencing a given account.
     * DE: Löscht alle {@link Document}s der Datenbank, die auf ein bestimmtes Konto referenzieren.
     *
     * @param database EN: the {@link SQLiteDatabase} / DE: die {@link SQLiteDatabase}
     * @param refAccountId EN: the reference to the account / DE: die Referenz zum Konto
     * @return EN: always <code>true</code> / DE: immer <code>true</code>
     */
    public static boolean deleteAllForKonto(SQLiteDatabase database, long refAccountId) {
        // Only rows carrying this account id are removed. The result is true even when no row
        // matched.
        database.delete(TABLE_NAME, Properties.COLUMN_REF_ACCOUNT_ID.columnName + "= ?", new String[]{ String.valueOf(refAccountId) });

        return true;
    }

    /**
     * @internal EN: Holds {@link ColumnProperty} objects for {@link DocumentTable}.
     * DE: Hält {@link ColumnProperty} Objekte für die {@link DocumentTable}.
     *
     */
    public static class Properties {

        /**
         * Each ordinal is both the column's position in COLUMNS_WITH_DATA and the index
         * getDocument reads it from. Keep the two in step when adding a column.
         */
        public static final ColumnProperty COLUMN_ID = new ColumnProperty(0, StringTable.get(3231));

        public static final ColumnProperty COLUMN_UUID = new ColumnProperty(1, "uuid");

        public static final ColumnProperty COLUMN_KIND = new ColumnProperty(2, "kind");

        public static final ColumnProperty COLUMN_REF_UUID = new ColumnProperty(3, "refUuid");

        public static final ColumnProperty COLUMN_REF_REFERENCE_ID = new ColumnProperty(4, "refReferenceId");

        public static final ColumnProperty COLUMN_REF_KIND = new ColumnProperty(5, "refKind");

        public static final ColumnProperty COLUMN_REF_ACCOUNT_ID = new ColumnProperty(6, "refAccountId");

        public static final ColumnProperty COLUMN_REF_ACCOUNT_UUID = new ColumnProperty(7, "refAccountUuid");

        public static final ColumnProperty COLUMN_FILENAME = new ColumnProperty(8, "filename");

        public static final ColumnProperty COLUMN_LAST_CHANGE = new ColumnProperty(9, "lastchange");

        public static final ColumnProperty COLUMN_DATA_SIZE = new ColumnProperty(10, "size");

        public static final ColumnProperty COLUMN_DATA = new ColumnProperty(11, "data");

        public static final ColumnProperty COLUMN_ROTATION = new ColumnProperty(12, "rotation");
    }
}
