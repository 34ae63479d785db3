/*
 * Stores the image bytes of KwittImage models in one SQLite table keyed by image uuid, with an
 * indexed origin uuid and an origin type linking each image to what it belongs to.
 * createContentValues and fromCursor convert between model and row. The two resolve methods return
 * the first row matching an image id or an origin id. createOrUpdate chooses insert or update
 * after a lookup by image id, and deleteImageByOrigin removes every image of one origin.
 */
package com.jaldavik.smob.android.h2h.persistence.tables;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.IPersistable;
import com.jaldavik.mobile.android.handy2handy.model.KwittImage;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

/**
 * Sqlite3 database table for images.
 * 
 * <ul>
 *         <li>image uuid as primary key</li>
 *         <li>origin uuid</li>
 *         <li>origin type</li>
 *         <li>image blob</li>
 * </ul>
 */
public class KwittImageTable extends H2HDbAdapter {

    private static final String TABLE_NAME_KWITT_IMAGE = "h2himage";
    private static final String COLUMN_IMAGE_UUID = "imageUuid";
    private static final String COLUMN_ORIGIN_UUID = "originUuid";
    private static final String COLUMN_ORIGIN_TYPE = "originType";
    private static final String COLUMN_IMAGE_BLOB = "eventImage";

    /**
     * Several images may share one origin; resolveKwittImageByOrigin returns only the first row
     * the query yields.
     */
    private static final String QUERY_RESOLVE_ORIGIN_IMAGE = "SELECT * FROM "
            + TABLE_NAME_KWITT_IMAGE + " WHERE " + COLUMN_ORIGIN_UUID
            + " = ? ";
    private static final String QUERY_RESOLVE_IMAGE_ID = "SELECT * FROM "
            + TABLE_NAME_KWITT_IMAGE + " WHERE " + COLUMN_IMAGE_UUID
            + " = ? ";

    @Override
    public ContentValues createContentValues(final IPersistable model) {
        // The cast throws ClassCastException for any model that is not a KwittImage.
        final KwittImage image = (KwittImage) model;
        final ContentValues values = new ContentValues();

        // The image id goes under a key read from the string table; the other keys are the column
        // constants of this class.
        values.put(StringTable.get(17608), image.getImageId());
        values.put(COLUMN_ORIGIN_UUID, image.getOriginId());
        // The origin type is stored as text and parsed back in fromCursor with
        // OriginType.fromString.
        values.put(COLUMN_ORIGIN_TYPE, image.getOriginType().toString());
        values.put(COLUMN_IMAGE_BLOB, image.getImageBytes());

        return values;
    }

    @Override
    public KwittImage fromCursor(final Cursor cursor) {
        // Constructor arguments are the origin uuid, the origin type and the image uuid in that
        // order; the bytes are set afterwards.
        final KwittImage imageCase = new KwittImage(
                getStringFromColumn(cursor, COLUMN_ORIGIN_UUID),
                KwittImage.OriginType.fromString(getStringFromColumn(cursor, COLUMN_ORIGIN_TYPE)),
                getStringFromColumn(cursor, COLUMN_IMAGE_UUID));

        imageCase.setImageBytes(cursor.getBlob(cursor
                .getColumnIndex(COLUMN_IMAGE_BLOB)));
        return imageCase;
    }

    @Override
    protected void onDatabaseCreate(final SQLiteDatabase sqLiteDatabase)
            throws SFSQLiteException {
        // The "if not exists" clause allows onDatabaseUpgrade to call this again on an existing
        // table.
        sqLiteDatabase
                .execSQL("create table if not exists "
                        + TABLE_NAME_KWITT_IMAGE + "(" + COLUMN_IMAGE_UUID
                        + " text primary key, " + COLUMN_ORIGIN_TYPE
                        + " text, " + COLUMN_ORIGIN_UUID + " text, "
                        + COLUMN_IMAGE_BLOB + " blob);");

        // The origin index serves resolveKwittImageByOrigin and deleteImageByOrigin, which both
        // filter on the origin uuid.
        sqLiteDatabase
                .execSQL("CREATE INDEX IF NOT EXISTS origin_uuid "
                        + "ON "
                        + TABLE_NAME_KWITT_IMAGE
                        + " ("
                        + COLUMN_ORIGIN_UUID + ");");
    }

    @Override
    protected void onDatabaseUpgrade(
            final SQLiteDatabase sqLiteDatabase,
            final int oldVersion,
            final int newVersion) throws SFSQLiteException {

        // Only old versions below 16 create the table and index; upgrades from 16 or later leave
        // the schema unchanged.
        if (newVersion > oldVersion && oldVersion < 16) {
            onDatabaseCreate(sqLiteDatabase);
        }
    }

    /**
     * Resolves the image with the given image Id.
     * 
     * @param imageId
     *            The image id.
     * @return The image or <code>null</code>.
     */
    public KwittImage resolveKwittImageById(final String imageId) {
        // This relies on getAllByRawQuery returning a non-null cursor; the finally block closes it
        // after fromCursor has copied the row.
        final Cursor cursor = getAllByRawQuery(QUERY_RESOLVE_IMAGE_ID, new String[] { imageId });
        try {
            if (cursor.moveToNext()) {
                return fromCursor(cursor);
            }
        } finally {
            cursor.close();
        }

        return null;
    }

    /**
     * Resolve the image from its origin id.
     * 
     * @param payloadId
     *            The origin id.
     * @return The image or <code>null</code>.
     */
    public KwittImage resolveKwittImageByOrigin(final String payloadId) {
        // When several images share the origin, the one returned is whichever row the query yields
        // first.
        final Cursor cursor = getAllByRawQuery(QUERY_RESOLVE_ORIGIN_IMAGE, new String[] { payloadId });
        try {
            if (cursor.moveToNext()) {
                return fromCursor(cursor);
            }
        } finally {
            cursor.close();
        }

        return null;
    }

    /**
     * Inserts or updates the table.
     * 
     * @param payload
     *            The payload.
     */
    public boolean createOrUpdate(final KwittImage payload) {
        // This lookup by image id decides between insert and update.
        final Cursor cursor = getAllByRawQuery(QUERY_RESOLVE_IMAGE_ID,
                                    new String[] { payload.getImageId() });

        // true means a row with this id exists, which selects the update branch below.
        final boolean createOperation = cursor.moveToFirst();
        cursor.close();

        final SQLiteDatabase helper = getDatabase();
        if (helper != null && helper.isOpen()) {
            try {
                if (!createOperation) {
                    helper.insertOrThrow(getTableName(), null,
                                  createContentValues(payload));
                } else {
                    helper.update(getTableName(), createContentValues(payload),
                                  COLUMN_IMAGE_UUID + "=?",
                                  new String[] { payload.getImageId() });
                }
            } catch (IllegalStateException e) {
            }
        }

        // Returns true when the insert branch applied, that is when no row with this image id
        // existed.
        return (!createOperation);
    }

    /**
     * Delete images of the given origin id.
     * 
     * @param originId
     *            The origin id.
     */
    public void deleteImageByOrigin(final String originId) {
        // Every row with the given origin is removed; a null or closed database skips the delete,
        // and an IllegalStateException is ignored.
        final SQLiteDatabase helper = getDatabase();
        if (helper != null && helper.isOpen()) {
            try {
                helper.delete(getTableName(), COLUMN_ORIGIN_UUID + "=?",
                             new String[] { originId });
            } catch (IllegalStateException e) {
            }
        }
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME_KWITT_IMAGE;
    }
}
