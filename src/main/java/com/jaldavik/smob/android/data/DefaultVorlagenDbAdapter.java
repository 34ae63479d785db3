package com.jaldavik.smob.android.data;

import com.jaldavik.mobile.android.base.data.AbstractStarMoneyDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.data.model.VorlagenTable;
import com.jaldavik.smob.android.model.Vorlage;

import java.util.ArrayList;

import android.database.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Adapter for stored templates. Successful writes set the data-changed preference flag. An
 * SQLException is passed to handleSQLException, and the result then stays false.
 */
public class DefaultVorlagenDbAdapter extends AbstractStarMoneyDbAdapter {
	/**
	 * durchsucht die Datenbank nach allen gespeicherten Vorlagen und fuegt diese
	 * der uebergebenen Liste hinzu
	 * @param vorlagen Liste, in die verschiedenen Vorlagen eingetragen werden 
	 * @return true, wenn Ergebnisse in Liste geschrieben wurden
	 */
	public boolean loadVorlagen(ArrayList<Vorlage> vorlagen)
			throws SFSQLiteException {
		if(getDatabase() == null) {
			return false;
		}
		try {
			// Results are appended to the caller's list, and the boolean comes from VorlagenTable.
			return VorlagenTable.selectAll(getDatabase(), vorlagen);
		} catch (SQLException e) {
			handleSQLException(e);
			// Reached only when handleSQLException returns instead of throwing.
			return false;
		}
	}

	/**
	 * fuegt eine Vorlage in DB ein
	 * @param vorlage einzufuegende Vorlage
	 * @return true, wenn es erfolgreich eingetragen wurde
	 */
	public boolean addVorlage(Vorlage vorlage) throws SFSQLiteException {
		boolean result = false;
		// A null template or a missing database returns false without touching the flag.
		if (getDatabase() == null || vorlage == null) {
			return result;
		}
		try {
			result = VorlagenTable.insert(getDatabase(), vorlage);
		} catch (SQLException e) {
			handleSQLException(e);
		}
		if (result) {
			PreferenceManager.getInstance().setPrefDataChanged(true);
		}
		return result;
	}
	
	public boolean deleteVorlage(Vorlage vorlage) throws SFSQLiteException {
		if (vorlage == null) {
			return false;
		}
		// Deletes by the template's dbId.
		return deleteVorlage(vorlage.dbId);
	}

	public boolean deleteVorlage(long id) throws SFSQLiteException {
		boolean result = false;
		if (getDatabase() == null) {
			return result;
		}
		try {
			result = VorlagenTable.delete(getDatabase(), id);
		} catch (SQLException e) {
			handleSQLException(e);
		}
		if (result) {
			PreferenceManager.getInstance().setPrefDataChanged(true);
		}
		return result;
	}
	
	public boolean deleteAllVorlagen() throws SFSQLiteException {
        boolean result = false;
        if (getDatabase() == null) {
            return result;
        }
        try {
            result = VorlagenTable.deleteAll(getDatabase());
        } catch (SQLException e) {
            handleSQLException(e);
        }
        if (result) {
            PreferenceManager.getInstance().setPrefDataChanged(true);
        }
        return result;
    }

	/**
	 * updated eine Vorlage in DB
	 * @param vorlage Vorlage, die mit allen Parameter geupdated werden soll
	 * @return true, wenn Update erfolgreich war
	 */
	public boolean updateVorlage(Vorlage vorlage) throws SFSQLiteException {
		boolean result = false;
		if(getDatabase() == null || vorlage == null) { 
			return result;
		}
		try {
			result = VorlagenTable.update(getDatabase(), vorlage);
		} catch (SQLException e) {
			handleSQLException(e);
		}
		if (result) {
			PreferenceManager.getInstance().setPrefDataChanged(true);
		}
		return result;
	}

	@Override
	protected void onDatabaseCreate(SQLiteDatabase database)
			throws SFSQLiteException {
		if (database == null) {
			return;
		}
		try {
			VorlagenTable.onCreate(database);
		} catch (SQLException e) {
			handleSQLException(e);
		}
	}

	@Override
	protected void onDatabaseUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
			throws SFSQLiteException {
		if (database == null) {
			return;
		}
		try {
			VorlagenTable.onUpgrade(database, oldVersion, newVersion);
		} catch (SQLException e) {
			handleSQLException(e);
		}
	}
}
