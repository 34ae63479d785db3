/*
 * Stores, queries and upgrades messages in a SQLCipher database table and maps each row to an
 * IMessage implementation chosen by its message-type column. Reads go through simpleQuery or
 * oneFieldQuery, which return a cursor or null. listFromCursor and fromCursor then turn rows into
 * objects by the column ordinals in Properties, so the projection order and those ordinals must
 * stay in step. Writes go through doSave, which picks insert or update by first looking up the id
 * and then re-reads the stored row; both public save methods wrap it in a transaction. Each method
 * that reaches the database first checks that getDatabase returned an open database, and most of
 * them catch IllegalStateException, falling back to null, an empty list or 0.
 */
package com.jaldavik.smob.android.data;

import android.content.ContentValues;

import com.jaldavik.mobile.android.base.data.AbstractStarMoneyDbAdapter;
import com.jaldavik.mobile.android.base.data.ColumnProperty;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.messages.IMessage;
import com.jaldavik.smob.android.messages.MessageRepository;
import com.jaldavik.smob.android.messages.entity.BankMessage;
import com.jaldavik.smob.android.messages.entity.ChannelMessageWrapper;
import com.jaldavik.smob.android.messages.entity.MessageReplyWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

/**
 * The type Default messages db adapter.
 */
public class DefaultMessagesDbAdapter extends AbstractStarMoneyDbAdapter
    implements MessageRepository {

    /**
     * The constant TABLE_NAME.
     */
    public static final String TABLE_NAME = "messages";

    /**
     * The Create table statement.
     */
    public static final String CREATE_STMT = String.format(
        "CREATE TABLE %s (%s integer primary key autoincrement, " +
        "%s text, %s text, %s integer DEFAULT 0, %s integer DEFAULT 0" +
        ", %s integer, %s text, %s text,%s integer)",
        StringTable.a(15727),
        Properties.COLUMN_ID.columnName,
        Properties.COLUMN_TITLE.columnName,
        Properties.COLUMN_BODY.columnName,
        Properties.COLUMN_READ.columnName,
        Properties.COLUMN_DELETED.columnName,
        Properties.COLUMN_CREATED_AT.columnName,
        Properties.COLUMN_MESSAGE_TYPE.columnName,
        Properties.COLUMN_ADDITIONAL_DATA.columnName,
        Properties.COLUMN_PARENT_ID.columnName
    );

    /**
     * The constant MESSAGE_TYPES_STMT.
     */
    public static final String MESSAGE_TYPES_STMT = String.format(
        "SELECT %s FROM %s WHERE %s = 0 GROUP BY %s",
        Properties.COLUMN_MESSAGE_TYPE.columnName,
        TABLE_NAME,
        Properties.COLUMN_DELETED.columnName,
        Properties.COLUMN_MESSAGE_TYPE.columnName
    );

    @Override
    protected void onDatabaseCreate(final SQLiteDatabase database) throws SFSQLiteException {
        // When the database is null or closed the table is not created, and no error is raised.
        if (database != null && database.isOpen()) {
            database.execSQL(CREATE_STMT);
        }
    }

    @Override
    protected void onDatabaseUpgrade(final SQLiteDatabase database,
                                     final int oldVersion, final int newVersion) throws SFSQLiteException {
        // Only upgrades do anything; an equal or lower new version leaves the table as it is.
        if (newVersion > oldVersion) {
            // The cases rely on fall-through. Old versions 1 to 14 create the table and continue
            // into the cleanup. Versions 15 to 20 only run the cleanup. Any other old version,
            // such as 0 or 21, changes nothing. For example, oldVersion 3 creates the table and
            // then deletes ALARMER rows, while oldVersion 18 only deletes them.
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
                case 12:
                case 13:
                case 14:
                    // No break follows, so execution continues into the delete for cases 15 to 20.
                    database.execSQL(CREATE_STMT);
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                    {   // remove ALARMER messages
                        // The type is bound as an argument and compared with SQL "=", which is
                        // case-sensitive for text under SQLite's default collation.
                        database.delete(TABLE_NAME,
                            Properties.COLUMN_MESSAGE_TYPE.columnName + "= ?",
                            new String[]{"ALARMER"}
                        );
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IMessage findOne(final long id) {
        // The numeric id is turned into text and bound against the id column; oneFieldQuery
        // returns null when the database is unavailable.
        final Cursor mCursor = oneFieldQuery(Long.valueOf(id).toString(), Properties.COLUMN_ID);

        IMessage message = null;

        if (mCursor != null) {
            // On a fresh cursor, moveToNext lands on the first row, and only that row is used.
            // With no match, message stays null, and fromCursor can also yield null for an unknown
            // type.
            if (mCursor.moveToNext() && mCursor.getCount() > 0) {
                message = fromCursor(mCursor);
            }

            mCursor.close();
        }

        return message;
    }

    /**
     * Reads the row the cursor currently points at, without moving it. The type text is compared
     * case-insensitively, so "reply" and "REPLY" both give a MessageReplyWrapper. Any type other
     * than the three handled here returns null instead of an object.
     */
    private IMessage fromCursor(final Cursor mCursor) {
        IMessage wrapper;
        String type = mCursor.getString(Properties.COLUMN_MESSAGE_TYPE.ordinal);
        if (type.equalsIgnoreCase("CHANNEL")) {
            wrapper = new ChannelMessageWrapper();
        } else if (type.equalsIgnoreCase("INSTITUTE_INFORMATION")) {
            wrapper = new BankMessage();
        } else if (type.equalsIgnoreCase("REPLY")) {
            wrapper = new MessageReplyWrapper();
        } else {
            // unknown type
            return null;
        }

        wrapper.setId(mCursor.getLong(Properties.COLUMN_ID.ordinal));
        wrapper.setTitle(mCursor.getString(Properties.COLUMN_TITLE.ordinal));
        wrapper.setMessageBody(mCursor.getString(Properties.COLUMN_BODY.ordinal));
        // Flags are stored as integers, and only the value 1 reads as true; 0 or any other number
        // reads as false.
        wrapper.setRead(mCursor.getInt(Properties.COLUMN_READ.ordinal) == 1);
        wrapper.setDeleted(mCursor.getInt(Properties.COLUMN_DELETED.ordinal) == 1);
        wrapper.setReceivedTimeInMillis(mCursor.getLong(Properties.COLUMN_CREATED_AT.ordinal));
        // The sender is set to a fixed literal and is not read from any column.
        wrapper.setSender("Sender");
        wrapper.setAdditionalData(mCursor.getString(Properties.COLUMN_ADDITIONAL_DATA.ordinal));
        wrapper.setParentId(mCursor.getLong(Properties.COLUMN_PARENT_ID.ordinal));
        return wrapper;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<IMessage> findAll() {
        SQLiteDatabase database = getDatabase();
        if (database != null && database.isOpen()) {
            try {
                // No selection is given, so rows flagged as deleted are returned too, along with
                // null entries for rows of unknown type.
                Cursor mCursor = database.query(TABLE_NAME,
                    Properties.ALL_PROJECTION,
                    null, null, null, null, null
                );

                return listFromCursor(mCursor);
            } catch (final IllegalStateException e) {
                // nothing to do
            }
        }
        return Collections.emptyList();
    }

    @Override
    public List<String> getMessageTypes() {
        final SQLiteDatabase database = getDatabase();
        if (database != null && database.isOpen()) {
            try {
                List<String> messageTypes = new ArrayList<>();
                // MESSAGE_TYPES_STMT groups the non-deleted rows by type, so each type appears
                // once in the result.
                Cursor mCursor = database.rawQuery(MESSAGE_TYPES_STMT, null);
                // On an empty result moveToFirst fails and isAfterLast is already true, so the
                // loop is skipped and an empty list is returned.
                mCursor.moveToFirst();
                while (!mCursor.isAfterLast()) {
                    messageTypes.add(mCursor.getString(0));
                    mCursor.moveToNext();
                }
                mCursor.close();
                return messageTypes;
            } catch (final IllegalStateException e) {
                // nothing to do
            }
        }

        return Collections.emptyList();
    }

    @Override
    public IMessage save(final IMessage wrapper) {
        final SQLiteDatabase database = getDatabase();
        if (database != null && database.isOpen()) {
            try {
                // The transaction is marked successful only if doSave returns without throwing.
                // endTransaction in the finally block then commits, or rolls back after an
                // exception.
                database.beginTransaction();
                try {
                    IMessage savedMessage = doSave(wrapper);
                    database.setTransactionSuccessful();
                    return savedMessage;
                } finally {
                    database.endTransaction();
                }
            } catch (final IllegalStateException e) {
                // nothing to do
            }
        }
        return null;
    }

    private IMessage doSave(final IMessage message) {
        // This RuntimeException is not an IllegalStateException, so it escapes the callers' catch
        // blocks after their transaction has been rolled back.
        if (message == null) {
            throw new RuntimeException("Can not save null values");
        }

        ContentValues values = new ContentValues();
        // A positive id is kept for an update or explicit insert. Otherwise the id is set to null
        // so that the autoincrement primary key assigns one on insert.
        if (message.getId() > 0) {
            values.put(Properties.COLUMN_ID.columnName, message.getId());
        } else {
            values.put(Properties.COLUMN_ID.columnName, (Long) null);
        }
        values.put(Properties.COLUMN_TITLE.columnName, message.getTitle());
        values.put(Properties.COLUMN_BODY.columnName, message.getMessageBody());
        // Booleans go into ContentValues and are stored as integers, which fromCursor reads back
        // with "== 1".
        values.put(Properties.COLUMN_READ.columnName, message.isRead());
        values.put(Properties.COLUMN_DELETED.columnName, message.isDeleted());
        values.put(Properties.COLUMN_CREATED_AT.columnName, message.getReceivedTimeInMillis());
        values.put(Properties.COLUMN_MESSAGE_TYPE.columnName, message.getType());
        values.put(Properties.COLUMN_ADDITIONAL_DATA.columnName, message.getAdditionalData());
        values.put(Properties.COLUMN_PARENT_ID.columnName, message.getParentId());

        // The existing row decides between insert and update. For example, a message with id 0
        // looks up "0"; if no such row exists, it is inserted and gets a new key.
        final IMessage oneMessage = findOne(message.getId());

        final SQLiteDatabase database = getDatabase();
        if (database != null && database.isOpen()) {
            try {
                if (oneMessage == null) {
                    // If insert fails it returns -1, and findOne(-1) then finds no row, so null is
                    // returned.
                    long rowId = database.insert(TABLE_NAME, null, values);
                    return findOne(rowId);
                } else {
                    database.update(TABLE_NAME, values,
                        String.format("%s = ?", Properties.COLUMN_ID.columnName),
                        new String[]{String.valueOf(message.getId())}
                    );
                    // The row is re-read so the caller gets the values as stored rather than the
                    // object it passed in.
                    return findOne(message.getId());
                }
            } catch (final IllegalStateException e) {
                // nothing to do
            }
        }

        return null;
    }

    @Override
    public int save(final Collection<IMessage> wrappers) {
        int savedMessages = 0;

        // An empty collection returns 0 without opening a transaction.
        if (wrappers.isEmpty()) {
            return savedMessages;
        }

        final SQLiteDatabase database = getDatabase();
        if (database != null && database.isOpen()) {
            try {
                database.beginTransaction();
                try {
                    for (IMessage message : wrappers) {
                        IMessage mesg = doSave(message);
                        if (mesg != null) {
                            savedMessages++;
                        }
                    }

                    // The batch is committed only when every doSave returned a row. For example, 3
                    // messages saved out of 3 commit; if fewer succeed, endTransaction ends the
                    // transaction without marking it successful.
                    if (savedMessages == wrappers.size()) {
                        database.setTransactionSuccessful();
                    }
                    return savedMessages;
                } finally {
                    database.endTransaction();
                }
            } catch (final IllegalStateException e) {
                // nothing to do
            }
        }
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<IMessage> findByRead(final boolean isRead) {
        // The read flag is matched against the integer column as the text argument "1" or "0".
        return listFromCursor(
            oneFieldQuery(isRead ? "1" : "0",
                Properties.COLUMN_READ
            ));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<IMessage> findByParent(final Long parentMessageId) {
        // String.valueOf turns a null parentMessageId into the text "null" before it is bound as
        // the argument.
        return listFromCursor(oneFieldQuery(String.valueOf(parentMessageId),
            Properties.COLUMN_PARENT_ID
        ));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<IMessage> findByReadAndType(final boolean isRead, final String messageType) {
        return listFromCursor(simpleQuery(String.format("%s = ? AND %s = ?",
            Properties.COLUMN_READ.columnName, Properties.COLUMN_MESSAGE_TYPE.columnName),
            new String[]{isRead ? "1" : "0", messageType}
        ));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<IMessage> findByType(final String messageType) {
        return listFromCursor(oneFieldQuery(messageType, Properties.COLUMN_MESSAGE_TYPE));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<IMessage> findByDeletedAndType(final boolean isDeleted, final String messageType) {
        return listFromCursor(simpleQuery(String.format("%s = ? AND %s = ?",
                Properties.COLUMN_DELETED.columnName, Properties.COLUMN_MESSAGE_TYPE.columnName),
            new String[]{isDeleted ? "1" : "0", messageType}
        ));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<IMessage> findByDeleted(final boolean isDeleted) {
        return listFromCursor(oneFieldQuery(isDeleted ? "1" : "0",
            Properties.COLUMN_DELETED
        ));
    }

    /**
     * Builds a "column = ?" selection and binds searchValue as its single argument, so the value
     * is never spliced into the SQL.
     */
    private Cursor oneFieldQuery(final String searchValue, final ColumnProperty column) {
        return simpleQuery(String.format("%s = ?", column.columnName),
            new String[]{searchValue}
        );
    }

    /**
     * Returns null when the database is unavailable or the query throws IllegalStateException;
     * listFromCursor treats null as an empty list.
     */
    private Cursor simpleQuery(final String selection, final String[] selectionArgs) {
        final SQLiteDatabase database = getDatabase();
        if (database != null && database.isOpen()) {
            try {
                return database.query(TABLE_NAME, Properties.ALL_PROJECTION, selection,
                    selectionArgs, null, null, null
                );
            } catch (final IllegalStateException e) {
                // nothing to do
            }
        }

        return null;
    }

    /**
     * Closes the cursor after reading all its rows. Rows of unknown type add null entries, so the
     * list can contain nulls.
     */
    private List<IMessage> listFromCursor(final Cursor cursor) {
        if (cursor == null) {
            return Collections.emptyList();
        }

        cursor.moveToFirst();

        List<IMessage> messageList = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            messageList.add(fromCursor(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return messageList;
    }

    /**
     * Each ColumnProperty pairs a column name with its index in ALL_PROJECTION, and fromCursor
     * reads values by that index. Reordering either one without the other would make fields read
     * the wrong columns.
     */
    public static class Properties {
        public static final ColumnProperty COLUMN_ID = new ColumnProperty(
            0, StringTable.a(8609));
        public static final ColumnProperty COLUMN_TITLE = new ColumnProperty(
            1, "title");
        public static final ColumnProperty COLUMN_BODY = new ColumnProperty(
            2, "body");
        public static final ColumnProperty COLUMN_READ = new ColumnProperty(
            3, "isRead");
        public static final ColumnProperty COLUMN_DELETED = new ColumnProperty(
            4, "isDeleted");
        public static final ColumnProperty COLUMN_CREATED_AT = new ColumnProperty(
            5, "created_at");
        public static final ColumnProperty COLUMN_MESSAGE_TYPE = new ColumnProperty(
            6, "message_type");
        public static final ColumnProperty COLUMN_ADDITIONAL_DATA = new ColumnProperty(
            7, "additional_data");
        public static final ColumnProperty COLUMN_PARENT_ID = new ColumnProperty(
            8, "parent_id");

        /**
         * The array order must match the ordinals 0 to 8 declared above, because every query here
         * uses this projection.
         */
        public static final String[] ALL_PROJECTION = new String[]{
            COLUMN_ID.columnName, COLUMN_TITLE.columnName,
            COLUMN_BODY.columnName, COLUMN_READ.columnName,
            COLUMN_DELETED.columnName, COLUMN_CREATED_AT.columnName,
            COLUMN_MESSAGE_TYPE.columnName, COLUMN_ADDITIONAL_DATA.columnName,
            COLUMN_PARENT_ID.columnName
        };
    }
}
