/*
 * Stores group memberships in an encrypted SQLite table and converts between its rows and
 * KwittEventMembership objects through a single shared adapter. createContentValues builds rows
 * for writing. The Cursor form of fromCursor skips absent columns, while the CursorColumnExtractor
 * form reads a fixed slice of a wider joined row. getMembershipsOfGroupJoined runs one left-join
 * query over memberships, contacts and participant info. It gives each membership either the
 * user's own contact, a stored contact, or a temporary contact named from participant info, tried
 * in that order. Both create and createOrUpdate insert when the membership has no database id and
 * update by _id otherwise, and createOrUpdate first recovers that id by uuid inside a transaction.
 */
package com.jaldavik.smob.android.h2h.persistence.tables;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.IPersistable;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.KwittEventMembership;
import com.jaldavik.mobile.android.handy2handy.model.KwittEventMembership.Status;
import com.jaldavik.mobile.android.handy2handy.model.ParticipantInfo;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.h2h.persistence.CursorColumnExtractor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

public class H2HGroupMembershipTable extends H2HDbAdapter {

    /**
     * Shared adapter, created by getInstance on its first call.
     */
    private static H2HGroupMembershipTable instance;

    private static final String TABLE_NAME = "h2hgroupmembership";

    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_UUID = "uuid";
    private static final String COLUMN_GROUP_ID = "groupId";
    private static final String COLUMN_CONTACT_ID = "contactId";
    private static final String COLUMN_PHONEHASH = "phoneHash";
    private static final String COLUMN_LAST_MODIFIED_TIMESTAMP = "modifiedAt";
    private static final String COLUMN_CREATED_AT = "createdAt";
    private static final String COLUMN_STATUS = "status";

    /**
     * getMembershipsOfGroupJoined uses the size of this list as the offset where contact columns
     * begin in the joined row. With eight entries, contact columns start at index 8. The first
     * entry comes from a string table lookup.
     */
    public static final List<String> COLUMNS = Arrays.asList(StringTable.get(9276),
        COLUMN_UUID, COLUMN_GROUP_ID, COLUMN_CONTACT_ID, COLUMN_PHONEHASH, COLUMN_LAST_MODIFIED_TIMESTAMP,
        COLUMN_CREATED_AT, COLUMN_STATUS);

    /**
     * First-version schema, which lacks the status and createdAt columns.
     */
    private static final String CREATE_TABLE_V1 =
        String.format("create table %s(" +
            "%s integer primary key autoincrement, " +
            "%s text, " +
            "%s text, " +
            "%s text, " +
            "%s text, " +
            "%s integer);", TABLE_NAME, COLUMN_ID, COLUMN_UUID,
            COLUMN_GROUP_ID, COLUMN_CONTACT_ID,
            COLUMN_PHONEHASH, COLUMN_LAST_MODIFIED_TIMESTAMP);

    /**
     * Current schema: V1 plus a text status column and an integer createdAt column. Both
     * onDatabaseCreate and the upgrade path build the table from this.
     */
    private static final String CREATE_TABLE_V2 =
        String.format("create table %s(" +
                "%s integer primary key autoincrement, " +
                "%s text, " +
                "%s text, " +
                "%s text, " +
                "%s text, " +
                "%s text, " +
                "%s integer, " +
                "%s integer);", TABLE_NAME, COLUMN_ID, COLUMN_UUID,
            COLUMN_GROUP_ID, COLUMN_CONTACT_ID,
            COLUMN_PHONEHASH, COLUMN_STATUS, COLUMN_LAST_MODIFIED_TIMESTAMP,
            COLUMN_CREATED_AT);

    private static final String CREATE_UUID_INDEX = "CREATE INDEX IF NOT EXISTS groupmembership_uuid ON h2hgroupmembership (uuid);";
    /**
     * Covers groupId, contactId and phoneHash, the columns the join queries filter and match on.
     */
    private static final String CREATE_JOIN_INDEX = "CREATE INDEX IF NOT EXISTS groupmembership_join ON h2hgroupmembership (groupId,contactId,phoneHash);";

    /**
     * Selection fragments with a single placeholder, bound to a uuid or a group id by the caller.
     */
    public static final String QUERY_BY_UUID = COLUMN_UUID + "=?";
    public static final String QUERY_MEMBERSHIPS_OF_GROUP = COLUMN_GROUP_ID + "=?";

    //@formatter:off
    public static final String QUERY_MEMBERSHIPS_JOINED =
        "SELECT m.*,c.*, pi.*, CASE WHEN c.name IS NOT NULL THEN c.name WHEN pi.contactName IS NOT NULL THEN pi.contactName END as sorter \n" +
        "FROM h2hgroupmembership m \n" +
        "LEFT JOIN h2hcontact c ON c.h2hid = m.contactId OR c.phoneHash = m.phoneHash\n" +
        "LEFT JOIN h2hparticipantinfo pi ON pi.contactId = m.contactId OR pi.phoneHash = m.phoneHash\n" +
        "WHERE m.groupId = ?\n" +
        "ORDER BY sorter;";
    //@formatter:on

    public static final String QUERY_MEMBERSHIPS_OF_GROUP_SORTED = "SELECT DISTINCT m.* FROM h2hgroupmembership m LEFT OUTER JOIN h2hcontact c ON c.phoneHash = m.phoneHash WHERE m.groupId = ? ORDER BY c.name;";

    /**
     * There is no locking, so the lazy creation relies on callers not racing on the first call.
     */
    public static H2HGroupMembershipTable getInstance() {
        if (instance == null) {
            instance = new H2HGroupMembershipTable();
        }
        return instance;
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public ContentValues createContentValues(IPersistable obj) {
        // Only the exact class passes, so a subclass instance also throws. create and
        // createOrUpdate catch this IllegalStateException.
        if (obj.getClass() != KwittEventMembership.class) {
            throw new IllegalStateException("Error");
        }
        KwittEventMembership item = (KwittEventMembership) obj;

        ContentValues values = new ContentValues();

        // A null uuid or status throws NullPointerException here, because both are dereferenced.
        values.put(COLUMN_UUID, item.getUuid().toString());
        values.put(COLUMN_STATUS, item.getStatus().statusName);
        values.put(COLUMN_GROUP_ID, item.getGroupId());
        // A membership known only by phone hash keeps SQL NULL in contactId, and the join queries
        // then match it through phoneHash.
        if (item.getContactId() != null) {
            values.put(COLUMN_CONTACT_ID, item.getContactId());
        } else {
            values.putNull(COLUMN_CONTACT_ID);
        }
        values.put(COLUMN_PHONEHASH, item.getPhoneHash());
        values.put(COLUMN_LAST_MODIFIED_TIMESTAMP, item.getModifiedTimestamp());
        values.put(COLUMN_CREATED_AT, item.getCreatedAt());

        return values;
    }

    @Override
    public KwittEventMembership fromCursor(Cursor cursor) {
        KwittEventMembership m = new KwittEventMembership();
        // getColumnIndex returns -1 for a column missing from the projection, so each field is set
        // only when present and otherwise keeps its default.
        int id = cursor.getColumnIndex(COLUMN_ID);
        if (id != -1) {
            m.setDbId(cursor.getLong(id));
        }

        id = cursor.getColumnIndex(COLUMN_UUID);
        if (id != -1) {
            String uuid = cursor.getString(id);
            // A null or empty uuid leaves the uuid unset instead of letting UUID.fromString throw.
            if (null != uuid && uuid.length() > 0) {
                m.setUuid(UUID.fromString(uuid));
            }
        }

        id = cursor.getColumnIndex(COLUMN_GROUP_ID);
        if (id != -1) {
            m.setGroupId(cursor.getString(id));
        }

        id = cursor.getColumnIndex(COLUMN_STATUS);
        if (id != -1) {
            m.setStatus(Status.fromString(cursor.getString(id)));
        }

        id = cursor.getColumnIndex(COLUMN_CONTACT_ID);
        if (id != -1) {
            m.setContactId(cursor.getString(id));
        }

        id = cursor.getColumnIndex(COLUMN_PHONEHASH);
        if (id != -1) {
            m.setPhoneHash(cursor.getString(id));
        }

        id = cursor.getColumnIndex(COLUMN_LAST_MODIFIED_TIMESTAMP);
        if (id != -1) {
            m.setModifiedTimestamp(cursor.getLong(id));
        }

        id = cursor.getColumnIndex(COLUMN_CREATED_AT);
        if (id != -1) {
            m.setCreatedAt(cursor.getLong(id));
        }

        return m;
    }

    /**
     * Every column is read without checks, so the slice must contain all of them. A null uuid
     * makes UUID.fromString throw.
     */
    public KwittEventMembership fromCursor(CursorColumnExtractor cursor) {
        KwittEventMembership m = new KwittEventMembership();

        m.setDbId(cursor.getLong(COLUMN_ID));
        m.setUuid(UUID.fromString(cursor.getString(COLUMN_UUID)));
        m.setGroupId(cursor.getString(COLUMN_GROUP_ID));
        m.setStatus(Status.fromString(cursor.getString(COLUMN_STATUS)));
        m.setContactId(cursor.getString(COLUMN_CONTACT_ID));
        m.setPhoneHash(cursor.getString(COLUMN_PHONEHASH));
        m.setModifiedTimestamp(cursor.getLong(COLUMN_LAST_MODIFIED_TIMESTAMP));
        m.setCreatedAt(cursor.getLong(COLUMN_CREATED_AT));

        return m;
    }

    /**
     * Uses QUERY_MEMBERSHIPS_OF_GROUP_SORTED: the group's distinct membership rows, left-joined to
     * contacts by phoneHash and ordered by contact name. A null cursor yields an empty list.
     */
    public List<KwittEventMembership> getMembershipsOfGroupSorted(String groupId) {
        List<KwittEventMembership> resultList = new ArrayList<KwittEventMembership>();
        Cursor curs = getAllByRawQuery(QUERY_MEMBERSHIPS_OF_GROUP_SORTED, new String[] {groupId});
        if (curs != null) {
            while (curs.moveToNext()) {
                KwittEventMembership m = this.fromCursor(curs);
                resultList.add(m);
            }
            curs.close();
        }
        return resultList;
    }

    /**
     * Each membership in the group is matched by an OR join to contacts (by h2hid or phoneHash)
     * and to participant info (by contactId or phoneHash). Rows are ordered by contact name,
     * falling back to participant name.
     */
    public List<KwittEventMembership> getMembershipsOfGroupJoined(String groupId) {
        final List<KwittEventMembership> resultList = new ArrayList<KwittEventMembership>();
        final Cursor curs = getAllByRawQuery(QUERY_MEMBERSHIPS_JOINED, new String[] {groupId});

        // The own contact is fetched once per call and compared with each row's contactId.
        final H2HContact ownContact = BankingApplication.getInstance().getGiroPayManager().getOwnContact();
        final H2HContactTable h2HContactTable = H2HContactTable.getInstance();
        final H2HParticipantInfoTable h2HParticipantInfoTable = H2HParticipantInfoTable.getInstance();

        // the joined row holds membership, contact and participant info columns one after another
        final CursorColumnExtractor kwittEventMembershipCursorExtractor = new CursorColumnExtractor(0, COLUMNS, curs);

        // The three extractors share one cursor, each with its own start offset. Participant info
        // begins after the membership and contact columns, so with N contact columns it starts at
        // 8 + N.
        final CursorColumnExtractor contactCursorExtractor = new CursorColumnExtractor(COLUMNS.size(), H2HContactTable.COLUMNS, curs);
        final CursorColumnExtractor participantInfoCursorExtractor = new CursorColumnExtractor(COLUMNS.size() + H2HContactTable.COLUMNS.size(), H2HParticipantInfoTable.COLUMNS, curs);

        // Because the joins use OR, a membership matching several contacts or participant rows
        // comes back once per combination, and each row adds its own entry.
        while (curs.moveToNext()) {
            final KwittEventMembership m = fromCursor(kwittEventMembershipCursorExtractor);
            final String contactId = m.getContactId();
            final String ownContactId = ownContact.getId();

            // The user's own membership gets the in-memory own contact rather than whatever the
            // join produced.
            if (ownContactId.equals(contactId)) {
                m.setContact(ownContact);
                resultList.add(m);
                continue;
            }

            // A stored contact from the joined columns takes priority over participant info.
            final H2HContact contact = h2HContactTable.fromCursor(contactCursorExtractor);

            if (contact != null) {
                m.setContact(contact);
                resultList.add(m);
                continue;
            }

            // When no contact matched, a placeholder contact is built from the membership. It gets
            // a name only if a participant row joined, because participant fromCursor returns null
            // when the joined contactId is null.
            final H2HContact tmpContact = H2HContact.createFromMembership(m);

            final ParticipantInfo participantInfo = h2HParticipantInfoTable.fromCursor(participantInfoCursorExtractor);

            if (participantInfo != null) {
                tmpContact.setName(participantInfo.getName());
            }

            m.setContact(tmpContact);
            resultList.add(m);
        }
        curs.close();
        return resultList;
    }

    @Override
    protected void onDatabaseCreate(SQLiteDatabase db) throws SFSQLiteException {
        // A fresh database gets the V2 schema and both indices directly.
        db.execSQL(CREATE_TABLE_V2);
        db.execSQL("CREATE INDEX IF NOT EXISTS groupmembership_uuid ON h2hgroupmembership (uuid);");
        db.execSQL(CREATE_JOIN_INDEX);
    }

    @Override
    protected void onDatabaseUpgrade(SQLiteDatabase db, int oldVersion,
                                     int newVersion) throws SFSQLiteException {

        // Any old version from 1 to 15 drops the table, losing its rows, then rebuilds V2 with its
        // indices. Version 16 and above reach default and keep the table. For example, 10→17
        // rebuilds while 16→17 changes nothing.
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
                case 13:
                case 14:
                case 15:
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                    db.execSQL(CREATE_TABLE_V2);

                    db.execSQL("CREATE INDEX IF NOT EXISTS groupmembership_uuid ON h2hgroupmembership (uuid);");
                    db.execSQL(CREATE_JOIN_INDEX);
                default:
                
            }
        }

    }

    /**
     * Returns -1 when the database is closed or the class check throws. Otherwise it returns the
     * new row id after an insert, or the number of rows changed after an update.
     */
    public long create(KwittEventMembership item) {
        SQLiteDatabase db = getDatabase();
        if (db == null || !db.isOpen()) {
            return -1;
        }
        long ret;
        try {
            // A dbId below 1 marks an item that has never been stored.
            if (item.getDbId() < 1) {
                ret = db.insertOrThrow(TABLE_NAME, null, this.createContentValues(item));
            } else {
                ret = db.update(TABLE_NAME, this.createContentValues(item), COLUMN_ID + "=?",
                    new String[]{String.valueOf(item.getDbId())});
            }
        } catch (IllegalStateException e) {
            ret = -1;
        }
        return ret;
    }

    /**
     * The uuid lookup and the write share one transaction, so they commit together or not at all.
     */
    public void createOrUpdate(KwittEventMembership item) {
        final SQLiteDatabase db = getDatabase();
        if (db == null || !db.isOpen()) {
            return;
        }
        db.beginTransaction();
        try {
            final Cursor curs = getAllCursorByQueryWithArgs(QUERY_BY_UUID, new String[] {item.getUuid().toString()});
            try {
                if (curs.moveToFirst()) {
                    final KwittEventMembership oldItem = this.fromCursor(curs);
                    // Adopting the stored _id for the same uuid turns the write into an update
                    // rather than a second row.
                    item.setDbId(oldItem.getDbId());
                }
            } finally {
                curs.close();
            }

            if (item.getDbId() < 1) {
                db.insertOrThrow(TABLE_NAME, null, createContentValues(item));
            } else {
                db.update(TABLE_NAME, createContentValues(item), COLUMN_ID + "=?", new String[] {String.valueOf(item.getDbId())});
            }
            // If the class check throws, the transaction is never marked successful and
            // endTransaction rolls it back. Other exceptions, such as a failed insertOrThrow,
            // still propagate after the rollback.
            db.setTransactionSuccessful();
        } catch (IllegalStateException e) {
            // not interested in actual exception
        } finally {
            db.endTransaction();
        }
    }

}
