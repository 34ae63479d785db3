package com.jaldavik.smob.android.data;

import com.jaldavik.mobile.android.base.data.AbstractStarMoneyDbAdapter;
import com.jaldavik.mobile.android.base.data.AppVersionInfo;
import com.jaldavik.mobile.android.base.data.IMigrationDoneListener;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.data.model.BausparkontoDetailsTable;
import com.jaldavik.smob.android.data.model.KontenTable;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.KontoVector;

import android.database.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Diese Klasse ist ein Datenbankadapter für die Kontolisten
 * für die Kontotabelle und die Bausparkontodetailstabelle
 * (SQL-Schnittstelle).
 */
public class DefaultKontenDbAdapter
    extends AbstractStarMoneyDbAdapter implements IMigrationDoneListener {

	private static final String TAG = LogUtils.getLogTag(DefaultKontenDbAdapter.class);

	/**
	 * Diese Methode erzeugt alle benötigten Tabellen in der Anwendungsdatenbank.
	 *
     * @param database die Anwendungsdatenbank
	 */
	@Override
	protected void onDatabaseCreate(final SQLiteDatabase database) throws SFSQLiteException {
		// A null database is skipped silently, so no tables are created and no exception is
		// thrown.
		if (database != null) {
            try {
                // Kontotabelle erzeugen
				KontenTable.onCreate(database);
                // Bausparkontodetailstabelle erzeugen
                BausparkontoDetailsTable.onCreate(database);
            } catch (SQLException ex) {
                // If the account table fails, the Bauspar detail table is not created, because
                // both steps share one try block.
                handleSQLException(ex);
			}
		}
	}

	/**
	 * Aktualisiert die Kontotabelle und die Bausparkontodetailstabelle auf die neue Datenbankversion.
	 *
     * @param database die Anwendungsdatenbank
     * @param oldVersion die bisherige Datenbankversion
     * @param newVersion die neue Datenbankversion
	 */
	@Override
	protected void onDatabaseUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) throws SFSQLiteException {
		if (database != null) {
            try {
				// Both tables get the same version range. If the account table upgrade throws, the
				// detail table upgrade is not run.
				KontenTable.onUpgrade(database, oldVersion, newVersion);
                BausparkontoDetailsTable.onUpgrade(database, oldVersion, newVersion);
            } catch (SQLException ex) {
                handleSQLException(ex);
			}
		}
	}

	/**
	 * Lädt alle vorhandenen Konten in den Parameter konten.
     * @param konten hier werden die Konten gespeichert
     * @param loadFavorites sollen die Favoritenkonten auch geladen werden
	 * @return {@code true} wenn konten belegt wurde, andernfalls {@code false}
	 */
    public boolean loadKonten(final KontoVector konten, final boolean loadFavorites) throws SFSQLiteException {
		boolean returnValue = false;

		SQLiteDatabase database = getDatabase();
        if (database != null && database.isOpen() && konten != null) {
			try {
				// komplette Kontenliste auf einmal lesen
                KontoVector tmpKonten = KontenTable.selectAll(database, loadFavorites);

                // Clearing and refilling run as one KontoVector.transactional block, so konten is
                // replaced as a whole.
                KontoVector.transactional(() -> {
                    konten.clear();
                    konten.addAll(tmpKonten);
				});
            } catch (SQLException ex) {
				handleSQLException(ex);
            } catch (final IllegalStateException e) {
                // An IllegalStateException reports false, and konten keeps whatever state the
                // block left it in.
                return false;
            }
            returnValue = true;
		}

		return returnValue;
	}

	/**
	 * Legt das übergebene Konto in Abhängigkeit vom Kontotyp in den jeweiligen Tabellen ab.
	 * <p>
	 * Wenn der Parameter {@code null} ist, wird {@code -1} zurückgegeben.
	 * </p>
     *
	 * @param konto Das Konto, das angelegt werden soll
     * @param doTransaction Ob die Transaktion dieser Methode übersprungen oder ausgeführt werden soll
	 * @return Der Primärschlüssel des angelegten Kontos
	 *          oder {@code -1} wenn das konto-Objekt {@code null} ist
	 */
	public long createKonto(final Konto konto, final boolean doTransaction) throws SFSQLiteException {
        SQLiteDatabase database = getDatabase();
        if (database != null && database.isOpen() && konto != null) {
            // Stays -1 if the account insert throws before assigning an id.
            long insertedId = -1;
			try {
                // With doTransaction false, the caller owns the transaction, and this method
                // neither begins, commits nor ends one.
                if (doTransaction) {
                    database.beginTransaction();
                }
				// insert der in Kontendaten enthaltenen Daten
				insertedId = KontenTable.insert(database, konto);

                // 0 stands for "no details to insert" and passes the check below; only a negative
                // detail result blocks the commit.
                long resultBabasparkontoDetails = 0l;
				// falls das Konto ein Bauspardetailkonto besitzt Daten einfügen
                if (konto.isBausparUmsatzKonto() && konto.getBausparKontodetails() != null && konto.getBausparKontodetails().size() > 0) {
                    resultBabasparkontoDetails = BausparkontoDetailsTable.insert(database, konto, !doTransaction);
				}

                // The transaction is marked successful only if both inserts returned non-negative
                // results; otherwise endTransaction below rolls both back.
                if (insertedId > -1l && resultBabasparkontoDetails > -1l) {
					// The data-changed flag is set even when the caller owns the transaction.
					PreferenceManager.getInstance().setPrefDataChanged(true);
					if(doTransaction) {
						database.setTransactionSuccessful();
                    }
				}
            } catch (SQLException ex) {
				handleSQLException(ex);
            } catch (final IllegalStateException e) {
                // nothing to do
            } finally {
                if (doTransaction) {
					// Runs on every path, including exceptions, so a transaction begun here is
					// always closed.
					database.endTransaction();
                }
			}
            // The returned id comes from the account insert alone.
            return insertedId;
        }
		return -1;
	}

    /**
     * Deletes the account row and, for Bauspar accounts, its detail rows by konto.getId(). The two
     * deletes are not wrapped in a transaction here.
     */
    public boolean deleteKonto(final Konto konto) throws SFSQLiteException {
        SQLiteDatabase database = getDatabase();
		boolean result = false;
        if (database != null && database.isOpen() && konto != null) {
			try {
				result = KontenTable.delete(database, konto.getId());
                if (konto.isBausparUmsatzKonto()) {
                    // The &= does not short-circuit, so the detail delete runs even when the
                    // account delete returned false.
                    result &= BausparkontoDetailsTable.delete(database, konto.getId());
                }

                // The flag is set only when every delete that ran reported true.
                if (result) {
                    PreferenceManager.getInstance().setPrefDataChanged(true);
                }
            } catch (SQLException ex) {
				handleSQLException(ex);
            } catch (final IllegalStateException e) {
                // nothing to do
			}
		}
		return result;
	}

	/**
	 * Aktualisiert den Datensatz nach Kontoschlüssel.
     *
	 * @param konto Das Konto, auf das sich die Änderungsoperation bezieht
	 * @param id Der Kontoschlüssel, der aktualisiert werden soll
     * @param doTransaction Ob die Transaktion dieser Methode übersprungen oder ausgeführt werden soll
	 * @return {@code true}, wenn das Konto aktualisiert wurde. {@code false}, wenn das Konto nicht
	 *         aktualisiert wurde oder das übererbene Objekt {@code null} ist.
	 */
    public boolean updateKonto(final Konto konto, final long id, final boolean doTransaction) throws SFSQLiteException {
		SQLiteDatabase database = getDatabase();
		boolean result = false;
        if (database != null && database.isOpen() && konto != null) {
			try {
                if (doTransaction) {
                    beginTransaction();
                }

                result = KontenTable.update(database, konto, id);
                if (konto.isBausparUmsatzKonto()) {
                    // The single & still runs the detail update when the account update returned
                    // false. The result is true only if both succeed.
                    result = BausparkontoDetailsTable.update(database, konto, !doTransaction) & result;
                }

                if(doTransaction) {
                    // The commit does not depend on result. Only an exception keeps the
                    // transaction from being marked successful.
                    setTransactionSuccessful();
                }
            } catch (SQLException ex) {
				handleSQLException(ex);
            } catch (final IllegalStateException e) {
                // nothing to do
            } finally {
				if(doTransaction) {
                    // Closes the transaction on every path when this method opened it.
                    endTransaction();
                }
			}
        }

		return result;
	}

    /**
     * Löschen von allen Konten und allen Bausparkontendetails.
     */
    public void deleteAllKonten() throws SFSQLiteException {

        SQLiteDatabase database = getDatabase();
        if (database != null && database.isOpen()) {
			try {
				beginTransaction();
                boolean success = KontenTable.deleteAll(database);
                // Both deletes always run. The transaction commits only if both report success;
                // otherwise both deletes are rolled back.
                success = BausparkontoDetailsTable.deleteAll(database) & success;

				if(success) {
					setTransactionSuccessful();
				}
            } catch (SQLException ex) {
				handleSQLException(ex);
            } catch (final IllegalStateException e) {
                // nothing to do
			} finally {
                endTransaction();
            }

        }
    }

    /**
     * Speichert die Sortierungen der übergebenen Konten in der Datenbank.
     *
     * @param konten Konten, deren Favoriten-Reihenfolge gespeichert werden soll
     * @return {@code true} wenn die neue Reihenfolge erfolgreich gespeichert werden konnte, andernfalls {@code false}
     */
    public boolean saveAccountSorting(final KontoVector konten) throws SFSQLiteException {
        boolean returnValue = false;
        final SQLiteDatabase database = getDatabase();
        if (database != null && database.isOpen() && konten != null) {
            try {
                returnValue = true;
                // One outer transaction spans all per-account updates, and each updateKonto call
                // opens its own transaction inside it.
                beginTransaction();

                for (Konto konto : konten) {
                    // The &= keeps updating the remaining accounts after a failure, but one false
                    // leaves the outer transaction unmarked. For an empty konten the result stays
                    // true.
                    returnValue &= updateKonto(konto, konto.getId(), true);
                }

                if (returnValue) {
                    database.setTransactionSuccessful();
                }
            } catch (SQLException ex) {
                returnValue = false;
                handleSQLException(ex);
            } catch (final IllegalStateException e) {
                // nothing to do
            } finally {
                endTransaction();
            }
            // The flag takes the outcome, so a failed save sets it to false.
            PreferenceManager.getInstance().setPrefDataChanged(returnValue);
        }
        return returnValue;
    }

	/**
     * Lädt ein Konto anhand seines Schlüssels.
	 * 
	 * @param id der Schlüssel des zu ladenen Kontos
	 * @return das Konto mit dem gegebenen Schlüssel, sofern ein entsprechender Datensatz existiert,
	 *         andernfalls {@code null}
	 */
	public Konto loadKonto(final long id) throws SFSQLiteException {
		final SQLiteDatabase database = getDatabase();
        if (database != null && database.isOpen()) {
			try {
                final Konto konto = KontenTable.selectById(database, id);

                // prüfe ob ein Bauspardetail hinzugefügt werden muss
                if (konto != null && konto.isBausparUmsatzKonto()) {
                    // Details are loaded only for Bauspar accounts, and other accounts are
                    // returned without them.
                    konto.setBausparKontodetails(BausparkontoDetailsTable.select(database, konto.getId()));
                }
                return konto;
            } catch (SQLException ex) {
                handleSQLException(ex);
            } catch (final IllegalStateException e) {
                // nothing to do
            }
        }

		// Null covers a missing row, a closed database and a handled exception.
		return null;
	}

	/**
	 * Diese Methode setzt die in der Datenbank gespeicherte Kontoerweiterung zurück.
	 *
	 * @return {@code true} wenn erfolgreich
     *         {@code false} sonst
	 */
	public boolean resetKontoerweiterungAllgemein() {
        boolean result = false;
		final SQLiteDatabase database = getDatabase();
        if (database != null && database.isOpen()) {
            // This call is outside any try, so an SQLException propagates instead of going through
            // handleSQLException.
            KontenTable.resetKontoerweiterungAllgemein(database);
            result = true;
        }
		return result;
	}

    @Override
    public void onMigrationDone(final AppVersionInfo.AppVersionCode fromVersion, final AppVersionInfo.AppVersionCode toVersion) {
        // Only the account table takes part in the migration. getDatabase() is passed without the
        // null or open check used elsewhere.
        KontenTable.onMigrationDone(getDatabase(), fromVersion, toVersion);
    }
}
