package com.jaldavik.smob.android.data;

import com.jaldavik.mobile.android.base.data.AbstractStarMoneyDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration.CustomerDevice;
import com.jaldavik.smob.android.data.model.BenutzerTable;
import com.jaldavik.smob.android.data.model.BenutzerTableKt;
import com.jaldavik.smob.android.model.Benutzer;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import android.database.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

public class DefaultBenutzerDbAdapter extends AbstractStarMoneyDbAdapter {

	/**
	 * Lade alle Benutzer und speichere diese in der übergebenen Liste
	 * 
	 * @param benutzers
	 *            Liste die alle Benutzer enthält
	 * 
	 * @return true, wenn erfolgreich geladen wurde, sonst false
	 * @throws SFSQLiteException
	 */
	public boolean loadBenutzer(Vector<Benutzer> benutzers)
			throws SFSQLiteException {

		// A null database or list leaves the list untouched and returns false.
		if (getDatabase() != null && benutzers != null) {
			// Liste leeren
			benutzers.clear();
			// Alle Benutzer in die Liste packen
			try {
				Vector<Benutzer> selection = BenutzerTable
						.selectAll(getDatabase());
				// A null selection counts as success with an empty list.
				for (int i = 0; selection != null && i < selection.size(); i++) {
					benutzers.add(selection.get(i));
				}
				return true;
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		return false;

	}

	/**
	 * Lädt einen Benutzer anhand der übergebenen ID
	 * 
	 * @param id
	 *            ID des Benutzers
	 * @return den Benutzer oder null wenn dieser nicht gefunden wurde
	 * @throws SFSQLiteException
	 */
	public Benutzer loadBenutzerById(long id) throws SFSQLiteException {

		if (getDatabase() == null) {
			return null;
		}

		try {
			return BenutzerTable.selectById(getDatabase(), id);
		} catch (SQLException e) {
			handleSQLException(e);
		}

		// Reached only after handleSQLException returns without throwing.
		return null;

	}

	public List<Benutzer> loadPushtanBenutzer() throws SFSQLiteException {
		if (getDatabase() == null) {
			// Returns null rather than an empty list when no database is open.
			return null;
		}
		try {
			return BenutzerTable.loadPushtanBenutzer(getDatabase());
		} catch (SQLException e) {
			handleSQLException(e);
		}
		return null;
	}

	/**
	 * 
	 * Speichere einen neuen Benutzer in der Datenbank
	 * 
	 * @param benutzer
	 *            der neue Benutzer
	 * 
	 * @return ID des angelegten Benutzers oder -1 wenn ein Fehler aufgetreten
	 *         ist
	 * @throws SFSQLiteException
	 */
	public long createBenutzer(Benutzer benutzer) throws SFSQLiteException {

		long ret = -1;

		if (getDatabase() != null && benutzer != null) {
			try {
				ret = BenutzerTable.insert(getDatabase(), benutzer);
				// Marked as changed before the id is copied back; the object gets whatever insert
				// returned.
				PreferenceManager.getInstance().setPrefDataChanged(true);
				benutzer.setId(ret);
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}

		return ret;

	}

	/**
	 * id is not used; the row is chosen from the Benutzer itself.
	 */
	@SuppressWarnings("unused")
	public boolean updateBenutzer(Benutzer benutzer, long id)
			throws SFSQLiteException {
		if (getDatabase() != null && benutzer != null) {
			try {
				long update = BenutzerTable.update(getDatabase(), benutzer);
				// Any count above -1, including 0 rows, counts as success.
				if (update > -1l) {
					return true;
				}
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		return false;
	}

	public boolean updatePinTanInputRules(Benutzer benutzer)
			throws SFSQLiteException {
		if (getDatabase() != null && benutzer != null) {
			try {
				return BenutzerTable.updatePinTanInputRules(getDatabase(),
						benutzer);
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		return false;
	}

	public boolean setBpdUpdVersion(Benutzer benutzer) throws SFSQLiteException {
		if (getDatabase() != null && benutzer != null) {
			try {
				boolean updated = BenutzerTable.setBpdUpdVersion(getDatabase(),
						benutzer);
				if (updated) {
					PreferenceManager.getInstance().setPrefDataChanged(true);
					return true;
				}
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		return false;
	}

	/**
	 * 
	 * Lösche den Benutzer mit der uebergebenen ID
	 * 
	 * @param rowId
	 * @return true, wenn der Benutzer erfolgreich geloescht wurden ansonsten
	 *         false
	 * @throws SFSQLiteException
	 */
	public boolean deleteBenutzer(long rowId) throws SFSQLiteException {

		if (getDatabase() == null) {
			return false;
		}

		try {
			boolean delete = BenutzerTable.delete(getDatabase(), rowId) > 0;
			if (delete) {
				// Only an actual deletion (more than 0 rows) marks the preference data as changed.
				PreferenceManager.getInstance().setPrefDataChanged(true);
				return true;
			}
		} catch (SQLException e) {
			handleSQLException(e);
		}

		return false;

	}

	public void deleteAllBenutzer() throws SFSQLiteException {

		if (getDatabase() != null) {
			try {
				boolean delete = BenutzerTable.deleteAll(getDatabase());
				if (delete) {
					PreferenceManager.getInstance().setPrefDataChanged(true);
				}
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
	}

	@Override
	protected void onDatabaseCreate(SQLiteDatabase db) throws SFSQLiteException {
		if (db != null) {
			try {
				BenutzerTable.onCreate(db);
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
	}

	@Override
	protected void onDatabaseUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) throws SFSQLiteException {
		if (db != null) {
			try {
				BenutzerTable.onUpgrade(db, oldVersion, newVersion);
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
	}

    public List<CustomerDevice> getAllCustomerDevices() throws SFSQLiteException {
        if (getDatabase() != null) {
            try {
                return BenutzerTableKt.getAllCustomerDevices(getDatabase());
            } catch (SQLException e) {
                handleSQLException(e);
            }
        }
        // Unlike the other loaders, gives an empty list instead of null on a missing database or
        // handled SQLException.
        return new ArrayList<>();
    }
}
