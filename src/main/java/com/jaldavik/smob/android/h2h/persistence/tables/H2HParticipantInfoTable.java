/*
 * Stores participant info (contact id, phone hash and display name) in an encrypted SQLite table
 * and maps rows to ParticipantInfo objects through a single shared adapter. The extractor form of
 * fromCursor reads this table's slice of the membership join and returns null when no participant
 * matched. The list form of createOrUpdate merges a batch in one transaction. It matches stored
 * rows first by contactId, then by phoneHash, and inserts the rest. getById and getByPhoneHash
 * build an IN query through getCursorByColumn and hand the cursor to the persistence provider's
 * getFirst.
 */
package com.jaldavik.smob.android.h2h.persistence.tables;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.IPersistable;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.handy2handy.IH2HPersistenceProvider;
import com.jaldavik.mobile.android.handy2handy.model.KwittEventMembership;
import com.jaldavik.mobile.android.handy2handy.model.ParticipantInfo;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.h2h.persistence.CursorColumnExtractor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

public class H2HParticipantInfoTable extends H2HDbAdapter {

    /**
     * Shared adapter, created by getInstance on its first call.
     */
    private static H2HParticipantInfoTable instance;

    private static final String TABLE_NAME = "h2hparticipantinfo";

    protected static final String COLUMN_ID = "_id";
    protected static final String COLUMN_CONTACT_ID = "contactId";
    protected static final String COLUMN_PHONEHASH = "phoneHash";
    protected static final String COLUMN_CONTACT_NAME = "contactName";

    /**
     * The membership join uses this order and size (four entries) as offsets into its row. The
     * third entry comes from a string table lookup.
     */
    public static final List<String> COLUMNS = Arrays.asList(COLUMN_ID, COLUMN_CONTACT_ID, StringTable.get(12970), COLUMN_CONTACT_NAME);

    /**
     * <pre>
     * COLUMN_ID = 0
     * COLUMN_CONTACT_ID = 1
     * COLUMN_PHONEHASH = 2
     * COLUMN_CONTACT_NAME = 3
     * </pre>
     */

    private static final String CREATE_TABLE_V1 =
        String.format("create table %s(" +
            "%s integer primary key autoincrement, " +
            "%s text, " +
            "%s text, " +
            "%s text );", TABLE_NAME, COLUMN_ID, COLUMN_CONTACT_ID,
            COLUMN_PHONEHASH, COLUMN_CONTACT_NAME);

    /**
     * Used by the single-item createOrUpdate to find an existing row by contact id.
     */
    public static final String QUERY_BY_CONTACT_ID = "SElECT * FROM h2hparticipantinfo where contactId = ?";

    public static H2HParticipantInfoTable getInstance() {
        if (instance == null) {
            instance = new H2HParticipantInfoTable();
        }
        return instance;
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public ContentValues createContentValues(IPersistable obj) {
        // Only the exact class passes. Anything else throws IllegalStateException, which the write
        // methods catch.
        if (obj.getClass() != ParticipantInfo.class) {
            throw new IllegalStateException("Error");
        }
        ParticipantInfo item = (ParticipantInfo) obj;

        ContentValues values = new ContentValues();

        // The item's id is stored as contactId, and _id is left for SQLite to assign.
        values.put(COLUMN_CONTACT_ID, item.getId());
        values.put(COLUMN_PHONEHASH, item.getPhoneHash());
        values.put(COLUMN_CONTACT_NAME, item.getName());

        return values;
    }

    @Override
    public ParticipantInfo fromCursor(Cursor cursor) {
        ParticipantInfo i = new ParticipantInfo();
        // A column missing from the projection has index -1 and leaves that field at its default.
        int id = cursor.getColumnIndex(COLUMN_ID);
        if (id != -1) {
            i.setDbId(cursor.getLong(id));
        }

        id = cursor.getColumnIndex(COLUMN_CONTACT_ID);
        if (id != -1) {
            i.setId(cursor.getString(id));
        }

        id = cursor.getColumnIndex(COLUMN_PHONEHASH);
        if (id != -1) {
            i.setPhoneHash(cursor.getString(id));
        }

        id = cursor.getColumnIndex(COLUMN_CONTACT_NAME);
        if (id != -1) {
            i.setName(cursor.getString(id));
        }

        return i;
    }

    /**
     * A null contactId, as in a left join with no matching participant, yields null instead of an
     * empty object.
     */
    public ParticipantInfo fromCursor(CursorColumnExtractor cursor) {
        final String contactId = cursor.getString(COLUMN_CONTACT_ID);

        if (contactId == null) {
            return null;
        }

        ParticipantInfo i = new ParticipantInfo();

        i.setDbId(cursor.getLong(COLUMN_ID));
        i.setId(contactId);
        i.setPhoneHash(cursor.getString(COLUMN_PHONEHASH));
        i.setName(cursor.getString(COLUMN_CONTACT_NAME));

        return i;
    }

    @Override
    protected void onDatabaseCreate(SQLiteDatabase db) throws SFSQLiteException {
        // A fresh database gets the single V1 schema.
        db.execSQL(CREATE_TABLE_V1);
    }

    @Override
    protected void onDatabaseUpgrade(SQLiteDatabase db, int oldVersion,
                                     int newVersion) throws SFSQLiteException {
        // Old versions 1 to 12 drop and recreate the table, losing its rows. Version 13 and above
        // reach default and keep it.
        if (newVersion > oldVersion) {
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
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                    db.execSQL(CREATE_TABLE_V1);
                default:
                
            }
        }
    }

    /**
     * Inserts unconditionally, whatever rows already exist for the same contact id or phone hash.
     * Returns -1 if the database is closed or the class check throws.
     */
    public long create(ParticipantInfo item) {
        SQLiteDatabase db = getDatabase();
        if (db == null || !db.isOpen()) {
            return -1;
        }
        long ret;
        try {
            ret = db.insertOrThrow(TABLE_NAME, null, this
                .createContentValues(item));
        } catch (IllegalStateException e) {
            ret = -1;
        }
        return ret;
    }

    public void createOrUpdate(ParticipantInfo item) {
        final SQLiteDatabase db = getDatabase();

        if (db == null || !db.isOpen()) {
            return;
        }

        db.beginTransaction();
        try {

            final Cursor curs = getAllCursorByQueryWithArgs(QUERY_BY_CONTACT_ID, new String[] {item.getId()});

            // Only the first row with this contact id supplies the dbId. Any further rows with
            // that id are left as they are.
            if (curs != null && curs.moveToFirst()) {
                item.setDbId(this.fromCursor(curs).getDbId());
            }
            if (curs != null) {
                curs.close();
            }

            if (item.getDbId() < 1) {
                db.insertOrThrow(TABLE_NAME, null, this.createContentValues(item));
            } else {
                db.update(TABLE_NAME, this.createContentValues(item), COLUMN_ID + "=?", new String[] {String.valueOf(item.getDbId())});
            }

            db.setTransactionSuccessful();
        } catch (IllegalStateException e) {
            // not interested in actual exception
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Merges a batch in three steps within one transaction. Items are updated by contactId, then
     * rows with a matching phone hash are collapsed and updated, then the remaining items are
     * inserted.
     */
    public void createOrUpdate(List<ParticipantInfo> items) {
        final SQLiteDatabase db = getDatabase();

        if (db == null || !db.isOpen()) {
            return;
        }

        db.beginTransaction();
        Cursor cursor = null;
        try {

            final List<String> contactIds = new ArrayList<String>(items.size());
            final Map<String, ParticipantInfo> idToItemMap = new HashMap<String, ParticipantInfo>();

            // With duplicate ids the later item wins in the map, while both ids stay in the query
            // list.
            for (ParticipantInfo item : items) {
                contactIds.add(item.getId());
                idToItemMap.put(item.getId(), item);
            }

            cursor = getCursorByColumn(COLUMN_CONTACT_ID, contactIds);
            if (cursor.moveToFirst()) {
                do {
                    final int columIndex = cursor.getColumnIndex(COLUMN_CONTACT_ID);
                    final ParticipantInfo item;
                    if (columIndex != -1) {
                        // Removing the item means it is updated at most once. Items left in
                        // idToItemMap afterwards matched no stored contactId.
                        item = idToItemMap.remove(cursor.getString(columIndex));
                    } else {
                        item = null;
                    }

                    if (item != null) {
                        final int id = cursor.getColumnIndex(COLUMN_ID);
                        if (id != -1) {
                            item.setDbId(cursor.getLong(id));
                        }

                        db.update(TABLE_NAME, this.createContentValues(item), COLUMN_ID + "=?", new String[] {String.valueOf(item.getDbId())});
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

            // The second pass matches by phone hash and skips items without one.
            final List<String> phoneHashes = new ArrayList<String>(items.size());
            final Map<String, ParticipantInfo> phoneHashMap = new HashMap<String, ParticipantInfo>();

            for (ParticipantInfo item : items) {
                String phoneHash = item.getPhoneHash();
                if (null != phoneHash) {
                    phoneHashes.add(phoneHash);
                    phoneHashMap.put(phoneHash, item);
                }
            }

            cursor = getCursorByColumn(COLUMN_PHONEHASH, phoneHashes);
            if (cursor.moveToFirst()) {
                do {
                    final int columIndex = cursor.getColumnIndex(COLUMN_PHONEHASH);
                    final ParticipantInfo item;
                    if (columIndex != -1) {
                        // Removal marks the hash as already stored, which the insert step below
                        // checks.
                        item = phoneHashMap.remove(cursor.getString(columIndex));
                    } else {
                        item = null;
                    }

                    if (item != null) {
                        final int id = cursor.getColumnIndex(COLUMN_ID);
                        if (id != -1) {
                            item.setDbId(cursor.getLong(id));
                        }

                        // Other rows sharing this phone hash are deleted, keeping the first
                        // returned row. For example, rows 3 and 7 with the same hash leave only
                        // row 3, which the item then overwrites.
                        db.delete(TABLE_NAME, COLUMN_PHONEHASH + "=?1 AND " + COLUMN_ID + "!=?2", new String[]{item.getPhoneHash(),
                                String.valueOf(item.getDbId())});
                        db.update(TABLE_NAME, this.createContentValues(item), COLUMN_ID + "=?", new String[]{String.valueOf(item.getDbId())});
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

            // Only items with no contactId match are inserted. They are inserted only when they
            // have no phone hash, or when their hash was not removed in the second pass, that is,
            // no stored row had it.
            for (ParticipantInfo item : idToItemMap.values()) {
                if (item.getPhoneHash() == null || true == phoneHashMap.containsKey(item.getPhoneHash())) {
                    db.insertOrThrow(TABLE_NAME, null, this.createContentValues(item));
                }
            }

            db.setTransactionSuccessful();
        } catch (IllegalStateException e) {
            // not interested in actual exception
        } finally {
            // Closes a cursor left open when an exception skipped the normal close.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            db.endTransaction();
        }
    }

    /**
     * Builds one placeholder per value and binds the values as arguments. For example, three
     * values give "in (?,?,?)". Returns null when the database is closed or an
     * IllegalStateException is raised.
     */
    private Cursor getCursorByColumn(String columnName, List<String> values) {
        final SQLiteDatabase db = this.getDatabase();

        if (db == null || !db.isOpen()) {
            return null;
        }

        try {
            String sql = "select * from " + H2HParticipantInfoTable.TABLE_NAME + " where " + columnName + " in ("
                         + StringUtils.join(",", Collections.nCopies(values.size(), "?")) + ")";

            final Cursor curs = db.rawQuery(sql, values.toArray(new String[0]));

            return curs;
        } catch (IllegalStateException e) {
            return null;
        }
    }

    /**
     * Wraps the single id in a list for the IN query, and the persistence provider turns the
     * cursor into the first ParticipantInfo.
     */
    public ParticipantInfo getById(String contactId) {
        final ArrayList<String> contactIdList = new ArrayList<String>(Arrays.asList(contactId));
        final ParticipantInfo participantInfo = (ParticipantInfo) BankingApplication.getInstance().getGiroPayManager().getPersistanceProvider().getFirst(getCursorByColumn(COLUMN_CONTACT_ID, contactIdList), IH2HPersistenceProvider.TYPE.PARTICIPANT_INFO);

        return participantInfo;
    }

    /**
     * The contact id lookup is tried first, and the phone hash is used only when it finds nothing.
     */
    public ParticipantInfo getByIdOrPhoneHash(KwittEventMembership membership) {
        final ParticipantInfo byId = getById(membership.getContactId());
        if (byId != null) {
            return byId;
        }

        return getByPhoneHash(membership.getPhoneHash());
    }

    /**
     * Same lookup as getById, keyed by phone hash instead of contact id.
     */
    public ParticipantInfo getByPhoneHash(String phoneHash) {
        final ArrayList<String> phoneHashList = new ArrayList<String>(Arrays.asList(phoneHash));
        final ParticipantInfo participantInfo = (ParticipantInfo) BankingApplication.getInstance().getGiroPayManager().getPersistanceProvider().getFirst(getCursorByColumn(COLUMN_PHONEHASH, phoneHashList), IH2HPersistenceProvider.TYPE.PARTICIPANT_INFO);

        return participantInfo;
    }
}
