/*
 * Persists PaymentInfo records in one SQLite table with an autoincrement _id and a unique
 * lookup-key column that acts as the match key. A single lazily created instance is handed out by
 * getInstance. createOrUpdate works inside one transaction: it finds an existing row by lookup key
 * and copies its id into the payload. It then either inserts the row, storing the new id back into
 * the payload, or updates the row with that key. fromCursor fills only the fields whose columns
 * the cursor actually contains.
 */
package com.jaldavik.smob.android.h2h.persistence.tables;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.IPersistable;
import com.jaldavik.mobile.android.handy2handy.model.PaymentInfo;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

public class PaymentInfoTable extends H2HDbAdapter {
    public static final String TABLE_NAME = "h2hPaymentInfo";

    public static final String COLUMN_CONTACT_ID = "contactId";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_CONTACT_GOOGLE_LOOKUP_KEY = "googleLookupKey";
    public static final String COLUMN_IBAN = "iban";
    public static final String COLUMN_DB_ID = "_id";
    public static final String COLUMN_CREATED_AT = "createdAt";

    /**
     * The same selection serves as the lookup in createOrUpdate and as the where clause of its
     * update.
     */
    public static final String QUERY_FIND_PAYMENT_INFO_BY_GOOGLE_LOOKUP_KEY = COLUMN_CONTACT_GOOGLE_LOOKUP_KEY + "=?";

    /**
     * The unique constraint on the lookup-key column means a second row with an equal key cannot
     * be inserted.
     */
    private static final String CREATE_TABLE_V1 = "create table " + TABLE_NAME
            + "(" + COLUMN_DB_ID + " integer primary key autoincrement, "
            + COLUMN_CREATED_AT + " integer, "
            + COLUMN_CONTACT_GOOGLE_LOOKUP_KEY + " text unique, "
            + COLUMN_IBAN + " text, "
            + COLUMN_NAME + " text, "
            + COLUMN_CONTACT_ID + " text);";

    private static PaymentInfoTable instance;

    /**
     * The instance is created on the first call and reused by later calls.
     */
    public static PaymentInfoTable getInstance() {
        if(null == instance) {
            instance = new PaymentInfoTable();
        }
        return instance;
    }

    @Override
    public ContentValues createContentValues(final IPersistable model) {
        // The exact class check rejects subclasses of PaymentInfo as well as unrelated models.
        if (model.getClass() != PaymentInfo.class) {
            throw new IllegalStateException("Error");
        }

        final PaymentInfo paymentInfo = (PaymentInfo) model;
        final ContentValues values = new ContentValues();

        // A positive db id is added under a key taken from the string table; with zero or a
        // negative id no value is put for it.
        if (paymentInfo.getDbId() > 0) {
            final Long dbId = Long.valueOf(paymentInfo.getDbId());
            values.put(StringTable.get(48), dbId);
        }
        values.put(COLUMN_CREATED_AT, Long.valueOf(paymentInfo.getCreatedAt()));
        values.put(COLUMN_CONTACT_GOOGLE_LOOKUP_KEY, paymentInfo.getGoogleLookUpKey());
        values.put(COLUMN_NAME, paymentInfo.getName());
        values.put(COLUMN_IBAN, paymentInfo.getIban());
        values.put(COLUMN_CONTACT_ID, paymentInfo.getContactId());
        return values;
    }

    @Override
    protected void onDatabaseCreate(final SQLiteDatabase sqLiteDatabase) throws SFSQLiteException {
        sqLiteDatabase.execSQL(CREATE_TABLE_V1);

    }

    @Override
    protected void onDatabaseUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion, final int newVersion) throws SFSQLiteException {
        // Old versions 1 to 11 create the table; 0, 12 and above, and downgrades do nothing. The
        // create statement has no "if not exists", so it expects the table to be absent for those
        // versions.
        if (newVersion > oldVersion) {
            // schema versions 1 to 11 get the table created
            switch (oldVersion) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                onDatabaseCreate(sqLiteDatabase);
            break;
            default:
            }
        }
    }

    @Override
    public PaymentInfo fromCursor(final Cursor paymentInfoCursor) {
        final PaymentInfo paymentInfo = new PaymentInfo();
        // getColumnIndex returns -1 for a column the cursor lacks, so a narrower projection leaves
        // that field at PaymentInfo's default.
        final int index = paymentInfoCursor.getColumnIndex(COLUMN_DB_ID);
        if (index != -1) {
            paymentInfo.setDbId(paymentInfoCursor.getLong(index));
        }

        final int index2 = paymentInfoCursor.getColumnIndex(COLUMN_CREATED_AT);
        if (index2 != -1) {
            paymentInfo.setCreatedAt(paymentInfoCursor.getLong(index2));
        }

        final int index3 = paymentInfoCursor.getColumnIndex(COLUMN_CONTACT_GOOGLE_LOOKUP_KEY);
        if (index3 != -1) {
            paymentInfo.setGoogleLookUpKey(paymentInfoCursor.getString(index3));
        }

        final int index4 = paymentInfoCursor.getColumnIndex(COLUMN_NAME);
        if (index4 != -1) {
            paymentInfo.setName(paymentInfoCursor.getString(index4));
        }

        final int index5 = paymentInfoCursor.getColumnIndex(COLUMN_IBAN);
        if (index5 != -1) {
            paymentInfo.setIban(paymentInfoCursor.getString(index5));
        }

        final int index6 = paymentInfoCursor.getColumnIndex(COLUMN_CONTACT_ID);
        if (index6 != -1) {
            paymentInfo.setContactId(paymentInfoCursor.getString(index6));
        }

        return paymentInfo;
    }

    public void createOrUpdate(final PaymentInfo payload) {
        final SQLiteDatabase helper = getDatabase();
        if (helper != null && helper.isOpen()) {
            try {
                // endTransaction in the inner finally commits only when setTransactionSuccessful
                // was reached; an exception before it rolls back the write.
                helper.beginTransaction();
                try {
                // versuche Kontakt zu finden
                final Cursor cursor = getAllCursorByQueryWithArgs(QUERY_FIND_PAYMENT_INFO_BY_GOOGLE_LOOKUP_KEY,
                                           new String[] { payload.getGoogleLookUpKey() });
                try {
                    // An existing row's id overrides any id already in the payload, so a known
                    // lookup key always leads to the update branch.
                    if (cursor.moveToFirst()) {
                        final PaymentInfo old = fromCursor(cursor);
                        payload.setDbId(old.getDbId());
                    }
                } finally {
                    cursor.close();
                }

                // For example, a payload with db id 0 and an unknown key is inserted and receives
                // the generated row id. insert returns -1 on failure, and that value is stored in
                // the payload as it is.
                if (payload.getDbId() <= 0L) {
                    final long index = helper.insert(getTableName(), null,
                                 createContentValues(payload));
                    payload.setDbId(index);
                } else {
                    // The update matches rows by lookup key, not by _id.
                    helper.update(getTableName(), createContentValues(payload),
                                  QUERY_FIND_PAYMENT_INFO_BY_GOOGLE_LOOKUP_KEY,
                                  new String[] { payload.getGoogleLookUpKey() });
                }
                helper.setTransactionSuccessful();
                } finally {
                    helper.endTransaction();
                }
            } catch (IllegalStateException e) {
            }
        }
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }

}
