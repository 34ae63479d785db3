/*
 * Maps transaction records between the model object and an encrypted SQLite table, and keeps the
 * table's schema, indexes and named queries together. Writes go through createContentValues, which
 * turns a Transaction into column values; reads go through one of two fromCursor variants, which
 * rebuild a Transaction and can also load its rows from TransactionMessageTable. createOrUpdate
 * decides between insert and update by looking the transaction id up first, then saves the
 * attached messages inside the same database transaction. Other methods run the raw SQL constants
 * to answer list, badge and soft-delete needs, several of them keyed on the current user's
 * registration id.
 */
package com.jaldavik.smob.android.h2h.persistence.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;

import com.jaldavik.mobile.android.base.data.AbstractStarMoneyDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.IPersistable;
import com.jaldavik.mobile.android.handy2handy.model.Amount;
import com.jaldavik.mobile.android.handy2handy.model.H2HContactReference;
import com.jaldavik.mobile.android.handy2handy.model.STATUS;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.h2h.persistence.CursorColumnExtractor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.O;

/**
 * One shared adapter for the transaction table; the message table it reads and writes is reached
 * through its own shared instance.
 */
public class TransactionTable extends H2HDbAdapter {
    /**
     * Created lazily by getInstance and then reused for every later call.
     */
    private static TransactionTable instance;

    /**
     * Creates the instance on the first call only; later calls return that same object.
     */
    public static TransactionTable getInstance() {
        if (instance == null) {
            instance = new TransactionTable();
        }

        return instance;
    }

    public static final String TABLE_NAME = "h2hTransaction";

    public static final String COLUMN_DB_ID = "_id";
    public static final String COLUMN_TRANSACTION_ID = "transactionId";
    public static final String COLUMN_CONTACT_ID = "contactId";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_TIMESTAMP = "timestamp";
    public static final String COLUMN_CREATED_AT = "createdAt";
    public static final String COLUMN_INITIATOR_ID = "initiatorId";
    public static final String COLUMN_AMOUNT_CURRENCY = "amountCurrency";
    public static final String COLUMN_AMOUNT_VALUE = "amountValue";
    public static final String COLUMN_RECEIVER_PHONE_HASH = "receiverPhoneHash";
    public static final String COLUMN_SHARE_LINK = "shareLink";
    public static final String COLUMN_DELETED = "deleted";
    public static final String COLUMN_GOOGLE_LOOKUP_KEY = "googleLookupKey";
    public static final String COLUMN_KWITTEVENT_ID = "kwittEventId";


    /**
     * Column list in table order, except that share link comes after the lookup key here; the
     * first entry comes from a call rather than a named constant.
     */
    public static final List<String> COLUMNS = Arrays.asList(O.a(17273),
            COLUMN_TRANSACTION_ID,
            COLUMN_CONTACT_ID,
            COLUMN_STATUS,
            COLUMN_TIMESTAMP,
            COLUMN_CREATED_AT,
            COLUMN_INITIATOR_ID,
            COLUMN_AMOUNT_CURRENCY,
            COLUMN_AMOUNT_VALUE,
            COLUMN_RECEIVER_PHONE_HASH,
            COLUMN_DELETED,
            COLUMN_GOOGLE_LOOKUP_KEY,
            COLUMN_SHARE_LINK,
            COLUMN_KWITTEVENT_ID);

    /**
     * Same predicate as QUERY_FIND_TRANSACTION_BY_ID, spelled with spaces; setDeletedState uses it
     * as the update filter.
     */
    public static final String WHERE_ID = COLUMN_TRANSACTION_ID + " = ?";

    public static final String QUERY_FIND_TRANSACTION_BY_ID = COLUMN_TRANSACTION_ID + "=?";
    /**
     * The status value is concatenated into the SQL as a quoted literal, so this selector takes no
     * arguments.
     */
    public static final String QUERY_UNSENT_TRANSACTIONS = COLUMN_STATUS + "='" + STATUS.HBCI_OKAY_KWITT_PENDING + "'";
    /**
     * Takes the same id three times, once for each of contactId, initiatorId and
     * receiverPhoneHash, so a caller passes a three-element argument array.
     */
    public static final String QUERY_FIND_TRANSACTION_BY_CONTACT_ID = COLUMN_CONTACT_ID + "=? OR " + COLUMN_INITIATOR_ID + "=? OR " + COLUMN_RECEIVER_PHONE_HASH + "=?";
    public static final String QUERY_FIND_TRANSACTIONS_BY_EVENT = COLUMN_KWITTEVENT_ID + "=?";

    /**
     * Inner join, so a transaction with no message row is not returned; rows come out one per
     * transaction, ordered by message timestamp newest first.
     */
    public static final String QUERY_FIND_TRANSACTION_BY_CONTACT_ID_SORTED_BY_NEWEST_MESSAGE = "SELECT h2hTransaction.* FROM h2hMessage, h2hTransaction WHERE (h2hTransaction.contactId= ? OR h2hTransaction.initiatorId= ? OR h2hTransaction.receiverPhoneHash= ?) AND h2hMessage.transactionId= h2hTransaction.transactionId GROUP BY h2hTransaction.transactionId ORDER BY h2hMessage.timestamp desc;";

    /**
     * Left join keeps transactions without messages, skips deleted rows and rows whose contact
     * equals the initiator, and binds three placeholders for initiator, contact and phone hash.
     */
    public static final String QUERY_FIND_NOT_DELETED_TRANSACTION_BY_CONTACT_ID_SORTED_BY_NEWEST_MESSAGE = "SELECT h2hTransaction.* FROM h2hTransaction\n" +
            "LEFT OUTER JOIN h2hMessage ON h2hMessage.transactionId = h2hTransaction.transactionId\n" +
            "WHERE (h2hTransaction.contactId IS NULL OR h2hTransaction.contactId != h2hTransaction.initiatorId)\n" +
            "AND h2hTransaction.deleted = 0 AND (h2hTransaction.initiatorId = ? OR h2hTransaction.contactId = ? OR h2hTransaction.receiverPhoneHash = ?) \n" +
            "GROUP BY h2hTransaction.transactionId HAVING max(h2hMessage.timestamp)\n" +
            "ORDER BY h2hMessage.timestamp desc; ";

    /**
     * Same shape as the contact-id variant but filters on a single argument, the lookup key.
     */
    public static final String QUERY_FIND_NOT_DELETED_TRANSACTION_BY_GOOGLE_LOOKUP_KEY_SORTED_BY_NEWEST_MESSAGE = "SELECT h2hTransaction.* FROM h2hTransaction\n" +
            "LEFT OUTER JOIN h2hMessage ON h2hMessage.transactionId = h2hTransaction.transactionId\n" +
            "WHERE (h2hTransaction.contactId IS NULL OR h2hTransaction.contactId != h2hTransaction.initiatorId)\n" +
            "AND h2hTransaction.deleted = 0 AND h2hTransaction.googleLookupKey = ?  \n" +
            "GROUP BY h2hTransaction.transactionId HAVING max(h2hMessage.timestamp)\n" +
            "ORDER BY h2hMessage.timestamp desc; ";

    /**
     * Uses the numbered placeholder ?1 twice, so one argument covers both the initiator and the
     * phone hash test; yields 1 when at least one non-deleted, non-event row has a requested,
     * reminded or provided status, otherwise 0.
     */
    public static final String QUERY_HAS_CONTACT_TRANSACTION_WITH_REQUIRED_ACTIONS = "SELECT COUNT(*) > 0 FROM " + TABLE_NAME + " WHERE (" + COLUMN_INITIATOR_ID + " = ?1  OR " + COLUMN_RECEIVER_PHONE_HASH + "=?1) AND " + COLUMN_DELETED + " = 0 AND " + COLUMN_KWITTEVENT_ID + " IS NULL AND (" + COLUMN_STATUS + " = '" + STATUS.REQUESTED + "' OR " + COLUMN_STATUS + " = '" + STATUS.REMINDED + "'"
            + "OR " + COLUMN_STATUS + " = '" + STATUS.PROVIDED + "')";

    /**
     * AND binds tighter than OR, so a row qualifies when it is requested or reminded and its
     * contactId equals the argument, or when it is provided regardless of contact; both branches
     * still need deleted = 0 and a non-null event id.
     */
    public static final String QUERY_KWITTEVENT_TRANSACTIONS_WITH_REQUIRED_ACTIONS = "SELECT DISTINCT " + COLUMN_KWITTEVENT_ID + " FROM " + TABLE_NAME + " WHERE " + COLUMN_DELETED + " = 0 AND " + COLUMN_KWITTEVENT_ID + " IS NOT NULL AND ((" + COLUMN_STATUS + " = '" + STATUS.REQUESTED + "' OR " + COLUMN_STATUS + " = '" + STATUS.REMINDED + "') AND " + COLUMN_CONTACT_ID + " = ? " +
            "OR " + COLUMN_STATUS + " = '" + STATUS.PROVIDED + "')";

    /**
     * h2hId picks whichever of contactId or initiatorId differs from ?1, checked in that order,
     * and is null when both equal it; rows are grouped by h2hId together with the lookup key.
     */
    public static final String QUERY_TRANSACTIONS_RECENT = "SELECT CASE WHEN "
            + " " + TABLE_NAME + "." + COLUMN_CONTACT_ID + " != ?1 THEN " + TABLE_NAME + "." + COLUMN_CONTACT_ID
            + " WHEN " + TABLE_NAME + "." + COLUMN_INITIATOR_ID + " != ?1 THEN " + TABLE_NAME + "." + COLUMN_INITIATOR_ID
            + " END AS h2hId"
            + ", " + TABLE_NAME + ".*"
            + " FROM h2hMessage, " + TABLE_NAME
            + " WHERE h2hMessage." + COLUMN_TRANSACTION_ID
            + " = " + TABLE_NAME + "." + TransactionTable.COLUMN_TRANSACTION_ID
            + " AND " + TABLE_NAME + "." + COLUMN_DELETED + " = 0 AND ("+ TABLE_NAME + "." + COLUMN_CONTACT_ID + " IS NULL OR " + TABLE_NAME + "." + COLUMN_CONTACT_ID + " != " + TABLE_NAME + "." + COLUMN_INITIATOR_ID + ") GROUP BY  h2hId," + TABLE_NAME + "." + COLUMN_GOOGLE_LOOKUP_KEY + " HAVING max(h2hMessage." + COLUMN_TIMESTAMP + ") ORDER BY h2hMessage." + COLUMN_TIMESTAMP + " desc";

    public static final String QUERY_TRANSACTIONS_RECENT_KEY_TRANSACTIONS = "SELECT h2hMessage.timestamp as latestUpdate, h2hTransaction.*, "
            +" \n"
            + "CASE WHEN h2hTransaction.kwittEventId IS NULL THEN "
            +" \n"
            + "CASE WHEN h2hTransaction.contactId IS NOT NULL AND  h2hTransaction.initiatorId = ?1\n"
            + "THEN h2hTransaction.contactId\n"
            + "WHEN h2hTransaction.initiatorId IS NOT NULL  AND h2hTransaction.contactId = ?1 \n"
            + "THEN h2hTransaction.initiatorId\n"
            + "ELSE h2hTransaction.receiverPhoneHash\n"
            + "END "+ " \n"+
            "ELSE h2hTransaction.kwittEventId "
           + "\n"+
            "END AS uid "
            + "\n"+
            "FROM h2hMessage "
            + "\n"+
            "LEFT OUTER JOIN h2hTransaction ON h2hTransaction.transactionId = h2hMessage.transactionId "
            + "\n"+
            " WHERE (h2hTransaction.contactId IS NULL OR h2hTransaction.contactId != h2hTransaction.initiatorId) "+ "\n"
            + " AND h2hTransaction.deleted = 0 GROUP BY uid HAVING max(h2hMessage.timestamp)\n"
            + "ORDER BY h2hMessage.timestamp desc;";







            /**
             * Full current layout used for a fresh database; upgrades reach the same columns
             * through onDatabaseUpgrade.
             */
            private static final String CREATE_TABLE = "create table " + TABLE_NAME + "("
                + COLUMN_DB_ID + " integer primary key autoincrement, "
                + COLUMN_TRANSACTION_ID + " text, "
                + COLUMN_CONTACT_ID + " text, "
                + COLUMN_STATUS + " text, "
                + COLUMN_TIMESTAMP + " integer, "
                + COLUMN_CREATED_AT + " integer, "
                + COLUMN_INITIATOR_ID + " text, "
                + COLUMN_AMOUNT_CURRENCY + " text, "
                + COLUMN_AMOUNT_VALUE + " integer,"
                + COLUMN_RECEIVER_PHONE_HASH + " text,"
                + COLUMN_DELETED + " integer default 0,"
                + COLUMN_GOOGLE_LOOKUP_KEY + " text, "
                + COLUMN_SHARE_LINK + " text, "
                + COLUMN_KWITTEVENT_ID + " text);";

    /**
     * Composite index on transaction id and deleted flag, matching lookups by id.
     */
    private static final String CREATE_UUID_INDEX = "CREATE INDEX IF NOT EXISTS transaction_uuid ON " + TABLE_NAME + " (" + COLUMN_TRANSACTION_ID + "," + COLUMN_DELETED + ");";

    private static final String CREATE_CONTACT_INDEX = "CREATE INDEX IF NOT EXISTS transaction_contact ON " + TABLE_NAME + " (" + COLUMN_CONTACT_ID + ");";
    private static final String CREATE_INITIATOR_INDEX = "CREATE INDEX IF NOT EXISTS transaction_initiator ON " + TABLE_NAME + " (" + COLUMN_INITIATOR_ID + ");";
    private static final String CREATE_PHONEHASH_INDEX = "CREATE INDEX IF NOT EXISTS transaction_phonehash ON " + TABLE_NAME + " (" + COLUMN_RECEIVER_PHONE_HASH + ");";
    private static final String CREATE_STATUS_INDEX = "CREATE INDEX IF NOT EXISTS transaction_status ON " + TABLE_NAME + " (" + COLUMN_STATUS + ");";
    private static final String CREATE_DELETED_INDEX = "CREATE INDEX IF NOT EXISTS transaction_deleted ON " + TABLE_NAME + " (" + COLUMN_DELETED + ");";
    private static final String CREATE_KWITTEVENT_INDEX = "CREATE INDEX IF NOT EXISTS eventId_idx ON " + TABLE_NAME + " (" + COLUMN_KWITTEVENT_ID + ");";

    /**
     * Layout at schema version 8, without the deleted, lookup key and event id columns; the later
     * upgrade cases add them after this table is created.
     */
    private static final String CREATE_TABLE_V8 = "create table " + TABLE_NAME + "("
            + COLUMN_DB_ID + " integer primary key autoincrement, "
            + COLUMN_TRANSACTION_ID + " text, "
            + COLUMN_CONTACT_ID + " text, "
            + COLUMN_STATUS + " text, "
            + COLUMN_TIMESTAMP + " integer, "
            + COLUMN_CREATED_AT + " integer, "
            + COLUMN_INITIATOR_ID + " text, "
            + COLUMN_AMOUNT_CURRENCY + " text, "
            + COLUMN_AMOUNT_VALUE + " integer,"
            + COLUMN_RECEIVER_PHONE_HASH + " text,"
            + COLUMN_SHARE_LINK + " text);";


    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Throws IllegalStateException unless the object's class is exactly Transaction, so subclasses
     * are refused as well.
     */
    @Override
    public ContentValues createContentValues(IPersistable data) {
        if (data.getClass() != Transaction.class) {
            throw new IllegalStateException("Error");
        }

        Transaction transaction = (Transaction)data;

        ContentValues cv = new ContentValues();

        // The row id is only written when already assigned, letting an insert pick its own
        // autoincrement id.
        if (transaction.getDbId() > 0) {
            cv.put(COLUMN_DB_ID, transaction.getDbId());
        }

        // A zero creation time is filled in on the transaction itself as well as in the values; a
        // non-zero one is left out, so an update keeps the stored value.
        if (transaction.getCreatedAt() == 0) {
            transaction.setCreatedAt(new Date().getTime());
            cv.put(COLUMN_CREATED_AT, transaction.getCreatedAt());
        }

        // Empty or null text fields are left out: on insert the column stays null, on update its
        // stored value is kept.
        if (!TextUtils.isEmpty(transaction.getId())) {
            cv.put(COLUMN_TRANSACTION_ID, transaction.getId());
        }

        if (!TextUtils.isEmpty(transaction.getContactId())) {
            cv.put(COLUMN_CONTACT_ID, transaction.getContactId());
        }

        if (transaction.getStatus() != null) {
            cv.put(COLUMN_STATUS, transaction.getStatus().name());
        }

        // Written unconditionally, so an update always overwrites the stored timestamp.
        cv.put(COLUMN_TIMESTAMP, transaction.getTimestamp());

        if (!TextUtils.isEmpty(transaction.getInitiatorId())) {
            cv.put(COLUMN_INITIATOR_ID, transaction.getInitiatorId());
        }

        if (transaction.getAmount() != null) {
            cv.put(COLUMN_AMOUNT_CURRENCY, transaction.getAmount().getCurrency());
            cv.put(COLUMN_AMOUNT_VALUE, transaction.getAmount().getValue());
        }

        if (!TextUtils.isEmpty(transaction.getReceiverPhoneHash())) {
            cv.put(COLUMN_RECEIVER_PHONE_HASH, transaction.getReceiverPhoneHash());
        }

        if (!TextUtils.isEmpty(transaction.getShareLink())) {
            cv.put(COLUMN_SHARE_LINK, transaction.getShareLink());
        }

        // Stored as 1 or 0; fromCursor reads only 1 as deleted.
        cv.put(COLUMN_DELETED, transaction.isDeleted()? 1: 0);
        // These two are written even when null, so an update with a null value clears the stored
        // key or event id.
        cv.put(COLUMN_GOOGLE_LOOKUP_KEY, transaction.getGoogleLookUpKey());

        cv.put(COLUMN_KWITTEVENT_ID, transaction.getKwittEventId());

        return cv;
    }

    /**
     * Builds the current table and all seven indexes in one go, so a new database needs none of
     * the upgrade steps.
     */
    @Override
    protected void onDatabaseCreate(SQLiteDatabase db) throws SFSQLiteException {
        db.execSQL(CREATE_TABLE);
        db.execSQL(CREATE_UUID_INDEX);
        db.execSQL(CREATE_CONTACT_INDEX);
        db.execSQL(CREATE_INITIATOR_INDEX);
        db.execSQL(CREATE_PHONEHASH_INDEX);
        db.execSQL(CREATE_STATUS_INDEX);
        db.execSQL(CREATE_DELETED_INDEX);
        db.execSQL(CREATE_KWITTEVENT_INDEX);
    }

    /**
     * The switch has no breaks before the last case, so each old version runs its own step and
     * every later one; for example version 5 drops the table, recreates it with the version 8
     * layout, adds the deleted and lookup key columns, builds six indexes, and finally adds the
     * event id column and its index.
     */
    @Override
    protected void onDatabaseUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) throws SFSQLiteException {

        // Only an upgrade does work; the same or a lower new version changes nothing.
        if (newVersion > oldVersion) {
            switch(oldVersion) {

                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8: // table is recreated with the version 8 layout - new columns are added to the end of the table
                    // Dropping discards all stored transactions from versions 1 to 8.
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                    db.execSQL(CREATE_TABLE_V8);

                case 9:
                    // no break
                case 10: // add deleted flag and google lookup key to transactions
                    // Versions 9 and 10 already hold the version 8 columns, so they start here
                    // with the two added columns.
                    db.execSQL("ALTER TABLE  " + TABLE_NAME + " ADD COLUMN " + COLUMN_DELETED + " integer default 0");
                    db.execSQL("ALTER TABLE  " + TABLE_NAME + " ADD COLUMN " + COLUMN_GOOGLE_LOOKUP_KEY + " text");

                case 11:
                    // Indexes on columns that exist since version 11; IF NOT EXISTS lets them be
                    // rerun without error.
                    db.execSQL(CREATE_UUID_INDEX);
                    db.execSQL(CREATE_CONTACT_INDEX);
                    db.execSQL(CREATE_INITIATOR_INDEX);
                    db.execSQL(CREATE_PHONEHASH_INDEX);
                    db.execSQL(CREATE_STATUS_INDEX);
                    db.execSQL(CREATE_DELETED_INDEX);
                case 12:
                case 13:
                case 14:
                case 15: // add kwitt event id column

                    // Every path through the switch from version 1 to 15 ends here, adding the
                    // event id column and its index.
                    db.execSQL("ALTER TABLE  " + TABLE_NAME + " ADD COLUMN " + COLUMN_KWITTEVENT_ID + " text");

                    db.execSQL(CREATE_KWITTEVENT_INDEX);
                    break;
            }
        }
    }

    /**
     * Each column is read only when the cursor has it, so a cursor with a partial projection
     * leaves the missing fields at their defaults.
     */
    @Override
    public Transaction fromCursor(Cursor cursor) {
        Transaction transaction = new Transaction();

        int col;
        if ((col = cursor.getColumnIndex(COLUMN_DB_ID)) != -1) {
            transaction.setDbId(cursor.getLong(col));
        }

        if ((col = cursor.getColumnIndex(COLUMN_CREATED_AT)) != -1) {
            transaction.setCreatedAt(cursor.getLong(col));
        }

        if ((col = cursor.getColumnIndex(COLUMN_TRANSACTION_ID)) != -1) {
            transaction.setId(cursor.getString(col));
        }

        if ((col = cursor.getColumnIndex(COLUMN_CONTACT_ID)) != -1) {
            transaction.setContactId(cursor.getString(col));
        }

        if ((col = cursor.getColumnIndex(COLUMN_STATUS)) != -1) {
            transaction.setStatus(STATUS.fromString(cursor.getString(col)));
        }

        if ((col = cursor.getColumnIndex(COLUMN_TIMESTAMP)) != -1) {
            transaction.setTimestamp(cursor.getLong(col));
        }

        if ((col = cursor.getColumnIndex(COLUMN_INITIATOR_ID)) != -1) {
            transaction.setInitiatorId(cursor.getString(col));
        }

        // An Amount is always attached, even when neither amount column is present in the cursor.
        Amount amount = new Amount();
        if ((col = cursor.getColumnIndex(COLUMN_AMOUNT_CURRENCY)) != -1) {
            amount.setCurrency(cursor.getString(col));
        }

        if ((col = cursor.getColumnIndex(COLUMN_AMOUNT_VALUE)) != -1) {
            amount.setValue(cursor.getLong(col));
        }

        transaction.setAmount(amount);

        if ((col = cursor.getColumnIndex(COLUMN_RECEIVER_PHONE_HASH)) != -1) {
            transaction.setReceiverPhoneHash(cursor.getString(col));
        }

        if ((col = cursor.getColumnIndex(COLUMN_SHARE_LINK)) != -1) {
            transaction.setShareLink(cursor.getString(col));
        }

        if ((col = cursor.getColumnIndex(COLUMN_DELETED)) != -1) {
            transaction.setDeleted(cursor.getInt(col) == 1);
        }

        if ((col = cursor.getColumnIndex(COLUMN_GOOGLE_LOOKUP_KEY)) != -1) {
            transaction.setGoogleLookUpKey(cursor.getString(col));
        }

        // Read through the inherited helper rather than the column index checks used above.
        transaction.setKwittEventId(getStringFromColumn(cursor, COLUMN_KWITTEVENT_ID));

        // Runs one extra query per row: the message table is filtered by the same transactionId
        // predicate and sorted newest first, so building a list of n transactions issues n further
        // queries.
        if (transaction.getId() != null) {
            TransactionMessageTable messageTable = TransactionMessageTable.getInstance();
            Cursor messageCursor = messageTable.getAllCursorByQueryWithArgsAndOrder(
                    QUERY_FIND_TRANSACTION_BY_ID,
                    new String[]{transaction.getId()},
                    COLUMN_TIMESTAMP,
                    AbstractStarMoneyDbAdapter.OrderDirection.DESC
                    );
            transaction.setMessages(messageTable.getAll(messageCursor));
        }

        return transaction;
    }

    /**
     * Extractor-based variant that reads every column without presence checks; messages are loaded
     * only when full is true, and without an explicit order.
     */
    public Transaction fromCursor(boolean full, CursorColumnExtractor ex) {
        Transaction tx = new Transaction();

        tx.setDbId(ex.getLong(COLUMN_DB_ID));
        tx.setCreatedAt(ex.getLong(COLUMN_CREATED_AT));
        tx.setId(ex.getString(COLUMN_TRANSACTION_ID));
        tx.setContactId(ex.getString(COLUMN_CONTACT_ID));
        tx.setStatus(STATUS.fromString(ex.getString(COLUMN_STATUS)));
        tx.setTimestamp(ex.getLong(COLUMN_TIMESTAMP));
        tx.setInitiatorId(ex.getString(COLUMN_INITIATOR_ID));

        Amount amnt = new Amount();
        amnt.setCurrency(ex.getString(COLUMN_AMOUNT_CURRENCY));
        amnt.setValue(ex.getLong(COLUMN_AMOUNT_VALUE));
        tx.setAmount(amnt);

        tx.setReceiverPhoneHash(ex.getString(COLUMN_RECEIVER_PHONE_HASH));
        tx.setShareLink(ex.getString(COLUMN_SHARE_LINK));

        tx.setDeleted(ex.getInt(COLUMN_DELETED) == 1);
        tx.setGoogleLookUpKey(ex.getString(COLUMN_GOOGLE_LOOKUP_KEY));
        tx.setKwittEventId(ex.getString(COLUMN_KWITTEVENT_ID));

        if (full && tx.getId() != null) {
            TransactionMessageTable messageTable = TransactionMessageTable.getInstance();
            Cursor messageCursor = messageTable.getAllCursorByQueryWithArgs(
                    QUERY_FIND_TRANSACTION_BY_ID,
                    new String[]{tx.getId()});

            tx.setMessages(messageTable.getAll(messageCursor));
        }

        return tx;
    }

    /**
     * A closed or missing database makes this return silently without writing anything.
     */
    public void createOrUpdate(final Transaction transaction) {

        final SQLiteDatabase db = getDatabase();
        if(db == null || !db.isOpen()){
            return;
        }

        // Lookup, row write and message writes share one database transaction, so they commit or
        // roll back together.
        db.beginTransaction();
        try {
            Cursor cursor = getAllCursorByQueryWithArgs(TransactionTable.QUERY_FIND_TRANSACTION_BY_ID,
                    new String[] {transaction.getId()});

            try {
                // An existing row with the same transaction id supplies its row id, turning a
                // second save of the same id into an update instead of a duplicate insert; the
                // fromCursor call here also loads that row's messages.
                if (cursor.moveToFirst()) {
                    Transaction existingTransaction = fromCursor(cursor);
                    transaction.setDbId(existingTransaction.getDbId());

                }
            } finally {
                cursor.close();
            }

            // With no row found and no row id set, the row is inserted and the new id is stored
            // back on the transaction.
            if (transaction.getDbId() <= 0) {
                long id = db.insertOrThrow(getTableName(), null, createContentValues(transaction));
                transaction.setDbId(id);
            } else {
                db.update(getTableName(), createContentValues(transaction),
                        COLUMN_DB_ID + "=?", new String[] {Long.toString(transaction.getDbId())});
            }

            // Each attached message is saved through the message table's own createOrUpdate inside
            // this same transaction.
            if (transaction.getMessages() != null) {
                TransactionMessageTable messageTable = TransactionMessageTable.getInstance();
                for (TransactionMessage message: transaction.getMessages()) {
                    messageTable.createOrUpdate(message);
                }
            }

            db.setTransactionSuccessful();
        } catch (IllegalStateException e) {
            return;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Adds a descending order on the timestamp column to the inherited filtered query.
     */
    public Cursor getAllCursorByQueryWithArgsOrderedByTimestampDesc(String query,
            String[] args) {

        return super.getAllCursorByQueryWithArgsAndOrder(query, args, TransactionTable.COLUMN_TIMESTAMP,
                AbstractStarMoneyDbAdapter.OrderDirection.DESC);
    }

    /**
     * The query yields a single 0 or 1 value, so only the first row's first column is read; a null
     * cursor or no row gives false.
     */
    public boolean hasContactActionsRequired(String userId) {
        Cursor cursor = getAllByRawQuery(QUERY_HAS_CONTACT_TRANSACTION_WITH_REQUIRED_ACTIONS,
                new String[] {userId});

        boolean hasRequiredActions = false;
        if (cursor != null) {

            if (cursor.moveToFirst()) {
                int hasActions = cursor.getInt(0);
                hasRequiredActions = hasActions == 1;
            }
            cursor.close();
        }

        return hasRequiredActions;
    }

    /**
     * Returns one event id per qualifying event, in the order the query returns them; a null
     * cursor gives an empty list.
     */
    public List<String> resolveKwittEventsWithRequiredActions(String userId) {

        List<String> list = new ArrayList<String>();

        Cursor cursor = getAllByRawQuery(QUERY_KWITTEVENT_TRANSACTIONS_WITH_REQUIRED_ACTIONS,
                new String[] {userId});

        if (cursor != null) {

            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }

            cursor.close();
        }

        return list;
    }


    /**
     * Binds the current user's registration id as ?1, so the uid column is computed from that
     * user's point of view; each pair holds the grouped message timestamp and the transaction
     * rebuilt from the same row.
     */
    public List<Pair<Long,Transaction>> getRecentsTimestampKeyTransactionsMap(){
        Cursor cc2 = getAllByRawQuery(QUERY_TRANSACTIONS_RECENT_KEY_TRANSACTIONS, new String[] {  BankingApplication
                .getInstance().getGiroPayManager().getRegistration().getId()});
        // The row count only sizes the list; with no cursor a capacity of one is used and the list
        // stays empty.
        List<Pair<Long,Transaction>> list = new ArrayList<Pair<Long,Transaction>>(cc2 != null ? cc2.getCount() : 1);
        if (cc2 != null) {
            while (cc2.moveToNext()) {

                // latestUpdate is an alias defined in the query, looked up by name because it is
                // not one of the table's columns.
                long latestUpdate =  cc2.getLong(cc2.getColumnIndex("latestUpdate"));
                Transaction transaction = fromCursor(cc2);
                list.add(new Pair<Long,Transaction>(latestUpdate,transaction));
            }

            cc2.close();
        }
        return list;
    }


    /**
     * Rows come back in the order the query returns them, each with its messages loaded by
     * fromCursor.
     */
    public List<Transaction> findTransactionsOfKwittEvent(String eventId){
        Cursor cc2 = getAllCursorByQueryWithArgs(QUERY_FIND_TRANSACTIONS_BY_EVENT, new String[] {  eventId});


       List<Transaction> list = new ArrayList<Transaction>(cc2 != null ? cc2.getCount() : 1);
       if (cc2 != null) {
            while (cc2.moveToNext()) {
                Transaction transaction = fromCursor(cc2);
                list.add(transaction);
            }

           cc2.close();
        }
        return list;
    }


    /**
     * Placeholders: ?1 the current user, ?2 the contact id, ?3 the phone hash, ?4 the lookup key;
     * the contact join keeps only known contacts other than those two. A row matches on lookup key
     * or phone hash only when no such third-party contact is joined, or directly when the contact
     * is its initiator or contact; event rows and deleted rows are excluded.
     */
    public static final String QUERY_FIND_ONE_ON_ONE_TRANSACTIONS_FOR_CONTACT = "SELECT h2hTransaction.* FROM h2hTransaction\n" +
            "LEFT OUTER JOIN h2hMessage ON h2hMessage.transactionId = h2hTransaction.transactionId\n" +
            "LEFT OUTER JOIN h2hcontact ON (h2hTransaction.initiatorId = h2hcontact.h2hId OR h2hTransaction.contactId = h2hcontact.h2hId) AND h2hcontact.h2hId != ?2 AND h2hcontact.h2hId != ?1\n" +
            "WHERE (h2hTransaction.contactId IS NULL OR h2hTransaction.contactId != h2hTransaction.initiatorId)\n" +
            "AND ((h2hTransaction.googleLookupKey = ?4 OR h2hTransaction.receiverPhoneHash = ?3) AND h2hcontact.h2hid IS NULL OR h2hTransaction.initiatorId = ?2 OR h2hTransaction.contactId = ?2 )\n" +
            "AND h2hTransaction.deleted = 0\n" +
            "AND h2hTransaction.kwittEventId IS NULL\n" +
            "GROUP BY h2hTransaction.transactionId HAVING max(h2hMessage.timestamp)\n" +
            "ORDER BY h2hMessage.timestamp desc;";


    /**
     * Returns non-event transactions between the current user and one contact, newest message
     * first, each with its messages loaded.
     */
    public List<Transaction> getOneOnOneTransactionsForContact(H2HContactReference contactReference) {

        // Null reference fields are bound as empty strings so the query always receives four text
        // arguments in the order its numbered placeholders expect.
        final Cursor cc2 = getAllByRawQuery(QUERY_FIND_ONE_ON_ONE_TRANSACTIONS_FOR_CONTACT,  new String[] {
                BankingApplication.getInstance().getGiroPayManager().getRegistration().getId(),
                contactReference.getId() != null ? contactReference.getId() : "",
                contactReference.getPhoneHash() != null ? contactReference.getPhoneHash() : "",
                contactReference.getGoogleLookUpKey() != null ? contactReference.getGoogleLookUpKey() : ""
        });
        final ArrayList<Transaction> res = new ArrayList<Transaction>(cc2 != null ?
                cc2.getCount() : 0);

        if (cc2 != null) {
            while (cc2.moveToNext()) {
                res.add(fromCursor(cc2));
            }

            cc2.close();
        }
        return res;
    }

    /**
     *
     * @param transactionIds ids of the transactions to update
     * @param deletedState: 1= truly deleted ; 0= active (not deleted)
     */
    public void setDeletedState(String[] transactionIds, int deletedState) {

        // A closed or missing database makes this return silently.
        final SQLiteDatabase db = getDatabase();
        if(db == null || !db.isOpen()){
            return;
        }
        // Uses the adapter's own transaction calls, so all updates commit together or none do.
        beginTransaction();
        try {
            ContentValues cv = null;
            for(String id:transactionIds){
                final String[] whereArgs = new String[]{
                        id
                };
                cv = new ContentValues();
                cv.put(COLUMN_DELETED, deletedState);

                db.update(TABLE_NAME, cv , WHERE_ID, whereArgs);
            }

            setTransactionSuccessful();
        } catch (final IllegalStateException e) {
            // Returning here skips marking success, so the updates already made in the loop are
            // rolled back.
            return;
        } finally {
            endTransaction();
        }
    }
}
