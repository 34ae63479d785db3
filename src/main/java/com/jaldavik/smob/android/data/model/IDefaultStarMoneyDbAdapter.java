package com.jaldavik.smob.android.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.mobile.android.base.data.DbListener;
import com.jaldavik.mobile.android.base.data.ITransactionalDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.model.IDBEntity;

import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * @ingroup Database
 * @defgroup DefaultDbAdapter DefaultDbAdapter
 * @brief EN: Default database adapter DE: Standard Datenbank-Adapter
 * <p>
 * EN: The {@link IDefaultStarMoneyDbAdapter} interface provides a default template for DbAdapters. The {@link IDefaultStarMoneyDbAdapter} interface extends
 * {@link ITransactionalDbAdapter}, which enables a DbAdapter for transaction handling. {@link IDefaultStarMoneyDbAdapter} declares generic
 * CRUD methods, methods for SQL queries and methods for generic filling of POJO attributes (object relational mapping).
 * </p><p>
 * DE: Das {@link IDefaultStarMoneyDbAdapter} Interface stellt ein Standardtemplate für DbAdapter bereit.
 * Das {@link IDefaultStarMoneyDbAdapter} Interface erbt vom {@link ITransactionalDbAdapter} Interface, welches die Fähigkeit bereitstellt, einen DbAdapter für die
 * Verwendung von Transaktionen anzumelden. {@link IDefaultStarMoneyDbAdapter} deklariert generische
 * CRUD Methoden, Methoden für SQL Abfragen und Methoden für ein generisches Setzen der POJO Attributwerte (Objekt-relationales-Mapping).
 * </p>
 *
 * @param <T> EN: a concrete generic {@link IDBEntity} type / DE: ein konkreter generischer {@link IDBEntity} Type
 */
public interface IDefaultStarMoneyDbAdapter<T extends IDBEntity> extends ITransactionalDbAdapter, DbListener {

    /**
     * @internal EN: Returns the SQL 'CREATE' statement of this adapter's table.
     * DE: Gibt das SQL statement zum Anlegen der Tabelle dieses Adapters zurück.
     * @return EN: The String representation of the SQL 'CREATE' statement of this adapter's table. / DE: Die String Repräsentation des SQL
     * statements zum Anlegen der Tabelle dieses Adapters.
     */
    String getCreateTableSqlStatement();

    /**
     * @internal EN: Returns the name of this adapter's table.
     * DE: Gibt den Namen der Tabelle dieses Adapters zurück.
     *
     * @return EN: The table name of this adapter's table. / DE: Den Namen der Tabelle dieses Adapters.
     */
    String getTableName();

    /**
     * @internal EN: Performs table specific schema changes when the database version is upgraded.
     * DE: Führt tabellenspezifische Schemaänderungen beim Upgrade der Datenbankversion durch.
     *
     * @param database EN: the {@link SQLiteDatabase} on which schema changes should be performed / DE: Die {@link SQLiteDatabase} auf der die Schemaänderungen
     * vorgenommen werden sollen
     * @param oldVersion EN: integer value representing the current version of the database / DE: Integer Wert für die bisherige Versionsnummer der
     * Datenbank
     * @param newVersion EN: integer value representing target version to which the database should be changed / DE: Integer Wert für die neue Zielversionsnummer auf
     * die die Datenbank angehoben werden soll
     */
    void onSpecificDatabaseUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) throws SFSQLiteException;

    /**
     * @internal EN: Returns an Array of Strings, where every String represents one of this adapter's column names.
     * DE: Gibt ein Array mit Strings zurück, wo jeder String einen der Spaltennamen der Tabelle dieses Adapters repräsentiert.
     *
     * @return EN: An Array of Strings, where every String represents one of this adapter's column names. / DE: Ein Array mit Strings, wo jeder
     * String einen der Spaltennamen der Tabelle dieses Adapters repräsentiert.
     */
    String[] getAllColumns();

    /**
     * @internal EN: Generates a new {@link IDBEntity} object of type {@code T} from the {@link Cursor}'s current row.
     * DE: Erzeugt ein neues {@link IDBEntity} Objekt vom Type {@code T} mittels dem Inhalt der aktuellen Cursorzeile des {@link Cursor}s.
     *
     * @param cursor EN: The cursor containing the values to generate the object of type {@code T} from. / DE: Gibt den Cursor an, der die Values enthält aus denen
     * das Objekt vom Typ {@code T} erzeugt werden soll.
     * @return EN: The {@link IDBEntity} object of type {@code T} generated from the {@link Cursor}'s current row. / DE: Das {@link IDBEntity} Object vom Typ
     * {@code T} das aus der aktuellen Cursorzeile des {@link Cursor}s erzeugt wurde.
     */
    T generateObjectFromCursor(Cursor cursor) throws SFSQLiteException;

    /**
     * @internal EN: Takes a {@link Cursor} and a {@link IDBEntity} object of type {@code T} and fills the {@link IDBEntity} object attributes with the values from
     * the {@link Cursor}'s current row.
     * DE: Nimmt einen {@link Cursor} und ein {@link IDBEntity} Objekt vom Typ {@code T} entgegen, und füllt die Werte des {@link IDBEntity} Objekts mit den Werten
     * der aktuellen Cursorzeile des {@link Cursor}s.
     *
     * @param object EN: The {@link IDBEntity} object of type {@code T} to be filled with the values from the cursor. / DE: Das {@link IDBEntity} Objekt vom Typ
     * {@code T} das mit den Werten des Cursors gefüllt werden soll.
     * @param cursor EN: The cursor containing the values to fill the object of type {@code T} with. / DE: Gibt den Cursor an, der die Values enthält mit denen
     * das Objekt vom Typ {@code T} gefüllt werden soll.
     */
    void fillObjectFromCursor(T object, Cursor cursor) throws SFSQLiteException;

    /**
     * @internal EN: Generates a {@link ContentValues} object from a {@link IDBEntity} object of type {@code T}.
     * DE: Erzeugt ein {@link ContentValues} Objekt aus einem {@link IDBEntity} Objekt vom Typ {@code T}.
     *
     * @param object EN: The object of type {@code T} that should be used to generate a {@link ContentValues} object from. / DE: Gibt das Objekt vom Typ {@code T}
     * an, welches zum Erzeugen eines {@link ContentValues} Objektes verwendet werden soll.
     * @return EN: The generated {@link ContentValues} object from the object of type {@code T}. / DE: Das erzeugte {@link ContentValues} Objekt das aus dem Objekt
     * vom Type {@code T} erzeugt wurde.
     */
    ContentValues generateContentValuesFromObject(T object);

    /**
     * @internal EN: Creates a {@link IDBEntity} object of type {@code T} out of a {@link Cursor}.
     * DE: Erzeugt ein {@link IDBEntity} Objekt des Typs {@code T} aus einem {@link Cursor}.
     *
     * @param cursor EN: The cursor containing the values to generate the object of type {@code T} from. / DE: Gibt den Cursor an, der die Values enthält aus denen
     * das Objekt vom Typ {@code T} erzeugt werden soll.
     * @return EN: The {@link IDBEntity} object of type {@code T} generated from the {@link Cursor}. / DE: Das {@link IDBEntity} Object vom Typ {@code T} das aus
     * dem Cursor erzeugt wurde.
     */
    T convertObjectFromCursor(Cursor cursor) throws SFSQLiteException;

    /**
     * @internal EN: Creates the entity {@link IDBEntity} in the database.
     * DE: Erzeugt die Entität {@link IDBEntity} in der Datenbank.
     *
     * @param object EN: The entity to be created in the database. / DE: Gibt die zu erzeugende Entität an.
     * @return EN: {@code TRUE} if the entity is created, {@code FALSE} if no changes where performed. / DE: Gibt {@code TRUE} zurück wenn die Entität erzeugt wurde,
     * {@code FALSE} falls keine Daten verändert worden sind.
     */
    boolean create(T object) throws SFSQLiteException;

    /**
     * @internal EN: Creates each entity of the given list in the database.
     * DE: Erzeugt jede einzelne Entität der gegebenen Liste in der Datenbank.
     *
     * @param list EN: Gives a {@link List} that contains the entities to be created in the database. / DE: Gibt die {@link List} an, die die zu erzeugenden Entitäten
     * enthält.
     * @return EN: The number of changed database entities. / DE: Gibt die Anzahl der veränderten Datenbankeinträge.
     */
    int create(List<T> list) throws SFSQLiteException;

    /**
     * @internal EN: If the given entity exists in the database, this entity is removed from the database.
     * DE: Falls die gegebene Entität in der Datenbank existiert, wird diese Entität von der Datenbank entfernt.
     *
     * @param object EN: The entity to be removed from the database. / DE: Gibt die Entität an, die von der Datenbank entfernt werden soll.
     * @return EN: {@code TRUE} if the entity was removed from the database, {@code FALSE} if no changes where performed. / DE: Gibt {@code TRUE} zurück wenn die
     * Entität von der Datenbank gelöscht worden ist, {@code FALSE} falls keine Änderungen durchgeführt worden sind.
     */
    boolean delete(T object) throws SFSQLiteException;

    /**
     * @internal EN: Every entity in the list is removed from the database if it is present there.
     * DE: Jede Entität in der Liste wird von der Datenbank gelöscht, falls sie dort vorhanden ist.
     *
     * @param list EN: The {@link List} of entities to be removed from the database. / DE: Gibt die {@link List} der Entitäten an, die von der Datenbank gelöscht
     * werden sollen.
     * @return EN: The number of database entities changed as a result of this deletion. / DE: Gibt die Anzahl der veränderten Datenbankeinträge zurück.
     */
    int delete(List<T> list) throws SFSQLiteException;

    /**
     * @internal EN: If the entity already exists in the database (according to the entity's identifier), the entity in the database gets updated with this entity's
     * values and attributes.
     * DE: Wenn die Entität bereits in der Datenbank existiert (dem Identifier der Entität entsprechend), wird die Entität in der Datenbank mit den Werten dieser
     * Entität upgedatet.
     *
     * @param object EN: The entity that should update the entity in the database. / DE: Gibt die Entität an, mit dessen Werten die Entität in der Datenbank geupdatet
     * werden soll.
     * @return EN: {@code TRUE} if the entity was updated. {@code FALSE} if no changes where performed. / DE: Gibt {@code TRUE} zurück falls die Entität geändert
     * wurde. {@code FALSE} falls keine Änderungen durchgeführt worden sind.
     */
    boolean update(T object) throws SFSQLiteException;

    /**
     * @internal EN: Each entity in the given {@link List} goes through the same process as in {@link #update(IDBEntity)}.
     * DE: Jede Entität in der gegebenen {@link List} durchläuft den selben Prozess wie in der {@link #update(IDBEntity)} Methode.
     *
     * @param list EN: The {@link List} of entities that should update the existing entities in the database. / DE: Gibt die {@link List} der Entitäten an, die benutzt
     * werden um die Entitäten in der Datenbank zu updaten.
     * @return EN: The number of database entities changed as a result of this update. / DE: Die Anzahl der geänderten Datenbankeinträge.
     */
    int update(List<T> list) throws SFSQLiteException;

    /**
     * @internal EN: Deletes all entities of the adapter's type in the database.
     * DE: Löscht alle Einträge des DbAdapter Types in der Datenbank.
     *
     * @return EN: The number of deleted database entities. / DE: Die Anzahl der gelöschten Datenbankeinträge.
     */
    int deleteAll() throws SFSQLiteException;

    /**
     * @internal EN: Fills the given object of type {@code T} with the values stored for its primary key.
     * <p/>
     * DE: Füllt das übergebene Objekt vom Typ {@code T} mit den Werten, die zu seinem Primary Key gespeichert sind.
     *
     * @param object EN: The {@link IDBEntity} object of type {@code T} to be filled. / DE: Das zu füllende {@link IDBEntity} Objekt vom Typ {@code T}.
     */
    void read(T object) throws SFSQLiteException;

    /**
     * @internal EN: Gets a list of all the objects of type {@code T}.
     * DE: Rufe eine Liste aller Objekte des Types {@code T} ab.
     *
     * @return EN: the list of all {@code T}'s. / DE: Liste aller {@code T}'s.
     */
    List<T> readAll() throws SFSQLiteException;

    /**
     * @internal EN: Gets the list of objects of type {@code T} found by a SQL SELECT query with the given conditions.
     * <p/>
     * DE: Ruft die Liste von Objekten des Types {@code T} ab, die über eine SQL SELECT Abfrage mit den gegebenen Bedingungen gefunden werden.
     *
     * @param where EN: the 'WHERE' condition of the SELECT query / DE: Die 'WHERE' Bedingung der SELECT Abfrage.
     * @param groupBy EN: the 'GROUP BY' condition of the SELECT query / DE: Die 'GROUP BY' Bedingung der SELECT Abfrage.
     * @param whereArgs EN: String array of arguments to be used in the condition. / DE: Array mit den Strings, das im 'WHERE' verwendet wird.
     * @param having EN: the 'HAVING' condition of the SELECT query / DE: Die 'HAVING' Bedingung der SELECT Abfrage.
     * @param orderBy EN: the 'ORDER BY' of the SELECT query / DE: Die 'ORDER BY' Bedingung der SELECT Abfrage.
     * @return EN: the result list. / DE: Das Ergebnis der Abfrage.
     */
    List<T> read(final String where, final String[] whereArgs, final String groupBy, final String having, final String orderBy) throws SFSQLiteException;

    /**
     * @internal EN: Deletes all entities from the database that correspond to the given 'WHERE' condition arguments.
     * DE: Löscht alle Entitäten von der Datenbank, die dem gegebenen 'WHERE' Bedingungsargument entsprechen.
     *
     * @param arguments EN: Array of the arguments to be used for the 'WHERE' condition of the SQL statement. / DE: Array der zu verwendenden Argumente für das
     * 'WHERE' Bedingungs Statement.
     * @param condition EN: String representation of the 'WHERE' condition of a SQL DELETE statement. / DE: String Repräsentation der 'WHERE' Bedingung
     * eines SQL DELETE Statements.
     * @return EN: {@code TRUE} if the deletion succeeded. / DE: {@code TRUE} wenn das Löschen erfolgreich war.
     */
    boolean delete(String condition, String[] arguments) throws SFSQLiteException;
}
