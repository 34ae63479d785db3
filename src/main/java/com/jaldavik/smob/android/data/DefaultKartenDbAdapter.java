package com.jaldavik.smob.android.data;

import com.jaldavik.mobile.android.base.data.AbstractStarMoneyDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.data.model.KontoKartenTable;
import com.jaldavik.smob.android.model.GirogoKarte;

import java.util.Vector;

import android.database.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

public class DefaultKartenDbAdapter extends AbstractStarMoneyDbAdapter {

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDatabaseCreate(SQLiteDatabase db) throws SFSQLiteException {
        if (db != null) {
            try {
                KontoKartenTable.onCreate(db);
            } catch (SQLException e) {
                handleSQLException(e);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDatabaseUpgrade(SQLiteDatabase db, int oldVersion,
            int newVersion) throws SFSQLiteException {
        if (db != null) {
            try {
                KontoKartenTable.onUpgrade(db, oldVersion, newVersion);
            } catch (SQLException e) {
                handleSQLException(e);
            }
        }
    }

    /**
     * Aktualisiert die in der Datenbank hinterlegten Girogokarten, anhand eines
     * übergebenen Vektors von Girogokarten
     * 
     * @param karten Vektor von Karten, welche anstelle der bestehenden
     *            gespeichert werden sollen.
     * @return <code>true</code>, wenn das Aktualisieren erfolgreich war,
     *         andernfalls <code>false</code>
     * @throws SFSQLiteException
     */
    public boolean updateGirogoKarten(Vector<GirogoKarte> karten)
            throws SFSQLiteException {
        if (getDatabase() == null || karten == null) {
            return false;
        }

        boolean ok = false;

        try {
            // Delete and reinsert run in one transaction. If the delete or any insert fails,
            // setTransactionSuccessful is skipped and endTransaction rolls back, so the old cards
            // stay stored.
            beginTransaction();
            ok = KontoKartenTable.deleteAllRows(getDatabase());
            if (ok) {
                // An empty vector leaves the table empty and still counts as success.
                for (GirogoKarte karte : karten) {
                    // Once ok is false, the remaining cards are skipped instead of leaving the
                    // loop.
                    if (ok) {
                        ok &= KontoKartenTable.insert(getDatabase(), karte);
                    }
                }
            }
            if (ok) {
                setTransactionSuccessful();
                // The data-changed flag is set only after the full replace succeeded.
                PreferenceManager.getInstance().setPrefDataChanged(true);
            }
        } catch (SQLException e) {
            handleSQLException(e);
        } finally {
            endTransaction();
        }

        return ok;
    }

    /**
     * Ersetzt die gespeicherten Karten durch die übergebenen Karten.
     * 
     * @param karten Die Karten, die gespeichert bleiben sollen
     * @return {@code true}, wenn die Karten erfolgreich gespeichert wurden, sonst
     *         {@code false}
     * @throws SFSQLiteException
     */
    public boolean deleteGirogoKarte(Vector<GirogoKarte> karten)
            throws SFSQLiteException {
        // Deleting works by replacing all stored cards: karten must hold the cards to keep, not
        // the ones to remove.
        if (getDatabase() == null || karten == null) {
            return false;
        }

        try {
            return updateGirogoKarten(karten);
        } catch (SQLException e) {
            handleSQLException(e);
            return false;
        }

    }

    /**
     * Deletes all Girogokarten.
     * 
     * @return <code>true</code> if deleted successfully, otherwise
     *         <code>false</code>
     * @throws SFSQLiteException
     */
    public boolean deleteAllGirogoKarten() throws SFSQLiteException {
        if (getDatabase() == null) {
            return false;
        }

        boolean ok = false;

        try {
            ok = KontoKartenTable.deleteAll(getDatabase());
        } catch (SQLException e) {
            handleSQLException(e);
        }

        if (ok) {
            PreferenceManager.getInstance().setPrefDataChanged(true);
        }
        return ok;
    }

    /**
     * Läd alle Girogokarten aus der Datenbank.
     * 
     * @return immer <code>true</code>
     */
    public boolean loadGirogoKarten() throws SFSQLiteException {
        try {
            // The selected cards are discarded here; callers that need them use getGirogokarten.
            KontoKartenTable.selectAll(getDatabase());
        } catch (SQLException e) {
            handleSQLException(e);
        }
        return true;
    }

    /**
     * Fügt die übergebenen Karten in einer Transaktion in die Datenbank ein.
     * 
     * @param karten Die einzufügenden Karten.
     * @return <code>true</code>, wenn das Einfügen erfolgreich war, andernfalls
     *         <code>false</code>
     * @throws SFSQLiteException
     */
    public boolean createAboLaden(Vector<GirogoKarte> karten)
            throws SFSQLiteException {
        if (getDatabase() == null || karten == null) {
            return false;
        }

        boolean ok = true;

        try {
            // Inserts are added to the existing rows, with nothing deleted first, and committed
            // only if every insert succeeds.
            getDatabase().beginTransaction();
            int i = 0;
            // Stops at the first failed insert. An empty vector commits nothing and still returns
            // true.
            while (ok && i < karten.size()) {
                ok &= KontoKartenTable.insert(getDatabase(), karten.get(i));
                i++;
            }

            if (ok) {
                getDatabase().setTransactionSuccessful();
                PreferenceManager.getInstance().setPrefDataChanged(true);
            }
        } catch (SQLException e) {
            handleSQLException(e);
        } finally {
            getDatabase().endTransaction();
        }

        return ok;
    }

    /**
     * Gets all Girogokarten.
     * 
     * @return All Girogokarten
     * @throws SFSQLiteException
     */
    public Vector<GirogoKarte> getGirogokarten() throws SFSQLiteException {
        if (getDatabase() == null) {
            return null;
        }
        try {
            return KontoKartenTable.selectAll(getDatabase());
        } catch (SQLException e) {
            handleSQLException(e);
        }
        // Null means either no database or a handled SQLException; an empty result comes from the
        // table.
        return null;
    }
}
