package com.jaldavik.mobile.android.base.data;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Interface to notify database objects about changes to a database.
 */
public interface DbListener {

    /**
     * Called when database is created.
     * 
     * @param db the database object.
     * @throws SFSQLiteException if a database error occurs.
     */
    public void onDbCreate(final SQLiteDatabase db) throws SFSQLiteException;

    /**
     * Called when database version has been upgraded.
     * 
     * @param db the database object.
     * @throws SFSQLiteException if a database error occurs.
     */
    public void onDbUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion)
            throws SFSQLiteException;

    /**
     * Called when database is opened.
     * 
     * @param db the database object.
     * @throws SFSQLiteException if a database error occurs.
     */
    public void onDbOpen(final SQLiteDatabase db) throws SFSQLiteException;

    /**
     * Called when database is closed.
     * 
     * @param db the database object.
     */
    public void onDbClose(final SQLiteDatabase db);

}
