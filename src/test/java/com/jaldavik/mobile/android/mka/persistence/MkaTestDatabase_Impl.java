/*
 * Supplies the concrete Room database class for MkaTestDatabase. createOpenHelper wires a
 * RoomOpenHelper whose delegate creates seven tables, turns foreign keys on at each open and
 * accepts any schema. TABLES names those tables once, for dropping, clearing and the invalidation
 * tracker, so a table added to createAllTables has to be added to TABLES as well. Each DAO getter
 * builds a new DAO over this database on every call.
 */
package com.jaldavik.mobile.android.mka.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jaldavik.mobile.android.mka.persistence.daos.CustomerDeviceDao;
import com.jaldavik.mobile.android.mka.persistence.daos.CustomerDeviceDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.KeyValueDao;
import com.jaldavik.mobile.android.mka.persistence.daos.KeyValueDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.GiroTurnoverDao;
import com.jaldavik.mobile.android.mka.persistence.daos.GiroTurnoverDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.PaymentTurnoverDao;
import com.jaldavik.mobile.android.mka.persistence.daos.PaymentTurnoverDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.CreditTurnoverDao;
import com.jaldavik.mobile.android.mka.persistence.daos.CreditTurnoverDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.AccountDao;
import com.jaldavik.mobile.android.mka.persistence.daos.AccountDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.AccountSettingsDao;
import com.jaldavik.mobile.android.mka.persistence.daos.AccountSettingsDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.AdvancedAccountInformationDao;
import com.jaldavik.mobile.android.mka.persistence.daos.AdvancedAccountInformationDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.ScheduledTransferDao;
import com.jaldavik.mobile.android.mka.persistence.daos.ScheduledTransferDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.TurnoverCategoryDao;
import com.jaldavik.mobile.android.mka.persistence.daos.TurnoverCategoryDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.TurnoverTagDao;
import com.jaldavik.mobile.android.mka.persistence.daos.TurnoverTagDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.TemplateDao;
import com.jaldavik.mobile.android.mka.persistence.daos.TemplateDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.ProtocolDao;
import com.jaldavik.mobile.android.mka.persistence.daos.ProtocolDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.ReviewDao;
import com.jaldavik.mobile.android.mka.persistence.daos.ReviewDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.PortfolioInventoryDao;
import com.jaldavik.mobile.android.mka.persistence.daos.PortfolioInventoryDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.IconDao;
import com.jaldavik.mobile.android.mka.persistence.daos.IconDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * In-memory stand-in for the app's database class in tests: it creates, with the same statements
 * as the app's database class, the tables of the protocol, key-value, template, review, customer
 * device and turnover category stores.
 */
public final class MkaTestDatabase_Impl extends MkaTestDatabase {
  /**
   * Table names in creation order, used by dropAllTables, clearAllTables and the invalidation
   * tracker.
   */
  private static final String[] TABLES = {"protocols", "protocol_entries", "key_value", "templates", "reviews", "customer_devices", "turnover_categories"};

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 1 is the schema version that RoomOpenHelper records for this database.
    final SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted protocol.
        db.execSQL("CREATE TABLE IF NOT EXISTS `protocols` (`protocol_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_id` TEXT NOT NULL, `topic` TEXT NOT NULL, `created_at` TEXT NOT NULL)");
        // Entries reference their protocol, and ON DELETE CASCADE removes them with it once
        // foreign keys are on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `protocol_entries` (`protocol_entry_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `protocol_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `body` TEXT NOT NULL, `created_at` TEXT NOT NULL, FOREIGN KEY(`protocol_id`) REFERENCES `protocols`(`protocol_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The composite key allows one value per key within a scope, while the same key can exist
        // in other scopes; values are stored as blobs.
        db.execSQL("CREATE TABLE IF NOT EXISTS `key_value` (`scope` TEXT NOT NULL, `key` TEXT NOT NULL, `value` BLOB NOT NULL, PRIMARY KEY(`scope`, `key`))");
        // The amount is split into value, decimal places and currency, all nullable, so a template
        // can have no amount.
        db.execSQL("CREATE TABLE IF NOT EXISTS `templates` (`template_id` TEXT NOT NULL, `account_id` TEXT, `account_number` TEXT, `beneficiary_iban` TEXT NOT NULL, `beneficiary_bic` TEXT, `beneficiary_name` TEXT NOT NULL, `reference` TEXT, `mandate_reference` TEXT, `mandate_date` TEXT, `customer_reference` TEXT, `amount_value` INTEGER, `amount_decimal_places` INTEGER, `amount_currency` TEXT, PRIMARY KEY(`template_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `reviews` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `review_id` TEXT NOT NULL, `lang` TEXT NOT NULL, `stories` TEXT NOT NULL, `user_id` TEXT NOT NULL, `bank_code` TEXT NOT NULL)");
        // Unique across review id, language, user and bank code, so each combination can be stored
        // only once.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_reviews_review_id_lang_user_id_bank_code` ON `reviews` (`review_id`, `lang`, `user_id`, `bank_code`)");
        // One device id per pair of bank code and login name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `customer_devices` (`bank_code` TEXT NOT NULL, `login_name` TEXT NOT NULL, `device_id` TEXT NOT NULL, PRIMARY KEY(`bank_code`, `login_name`))");
        // Timestamps are stored as nullable TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `turnover_categories` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `start_timestamp` TEXT, `end_timestamp` TEXT, PRIMARY KEY(`id`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // DROP IF EXISTS makes dropping a missing table no error.
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      // Nothing extra on create; createAllTables builds the tables.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores the open database in RoomDatabase's field, so DAO queries run on this connection.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Starts change tracking on this connection, so observers of the tables learn of writes.
        internalInitInvalidationTracker(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Always reports the schema as valid, so a mismatch with a DAO only shows when a query
        // runs.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "mka-test", "mka-test");
    // The helper factory comes from the builder's configuration. The in-memory builder leaves the
    // name null, so no database file is written.
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(callback).build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps mean no shadow tables and no view dependencies; only the tables in TABLES are
    // tracked.
    return new InvalidationTracker(this, new HashMap<String, String>(), new HashMap<String, Set<String>>(), TABLES);
  }

  @Override
  public void clearAllTables() {
    // Deletes table by table in TABLES order. protocols comes before protocol_entries, so with
    // foreign keys on the cascade has already removed the entries when their own DELETE runs.
    for (String table : TABLES) {
      getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `" + table + "`");
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // No type converters are required by these tables.
    return new HashMap<Class<?>, List<Class<?>>>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed, since the schema only ever exists at version 1.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
    // No auto-migrations, for the same reason.
    return new ArrayList<Migration>();
  }

  @Override
  public CustomerDeviceDao customerDeviceDao() {
    // Each call builds a new DAO over this database; callers share the database but not the DAO
    // object.
    return new CustomerDeviceDao_Impl(this);
  }

  @Override
  public KeyValueDao keyValueDao() {
    return new KeyValueDao_Impl(this);
  }

  @Override
  public GiroTurnoverDao giroTurnoverDao() {
    return new GiroTurnoverDao_Impl(this);
  }

  @Override
  public PaymentTurnoverDao paymentTurnoverDao() {
    return new PaymentTurnoverDao_Impl(this);
  }

  @Override
  public CreditTurnoverDao creditTurnoverDao() {
    return new CreditTurnoverDao_Impl(this);
  }

  @Override
  public AccountDao accountDao() {
    return new AccountDao_Impl(this);
  }

  @Override
  public AccountSettingsDao accountSettingsDao() {
    return new AccountSettingsDao_Impl(this);
  }

  @Override
  public AdvancedAccountInformationDao advancedAccountInformationDao() {
    return new AdvancedAccountInformationDao_Impl(this);
  }

  @Override
  public ScheduledTransferDao scheduledTransferDao() {
    return new ScheduledTransferDao_Impl(this);
  }

  @Override
  public TurnoverCategoryDao turnoverCategoryDao() {
    return new TurnoverCategoryDao_Impl(this);
  }

  @Override
  public TurnoverTagDao turnoverTagDao() {
    return new TurnoverTagDao_Impl(this);
  }

  @Override
  public TemplateDao templateDao() {
    return new TemplateDao_Impl(this);
  }

  @Override
  public ProtocolDao protocolDao() {
    return new ProtocolDao_Impl(this);
  }

  @Override
  public ReviewDao reviewDao() {
    return new ReviewDao_Impl(this);
  }

  @Override
  public PortfolioInventoryDao portfolioInventoryDao() {
    return new PortfolioInventoryDao_Impl(this);
  }

  @Override
  public IconDao iconDao() {
    return new IconDao_Impl(this);
  }
}
