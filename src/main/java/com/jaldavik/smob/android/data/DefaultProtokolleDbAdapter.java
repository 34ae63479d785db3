/*
 * Puts a null-database guard in front of the protocol table's static queries, so most methods
 * return an empty list, false or null when no database is open instead of calling the table. Reads
 * and writes otherwise pass the adapter's database straight to ProtokolleTable.
 * deleteAllProtokolle also marks preference data as changed when it succeeds.
 * deleteOldProtocolsIfNeeded trims session groups beyond a fixed count and removes general
 * protocols older than a boundary session. The create and upgrade hooks hand schema work to the
 * table and pass SQL errors to handleSQLException.
 */
package com.jaldavik.smob.android.data;

import com.jaldavik.mobile.android.base.data.AbstractStarMoneyDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.Protocol.Model.SessionType;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.data.model.ProtokolleTable;
import com.jaldavik.smob.android.model.Protokoll;
import com.jaldavik.smob.android.model.ProtokollEintrag;

import java.util.ArrayList;
import java.util.Collections;

import android.database.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

public class DefaultProtokolleDbAdapter extends AbstractStarMoneyDbAdapter {
	private static final String TAG = LogUtils.getLogTag(DefaultProtokolleDbAdapter.class);
	 
	/**
	 * Boxed Integer that is unboxed wherever it is compared or used as a subList or get index.
	 */
	public final static Integer SESSIONS_TO_KEEP = Integer.valueOf(50);

	public ArrayList<Protokoll> getProtokolle() {
		if (getDatabase() == null) {
			return new ArrayList<Protokoll>();
		}
		return ProtokolleTable.selectAll(getDatabase());
	}

	public ArrayList<Protokoll> getProtokolle(String whereClause) {
		if (getDatabase() == null) {
			return new ArrayList<Protokoll>();
		}
		return ProtokolleTable.selectAll(getDatabase(), whereClause);
	}

	public ArrayList<Protokoll> getProtokolleGroupedBySessionId(SessionType filter) {
		if (getDatabase() == null) {
			return new ArrayList<Protokoll>();
		}
		return ProtokolleTable.selectAllGroupedBySessionId(getDatabase(), filter);
	}

	public ArrayList<Protokoll> getProtokolleBySessionType(SessionType type) {
		if (getDatabase() == null) {
			return new ArrayList<Protokoll>();
		}
		return ProtokolleTable.getProtokolleBySessionType(getDatabase(), type);
	}
	
	public boolean hasGeneralProtokolle() {
		if (getDatabase() == null) {
			return false;
		}
		return ProtokolleTable.hasGeneralProtocols(getDatabase());
	}
	
	public ArrayList<ProtokollEintrag> getProtokolleintraegeById(long id) {
		if (getDatabase() == null) {
			return new ArrayList<ProtokollEintrag>();
		}
		return ProtokolleTable.selectProtokolleintraegeById(getDatabase(), id);
	}

	public Protokoll getProtokollById(long id) {
		if (getDatabase() == null) {
			return null;
		}
		return ProtokolleTable.selectProtokollById(getDatabase(), id);
	}

	public boolean createProtokoll(Protokoll protokoll) {
		SQLiteDatabase database = getDatabase();
		if (database == null) {
			return false;
		}
		return ProtokolleTable.insert(database, protokoll);
	}
	
	public boolean createProtokollEintrag(final long ownerId, final ProtokollEintrag protokollEintrag) {
		SQLiteDatabase database = getDatabase();
		if (database == null) {
			return false;
		}
		// Wraps the single entry in a one-element set so the collection-taking insert can store it
		// under ownerId.
		return ProtokolleTable.insert(database, ownerId, Collections.singleton(protokollEintrag));
	}

	public boolean updateProtocol(Protokoll protokoll) {
		SQLiteDatabase database = getDatabase();
		if (database == null) {
			return false;
		}
		return ProtokolleTable.update(database, protokoll);
	}
	
	public boolean deleteAllProtokolle() {
        SQLiteDatabase database = getDatabase();
        if(database == null) {
            return false;
        }
        // An IllegalStateException from the table leaves result false, so the preference flag is
        // set only after a delete that reported success.
        boolean result = false;
        try {
            result = ProtokolleTable.deleteAll(getDatabase());
        } catch(IllegalStateException e) {
        }
        if(result) {
            PreferenceManager.getInstance().setPrefDataChanged(true);
        }
        return result;
    }
	
	public void deleteOldProtocolsIfNeeded() {
		// Both lists are read before anything is deleted, so the later timestamp lookups use this
		// snapshot even after sessions are removed.
		final ArrayList<Protokoll> sessionProtokolle = this.getProtokolleGroupedBySessionId(SessionType.SESSION);
		final ArrayList<Protokoll> generalProtokolle = this.getProtokolleBySessionType(SessionType.GENERAL);
		// Example: with 60 session groups the cap is reached and subList(49, 60) deletes 11
		// groups, leaving 49. With exactly 50 groups one is deleted, and with 49 none are.
		boolean maxSessionsReached = sessionProtokolle.size() >= SESSIONS_TO_KEEP;
		if (maxSessionsReached) {
			// Es werden alle Sessions ab der maximalen Anzahl an gespeicherten Sessions geloescht.
			for (final Protokoll sessionProtokoll : sessionProtokolle.subList(SESSIONS_TO_KEEP - 1, sessionProtokolle.size())) {
				ProtokolleTable.deleteSession(this.getDatabase(), sessionProtokoll.sessionId);
			}
		}
		// Both lists must be non-empty, and the short-circuit keeps the get(size - 1) calls below
		// from running on an empty list.
		boolean hasOldGeneralProtocols = !generalProtokolle.isEmpty() && !sessionProtokolle.isEmpty();
		// Without the cap, general protocols count as old only when the last general protocol's
		// timestamp is earlier than the last session's.
		hasOldGeneralProtocols = hasOldGeneralProtocols && (maxSessionsReached || generalProtokolle.get(generalProtokolle.size() - 1).timestamp < sessionProtokolle.get(sessionProtokolle.size() - 1).timestamp);
		if (hasOldGeneralProtocols) {
			// Generelle Protokolle werden anhand des Zeitstempels einer Session geloescht.
			// Ist die maximale Anzahl der gespeicherten Sessions erreicht, wird der Zeitstempel
			// der Session an der Grenze genutzt, sonst der der letzten Session in der Liste.
			Long timestamp = null;
			if (maxSessionsReached) {
				// Index 49 is the first group removed by the loop above, and its timestamp is
				// still read from the in-memory list.
				timestamp = sessionProtokolle.get(SESSIONS_TO_KEEP - 1).timestamp;
			} else {
				timestamp = sessionProtokolle.get(sessionProtokolle.size() - 1).timestamp;
			}
			ProtokolleTable.deleteProtocolsByTimestamp(getDatabase(), SessionType.GENERAL, timestamp);
		}
	}
	
	@Override
	protected void onDatabaseCreate(SQLiteDatabase database)
			throws SFSQLiteException {
		if (database == null) {
			return;
		}
		try {
			ProtokolleTable.onCreate(database);
		} catch (SQLException sqle) {
			handleSQLException(sqle);
		}
	}

	@Override
	protected void onDatabaseUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion) throws SFSQLiteException {
		if (database == null) {
			return;
		}
		try {
			// Both version numbers go to the table unchanged, and the table decides which
			// migration steps to run.
			ProtokolleTable.onUpgrade(database, oldVersion, newVersion);
		} catch (SQLException sqle) {
			handleSQLException(sqle);
		}
	}
	
	/**
	 * Uses the same guard as the readers: false when no database is open, otherwise whatever the
	 * table migration returns.
	 */
	public boolean migrateSfpToSfm() {
		if (getDatabase() == null) {
			return false;
		}
		return ProtokolleTable.migrateSfpToSfm(getDatabase());
	}
	
}
