package com.jaldavik.smob.android.h2h.persistence.tables;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.IPersistable;
import com.jaldavik.mobile.android.handy2handy.model.Registration;
import com.jaldavik.mobile.android.handy2handy.model.STATUS;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.h2h.persistence.CursorColumnExtractor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.O;

/**
 * Adapter for the h2hMessage table, one row per message of a transaction, keyed by transaction id
 * and sequence. Attached file bytes are stored in a blob column that COLUMNS leaves out.
 */
public class TransactionMessageTable extends H2HDbAdapter {


    /**
     * Singleton Instance.
     */
    private static TransactionMessageTable instance;

    /**
     * Table name.
     */
    public static final String TABLE_NAME = "h2hMessage";

    /**
     * Column name for database entry id.
     */
    public static final String COLUMN_DB_ID = "_id";

    /**
     * Column name to define the message sequence in the transaction.
     */
    public static final String COLUMN_SEQUENCE = "sequence";

    /**
     * Column name for transaction id.
     */
    public static final String COLUMN_TRANSACTION_ID = "transactionId";

    /**
     * Column name for the receiver id.
     */
    public static final String COLUMN_RECEIVER_ID = "receiverId";

    /**
     * Column name for the timestamp.
     */
    public static final String COLUMN_TIMESTAMP = "timestamp";

    /**
     * Column name for the message.
     */
    public static final String COLUMN_MESSAGE = "message";

    /**
     * Column name to determine if message has an attached file.
     */
    public static final String COLUMN_HAS_FILE = "hasFile";

    /**
     * Column name for the file data.
     */
    public static final String COLUMN_FILE_DATA = "fileData";

    /**
     * Column name to determine if message is already read.
     */
    public static final String COLUMN_READ = "read";

    /**
     * Column name for the text of an action.
     */
    public static final String COLUMN_ACTION = "action";

    /**
     * Column name for transaction status of action.
     */
    public static final String COLUMN_STATUS = "status";

    /**
     * All columns except the file data.
     */
    public static final List<String> COLUMNS = Arrays.asList(
        O.a(13254), COLUMN_SEQUENCE, COLUMN_TRANSACTION_ID, COLUMN_RECEIVER_ID,
        COLUMN_TIMESTAMP, COLUMN_MESSAGE, COLUMN_HAS_FILE, COLUMN_READ, COLUMN_ACTION, COLUMN_STATUS
    );

	/**
	 * Nothing in the schema makes transactionId plus sequence unique, so createOrUpdate looks up
	 * an existing row before deciding whether to insert.
	 */
	private static final String CREATE_TABLE_V1 = "create table " + TABLE_NAME + "("
			+ COLUMN_DB_ID
			+ " integer primary key autoincrement, " 
			+ COLUMN_SEQUENCE + " integer, " 
			+ COLUMN_TRANSACTION_ID + " text, "
			+ COLUMN_RECEIVER_ID + " text, "
			+ COLUMN_TIMESTAMP + " integer, "
			+ COLUMN_MESSAGE + " text, "
			+ COLUMN_HAS_FILE + " integer, "
			+ COLUMN_FILE_DATA + " blob, " 
			+ COLUMN_READ + " integer,"
			+ COLUMN_ACTION + " text,"
			+ COLUMN_STATUS + " text);";


    /**
     * Index to speed up queries for message read state.
     */
    private static final String CREATE_TRANSACTION_READ_INDEX =
            "CREATE INDEX IF NOT EXISTS message_transaction_read ON " + TABLE_NAME
                    + " (" + COLUMN_TRANSACTION_ID + "," + COLUMN_READ + ");";

    /**
     * Query to find messages belonging to a transactionId.
     */
    public static final String QUERY_FIND_MESSAGES_BY_TRANSACTION_ID = COLUMN_TRANSACTION_ID + "=?";

    /**
     * Query for all unread messages for single transactions.
     */
    public static final String QUERY_UNREAD_MESSAGES_FOR_SINGLE_TRANSACTIONS =
            "SELECT m." + COLUMN_READ + " FROM " + TABLE_NAME + " m \n"
                    + "INNER JOIN h2hTransaction t ON "
                    + "m." + COLUMN_TRANSACTION_ID + " = t.transactionId"
                    + " \n"
                    + "WHERE (m." + COLUMN_READ + " = 0 OR \n"
                    + "t.status = '" + STATUS.REQUESTED + "' OR "
                    + "t.status = '" + STATUS.REMINDED + "'"
                    + "OR t.status = '" + STATUS.PROVIDED
                    + "') AND t.deleted = 0"
                    + " \n"
                    + "AND m." + COLUMN_RECEIVER_ID + " = ?1"
                    + "\nAND t.initiatorId != t.contactId"
                    + "\nAND t.kwittEventId IS NULL";

    /**
     * Query for all kwittevent transactions with unread messages.
     */
    public static final String QUERY_KWITTEVENT_TRANSACTIONS_WITH_UNREAD_MESSAGES =
            "SELECT DISTINCT t.kwittEventId" +
                    " FROM h2hTransaction t \n"
                    + "INNER JOIN " + TABLE_NAME + " m ON "
                    + "m." + COLUMN_TRANSACTION_ID + " = t.transactionId"
                    + " \n"
                    + "WHERE (m." + COLUMN_READ + " = 0 OR \n"
                    + "t.status = '" + STATUS.REQUESTED + "' OR "
                    + "t.status = '" + STATUS.REMINDED + "'"
                    + "OR t.status = '" + STATUS.PROVIDED
                    + "') AND t.deleted = 0"
                    + " \n"
                    + "AND m." + COLUMN_RECEIVER_ID + " = ?1"
                    + "\nAND t.initiatorId != t.contactId"
                    + "\nAND t.kwittEventId IS NOT NULL";

    /**
     * Query to check if contact has unread messages.
     */
    public static final String QUERY_HAS_CONTACT_UNREAD_MESSAGES =
            "SELECT m." + COLUMN_READ + " FROM " + TABLE_NAME + " m \n"
                    + "INNER JOIN h2hTransaction t ON "
                    + "m." + COLUMN_TRANSACTION_ID + " = t.transactionId"
                    + " \n"
                    + "WHERE m." + COLUMN_READ + " = 0"
                    + " \n"
                    + "AND t.deleted = 0"
                    + " \n"
                    + "AND (t.contactId = ?2 OR t.initiatorId = ?2)"
                    + "\nAND m." + COLUMN_RECEIVER_ID + " = ?1"
                    + "\nAND t.initiatorId != t.contactId"
                    + "\nAND t.kwittEventId IS NULL";

    /**
     * Query to find a stored message by transaction id and sequence.
     */
    public static final String QUERY_DOES_TRANSACTION_MESSAGE_EXIST =
            "SELECT " + COLUMN_SEQUENCE + ", " + COLUMN_FILE_DATA + " FROM " + TABLE_NAME +
                    " WHERE " + COLUMN_TRANSACTION_ID + "= ? AND " + COLUMN_SEQUENCE + "= ?";

    /**
     * Matches the stored status text exactly, so it must stay equal to the text that
     * createContentValues writes for that status.
     */
    public static final String QUERY_DELETE_PENDING_MESSAGE_OF_TRANSACTION =
            "DELETE FROM " + TABLE_NAME +
                    " WHERE " + COLUMN_TRANSACTION_ID + " = ?" +
                    " AND " + COLUMN_STATUS + " = 'HBCI_OKAY_KWITT_PENDING'";

    /**
     * Get singleton instance.
     *
     * @return instance
     */
    public static TransactionMessageTable getInstance() {

        // Created on the first call; every later call returns that same instance.
        if (instance == null) {
            instance = new TransactionMessageTable();
        }

        return instance;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    protected void onDatabaseCreate(SQLiteDatabase db) throws SFSQLiteException {

		// The table must exist before the index is built on its transactionId and read columns.
		db.execSQL(CREATE_TABLE_V1);
        db.execSQL(CREATE_TRANSACTION_READ_INDEX);
    }

    @Override
    protected void onDatabaseUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
            throws SFSQLiteException {

        // Only upgrades are handled; a downgrade or an unchanged version leaves the table as it
        // is.
        if (newVersion > oldVersion) {

            switch (oldVersion) {

                // Versions 1 to 8 all fall through to one rebuild, and versions 9 and above keep
                // their data.
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:

                    // Dropping the table removes every stored message and file, and none of it is
                    // migrated.
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
					db.execSQL(CREATE_TABLE_V1);
                    db.execSQL(CREATE_TRANSACTION_READ_INDEX);

                // The rebuild falls through to here on purpose; default only ends the switch.
                default:
                    break;
            }
        }
    }

    @Override
    public TransactionMessage fromCursor(Cursor cursor) {

        // Works with partial projections. A column missing from the cursor keeps the default of a
        // new message, so a row from QUERY_DOES_TRANSACTION_MESSAGE_EXIST fills in only the
        // sequence and the file data.
        TransactionMessage message = new TransactionMessage(null);
        int index;

        index = cursor.getColumnIndex(COLUMN_DB_ID);
        if (index != -1) {
            message.setDbId(cursor.getLong(index));
        }

        index = cursor.getColumnIndex(COLUMN_SEQUENCE);
        if (index != -1) {
            message.setSequence(cursor.getInt(index));
        }

        index = cursor.getColumnIndex(COLUMN_TRANSACTION_ID);
        if (index != -1) {
            message.setTxId(cursor.getString(index));
        }

        index = cursor.getColumnIndex(COLUMN_RECEIVER_ID);
        if (index != -1) {
            message.setReceiverId(cursor.getString(index));
        }

        index = cursor.getColumnIndex(COLUMN_TIMESTAMP);
        if (index != -1) {
            message.setTimestamp(cursor.getLong(index));
        }

        index = cursor.getColumnIndex(COLUMN_MESSAGE);
        if (index != -1) {
            message.setText(cursor.getString(index));
        }

        index = cursor.getColumnIndex(COLUMN_HAS_FILE);
        if (index != -1) {
            // Only the stored value 1 counts as true; 0, 2 or any other value gives false.
            message.setHasFile(cursor.getInt(index) == 1);
        }

        index = cursor.getColumnIndex(COLUMN_FILE_DATA);
        if (index != -1) {
            message.setFileData(cursor.getBlob(index));
        }

        index = cursor.getColumnIndex(COLUMN_READ);
        if (index != -1) {
            message.setRead(cursor.getInt(index) == 1);
        }

        index = cursor.getColumnIndex(COLUMN_ACTION);
        if (index != -1) {
            message.setAction(TransactionMessage.ACTION.fromString(cursor.getString(index)));
        }

        index = cursor.getColumnIndex(COLUMN_STATUS);
        if (index != -1) {
            message.setStatus(STATUS.fromString(cursor.getString(index)));
        }

        return message;
    }

    /**
     * Never reads the file data, which matches the columns listed in COLUMNS.
     */
    public TransactionMessage fromCursor(CursorColumnExtractor cce) {

        TransactionMessage message = new TransactionMessage(null);

        message.setDbId(cce.getLong(COLUMN_DB_ID));
        message.setSequence(cce.getInt(COLUMN_SEQUENCE));
        message.setTxId(cce.getString(COLUMN_TRANSACTION_ID));
        message.setReceiverId(cce.getString(COLUMN_RECEIVER_ID));
        message.setTimestamp(cce.getLong(COLUMN_TIMESTAMP));
        message.setText(cce.getString(COLUMN_MESSAGE));
        message.setHasFile(cce.getInt(COLUMN_HAS_FILE) == 1);
        message.setRead(cce.getInt(COLUMN_READ) == 1);
        message.setAction(TransactionMessage.ACTION.fromString(cce.getString(COLUMN_ACTION)));
        message.setStatus(STATUS.fromString(cce.getString(COLUMN_STATUS)));

        return message;
    }

    @Override
    public ContentValues createContentValues(IPersistable persistable) {

        // Requires the exact class, so a subclass of TransactionMessage is also rejected.
        if (persistable.getClass() != TransactionMessage.class) {
            throw new IllegalStateException("Error");
        }

        TransactionMessage message = (TransactionMessage) persistable;
        ContentValues values = new ContentValues();

        // A missing or non-positive id is left out, so an insert gets a new autoincrement _id.
        if (message.getDbId() > 0) {
            values.put(COLUMN_DB_ID, message.getDbId());
        }

        values.put(COLUMN_SEQUENCE, message.getSequence());
        values.put(COLUMN_TRANSACTION_ID, message.getTxId());
        values.put(COLUMN_RECEIVER_ID, message.getReceiverId());
        values.put(COLUMN_TIMESTAMP, message.getTimestamp());
        values.put(COLUMN_MESSAGE, message.getText());
        values.put(COLUMN_HAS_FILE, message.hasFile() ? 1 : 0);
        values.put(COLUMN_FILE_DATA, message.getFileData());
        values.put(COLUMN_READ, message.isRead() ? 1 : 0);

        // A null action or status is not written, so an update keeps the column's old value
        // instead of clearing it.
        if (message.getAction() != null) {
            values.put(COLUMN_ACTION, message.getAction().getText());
        }

        if (message.getStatus() != null) {
            values.put(COLUMN_STATUS, message.getStatus().name());
        }

        return values;
    }

    /**
     * Check for unread messages that has a particular contact.
     *
     * @param contactId contact-id
     * @return TRUE if contact has unread message
     */
    public boolean hasContactUnreadMessages(final String contactId) {

        boolean result = false;
        Registration registration = BankingApplication.getInstance().getGiroPayManager().getRegistration();

        // The order matters: the registration id binds to ?1 (receiver) and contactId binds to ?2.
        Cursor cursor = getAllByRawQuery(
                QUERY_HAS_CONTACT_UNREAD_MESSAGES,
                new String[]{registration.getId(), contactId});

        if (cursor != null) {

            result = cursor.moveToFirst();
            cursor.close();
        }

        return result;
    }

    /**
     * Count of unread single transaction messages.
     *
     * @return number of unread messages, 0 without registration
     */
    public int numOfUnreadSingleTransactionMessages() {

        int numOfUnreadMessages = 0;

        Registration registration = BankingApplication.getInstance().getGiroPayManager().getRegistration();
        if (registration != null) {

            String[] selectionArgs = new String[1];
            selectionArgs[0] = registration.getId();

            Cursor cursor = getAllByRawQuery(QUERY_UNREAD_MESSAGES_FOR_SINGLE_TRANSACTIONS, selectionArgs);

            if (cursor != null) {

                // Counts rows and not transactions. Each matching message adds one, and messages
                // of requested, reminded or provided transactions count even when they are read.
                if (cursor.moveToFirst()) {
                    numOfUnreadMessages = cursor.getCount();
                }

                cursor.close();
            }
        }

        return numOfUnreadMessages;
    }

    /**
     * Returns all kwittId's, which have unread transaction messages.
     *
     * @return List<String> List of kwittId's
     */
    public List<String> getKwittEventIdsWithUnreadTransactionMessages() {

        List<String> kwittEventIdsWithUnreadMessages = new ArrayList<String>();

        String[] selectionArgs = new String[1];
        // Binds ?1, the receiver, to the current registration id.
        selectionArgs[0] = BankingApplication.getInstance().getGiroPayManager().getRegistration().getId();


        Cursor cursor = getAllByRawQuery(QUERY_KWITTEVENT_TRANSACTIONS_WITH_UNREAD_MESSAGES, selectionArgs);

        if (cursor != null) {

             // The query uses DISTINCT, so each kwittEventId appears once; column 0 is that id.
             while (cursor.moveToNext()) {
                 kwittEventIdsWithUnreadMessages.add(cursor.getString(0));
             }

            cursor.close();
        }

        return kwittEventIdsWithUnreadMessages;
    }

    /**
     * Insert or update transaction message. If the message is already in database we check if
     * the current message has any file data. Otherwise we will keep the old file data in database.
     *
     * @param message message
     */
    public void createOrUpdate(TransactionMessage message) {

        SQLiteDatabase db = getDatabase();

        if (db != null && db.isOpen()) {

            // An IllegalStateException anywhere in this block ends the call without writing
            // anything and without reporting it.
            try {

                // The lookup returns only sequence and fileData; those are the only fields
                // dbMessage gets.
                Cursor cursor = db.rawQuery(QUERY_DOES_TRANSACTION_MESSAGE_EXIST,
                        new String[]{message.getTxId(), String.valueOf(message.getSequence())});

                int countMessages = cursor.getCount();
                TransactionMessage dbMessage = null;

                // The stored file data is loaded only when exactly one row matches. With two or
                // more matches, dbMessage stays null and no bytes are carried over.
                if (countMessages == 1) {
                    cursor.moveToNext();
                    dbMessage = fromCursor(cursor);
                }

                cursor.close();

                // Inserts only when the message has no id and no row exists for its transaction
                // and sequence. The id returned by insert, -1 if the insert fails, becomes the
                // message's id.
                if (message.getDbId() <= 0 && countMessages <= 0) {

                    message.setDbId(db.insert(
                            getTableName(), null, createContentValues(message)));

                } else {

                    // A message flagged with a file but sent without bytes takes the stored bytes.
                    // Otherwise createContentValues would write null over the blob that is already
                    // saved.
                    if (message.hasFile() && message.getFileData() == null) {

                        if (dbMessage != null && dbMessage.getFileData() != null) {

                            message.setFileData(dbMessage.getFileData());
                        }
                    }

                    // The update is matched by the message's own _id, not by transaction and
                    // sequence.
                    db.update(getTableName(), createContentValues(message),
                            COLUMN_DB_ID + "=?", new String[]{Long.toString(message.getDbId())});
                }


            } catch (IllegalStateException e) {

            }
        }
    }

    /**
     * Delete all messages by transaction.
     *
     * @param tx transaction
     */
    public void deleteByTransaction(Transaction tx) {

        // Removes every message of the transaction, whatever its status.
        SQLiteDatabase db = getDatabase();

        if (db != null && db.isOpen()) {

            try {

                db.delete(getTableName(), COLUMN_TRANSACTION_ID + "=?",
                        new String[]{tx.getId()});

            } catch (IllegalStateException e) {

            }
        }
    }

    /**
     * Delete the transaction messages of a transaction, which have pending status.
     *
     * @param transactionId transaction-id
     */
    public void deletePendingMessageOfTransaction(String transactionId) {
        // Removes only rows whose status text is exactly the pending value; other messages of the
        // transaction remain.
        execSQL(
                QUERY_DELETE_PENDING_MESSAGE_OF_TRANSACTION,
                new String[]{
                    transactionId
                }
        );
    }

}
