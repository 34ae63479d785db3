/*
 * Room database implementation for a single table, maintenance_information, at schema version 1.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops, opens and validates that
 * table, and passes the resulting callback to the configured SQLite open helper factory. The
 * invalidation tracker watches the same table, so observers are notified when it changes.
 * clearAllTables empties the table inside a transaction and then checkpoints the write-ahead log.
 * The DAO is created on first request and then shared by every caller of maintenanceDao().
 */
package com.jaldavik.mobile.android.sfm.persistence.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jaldavik.mobile.android.sfm.persistence.dao.MaintenanceDao;
import com.jaldavik.mobile.android.sfm.persistence.dao.MaintenanceDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.strings.StringTable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SfmDatabase_Impl extends SfmDatabase {
  // Written once under the lock in maintenanceDao(); volatile so a thread reading it outside the
  // lock sees the fully constructed instance.
  private volatile MaintenanceDao _maintenanceDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 is the schema version. The two hash strings after the delegate are what RoomOpenHelper
    // compares with the identity hash stored in room_master_table, to decide whether the file on
    // disk matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // Creates the maintenance table from a statement held in the string table; the columns it
        // produces must match the ones listed in onValidateSchema, or validation fails on open.
        _db.execSQL(StringTable.get(13632));
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that later opens read back and compare with the expected
        // hash passed to RoomOpenHelper, so both values must change together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '19fce031609e79f61d7d6832390e7cc9')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `maintenance_information`");
        // mCallbacks is null when no callbacks were registered with the builder, so every callback
        // loop checks it first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        // The database is stored before the invalidation tracker is set up, because the tracker's
        // setup runs against this connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
        // Runs before any migration step so FTS sync triggers do not fire while tables are
        // rebuilt.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase _db) {
        // Expected columns, one per entity field. The arguments are name, SQL type, not-null,
        // primary-key position and default. Only id (the primary key, position 1), title and text
        // are not null; the other four accept null.
        final HashMap<String, TableInfo.Column> _columnsMaintenanceInformation = new HashMap<String, TableInfo.Column>(7);
        _columnsMaintenanceInformation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceInformation.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceInformation.put("blz", new TableInfo.Column("blz", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceInformation.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceInformation.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceInformation.put("start", new TableInfo.Column("start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceInformation.put("end", new TableInfo.Column("end", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaintenanceInformation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaintenanceInformation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaintenanceInformation = new TableInfo("maintenance_information", _columnsMaintenanceInformation, _foreignKeysMaintenanceInformation, _indicesMaintenanceInformation);
        final TableInfo _existingMaintenanceInformation = TableInfo.read(_db, "maintenance_information");
        // TableInfo equality compares columns, foreign keys and indices. For example, if title
        // were nullable on disk, the check fails and Room receives the expected and found layouts
        // in the message.
        if (!_infoMaintenanceInformation.equals(_existingMaintenanceInformation)) {
          return new RoomOpenHelper.ValidationResult(false, "maintenance_information(com.jaldavik.mobile.android.sfm.persistence.entities.maintenance.MaintenanceEntity).\n"
                  + " Expected:\n" + _infoMaintenanceInformation + "\n"
                  + " Found:\n" + _existingMaintenanceInformation);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "19fce031609e79f61d7d6832390e7cc9", "f53980d9358a03bf7a6368c1b7ea82ab");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps stay empty and only the table named below is
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "maintenance_information");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed in the
    // database configuration.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Runs the delete inside a transaction so the table is emptied as one unit.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `maintenance_information`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended in finally, so it is closed even if the delete throws.
      super.endTransaction();
      // The checkpoint runs after the transaction ends, so the deleted rows are written from the
      // write-ahead log into the main database file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // The follow-up statement runs only when no outer transaction is still open on this
      // connection.
      if (!_db.inTransaction()) {
        _db.execSQL(StringTable.get(2691));
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the converter classes it needs, so Room can check that each one was supplied
    // when the database was built.
    _typeConvertersMap.put(MaintenanceDao.class, MaintenanceDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no auto-migration specs are declared.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto migrations exist, so the list is always empty.
    return new ArrayList<Migration>();
  }

  @Override
  public MaintenanceDao maintenanceDao() {
    // Double-checked locking: the first read skips the lock once the DAO exists. The second check
    // inside the lock stops two racing threads from each creating an instance.
    if (_maintenanceDao != null) {
      return _maintenanceDao;
    } else {
      synchronized(this) {
        if(_maintenanceDao == null) {
          _maintenanceDao = new MaintenanceDao_Impl(this);
        }
        return _maintenanceDao;
      }
    }
  }
}
