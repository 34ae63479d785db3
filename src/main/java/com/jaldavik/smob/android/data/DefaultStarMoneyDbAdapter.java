package com.jaldavik.smob.android.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.mobile.android.base.data.AbstractStarMoneyDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.lib.HinweisCode;
import com.jaldavik.smob.android.data.model.IDefaultStarMoneyDbAdapter;
import com.jaldavik.smob.android.model.IDBEntity;

import java.util.ArrayList;
import java.util.List;

import android.database.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

/**
 * Uebernimmt verschiedene Standard-Operationen auf der StarMoney-Datenbank.
 * 
 */
public abstract class DefaultStarMoneyDbAdapter extends
		AbstractStarMoneyDbAdapter implements
		IDefaultStarMoneyDbAdapter<IDBEntity> {
	/**
	 * There is no null check here. The subclass's create statement is executed directly on the
	 * given database.
	 */
	@Override
	protected void onDatabaseCreate(SQLiteDatabase database)
			throws SFSQLiteException {
		database.execSQL(getCreateTableSqlStatement());
	}
	
	@Override
	protected void onDatabaseUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) throws SFSQLiteException {
		// Upgrades are left entirely to the subclass.
		onSpecificDatabaseUpgrade(database, oldVersion, newVersion);
	}

	/**
	 * Holt die Insert-ContentValues des Objekts und fuegt diesen in die
	 * Datenbank ein.
	 * 
	 * @param t
	 *            Objekt, welches angelegt werden soll
	 * @return true, wenn Datenbankeintrag neu angelegt wurde
	 */
	@Override
	public boolean create(IDBEntity t) throws SFSQLiteException {
		boolean success = false;
		if (t == null) {
			return success;
		}
		try {
			// Daten zum einfuegen aufbereiten
			ContentValues values = generateContentValuesFromObject(t);
			// insert returns -1 when the row could not be written. Apart from an SQLException,
			// this is the only failure signal.
			long id = -1;
			// Eintrag in Datenbank vornehmen
			id = getDatabase().insert(getTableName(), null, values);
			if (id != -1) {
				success = true;
			}
		} catch (SQLException sqle) {
			handleSQLException(sqle);
		}
		return success;
	}

	/**
	 * Holt die Insert-ContentValues fuer alle Objekte der Liste und fuegt diese
	 * in die Datenbank ein.
	 * 
	 * @param list
	 *            Liste mit Objekten, die in die Datenbank eingetragen werden
	 *            sollen
	 * @return Summe der Rueckgabewerte der einzelnen Inserts
	 */
	@Override
	public int create(List<IDBEntity> list) throws SFSQLiteException {
		int num = 0;
		if (list == null || list.isEmpty()) {
			return num;
		}
		// An SQLException ends the loop. Rows inserted before it stay in the table.
		try {
			for (IDBEntity t : list) {
				// Daten zum einfuegen aufbereiten
				ContentValues values = generateContentValuesFromObject(t);
				long id = -1;
				// Eintrag in Datenbank vornehmen
				id = getDatabase().insert(getTableName(), null, values);
				// The result is the sum of the returned row ids, not a row count: ids 7 and 8 give
				// 15, and each failed insert adds -1. The long total is cast to int.
				num = (int) (num + id);
			}
		} catch (SQLException sqle) {
			handleSQLException(sqle);
		}
		return num;
	}

	/**
	 * loest Select aus, Cursor wird als Object gesetzt
	 * 
	 * @param t
	 *            Lesendes Object mit der ID auf den Datenbankeintrag
	 */
	@Override
	public void read(IDBEntity t) throws SFSQLiteException {
		// Daten zum auslesen aufbereiten
		long id = t.getId();
		// Daten in Datenbank suchen

		try {
			// The id is bound as a parameter, while the table and id column names are
			// concatenated. The cursor is closed by try-with-resources.
			try (Cursor cursor = getDatabase().rawQuery(
					"select * from " + getTableName() + " where " + t.getColumnId() + "=?",
					new String[] { String.valueOf(id) })) {

				// Without a matching row, t is left as it was.
				if (cursor != null && cursor.moveToFirst()) {
					fillObjectFromCursor(t, cursor);
				}
			}
		} catch (SQLException sqle) {
			handleSQLException(sqle);
		}
	}

	/**
	 * Liest alle Eintraege aus der Datenbank aus und erstellt daraus eine Liste
	 * 
	 * @return Liste aller Eintraege in der Datenbank
	 */
	@Override
	public List<IDBEntity> readAll() throws SFSQLiteException {
		List<IDBEntity> list = new ArrayList<IDBEntity>();
		try {
			try (Cursor cursor = getDatabase().query(getTableName(), getAllColumns(), null, null, null, null, null)) {
				if (cursor != null && cursor.moveToFirst()) {
					while (!cursor.isAfterLast()) {
						IDBEntity obj = generateObjectFromCursor(cursor);
						list.add(obj);
						cursor.moveToNext();
					}
				}
			}
		} catch (SQLException sqle) {
			handleSQLException(sqle);
		}
		return list;
	}

	/**
	 * liest alle Eintraege aus, die den uebergebenen Kriterien entsprechen.
	 * Falls keine Parameter fuer zB orderBy o.ae. gesetzt sind, wird hierfuer null
	 * uebergeben
	 * 
	 * @param selection
	 *            Where-Argument im String-Format
	 * @param selectionArgs
	 *            mit den Where-Daten fuer die where-Argumente
	 * @param groupBy
	 *            Gruppierung oder null
	 * @param having
	 *            Having-Klausel oder null
	 * @param orderBy
	 *            Feld, nach dem sortiert werden wird
	 * @return Liste mit allen ausgewaehlten Eintraegen
	 */
	@Override
	public List<IDBEntity> read(String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy)
			throws SFSQLiteException {

		List<IDBEntity> list = new ArrayList<IDBEntity>();
		try {
			// A null for any optional argument leaves that clause out of the query.
			try (Cursor cursor = getDatabase().query(getTableName(), getAllColumns(), selection, selectionArgs, groupBy, having, orderBy)) {
				if (cursor != null && cursor.moveToFirst()) {
					while (!cursor.isAfterLast()) {
						list.add(generateObjectFromCursor(cursor));
						cursor.moveToNext();
					}
				}
			}
		} catch (SQLException sqle) {
			handleSQLException(sqle);
		} catch (NullPointerException e) {

			// A NullPointerException, such as one from getDatabase() returning null, is rethrown
			// with DATABASE_DISK_IO_ERROR. An IllegalStateException is rethrown the same way.
			throw new SFSQLiteException(e, HinweisCode.DATABASE_DISK_IO_ERROR);
		} catch (IllegalStateException e) {
			throw new SFSQLiteException(e, HinweisCode.DATABASE_DISK_IO_ERROR);
		}
		// Without a matching row, the returned list is empty.
		return list;
	}

	/**
	 * Aktuallisert das uebergebene Objekt in der Datenbank, ohne gueltige ID
	 * wird es neu angelegt
	 * 
	 * @param t
	 *            Objekt, das aktualisiert werden soll
	 * @return true, wenn Update geklappt hat
	 */
	@Override
	public boolean update(IDBEntity t) throws SFSQLiteException {
		boolean success = false;
		if (t == null) {
			return success;
		}
		try {
			// An id of 0 or less marks an unsaved entity, which is inserted via create instead.
			if (t.getId() > 0L) {
				// Daten zum updaten aufbereiten
				ContentValues values = generateContentValuesFromObject(t);
				// Eintrag in Datenbank aktualisieren
				int rows = getDatabase().update(getTableName(), values,
						t.getColumnId() + " = " + t.getId(), null);
				// Zero affected rows means no row has that id. Nothing is inserted in that case.
				if (rows != 0) {
					success = true;
				}
			} else {
				success = create(t);
			}
		} catch (SQLException sqle) {
			handleSQLException(sqle);
		}
		return success;
	}
	
	/**
	 * Aktuallisert alle Objekte der Liste einzeln in der Datenbank.
	 *             
	 * @param list
	 *            Liste mit Objekten, die aktualisiert werden sollen
	 * @return Anzahl aktualisierter Elemente
	 */
	@Override
	public int update(List<IDBEntity> list) throws SFSQLiteException {
		int num = 0;
		if (list == null || list.isEmpty()) {
			return num;
		}
		try {
			for (IDBEntity dbEntity : list) {
				// Each element goes through update(IDBEntity), so unsaved ones are inserted. Only
				// calls that return true are counted.
				if(update(dbEntity)) {
					num++;
				}
			}
		} catch (SQLException sqle) {
			handleSQLException(sqle);
		}
		return num;
	}

	/**
	 * deletes one Element from Database
	 * 
	 * @param t
	 *            Object, which should be deleted
	 * @return true, if object was found and deleted
	 */
	@Override
	public boolean delete(IDBEntity t) throws SFSQLiteException {
		boolean success = false;
		if (t == null) {
			return success;
		}
		try {
			// delete element from Database, if t has the right id
			int rows = getDatabase().delete(getTableName(),
					t.getColumnId() + "=?", new String[] {String.valueOf(t.getId())});
			if (rows != 0) {
				success = true;
			}
		} catch (SQLException sqle) {
			handleSQLException(sqle);
		}
		return success;
	}
	
	/**
	 * Loescht eine Reihe von Eintraegen mit ensprechenden Selektionsargumenten
	 * @param selection Where-Argument im String-Format
	 * @param selectionArgs Werte fuer die Where-Argumente oder null
	 * @return true, wenn mindestens ein Eintrag geloescht wurde
	 * @throws SFSQLiteException
	 */
	@Override
	public boolean delete(String selection, String selectionArgs[]) throws SFSQLiteException {
		boolean success = false;
		try {
			int rows;
			// A null selection deletes every row of the table. Null arguments are passed as a
			// typed Object[] null.
			if(selectionArgs != null) {
				rows = getDatabase().delete(getTableName(), selection, selectionArgs);
			} else {
				rows = getDatabase().delete(getTableName(), selection, (Object[]) null);
			}
			if (rows != 0) {
				success = true;
			}
		} catch (SQLException sqle) {
			handleSQLException(sqle);
		}
		return success;
	}

	/**
	 * deletes a whole list of Entries
	 * 
	 * @param list
	 *            List with objects, that should be deleted
	 * @return number of rows, that were deleted from the database
	 */
	@Override
	public int delete(List<IDBEntity> list) throws SFSQLiteException {
		int i = 0;
		if (list == null || list.isEmpty()) {
			return i;
		}
		try {
			// Each entity is deleted by its own id. The return value adds up the affected rows
			// over the whole list.
			for (IDBEntity t : list) {
				// delete element from Database, if t has the right id
				i = i + getDatabase().delete(
						getTableName(),
						t.getColumnId() + StringTable.get(17810),
						new String[] { String.valueOf(t.getId()) });
			}
		} catch (SQLException sqle) {
			handleSQLException(sqle);
		}
		return i;
	}

	/**
	 * deletes all Entries in one table,
	 * 
	 * @return number of deleted entries
	 */
	@Override
	public int deleteAll() throws SFSQLiteException {
	    int deletedRows = 0;
		try {
			// A null where clause removes all rows, and the return value is their number.
			deletedRows = getDatabase().delete(getTableName(), (String) null,
					(Object[]) null);
		} catch (SQLException sqle) {
			handleSQLException(sqle);
		}
		return deletedRows;
	}
}
