/*
 * Stores image blobs tied to an account id and a turnover UUID in one "image" table and reads them
 * back for migration. A single instance is created on first request and registered as a listener
 * on a database adapter, which lets that adapter pass it create, upgrade and close events. It
 * works on the inherited database handle, so the query and delete methods need an open database,
 * and after a close event getDatabase returns null.
 */
package com.jaldavik.smob.android.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.jaldavik.mobile.android.base.data.AbstractStarMoneyDbAdapter;
import com.jaldavik.mobile.android.base.data.DbListener;
import com.jaldavik.mobile.android.base.data.IDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.documents.Document;

import java.util.List;
import java.util.Vector;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

/**
 * Helps to get Image from SQLite 
 */
public class ImageDbHelper  extends AbstractStarMoneyDbAdapter implements DbListener {

    
    public static final String  COLUMN_ID                   = "_id";
    public static final String  COLUMN_ACCOUNT_ID           = "accountId";
    public static final String  COLUMN_TURNOVER_UUID        = "turnoverUUID";
    public static final String  COLUMN_IMAGE                = "image";
    public static final String  COLUMN_ROTATION             = "rotation";
    public static final String  TABLE_IMAGE                 = "image";
    
    private static ImageDbHelper instance = null;
    
    protected static final int  DB_VERSION                  = 2;
    /**
     * Erzeugt die SQL Tabellenanweisung
     */
    private static final String SQL_CREATE_TABLE        
            = "create table " + TABLE_IMAGE + " ("
            + COLUMN_ID  + " integer primary key autoincrement, "
            + COLUMN_ACCOUNT_ID + " integer not null, "
            + COLUMN_TURNOVER_UUID + " text not null, " 
            + COLUMN_IMAGE + " blob, " 
            + COLUMN_ROTATION + " integer DEFAULT 0" 
            + ");";
    
    public static ImageDbHelper getInstance(Context context) {
        if (instance == null) {
            BankingApplication banking = BankingApplication.getInstance();
            createAdapter(banking, banking.getDbAdapter());
        }
        return instance;
    }
    
    /**
     * Only the first call builds the instance and registers it; later calls return the existing
     * instance and leave the given adapter untouched.
     */
    public static ImageDbHelper createAdapter(Context context, IDbAdapter adapter) {
        if (instance == null) {
            instance = new ImageDbHelper();
            adapter.addDBListener(instance);
        }
        return instance;
    }
    
    ImageDbHelper() {
    }

    /**
     * Dropping first makes creation repeatable: running it on a database that already has the
     * table replaces the table and discards every stored image.
     */
    @Override
    protected void onDatabaseCreate(SQLiteDatabase database) {
        // delete table, if it exists, and create it new.
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_IMAGE);
        database.execSQL(SQL_CREATE_TABLE);
    }

    @Override
    public void onDbUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Only an upgrade from version 1 rebuilds the table, which empties it; 1 to 2 recreates
        // it, while 2 to 3 leaves it as it is.
        if (oldVersion == 1) {
            onDatabaseCreate(database);
        }
    }

    @Override
    public void onDbClose(SQLiteDatabase database) {
        // Clears the inherited handle, so getDatabase returns null until a handle is set again.
        this.database = null;
    }

    /**
     * Hol die Datenbank
     */
    @Override
    public SQLiteDatabase getDatabase() {
        return database;
    }  
    
        
    /**
     * Löscht alle Bilder aus der Datenbank
     */
    public synchronized  void deleteAllImages() {
        
       // No where clause is given, so every row of the table named by the string table entry is
       // removed.
       SQLiteDatabase database = getDatabase();
       try {
       database.delete(   StringTable.get(17740),
                (String) null,
                (Object[]) null);
       } catch (SQLException e) {
           // do nothing
       }
    }
    
    /**
     * Returns list of {@link Document}s, each one containing uuid, account id,
     * rotation and image data, ordered by account id.
     * 
     * @return List of Documents
     */
    public synchronized List<Document> getAllImagesForMigration() {
        List<Document> list = new Vector<Document>();

        SQLiteDatabase database = getDatabase();

        // The projection order fixes the cursor indices read below: 0 uuid, 1 account id, 2 image,
        // 3 rotation; rows come sorted by account id ascending.
        Cursor cursor = database.query(TABLE_IMAGE, new String[] {
            ImageDbHelper.COLUMN_TURNOVER_UUID,
            ImageDbHelper.COLUMN_ACCOUNT_ID,
            ImageDbHelper.COLUMN_IMAGE,
            ImageDbHelper.COLUMN_ROTATION }, null, null, null, null,
                ImageDbHelper.COLUMN_ACCOUNT_ID, null);
        
        // An empty table yields an empty list, since moveToFirst fails and nothing is added.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String uuid = cursor.getString(0);
                // Rows whose turnover UUID is null or empty are skipped, so the list can be
                // shorter than the table.
                if (uuid != null && !uuid.equals("")) {
                    Document d = new Document();
                    d.setRefReferenceId(uuid);
                    d.setRefAccountId(cursor.getLong(1));
                    d.setData(cursor.getBlob(2));
                    d.setRotation(cursor.getInt(3));
                    list.add(d);
                }
            } while (cursor.moveToNext());
        }
        
        if (cursor != null) {
            cursor.close();
        }
        
        return list;
    }

    @Override
    protected void onDatabaseUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) throws SFSQLiteException {
    }

}
