package com.jaldavik.mobile.android.base.data;

import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintContainer;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * This class provides access to fingerprints stored in a local database. The fingerprints can be
 * read, inserted, updated and deleted. Furthermore, this class implements {@link DbListener} and
 * listen to the database. The {@link #onDatabaseCreate(SQLiteDatabase)} creates the table and
 * {@link #onDatabaseUpgrade(SQLiteDatabase, int, int)} upgrades the table.
 */
public class DefaultFingerprintDbAdapter extends AbstractStarMoneyDbAdapter implements
        DbListener, IFingerprintDbAdapter {

    /**
     * This is the one shared adapter, created lazily by getInstance.
     */
    private static DefaultFingerprintDbAdapter instance;

    private boolean hasDbAdapter = false;

    /**
     * Synchronized so that two threads making the first call at the same time receive the same
     * object.
     */
    public static synchronized DefaultFingerprintDbAdapter getInstance() {
        if (instance == null) {
            instance = new DefaultFingerprintDbAdapter();
        }
        return instance;
    }

    /**
     * Returns the shared DefaultFingerprintDbAdapter and registers it once as listener of the
     * given database adapter.
     * 
     * @param dbAdapter the database adapter to listen to.
     * @return the shared object.
     * @throws SFSQLiteException if a database error occurs.
     */
    public static synchronized DefaultFingerprintDbAdapter createAdapter(final IDbAdapter dbAdapter)
            throws SFSQLiteException {
        // The listener is added only on the first call. Later calls with a different adapter
        // return the shared instance without registering it there.
        instance = getInstance();
        if (!instance.hasDbAdapter) {
            dbAdapter.addDBListener(instance);
            instance.hasDbAdapter = true;
        }
        return instance;
    }

    @Override
    protected void onDatabaseCreate(final SQLiteDatabase db) throws SFSQLiteException {
        try {
            FingerprintTable.onCreate(db);
        } catch (final Exception ex) {
            handleSQLException(ex);
        }
    }

    @Override
    protected void onDatabaseUpgrade(final SQLiteDatabase db, final int oldVersion,
            final int newVersion) throws SFSQLiteException {
        FingerprintTable.onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Insert a fingerprint in the database or update a fingerprint.
     * 
     * @param fingerprint the fingerprint to insert or update.
     * @return success of the operation.
     */
    @Override
    public boolean insertOrUpdateFingerprint(final SSLFingerprintContainer fingerprint) {
        // Each read or write below returns its failure value (false, null or 0) when no database
        // is open.
        if (getDatabase() != null) {
            return FingerprintTable.insertOrUpdateFingerprints(getDatabase(), fingerprint);
        }

        return false;
    }

    /**
     * Get the fingerprint from the database for a given URL.
     * 
     * @param domain the url for which the fingerprint is fetched from database.
     * @return fingerprint container for a single URL fetched from the database.
     */
    @Override
    public SSLFingerprintContainer getFingerprint(final String domain) {
        if (getDatabase() != null) {
            return FingerprintTable.getFingerprintsFromDb(getDatabase(), domain);
        }

        return null;
    }

    /**
     * update the check timestamp of a particular url in the database.
     * 
     * @param sslFingerprintContainer the fingerprint container of the url to be updated.
     * @return success of the operation.
     */
    @Override
    public boolean updateTimestampForUrl(final SSLFingerprintContainer sslFingerprintContainer) {
        if (this.getDatabase() != null) {
            return FingerprintTable
                    .updateTimestampForUrl(this.getDatabase(), sslFingerprintContainer);
        }

        return false;
    }

    /**
     * Delete fingerprint from the database for a given url.
     * 
     * @param domain the url for which the fingerprint has to be deleted.
     * @return number of affected rows.
     */
    @Override
    public int deleteFingerprint(final String domain) {
        // A null domain also returns 0 without touching the database.
        if ((getDatabase() != null) && (domain != null)) {
            return FingerprintTable.deleteFingerprint(getDatabase(), domain);
        }
        return 0;
    }

    @Override
    public void deleteAllFingerprints() {
        FingerprintTable.deletAllFingerprints(this.getDatabase());

    }
}
