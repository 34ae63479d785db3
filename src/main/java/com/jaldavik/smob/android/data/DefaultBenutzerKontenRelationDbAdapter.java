package com.jaldavik.smob.android.data;

import com.jaldavik.mobile.android.base.data.AbstractStarMoneyDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.data.model.BausparkontoDetailsTable;
import com.jaldavik.smob.android.data.model.BenutzerKontoTable;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.KontoVector;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import android.database.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * {@link DefaultBenutzerKontenRelationDbAdapter} Provides access to the SQLite
 * database to handle all queries concerning the n:m relation of
 * {@link Konto} and {@link Benutzer}.
 */
public class DefaultBenutzerKontenRelationDbAdapter extends AbstractStarMoneyDbAdapter {

    private static final String TAG = LogUtils.getLogTag(DefaultBenutzerKontenRelationDbAdapter.class);

    /**
     * 
     * @see com.jaldavik.mobile.android.base.data.AbstractStarMoneyDbAdapter#onDatabaseCreate(net.sqlcipher.database.SQLiteDatabase)
     */
    @Override
    protected void onDatabaseCreate(SQLiteDatabase db) throws SFSQLiteException {
        if (db != null) {
            try {
                BenutzerKontoTable.onCreate(db);
            } catch (SQLException e) {
                handleSQLException(e);
            }
        }
    }

    /**
     * 
     * @see com.jaldavik.mobile.android.base.data.AbstractStarMoneyDbAdapter#onDatabaseUpgrade(net.sqlcipher.database.SQLiteDatabase, int,
     *      int)
     */
    @Override
    protected void onDatabaseUpgrade(SQLiteDatabase db, int oldVersion,
            int newVersion) throws SFSQLiteException {
        if (db != null) {
            try {
                BenutzerKontoTable.onUpgrade(db, oldVersion, newVersion);
            } catch (SQLException e) {
                handleSQLException(e);
            }
        }

    }

    /**
     * Update the {@link Benutzer} - {@link Konto} relation in the database for all given {@link Benutzer}s.
     * It saves all {@link Konto}s that a {@link Benutzer} contains.
     * 
     * @param benutzerList the given {@link Benutzer}
     * @throws SFSQLiteException
     */
    public void updateKontoBenutzerRelation(final Vector<Benutzer> benutzerList)
            throws SFSQLiteException {
        // Without a database nothing is written, and the caller gets no sign of it.
        if (getDatabase() == null) {
            return;
        }
        if (benutzerList == null) {
            return;
        }
        // Null entries in the list are skipped; every other Benutzer is handled on its own, so one
        // failing SQL call does not stop the rest.
        for (Benutzer benutzer : benutzerList) {
            if (benutzer == null) {
                continue;
            }
            try {
                // A Benutzer without Konten has all its rows removed. Otherwise the ids of all its
                // Konten are passed to the table as one list.
                if (!benutzer.hasKonto()) {
                    BenutzerKontoTable.deleteAllKontenOfBenutzer(getDatabase(),
                            benutzer.getId());
                } else {
                    final Vector<Long> kontoIds = new Vector<Long>();
                    for (Konto konto : benutzer.getKonten()) {
                        kontoIds.add(Long.valueOf(konto.getId()));
                    }
                    BenutzerKontoTable.insertAllKontenOfBenutzer(getDatabase(),
                            benutzer.getId(), kontoIds);
                    // Only the insert branch marks the preference data as changed; removing all
                    // rows of a Benutzer does not set the flag.
                    PreferenceManager.getInstance().setPrefDataChanged(true);
                }
            } catch (SQLException e) {
                handleSQLException(e);
            }
        }
    }

    /**
     * Loads the relation between the given {@link Benutzer}s and {@link Konto}s
     * from the database.
     *
     * @param benutzerList the {@link Benutzer}s to load the relations for.
     * @param kontoVector the {@link Konto}s to relate to.
     * @return
     *      true if the relation has been loaded successfully.
     * @throws SFSQLiteException
     */
    public boolean loadBenutzerKontoRelation(
            final Vector<Benutzer> benutzerList, final KontoVector kontoVector)
            throws SFSQLiteException {
        if (getDatabase() == null) {
            return false;
        }
        // check arguments
        if (benutzerList == null) {
            return false;
        }
        if (kontoVector == null) {
            return false;
        }
        //Add all Konten of kontoVector to a HashMap for the case that Benutzer has Konten which are
        //not in kontoVector.
        HashMap<Long, Konto> kontenHashMap = new HashMap<Long, Konto>(kontoVector.size());
        // Clears the old links on both sides before reloading. Each Benutzer reachable through a
        // Konto loses all its Konten, including Benutzer not in benutzerList, and each Konto gets
        // a fresh empty set. Without this, repeated loads would keep stale links.
        for (Konto konto : kontoVector) {
            kontenHashMap.put(konto.getId(), konto);
            for (Benutzer b : konto.getMoeglicheBenutzer()) {
                b.removeAllKonten();
            }
            konto.setMoeglicheBenutzer(new HashSet<Benutzer>());
        }
        for (Benutzer benutzer : benutzerList) {
            // for this Benutzer: read all accounts
            Vector<Long> kontoIds = null;
            // If handleSQLException returns, kontoIds stays null and this Benutzer is skipped
            // below with no Konten.
            try {
                kontoIds = BenutzerKontoTable.selectAllKontenOfBenutzer(
                        getDatabase(), benutzer.getId());
            } catch (SQLException e) {
                handleSQLException(e);
            }
            // Relation can not be loaded, just go on to next Benutzer
            if (kontoIds == null) {
                continue;
            }
            // for all given accounts: read relation
            for (Long kontoId : kontoIds) {
                // Ids with no Konto in kontoVector give null here and are ignored.
                final Konto konto = kontenHashMap.get(kontoId);

                // FIXME In einer Datenbank können Relationen mit nicht vorhandenen
                // KONTEN stehen
                if(konto != null){
                    // add Konto and Benutzer to each other
                    benutzer.addKonto(konto);
                    konto.addMoeglichenBenutzer(benutzer);
                    // and set Benutzer in Konto, if it is the selected Benutzer
                    if (konto.getBenutzerId() == benutzer.getId()) {
                        konto.setBenutzer(benutzer);
                    }
                }
            }
        }
        // remove all Konten that have no Benutzer with an HBCI Benutzer and bank
        Iterator<Konto> kontoVectorIterator = kontoVector.iterator();
        while(kontoVectorIterator.hasNext()){
            Konto konto = kontoVectorIterator.next();
            if(konto.getBenutzer() == null
                    || konto.getBenutzer().getHbciBenutzer() == null
                    || konto.getBenutzer().getHbciBenutzer().bank == null){
                kontoVectorIterator.remove();
            }
        }
        // Runs after the pruning, so Bauspar details are read only for Konten that stayed in
        // kontoVector.
        identifyBausparAccounts(kontoVector);
        return true;
    }

    /**
     * Attaches the stored Bauspar details to every Konto in the vector that is a Bauspar turnover
     * account.
     */
    private void identifyBausparAccounts(final KontoVector kontoVector) {
        for (final Konto konto : kontoVector) {
            if (konto.isBausparUmsatzKonto()) {
                konto.setBausparKontodetails(BausparkontoDetailsTable.select(getDatabase(), konto.getId()));
            }
        }
    }

    /**
     * Deletes all relations between a {@link Benutzer} and a {@link Konto}.
     * @throws SFSQLiteException
     */
    public void deleteAllBenutzerKontenRelationen() throws SFSQLiteException {
        if (getDatabase() == null) {
            return;
        }
        try {
            BenutzerKontoTable.deleteAll(getDatabase());
        } catch (SQLException e) {
            handleSQLException(e);
        }
    }

    /**
     * Deletes all relations between a {@link Konto} and a given
     * {@link Benutzer} in the database.
     * @param benutzerId the id of the given {@link Benutzer}.
     * @return
     *      true when correctly deleted.
     * @throws SFSQLiteException
     */
    public boolean deleteKontenRelationenForBenutzer(final long benutzerId)
            throws SFSQLiteException {
        if (getDatabase() == null) {
            return false;
        }
        try {
            final int deletedRows = BenutzerKontoTable
                    .deleteAllKontenOfBenutzer(getDatabase(), benutzerId);
            // Returns false both when the Benutzer had no rows and when an SQLException was
            // handled.
            return deletedRows > 0;
        } catch (SQLException e) {
            handleSQLException(e);
            return false;
        }
    }
    
    /**
     * Adds a single Benutzer-Konto row. Returns the table's result, or false when there is no
     * database or an SQLException was handled.
     */
    public boolean addBenutzerKontenRelation(final long benutzerId,
            final long kontoId) throws SFSQLiteException {
        if (getDatabase() == null) {
            return false;
        }
        try {
            return BenutzerKontoTable.addBenutzerKontenRelation(getDatabase(),
                    benutzerId, kontoId);
        } catch (final SQLException e) {
            handleSQLException(e);
            return false;
        }
    }

    /**
     * If the given konto is a Bauspar Konto, the Bausparkontodetails will be read from the db.
     * @see BausparkontoDetailsTable
     * @param konto
     */
    public void loadBausparDetailsForMigration(final Konto konto) {
        // Reads through getDatabase() with no null check, so the database must be open and konto
        // must not be null.
        if (konto.isBausparUmsatzKonto()) {
            konto.setBausparKontodetails(BausparkontoDetailsTable.select(getDatabase(), konto.getId()));
        }
    }


}
