/*
 * Maps KwittEvent models to and from rows of one SQLite table through the H2HDbAdapter hooks.
 * createContentValues turns a model into column values, and fromCursor rebuilds a model from the
 * current cursor row, looking its owner contact up again by uuid. onDatabaseCreate and
 * onDatabaseUpgrade keep the schema. The public helpers look events up by uuid, insert or update
 * them, list the uuids of events not flagged as deleted, delete rows, and collect uuids whose
 * server state marks them for sync. Every cursor opened here is closed before the method returns.
 */
package com.jaldavik.smob.android.h2h.persistence.tables;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.IPersistable;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent;
import com.jaldavik.mobile.android.handy2handy.model.ServerState;
import com.jaldavik.smob.android.data.BankingApplication;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

/**
 * Sqlite3 database table for kwittung events.
 * 
 * <ul>
 *         <li>event uuid as primary key</li>
 *         <li>owner contact uuid</li>
 *         <li>is deleted event</li>
 *         <li>server state, see {@link ServerState} enumeration for more
 *         information</li>
 *         <li>event name</li>
 *         <li>event state</li>
 * </ul>
 */
public class KwittEventTable extends H2HDbAdapter {

    private static final String TABLE_NAME_KWITTEVENT = "h2heventcase";
    /**
     * The column names below are shared by the schema, createContentValues and the cursor readers,
     * so a rename has to be made consistently in all three.
     */
    private static final String COLUMN_EVENT_UUID = "eventUuid";
    private static final String COLUMN_EVENT_NAME = "eventName";
    private static final String COLUMN_OWNER_ID = "ownerUuid";
    private static final String COLUMN_EVENT_SERVERSTATE = "eventServerState";
    private static final String COLUMN_EVENT_STATUS = "eventStatus";
    private static final String COLUMN_EVENT_LAST_MODIFIED = "eventLastModified";
    private static final String COLUMN_EVENT_CREATED = "eventCreated";
    private static final String COLUMN_EVENT_DELETED = "deleted";

    /**
     * Lookup of one row by event uuid; the uuid is bound as the single ? argument rather than
     * concatenated.
     */
    private static final String QUERY_RESOLVE_EVENT_ALONE = "SELECT * FROM "
            + TABLE_NAME_KWITTEVENT + " WHERE " + COLUMN_EVENT_UUID + " = ? ";

    /**
     * Server-state lookups are served by the serverState_Idx index created in onDatabaseCreate.
     */
    private static final String QUERY_RESOLVE_BYSERVERSTATE = "SELECT * FROM "
            + TABLE_NAME_KWITTEVENT + " WHERE "
            + COLUMN_EVENT_SERVERSTATE + " = ? ";

    @Override
    public ContentValues createContentValues(final IPersistable model) {
        // The cast throws ClassCastException for any other IPersistable, so only KwittEvent
        // instances may be passed in.
        final KwittEvent event = (KwittEvent) model;
        final ContentValues values = new ContentValues();

        values.put(COLUMN_EVENT_UUID, event.getEventId());
        values.put(COLUMN_EVENT_NAME, event.getEventName());
        // The owner is stored only as its contact id and is resolved again in fromCursor.
        values.put(COLUMN_OWNER_ID, event.getOwner().getId());
        // Both enum-like values are stored as their text form; fromCursor parses the server state
        // back with ServerState.fromString.
        values.put(COLUMN_EVENT_STATUS, event.getEventState().toString());
        values.put(COLUMN_EVENT_LAST_MODIFIED,
                Long.valueOf(event.getModifiedTimestamp()));
        values.put(COLUMN_EVENT_CREATED,
                Long.valueOf(event.getCreatedTimestamp()));
        values.put(COLUMN_EVENT_SERVERSTATE, event.getEventServerState()
                .toString());

        // The boolean is stored as 1 or 0 because the column is declared integer; fromCursor
        // treats only 1 as deleted.
        values.put(COLUMN_EVENT_DELETED, event.isDeleted() ? 1 : 0);

        return values;
    }

    @Override
    public KwittEvent fromCursor(final Cursor eventCursor) {
        // Each row triggers one contact lookup in the application's contact repository, so reading
        // many events costs one lookup per event.
        final H2HContact contact = BankingApplication.getInstance()
                .getGiroPayManager().getContactRepository()
                .resolveContact(getStringFromColumn(eventCursor, COLUMN_OWNER_ID),
                                null);

        // The created timestamp goes into the constructor, while the modified timestamp and the
        // other fields are set afterwards.
        final KwittEvent event = new KwittEvent(contact,
                getStringFromColumn(eventCursor, COLUMN_EVENT_UUID),
                eventCursor.getLong(
                        eventCursor.getColumnIndex(COLUMN_EVENT_CREATED)));

        event.setEventName(getStringFromColumn(eventCursor, COLUMN_EVENT_NAME));
        event.setEventState(getStringFromColumn(eventCursor,
                                                COLUMN_EVENT_STATUS));
        event.setModifiedTimestamp(eventCursor
                .getLong(eventCursor.getColumnIndex(COLUMN_EVENT_LAST_MODIFIED)));
        event.setEventServerState(ServerState.fromString(
                getStringFromColumn(eventCursor, COLUMN_EVENT_SERVERSTATE)));
        final int flag =
                eventCursor.getInt(eventCursor
                        .getColumnIndex(COLUMN_EVENT_DELETED));
        // Any stored value other than exactly 1 reads as not deleted.
        event.setDeleted(1 == flag);

        return event;
    }

    @Override
    protected void onDatabaseCreate(final SQLiteDatabase sqLiteDatabase)
            throws SFSQLiteException {
        // The "if not exists" clause lets onDatabaseUpgrade call this method again without failing
        // on an existing table.
        sqLiteDatabase
                .execSQL("create table if not exists " + TABLE_NAME_KWITTEVENT + "("
                        + COLUMN_EVENT_UUID + " text primary key, "
                        + COLUMN_EVENT_NAME + " text, "
                        + COLUMN_EVENT_SERVERSTATE + " text, "
                        + COLUMN_OWNER_ID + " text, " + COLUMN_EVENT_STATUS
                        + " text, " + COLUMN_EVENT_DELETED + " integer, "
                        + COLUMN_EVENT_LAST_MODIFIED + " integer, "
                        + COLUMN_EVENT_CREATED + " integer);");

        // This index serves queries that filter on server state, as findByServerState does.
        sqLiteDatabase
                .execSQL("CREATE INDEX IF NOT EXISTS serverState_Idx "
                        + "ON "
                        + TABLE_NAME_KWITTEVENT
                        + " ("
                        + COLUMN_EVENT_SERVERSTATE + ");");
    }

    @Override
    protected void onDatabaseUpgrade(
            final SQLiteDatabase sqLiteDatabase,
            final int oldVersion,
            final int newVersion) throws SFSQLiteException {
        // Old versions below 16 get the full table and index, and an old version of exactly 16
        // only gains the deleted column, which SQL leaves empty in existing rows. Any other old
        // version, or a downgrade, changes nothing. For example, 15 to 17 runs onDatabaseCreate
        // and 16 to 17 runs the ALTER.
        if (newVersion > oldVersion && oldVersion < 16) {
            onDatabaseCreate(sqLiteDatabase);
        } else if (newVersion > oldVersion && oldVersion == 16) {
            sqLiteDatabase
                    .execSQL("ALTER TABLE " + TABLE_NAME_KWITTEVENT + " ADD COLUMN "
                            + COLUMN_EVENT_DELETED + " integer");
        }
    }

    /**
     * Resolve an event uuid.
     * 
     * @param uuid
     *            The uuid of the event.
     * @return The resolved event or <code>null</code>.
     */
    public KwittEvent resolveKwittEvent(final String uuid) {
        // A null cursor and no matching row both end in a null result; only the first row is read
        // because the uuid is the primary key.
        final Cursor c = getAllByRawQuery(QUERY_RESOLVE_EVENT_ALONE,
                                    new String[] { uuid });
        try {
            if (c != null) {
                if (c.moveToNext()) {
                    return fromCursor(c);
                }
            }
        } finally {
            // The finally block closes the cursor even when fromCursor has already produced the
            // return value.
            if (c != null) {
                c.close();
            }
        }

        return null;
    }

    /**
     * Inserts or updates the table.
     * 
     * @param payload
     *            The payload to persist.
     */
    public boolean createOrUpdate(final KwittEvent payload) {
        // This existence check by uuid decides between insert and update.
        final Cursor cursor = getAllCursorByQueryWithArgs(COLUMN_EVENT_UUID + "=?",
                                                   new String[] { payload
                                                           .getEventId() });
        boolean createOperation;
        if (cursor != null) {
            // The flag is true when a row already exists, which selects the update branch below; a
            // null cursor counts as no row.
            createOperation = cursor.moveToFirst();
            cursor.close();
        } else {
            createOperation = false;
        }

        final SQLiteDatabase helper = getDatabase();
        // When the database is null or closed nothing is written, but the return value still
        // reflects which branch was chosen.
        if (helper != null && helper.isOpen()) {
            try {
                if (!createOperation) {
                    // insertOrThrow reports a failed insert by throwing; only
                    // IllegalStateException is caught here, so SQL exceptions reach the caller.
                    helper.insertOrThrow(getTableName(), null,
                                  createContentValues(payload));
                } else {
                    helper.update(getTableName(), createContentValues(payload),
                                  COLUMN_EVENT_UUID + "=?",
                                  new String[] { payload.getEventId() });
                }
            } catch (IllegalStateException e) {
            }
        }

        // Returns true when the insert branch applied. For example, a new uuid yields true and an
        // existing uuid yields false.
        return (!createOperation);
    }

    /**
     * Resolves the uuids of all events not marked as deleted.
     * 
     * @return A list of event uuids.
     */
    public List<String> findAll() {
        final List<String> uuids = new ArrayList<>();
        Cursor res = null;
        try {
            res = getAllCursor();
            if (res != null) {
                // On an empty cursor isAfterLast is already true, so the loop body never runs and
                // an empty list is returned.
                res.moveToFirst();
                while (!res.isAfterLast()) {
                    final int eventState =
                            res.getInt(res
                                    .getColumnIndex(COLUMN_EVENT_DELETED));

                    // Rows whose deleted flag is anything other than 0 are left out of the result.
                    if (eventState == 0) {
                        uuids.add(getStringFromColumn(res, COLUMN_EVENT_UUID));
                    }
                    res.moveToNext();
                }
            }
        } finally {
            if (res != null) {
                res.close();
            }
        }

        return uuids;
    }

    /**
     * Deletes an event by its id.
     * 
     * @param eventId
     *            The event id.
     */
    public void deleteByUuid(final String eventId) {
        // Uses the inherited database field and does nothing when it is null. The row is removed
        // outright, unlike the deleted flag that findAll filters on.
        if (database != null) {
            database.delete(getTableName(), COLUMN_EVENT_UUID + "=?", new String[] { eventId });
        }
    }

    /**
     * Returns all events which will be created on the server or which were
     * modified locally.
     * 
     * @return List of all event ids.
     */
    public List<String> resolveAllEventsToSync() {
        final List<String> eventsToSync =
                new ArrayList<String>();
        // The list holds the locally created uuids first, then the locally modified ones, one
        // query per state.
        findByServerState(eventsToSync, ServerState.locallyCreated);
        findByServerState(eventsToSync, ServerState.locallyModified);
        return eventsToSync;
    }

    /**
     * Appends to the caller's list instead of returning a new one, so the results of several
     * states accumulate in call order.
     */
    private void findByServerState(final List<String> payload,
                                   final ServerState state) {
        final String[] selectArgs = new String[1];

        selectArgs[0] = state.toString();

        Cursor res = null;
        try {
            // The SQL text comes from the string table and takes the state's text as its single
            // argument; the uuid column of each matching row is appended.
            res = getAllByRawQuery(StringTable.get(18662), selectArgs);
            if (res != null) {
                while (res.moveToNext()) {
                    payload.add(getStringFromColumn(res, COLUMN_EVENT_UUID));
                }
            }
        } finally {
            if (res != null) {
                res.close();
            }
        }
    }

    @Override
    protected String getTableName() {
        // Inherited helpers and the insert, update and delete calls here all address the table
        // through this name.
        return TABLE_NAME_KWITTEVENT;
    }
}
