/*
 * Reads and writes content batches through ContentBatchTable: it updates them, lists their UUIDs,
 * loads or deletes them by UUID, deletes all of them and marks contents as read. Each public
 * method fetches the database once, acts only when it is non-null and open, and discards any
 * IllegalStateException from the table call. Callers get no sign of failure: writes do nothing,
 * and reads return an empty list.
 */
package com.jaldavik.smob.android.data;

import com.jaldavik.mobile.android.base.data.AbstractStarMoneyDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.sfpcontent.SfpContentBatch;
import com.jaldavik.smob.android.data.model.ContentBatchTable;

import java.util.Collections;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class DefaultContentBatchDbAdapter extends AbstractStarMoneyDbAdapter {

    @Override
    protected void onDatabaseCreate(SQLiteDatabase db) throws SFSQLiteException {
        // Creation and upgrade pass the database straight to the table, with no null check and no
        // exception handling.
        ContentBatchTable.onCreate(db);
    }

    @Override
    protected void onDatabaseUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) throws SFSQLiteException {
        ContentBatchTable.onUpgrade(db, oldVersion, newVersion);
    }

    public void updateContentBatch(List<SfpContentBatch> batch){
        SQLiteDatabase db = getDatabase();
        // A closed database counts the same as a missing one, so the update is skipped without
        // notice.
        if (db != null && db.isOpen()) {
            try {
                ContentBatchTable.updateContentBatch(db, batch);
            } catch (IllegalStateException e) {
            }
        }
    }

    /**
     * Löscht alle Contentbatches
     */
    public void deleteAll() {
        SQLiteDatabase db = getDatabase();
        if (db != null && db.isOpen()) {
            try {
                ContentBatchTable.deleteAll(db);
            } catch (IllegalStateException e) {
            }
        }
    }

    /**
     * Löscht alle Contentbatches mit der übergebenen UUID.
     * 
     * @param contentId die UUID
     */
    public void delete(String contentId) {
        SQLiteDatabase db = getDatabase();
        if (db != null && db.isOpen()) {
            try {
                ContentBatchTable.delete(db, contentId);
            } catch (IllegalStateException e){
            }        
        }
    }

    public List<SfpContentBatch> getContentBatch(String uuid){
        SQLiteDatabase db = getDatabase();
        // Collections.emptyList is immutable, so callers must not add to the result when the
        // database is closed or the lookup fails.
        List<SfpContentBatch> result = Collections.emptyList();
        if (db != null && db.isOpen()) {
            try {
                result = ContentBatchTable.getContentBatch(db, uuid);
            } catch (IllegalStateException e) {
            }
        }
        return result;
    }

    public List<String> getUuids(){
        SQLiteDatabase db = getDatabase();
        // This uses the same fallback as getContentBatch: an empty, immutable list when the
        // database is unavailable or the table throws IllegalStateException.
        List<String> result = Collections.emptyList();
        if (db != null && db.isOpen()) {
            try {
                result = ContentBatchTable.getUuids(db);
            } catch (IllegalStateException e) {
            }
        }
        return result;
    }

    /**
     * Markiert alle Inhalte des Postfaches als gelesen.
     */
    public void markAsRead() {
        SQLiteDatabase db = getDatabase();
        if (db != null && db.isOpen()) {
            try {
                ContentBatchTable.markAsRead(db);
            } catch (IllegalStateException e){
            }        
        }
    }

}
