/*
 * Connects the app's Room database to SQLite and gives out its DAOs. createOpenHelper wraps a
 * schema delegate in a RoomOpenHelper, and the delegate's hooks run as the database file needs
 * them: create or drop tables, open, prepare for migration, and check every table against the
 * layout its entity expects. createInvalidationTracker, clearAllTables, dropAllTables and
 * onValidateSchema each name the same 20 tables in their own hand-written list, so a table left
 * out of one list is skipped by that step. Each DAO getter builds its implementation lazily, once
 * per database, in a volatile field and locks on this instance.
 */
package com.jaldavik.mobile.android.mkabanking;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jaldavik.mobile.android.mka.persistence.daos.AccountDao;
import com.jaldavik.mobile.android.mka.persistence.daos.AccountDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.AccountSettingsDao;
import com.jaldavik.mobile.android.mka.persistence.daos.AccountSettingsDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.AdvancedAccountInformationDao;
import com.jaldavik.mobile.android.mka.persistence.daos.AdvancedAccountInformationDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.CreditTurnoverDao;
import com.jaldavik.mobile.android.mka.persistence.daos.CreditTurnoverDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.CustomerDeviceDao;
import com.jaldavik.mobile.android.mka.persistence.daos.CustomerDeviceDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.GiroTurnoverDao;
import com.jaldavik.mobile.android.mka.persistence.daos.GiroTurnoverDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.IconDao;
import com.jaldavik.mobile.android.mka.persistence.daos.IconDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.KeyValueDao;
import com.jaldavik.mobile.android.mka.persistence.daos.KeyValueDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.PaymentTurnoverDao;
import com.jaldavik.mobile.android.mka.persistence.daos.PaymentTurnoverDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.PortfolioInventoryDao;
import com.jaldavik.mobile.android.mka.persistence.daos.PortfolioInventoryDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.ProtocolDao;
import com.jaldavik.mobile.android.mka.persistence.daos.ProtocolDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.ReviewDao;
import com.jaldavik.mobile.android.mka.persistence.daos.ReviewDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.ScheduledTransferDao;
import com.jaldavik.mobile.android.mka.persistence.daos.ScheduledTransferDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.TemplateDao;
import com.jaldavik.mobile.android.mka.persistence.daos.TemplateDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.TurnoverCategoryDao;
import com.jaldavik.mobile.android.mka.persistence.daos.TurnoverCategoryDao_Impl;
import com.jaldavik.mobile.android.mka.persistence.daos.TurnoverTagDao;
import com.jaldavik.mobile.android.mka.persistence.daos.TurnoverTagDao_Impl;
import com.jaldavik.mobile.android.mkabanking.persistence.daos.CustomizedQuicklaunchItemDao;
import com.jaldavik.mobile.android.mkabanking.persistence.daos.CustomizedQuicklaunchItemDao_Impl;
import com.jaldavik.mobile.android.mkabanking.persistence.daos.CustomizedWidgetDao;
import com.jaldavik.mobile.android.mkabanking.persistence.daos.CustomizedWidgetDao_Impl;
import com.jaldavik.mobile.android.mkabanking.persistence.daos.TemporaryQuicklaunchItemDao;
import com.jaldavik.mobile.android.mkabanking.persistence.daos.TemporaryQuicklaunchItemDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.strings.StringTable;

/**
 * Concrete subclass of MkaBankingDatabase. Room's builder loads it by its _Impl name. It
 * implements the abstract DAO accessors with lazily built *_Impl objects and supplies the open
 * helper, the invalidation tracker, table clearing, the type-converter requirements and the
 * auto-migrations the base class asks for.
 */
@SuppressWarnings("unchecked")
public final class MkaBankingDatabase_Impl extends MkaBankingDatabase {
  /**
   * Each DAO field stays null until its getter first runs, and from then on holds the one instance
   * for this database. It is volatile so that a thread reading it outside the lock sees either
   * null or a fully constructed object, never a half-built one.
   */
  private volatile AccountDao _accountDao;

  private volatile AdvancedAccountInformationDao _advancedAccountInformationDao;

  private volatile GiroTurnoverDao _giroTurnoverDao;

  private volatile TemplateDao _templateDao;

  private volatile CreditTurnoverDao _creditTurnoverDao;

  private volatile ProtocolDao _protocolDao;

  private volatile KeyValueDao _keyValueDao;

  private volatile ScheduledTransferDao _scheduledTransferDao;

  private volatile AccountSettingsDao _accountSettingsDao;

  private volatile TurnoverCategoryDao _turnoverCategoryDao;

  private volatile TurnoverTagDao _turnoverTagDao;

  private volatile IconDao _iconDao;

  private volatile PortfolioInventoryDao _portfolioInventoryDao;

  private volatile ReviewDao _reviewDao;

  private volatile PaymentTurnoverDao _paymentTurnoverDao;

  private volatile CustomerDeviceDao _customerDeviceDao;

  /**
   * The last three DAO fields use interfaces from the app's own persistence package, while the
   * ones above come from the shared mka persistence package. All of them follow the same
   * lazy-creation rule.
   */
  private volatile TemporaryQuicklaunchItemDao _temporaryQuicklaunchItemDao;

  private volatile CustomizedQuicklaunchItemDao _customizedQuicklaunchItemDao;

  private volatile CustomizedWidgetDao _customizedWidgetDao;

  /**
   * Builds the SupportSQLiteOpenHelper that Room uses for every connection. No file is opened
   * here. The first getWritableDatabase or getReadableDatabase call opens it, and at that point
   * the callback built below decides between create, migrate and a plain open.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // RoomOpenHelper runs the delegate against schema version 7. The two hash strings passed after
    // the delegate are the identity hash and a legacy hash. On open it compares the hash stored in
    // room_master_table with the first one, then with the second, and refuses a file that matches
    // neither. A file with a lower user version goes through migrations up to 7 before validation
    // runs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      // Runs when the file has no schema yet, and again after dropAllTables during a destructive
      // migration. Every statement uses IF NOT EXISTS, so running it over tables that already
      // exist does not fail and leaves their rows alone.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // This first statement is looked up from StringTable by a numeric key instead of being
        // written inline. Whatever it holds runs before all the literal CREATE statements below,
        // within the same creation step.
        _db.execSQL(StringTable.get(10553));
        // giro_turnovers has the composite primary key (id, account_id), so the same id may appear
        // once per account. Besides the two key columns, only booking_date, sort_index and
        // earmarked are NOT NULL; every other column, the amount triple included, may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `giro_turnovers` (`id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `pfm_turnover_id` TEXT, `reference` TEXT, `booking_date` TEXT NOT NULL, `name` TEXT, `part_turnovers` TEXT, `attached_documents` TEXT, `sort_index` INTEGER NOT NULL, `value_date` TEXT, `iban` TEXT, `bic` TEXT, `customer_reference` TEXT, `turnover_method` TEXT, `alternative_payer` TEXT, `alternative_receiver` TEXT, `creditor_id` TEXT, `mandate_reference` TEXT, `end_to_end_reference` TEXT, `collectors_reference` TEXT, `logo_id` TEXT, `earmarked` INTEGER NOT NULL, `refundableDebit` INTEGER, `amount_value` INTEGER, `amount_decimal_places` INTEGER, `amount_currency` TEXT, `attached_note_id` TEXT, `attached_note_content` TEXT, `attached_public_note_id` TEXT, `attached_public_note_content` TEXT, PRIMARY KEY(`id`, `account_id`))");
        // credit_turnovers shares its first nine columns with giro_turnovers (id through
        // sort_index) and uses the same (id, account_id) key. It adds exchange_rate, local_date, a
        // NOT NULL booked flag, and a second nullable amount group prefixed original_amount_.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `credit_turnovers` (`id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `pfm_turnover_id` TEXT, `reference` TEXT, `booking_date` TEXT NOT NULL, `name` TEXT, `part_turnovers` TEXT, `attached_documents` TEXT, `sort_index` INTEGER NOT NULL, `exchange_rate` TEXT, `local_date` TEXT, `booked` INTEGER NOT NULL, `amount_value` INTEGER, `amount_decimal_places` INTEGER, `amount_currency` TEXT, `attached_note_id` TEXT, `attached_note_content` TEXT, `attached_public_note_id` TEXT, `attached_public_note_content` TEXT, `original_amount_value` INTEGER, `original_amount_decimal_places` INTEGER, `original_amount_currency` TEXT, PRIMARY KEY(`id`, `account_id`))");
        // payment_turnovers uses the same nine leading columns and composite key. Here refund is
        // NOT NULL, and receiver and sender each get a nullable owner name and owner account
        // column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `payment_turnovers` (`id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `pfm_turnover_id` TEXT, `reference` TEXT, `booking_date` TEXT NOT NULL, `name` TEXT, `part_turnovers` TEXT, `attached_documents` TEXT, `sort_index` INTEGER NOT NULL, `value_date` TEXT, `iban` TEXT, `bic` TEXT, `turnover_method` TEXT, `logo_id` TEXT, `end_to_end_reference` TEXT, `refund` INTEGER NOT NULL, `amount_value` INTEGER, `amount_decimal_places` INTEGER, `amount_currency` TEXT, `attached_note_id` TEXT, `attached_note_content` TEXT, `attached_public_note_id` TEXT, `attached_public_note_content` TEXT, `receiver_account_info_owner_name` TEXT, `receiver_account_info_owner_account` TEXT, `sender_account_info_owner_name` TEXT, `sender_account_info_owner_account` TEXT, PRIMARY KEY(`id`, `account_id`))");
        // protocol_id is INTEGER PRIMARY KEY AUTOINCREMENT. SQLite assigns it when the insert
        // gives null and never reuses a value, even after rows are deleted, because the highest
        // value is kept in sqlite_sequence.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `protocols` (`protocol_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_id` TEXT NOT NULL, `topic` TEXT NOT NULL, `created_at` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `protocol_entries` (`protocol_entry_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `protocol_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `body` TEXT NOT NULL, `created_at` TEXT NOT NULL, FOREIGN KEY(`protocol_id`) REFERENCES `protocols`(`protocol_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // key_value keys on (scope, key), so one key name can hold a separate BLOB in each scope.
        // value is NOT NULL, so an absent value must be a missing row rather than a stored null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `key_value` (`scope` TEXT NOT NULL, `key` TEXT NOT NULL, `value` BLOB NOT NULL, PRIMARY KEY(`scope`, `key`))");
        // scheduled_transfers keys on id alone, unlike the turnover tables. account_id is NOT NULL
        // but not part of the key, and unlike the turnover tables the whole amount triple is NOT
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scheduled_transfers` (`id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `beneficiary` TEXT NOT NULL, `iban` TEXT NOT NULL, `bic` TEXT, `reference` TEXT, `execution_date` TEXT NOT NULL, `amount_value` INTEGER NOT NULL, `amount_decimal_places` INTEGER NOT NULL, `amount_currency` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // One row per account_id. All three columns are NOT NULL, so a row always carries both
        // account_type and interest_information.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `advanced_account_information` (`account_id` TEXT NOT NULL, `account_type` TEXT NOT NULL, `interest_information` TEXT NOT NULL, PRIMARY KEY(`account_id`))");
        // One row per account_id. Only is_invisible and excluded_from_balance are required. The
        // grouping sort indexes, refresh timestamps and read/retrieved markers are nullable, and
        // each marker is stored as a _date column paired with an _index column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `account_settings` (`account_id` TEXT NOT NULL, `is_invisible` INTEGER NOT NULL, `excluded_from_balance` INTEGER NOT NULL, `account_type_grouping_sort_index` INTEGER, `account_holder_grouping_sort_index` INTEGER, `last_refresh_turnover_most_recent_timestamp` TEXT, `turnovers_refreshed_at` TEXT, `saldo_refreshed_at` TEXT, `latest_read_turnover_sort_id_date` TEXT, `latest_read_turnover_sort_id_index` INTEGER, `latest_retrieved_turnover_sort_id_date` TEXT, `latest_retrieved_turnover_sort_id_index` INTEGER, `earmarked_balance_value` INTEGER, `earmarked_balance_decimal_places` INTEGER, `earmarked_balance_currency` TEXT, PRIMARY KEY(`account_id`))");
        // Unlike protocols and reviews, this INTEGER key has no AUTOINCREMENT, so SQLite keeps no
        // sqlite_sequence counter for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `turnover_categories` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `start_timestamp` TEXT, `end_timestamp` TEXT, PRIMARY KEY(`id`))");
        // Tags are keyed by a TEXT id; both count columns are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `turnover_tags` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `revenue_count` INTEGER, `expenditure_count` INTEGER, PRIMARY KEY(`id`))");
        // One icon per icon_id, and neither column may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `icons` (`icon_id` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`icon_id`))");
        // Only template_id, beneficiary_iban and beneficiary_name are NOT NULL. The account
        // reference and the whole amount triple may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `templates` (`template_id` TEXT NOT NULL, `account_id` TEXT, `account_number` TEXT, `beneficiary_iban` TEXT NOT NULL, `beneficiary_bic` TEXT, `beneficiary_name` TEXT NOT NULL, `reference` TEXT, `mandate_reference` TEXT, `mandate_date` TEXT, `customer_reference` TEXT, `amount_value` INTEGER, `amount_decimal_places` INTEGER, `amount_currency` TEXT, PRIMARY KEY(`template_id`))");
        // One row per account, with inventory_list and the balance triple all NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `portfolio_inventories` (`account_id` TEXT NOT NULL, `inventory_list` TEXT NOT NULL, `balance_value` INTEGER NOT NULL, `balance_decimal_places` INTEGER NOT NULL, `balance_currency` TEXT NOT NULL, PRIMARY KEY(`account_id`))");
        // reviews uses a surrogate AUTOINCREMENT id. Rows are distinguished by the four columns
        // covered by the unique index created next.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reviews` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `review_id` TEXT NOT NULL, `lang` TEXT NOT NULL, `stories` TEXT NOT NULL, `user_id` TEXT NOT NULL, `bank_code` TEXT NOT NULL)");
        // This unique index makes an insert fail when it repeats an existing combination of
        // review_id, lang, user_id and bank_code. Its name, column order and uniqueness must match
        // the Index that onValidateSchema expects for reviews, or validation fails.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_reviews_review_id_lang_user_id_bank_code` ON `reviews` (`review_id`, `lang`, `user_id`, `bank_code`)");
        // One row per type. content_has and state are required, and first_appearance_at is the
        // only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `temporary_quicklaunch_items` (`type` TEXT NOT NULL, `content_has` TEXT NOT NULL, `state` TEXT NOT NULL, `first_appearance_at` TEXT, PRIMARY KEY(`type`))");
        // Keyed by quicklaunch_item. position has no unique constraint, so two items can share a
        // position value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `customized_quicklaunch_items` (`quicklaunch_item` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`quicklaunch_item`))");
        // Keyed by widget_name, with the same non-unique integer position as the quicklaunch
        // items.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `customized_widgets` (`widget_name` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`widget_name`))");
        // At most one device_id per (bank_code, login_name) pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `customer_devices` (`bank_code` TEXT NOT NULL, `login_name` TEXT NOT NULL, `device_id` TEXT NOT NULL, PRIMARY KEY(`bank_code`, `login_name`))");
        // room_master_table holds the schema's identity hash. RoomOpenHelper reads it on every
        // open to decide whether this file was created for this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is the fixed row Room reads. INSERT OR REPLACE overwrites it, so after a
        // destructive rebuild the stored hash again equals the first hash given to RoomOpenHelper.
        // This literal must equal that constructor argument, or every later open fails the hash
        // check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e39a1e11b04ea38073b1b13822a546bc')");
      }

      // RoomOpenHelper calls this when destructive migration is allowed and no migration path
      // reaches version 7. It then calls createAllTables. room_master_table is not dropped, and
      // the rows of every app table are lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS keeps each drop from failing when an older schema never had that table.
        _db.execSQL("DROP TABLE IF EXISTS `accounts`");
        _db.execSQL("DROP TABLE IF EXISTS `giro_turnovers`");
        _db.execSQL("DROP TABLE IF EXISTS `credit_turnovers`");
        _db.execSQL("DROP TABLE IF EXISTS `payment_turnovers`");
        _db.execSQL("DROP TABLE IF EXISTS `protocols`");
        _db.execSQL("DROP TABLE IF EXISTS `protocol_entries`");
        _db.execSQL("DROP TABLE IF EXISTS `key_value`");
        _db.execSQL("DROP TABLE IF EXISTS `scheduled_transfers`");
        _db.execSQL("DROP TABLE IF EXISTS `advanced_account_information`");
        _db.execSQL("DROP TABLE IF EXISTS `account_settings`");
        _db.execSQL("DROP TABLE IF EXISTS `turnover_categories`");
        _db.execSQL("DROP TABLE IF EXISTS `turnover_tags`");
        _db.execSQL("DROP TABLE IF EXISTS `icons`");
        _db.execSQL("DROP TABLE IF EXISTS `templates`");
        _db.execSQL("DROP TABLE IF EXISTS `portfolio_inventories`");
        _db.execSQL("DROP TABLE IF EXISTS `reviews`");
        _db.execSQL("DROP TABLE IF EXISTS `temporary_quicklaunch_items`");
        _db.execSQL("DROP TABLE IF EXISTS `customized_quicklaunch_items`");
        _db.execSQL("DROP TABLE IF EXISTS `customized_widgets`");
        _db.execSQL("DROP TABLE IF EXISTS `customer_devices`");
        // mCallbacks may be null when the builder registered no callbacks. Otherwise each
        // registered callback hears about the destructive migration after all drops, in
        // registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once per new file, after createAllTables. It only forwards to registered callbacks
      // and does not run on later opens.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration and validation have finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // RoomDatabase keeps this connection in mDatabase. isOpen and the transaction helpers used
        // by clearAllTables reach the database through it.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the tracking table and triggers the InvalidationTracker uses to notify observers
        // of writes to the tables named in createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations run, this removes Room's FTS content-sync triggers so migration SQL does
      // not fire them. The shadow-table map in createInvalidationTracker is empty and
      // onPostMigrate is empty, so nothing here recreates such triggers.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are: name, declared type, not-null, primary-key position, default,
        // origin. Position 0 means the column is not in the key, and 1 and up give its place in
        // the key. The map capacity equals the column count, here 39. Eight accounts columns are
        // required: account_id, feature_list, account_type, matching_account_number,
        // matching_bank_code, registered, contract_id and foreign_account.
        final HashMap<String, TableInfo.Column> _columnsAccounts = new HashMap<String, TableInfo.Column>(39);
        // account_id alone forms the primary key, so it is at position 1 and every other column is
        // at 0.
        _columnsAccounts.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("bic", new TableInfo.Column("bic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("iban", new TableInfo.Column("iban", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("display_account_number", new TableInfo.Column("display_account_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("owner", new TableInfo.Column("owner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("booking_date", new TableInfo.Column("booking_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("logo_id", new TableInfo.Column("logo_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("feature_list", new TableInfo.Column("feature_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("account_type", new TableInfo.Column("account_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("matching_account_number", new TableInfo.Column("matching_account_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("matching_bank_code", new TableInfo.Column("matching_bank_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("registered", new TableInfo.Column("registered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("reference_account", new TableInfo.Column("reference_account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("parent_account_id", new TableInfo.Column("parent_account_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("contract_id", new TableInfo.Column("contract_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("foreign_account", new TableInfo.Column("foreign_account", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("turnover_most_recent_timestamp", new TableInfo.Column("turnover_most_recent_timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From here, accounts stores seven value groups, each as _value INTEGER, _decimal_places
        // INTEGER and _currency TEXT: balance, balance_eur, exchange_rate, credit_limit,
        // attachable_amount, available_amount and account_total. Every column in these groups is
        // nullable.
        _columnsAccounts.put("balance_value", new TableInfo.Column("balance_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("balance_decimal_places", new TableInfo.Column("balance_decimal_places", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("balance_currency", new TableInfo.Column("balance_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("balance_eur_value", new TableInfo.Column("balance_eur_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("balance_eur_decimal_places", new TableInfo.Column("balance_eur_decimal_places", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("balance_eur_currency", new TableInfo.Column("balance_eur_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("exchange_rate_value", new TableInfo.Column("exchange_rate_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("exchange_rate_decimal_places", new TableInfo.Column("exchange_rate_decimal_places", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("exchange_rate_currency", new TableInfo.Column("exchange_rate_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("credit_limit_value", new TableInfo.Column("credit_limit_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("credit_limit_decimal_places", new TableInfo.Column("credit_limit_decimal_places", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("credit_limit_currency", new TableInfo.Column("credit_limit_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("attachable_amount_value", new TableInfo.Column("attachable_amount_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("attachable_amount_decimal_places", new TableInfo.Column("attachable_amount_decimal_places", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("attachable_amount_currency", new TableInfo.Column("attachable_amount_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("available_amount_value", new TableInfo.Column("available_amount_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("available_amount_decimal_places", new TableInfo.Column("available_amount_decimal_places", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("available_amount_currency", new TableInfo.Column("available_amount_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("account_total_value", new TableInfo.Column("account_total_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("account_total_decimal_places", new TableInfo.Column("account_total_decimal_places", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("account_total_currency", new TableInfo.Column("account_total_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // accounts is expected to have no foreign keys and no indices. An extra index on the live
        // table therefore makes the comparison fail just as a changed column would.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccounts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccounts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccounts = new TableInfo("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
        // When the table does not exist, the info read back has no columns, so the comparison
        // fails and the "Found" part of the message shows an empty layout.
        final TableInfo _existingAccounts = TableInfo.read(_db, "accounts");
        if (! _infoAccounts.equals(_existingAccounts)) {
          // The message names the table and its entity class and prints the expected layout before
          // the one found, so a failure log shows both side by side.
          return new RoomOpenHelper.ValidationResult(false, "accounts(com.jaldavik.mobile.android.mka.persistence.entities.account.AccountEntity).\n"
                  + " Expected:\n" + _infoAccounts + "\n"
                  + " Found:\n" + _existingAccounts);
        }
        // giro_turnovers is expected to have 30 columns. id has key position 1 and account_id has
        // 2, matching PRIMARY KEY(`id`, `account_id`) in createAllTables. Swapping the order in
        // only one of the two places would make validation fail on every open.
        final HashMap<String, TableInfo.Column> _columnsGiroTurnovers = new HashMap<String, TableInfo.Column>(30);
        _columnsGiroTurnovers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiroTurnovers.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiroTurnovers.put("pfm_turnover_id", new TableInfo.Column("pfm_turnover_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiroTurnovers.put("reference", new TableInfo.Column("reference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiroTurnovers.put("booking_date", new TableInfo.Column("booking_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiroTurnovers.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiroTurnovers.put("part_turnovers", new TableInfo.Column("part_turnovers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiroTurnovers.put("attached_documents", new TableInfo.Column("attached_documents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiroTurnovers.put("sort_index", new TableInfo.Column("sort_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiroTurnovers.put("value_date", new TableInfo.Column("value_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiroTurnovers.put("iban", new TableInfo.Column("iban", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiroTurnovers.put("bic", new TableInfo.Column("bic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiroTurnovers.put("customer_reference", new TableInfo.Column("customer_reference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiroTurnovers.put("turnover_method", new TableInfo.Column("turnover_method", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiroTurnovers.put("alternative_payer", new TableInfo.Column("alternative_payer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiroTurnovers.put("alternative_receiver", new TableInfo.Column("alternative_receiver", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiroTurnovers.put("creditor_id", new TableInfo.Column("creditor_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiroTurnovers.put("mandate_reference", new TableInfo.Column("mandate_reference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiroTurnovers.put("end_to_end_reference", new TableInfo.Column("end_to_end_reference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiroTurnovers.put("collectors_reference", new TableInfo.Column("collectors_reference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiroTurnovers.put("logo_id", new TableInfo.Column("logo_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiroTurnovers.put("earmarked", new TableInfo.Column("earmarked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Column names are compared exactly as written, so this one must stay refundableDebit in
        // camelCase, as the CREATE statement spells it.
        _columnsGiroTurnovers.put("refundableDebit", new TableInfo.Column("refundableDebit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiroTurnovers.put("amount_value", new TableInfo.Column("amount_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiroTurnovers.put("amount_decimal_places", new TableInfo.Column("amount_decimal_places", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiroTurnovers.put("amount_currency", new TableInfo.Column("amount_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiroTurnovers.put("attached_note_id", new TableInfo.Column("attached_note_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiroTurnovers.put("attached_note_content", new TableInfo.Column("attached_note_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiroTurnovers.put("attached_public_note_id", new TableInfo.Column("attached_public_note_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiroTurnovers.put("attached_public_note_content", new TableInfo.Column("attached_public_note_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGiroTurnovers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGiroTurnovers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGiroTurnovers = new TableInfo("giro_turnovers", _columnsGiroTurnovers, _foreignKeysGiroTurnovers, _indicesGiroTurnovers);
        final TableInfo _existingGiroTurnovers = TableInfo.read(_db, "giro_turnovers");
        if (! _infoGiroTurnovers.equals(_existingGiroTurnovers)) {
          return new RoomOpenHelper.ValidationResult(false, "giro_turnovers(com.jaldavik.mobile.android.mka.persistence.entities.turnover.GiroTurnoverEntity).\n"
                  + " Expected:\n" + _infoGiroTurnovers + "\n"
                  + " Found:\n" + _existingGiroTurnovers);
        }
        // credit_turnovers expects 22 columns. Its key positions match giro_turnovers, and the
        // extra original_amount_ group is nullable like the first amount group.
        final HashMap<String, TableInfo.Column> _columnsCreditTurnovers = new HashMap<String, TableInfo.Column>(22);
        _columnsCreditTurnovers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditTurnovers.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditTurnovers.put("pfm_turnover_id", new TableInfo.Column("pfm_turnover_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditTurnovers.put("reference", new TableInfo.Column("reference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditTurnovers.put("booking_date", new TableInfo.Column("booking_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditTurnovers.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditTurnovers.put("part_turnovers", new TableInfo.Column("part_turnovers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditTurnovers.put("attached_documents", new TableInfo.Column("attached_documents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditTurnovers.put("sort_index", new TableInfo.Column("sort_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditTurnovers.put("exchange_rate", new TableInfo.Column("exchange_rate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditTurnovers.put("local_date", new TableInfo.Column("local_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // booked is the one NOT NULL column outside the shared leading columns, matching its NOT
        // NULL in createAllTables.
        _columnsCreditTurnovers.put("booked", new TableInfo.Column("booked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditTurnovers.put("amount_value", new TableInfo.Column("amount_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditTurnovers.put("amount_decimal_places", new TableInfo.Column("amount_decimal_places", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditTurnovers.put("amount_currency", new TableInfo.Column("amount_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditTurnovers.put("attached_note_id", new TableInfo.Column("attached_note_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditTurnovers.put("attached_note_content", new TableInfo.Column("attached_note_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditTurnovers.put("attached_public_note_id", new TableInfo.Column("attached_public_note_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditTurnovers.put("attached_public_note_content", new TableInfo.Column("attached_public_note_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditTurnovers.put("original_amount_value", new TableInfo.Column("original_amount_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditTurnovers.put("original_amount_decimal_places", new TableInfo.Column("original_amount_decimal_places", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditTurnovers.put("original_amount_currency", new TableInfo.Column("original_amount_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCreditTurnovers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCreditTurnovers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCreditTurnovers = new TableInfo("credit_turnovers", _columnsCreditTurnovers, _foreignKeysCreditTurnovers, _indicesCreditTurnovers);
        final TableInfo _existingCreditTurnovers = TableInfo.read(_db, "credit_turnovers");
        if (! _infoCreditTurnovers.equals(_existingCreditTurnovers)) {
          return new RoomOpenHelper.ValidationResult(false, "credit_turnovers(com.jaldavik.mobile.android.mka.persistence.entities.turnover.CreditTurnoverEntity).\n"
                  + " Expected:\n" + _infoCreditTurnovers + "\n"
                  + " Found:\n" + _existingCreditTurnovers);
        }
        // payment_turnovers expects 27 columns with the same (id, account_id) key positions.
        final HashMap<String, TableInfo.Column> _columnsPaymentTurnovers = new HashMap<String, TableInfo.Column>(27);
        _columnsPaymentTurnovers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTurnovers.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTurnovers.put("pfm_turnover_id", new TableInfo.Column("pfm_turnover_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTurnovers.put("reference", new TableInfo.Column("reference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTurnovers.put("booking_date", new TableInfo.Column("booking_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTurnovers.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTurnovers.put("part_turnovers", new TableInfo.Column("part_turnovers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTurnovers.put("attached_documents", new TableInfo.Column("attached_documents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTurnovers.put("sort_index", new TableInfo.Column("sort_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTurnovers.put("value_date", new TableInfo.Column("value_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTurnovers.put("iban", new TableInfo.Column("iban", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTurnovers.put("bic", new TableInfo.Column("bic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTurnovers.put("turnover_method", new TableInfo.Column("turnover_method", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTurnovers.put("logo_id", new TableInfo.Column("logo_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTurnovers.put("end_to_end_reference", new TableInfo.Column("end_to_end_reference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // refund must stay NOT NULL here as well as in createAllTables.
        _columnsPaymentTurnovers.put("refund", new TableInfo.Column("refund", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTurnovers.put("amount_value", new TableInfo.Column("amount_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTurnovers.put("amount_decimal_places", new TableInfo.Column("amount_decimal_places", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTurnovers.put("amount_currency", new TableInfo.Column("amount_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTurnovers.put("attached_note_id", new TableInfo.Column("attached_note_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTurnovers.put("attached_note_content", new TableInfo.Column("attached_note_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTurnovers.put("attached_public_note_id", new TableInfo.Column("attached_public_note_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTurnovers.put("attached_public_note_content", new TableInfo.Column("attached_public_note_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTurnovers.put("receiver_account_info_owner_name", new TableInfo.Column("receiver_account_info_owner_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTurnovers.put("receiver_account_info_owner_account", new TableInfo.Column("receiver_account_info_owner_account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTurnovers.put("sender_account_info_owner_name", new TableInfo.Column("sender_account_info_owner_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTurnovers.put("sender_account_info_owner_account", new TableInfo.Column("sender_account_info_owner_account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentTurnovers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentTurnovers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentTurnovers = new TableInfo("payment_turnovers", _columnsPaymentTurnovers, _foreignKeysPaymentTurnovers, _indicesPaymentTurnovers);
        final TableInfo _existingPaymentTurnovers = TableInfo.read(_db, "payment_turnovers");
        if (! _infoPaymentTurnovers.equals(_existingPaymentTurnovers)) {
          return new RoomOpenHelper.ValidationResult(false, "payment_turnovers(com.jaldavik.mobile.android.mka.persistence.entities.turnover.PaymentTurnoverEntity).\n"
                  + " Expected:\n" + _infoPaymentTurnovers + "\n"
                  + " Found:\n" + _existingPaymentTurnovers);
        }
        // protocol_id is expected at key position 1. TableInfo does not compare the AUTOINCREMENT
        // keyword, only type, nullability and key position.
        final HashMap<String, TableInfo.Column> _columnsProtocols = new HashMap<String, TableInfo.Column>(4);
        _columnsProtocols.put("protocol_id", new TableInfo.Column("protocol_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProtocols.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProtocols.put("topic", new TableInfo.Column("topic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProtocols.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProtocols = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProtocols = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProtocols = new TableInfo("protocols", _columnsProtocols, _foreignKeysProtocols, _indicesProtocols);
        final TableInfo _existingProtocols = TableInfo.read(_db, "protocols");
        if (! _infoProtocols.equals(_existingProtocols)) {
          return new RoomOpenHelper.ValidationResult(false, "protocols(com.jaldavik.mobile.android.core.protocols.internal.entities.ProtocolEntity).\n"
                  + " Expected:\n" + _infoProtocols + "\n"
                  + " Found:\n" + _existingProtocols);
        }
        // protocol_entries keys on protocol_entry_id only. protocol_id is a required column at
        // position 0, tied to protocols through the foreign key declared below.
        final HashMap<String, TableInfo.Column> _columnsProtocolEntries = new HashMap<String, TableInfo.Column>(5);
        _columnsProtocolEntries.put("protocol_entry_id", new TableInfo.Column("protocol_entry_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProtocolEntries.put("protocol_id", new TableInfo.Column("protocol_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProtocolEntries.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProtocolEntries.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProtocolEntries.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProtocolEntries = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are: referenced table, ON DELETE action, ON UPDATE action, local
        // columns, referenced columns. "CASCADE" and "NO ACTION" must match the CREATE statement
        // exactly, or the live foreign_key_list differs and validation fails.
        _foreignKeysProtocolEntries.add(new TableInfo.ForeignKey("protocols", "CASCADE", "NO ACTION", Arrays.asList("protocol_id"), Arrays.asList("protocol_id")));
        final HashSet<TableInfo.Index> _indicesProtocolEntries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProtocolEntries = new TableInfo("protocol_entries", _columnsProtocolEntries, _foreignKeysProtocolEntries, _indicesProtocolEntries);
        final TableInfo _existingProtocolEntries = TableInfo.read(_db, "protocol_entries");
        if (! _infoProtocolEntries.equals(_existingProtocolEntries)) {
          return new RoomOpenHelper.ValidationResult(false, "protocol_entries(com.jaldavik.mobile.android.core.protocols.internal.entities.ProtocolEntryEntity).\n"
                  + " Expected:\n" + _infoProtocolEntries + "\n"
                  + " Found:\n" + _existingProtocolEntries);
        }
        // key_value expects scope at key position 1 and key at 2. value is the only BLOB column in
        // the whole schema.
        final HashMap<String, TableInfo.Column> _columnsKeyValue = new HashMap<String, TableInfo.Column>(3);
        _columnsKeyValue.put("scope", new TableInfo.Column("scope", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyValue.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyValue.put("value", new TableInfo.Column("value", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeyValue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeyValue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeyValue = new TableInfo("key_value", _columnsKeyValue, _foreignKeysKeyValue, _indicesKeyValue);
        final TableInfo _existingKeyValue = TableInfo.read(_db, "key_value");
        if (! _infoKeyValue.equals(_existingKeyValue)) {
          return new RoomOpenHelper.ValidationResult(false, "key_value(com.jaldavik.mobile.android.mka.persistence.entities.KeyValueEntity).\n"
                  + " Expected:\n" + _infoKeyValue + "\n"
                  + " Found:\n" + _existingKeyValue);
        }
        // scheduled_transfers expects id as its sole key. The amount triple is required here,
        // matching its NOT NULL columns in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsScheduledTransfers = new HashMap<String, TableInfo.Column>(10);
        _columnsScheduledTransfers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduledTransfers.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduledTransfers.put("beneficiary", new TableInfo.Column("beneficiary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduledTransfers.put("iban", new TableInfo.Column("iban", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduledTransfers.put("bic", new TableInfo.Column("bic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduledTransfers.put("reference", new TableInfo.Column("reference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduledTransfers.put("execution_date", new TableInfo.Column("execution_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduledTransfers.put("amount_value", new TableInfo.Column("amount_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduledTransfers.put("amount_decimal_places", new TableInfo.Column("amount_decimal_places", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduledTransfers.put("amount_currency", new TableInfo.Column("amount_currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduledTransfers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScheduledTransfers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScheduledTransfers = new TableInfo("scheduled_transfers", _columnsScheduledTransfers, _foreignKeysScheduledTransfers, _indicesScheduledTransfers);
        final TableInfo _existingScheduledTransfers = TableInfo.read(_db, "scheduled_transfers");
        if (! _infoScheduledTransfers.equals(_existingScheduledTransfers)) {
          return new RoomOpenHelper.ValidationResult(false, "scheduled_transfers(com.jaldavik.mobile.android.mka.persistence.entities.transfer.ScheduledTransferEntity).\n"
                  + " Expected:\n" + _infoScheduledTransfers + "\n"
                  + " Found:\n" + _existingScheduledTransfers);
        }
        // advanced_account_information expects three required TEXT columns, keyed by account_id.
        final HashMap<String, TableInfo.Column> _columnsAdvancedAccountInformation = new HashMap<String, TableInfo.Column>(3);
        _columnsAdvancedAccountInformation.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvancedAccountInformation.put("account_type", new TableInfo.Column("account_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvancedAccountInformation.put("interest_information", new TableInfo.Column("interest_information", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdvancedAccountInformation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdvancedAccountInformation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdvancedAccountInformation = new TableInfo("advanced_account_information", _columnsAdvancedAccountInformation, _foreignKeysAdvancedAccountInformation, _indicesAdvancedAccountInformation);
        final TableInfo _existingAdvancedAccountInformation = TableInfo.read(_db, "advanced_account_information");
        if (! _infoAdvancedAccountInformation.equals(_existingAdvancedAccountInformation)) {
          return new RoomOpenHelper.ValidationResult(false, "advanced_account_information(com.jaldavik.mobile.android.mka.persistence.entities.advanced.AdvancedInformationEntity).\n"
                  + " Expected:\n" + _infoAdvancedAccountInformation + "\n"
                  + " Found:\n" + _existingAdvancedAccountInformation);
        }
        // account_settings expects 15 columns. Only account_id, is_invisible and
        // excluded_from_balance are required.
        final HashMap<String, TableInfo.Column> _columnsAccountSettings = new HashMap<String, TableInfo.Column>(15);
        _columnsAccountSettings.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountSettings.put("is_invisible", new TableInfo.Column("is_invisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountSettings.put("excluded_from_balance", new TableInfo.Column("excluded_from_balance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountSettings.put("account_type_grouping_sort_index", new TableInfo.Column("account_type_grouping_sort_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountSettings.put("account_holder_grouping_sort_index", new TableInfo.Column("account_holder_grouping_sort_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountSettings.put("last_refresh_turnover_most_recent_timestamp", new TableInfo.Column("last_refresh_turnover_most_recent_timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountSettings.put("turnovers_refreshed_at", new TableInfo.Column("turnovers_refreshed_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountSettings.put("saldo_refreshed_at", new TableInfo.Column("saldo_refreshed_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountSettings.put("latest_read_turnover_sort_id_date", new TableInfo.Column("latest_read_turnover_sort_id_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountSettings.put("latest_read_turnover_sort_id_index", new TableInfo.Column("latest_read_turnover_sort_id_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountSettings.put("latest_retrieved_turnover_sort_id_date", new TableInfo.Column("latest_retrieved_turnover_sort_id_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountSettings.put("latest_retrieved_turnover_sort_id_index", new TableInfo.Column("latest_retrieved_turnover_sort_id_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountSettings.put("earmarked_balance_value", new TableInfo.Column("earmarked_balance_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountSettings.put("earmarked_balance_decimal_places", new TableInfo.Column("earmarked_balance_decimal_places", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountSettings.put("earmarked_balance_currency", new TableInfo.Column("earmarked_balance_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountSettings = new TableInfo("account_settings", _columnsAccountSettings, _foreignKeysAccountSettings, _indicesAccountSettings);
        final TableInfo _existingAccountSettings = TableInfo.read(_db, "account_settings");
        if (! _infoAccountSettings.equals(_existingAccountSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "account_settings(com.jaldavik.mobile.android.mka.persistence.entities.account.AccountSettingEntity).\n"
                  + " Expected:\n" + _infoAccountSettings + "\n"
                  + " Found:\n" + _existingAccountSettings);
        }
        // turnover_categories expects an INTEGER id at key position 1 and a required name.
        // description and both timestamps are optional.
        final HashMap<String, TableInfo.Column> _columnsTurnoverCategories = new HashMap<String, TableInfo.Column>(5);
        _columnsTurnoverCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTurnoverCategories.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTurnoverCategories.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTurnoverCategories.put("start_timestamp", new TableInfo.Column("start_timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTurnoverCategories.put("end_timestamp", new TableInfo.Column("end_timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTurnoverCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTurnoverCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTurnoverCategories = new TableInfo("turnover_categories", _columnsTurnoverCategories, _foreignKeysTurnoverCategories, _indicesTurnoverCategories);
        final TableInfo _existingTurnoverCategories = TableInfo.read(_db, "turnover_categories");
        if (! _infoTurnoverCategories.equals(_existingTurnoverCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "turnover_categories(com.jaldavik.mobile.android.mka.persistence.entities.turnover.TurnoverCategoryEntity).\n"
                  + " Expected:\n" + _infoTurnoverCategories + "\n"
                  + " Found:\n" + _existingTurnoverCategories);
        }
        // turnover_tags expects 4 columns, with the two counts nullable.
        final HashMap<String, TableInfo.Column> _columnsTurnoverTags = new HashMap<String, TableInfo.Column>(4);
        _columnsTurnoverTags.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTurnoverTags.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTurnoverTags.put("revenue_count", new TableInfo.Column("revenue_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTurnoverTags.put("expenditure_count", new TableInfo.Column("expenditure_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTurnoverTags = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTurnoverTags = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTurnoverTags = new TableInfo("turnover_tags", _columnsTurnoverTags, _foreignKeysTurnoverTags, _indicesTurnoverTags);
        final TableInfo _existingTurnoverTags = TableInfo.read(_db, "turnover_tags");
        if (! _infoTurnoverTags.equals(_existingTurnoverTags)) {
          return new RoomOpenHelper.ValidationResult(false, "turnover_tags(com.jaldavik.mobile.android.mka.persistence.entities.turnover.TurnoverTagEntity).\n"
                  + " Expected:\n" + _infoTurnoverTags + "\n"
                  + " Found:\n" + _existingTurnoverTags);
        }
        // icons expects exactly two required TEXT columns.
        final HashMap<String, TableInfo.Column> _columnsIcons = new HashMap<String, TableInfo.Column>(2);
        _columnsIcons.put("icon_id", new TableInfo.Column("icon_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIcons.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIcons = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIcons = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIcons = new TableInfo("icons", _columnsIcons, _foreignKeysIcons, _indicesIcons);
        final TableInfo _existingIcons = TableInfo.read(_db, "icons");
        if (! _infoIcons.equals(_existingIcons)) {
          return new RoomOpenHelper.ValidationResult(false, "icons(com.jaldavik.mobile.android.mka.persistence.entities.icon.IconEntity).\n"
                  + " Expected:\n" + _infoIcons + "\n"
                  + " Found:\n" + _existingIcons);
        }
        // templates expects 13 columns. Only template_id, beneficiary_iban and beneficiary_name
        // are required.
        final HashMap<String, TableInfo.Column> _columnsTemplates = new HashMap<String, TableInfo.Column>(13);
        _columnsTemplates.put("template_id", new TableInfo.Column("template_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("account_id", new TableInfo.Column("account_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("account_number", new TableInfo.Column("account_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("beneficiary_iban", new TableInfo.Column("beneficiary_iban", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("beneficiary_bic", new TableInfo.Column("beneficiary_bic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("beneficiary_name", new TableInfo.Column("beneficiary_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("reference", new TableInfo.Column("reference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("mandate_reference", new TableInfo.Column("mandate_reference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("mandate_date", new TableInfo.Column("mandate_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("customer_reference", new TableInfo.Column("customer_reference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("amount_value", new TableInfo.Column("amount_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("amount_decimal_places", new TableInfo.Column("amount_decimal_places", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("amount_currency", new TableInfo.Column("amount_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemplates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemplates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemplates = new TableInfo("templates", _columnsTemplates, _foreignKeysTemplates, _indicesTemplates);
        final TableInfo _existingTemplates = TableInfo.read(_db, "templates");
        if (! _infoTemplates.equals(_existingTemplates)) {
          return new RoomOpenHelper.ValidationResult(false, "templates(com.jaldavik.mobile.android.mka.persistence.entities.template.TemplateEntity).\n"
                  + " Expected:\n" + _infoTemplates + "\n"
                  + " Found:\n" + _existingTemplates);
        }
        // portfolio_inventories expects every column to be required, including the balance triple.
        final HashMap<String, TableInfo.Column> _columnsPortfolioInventories = new HashMap<String, TableInfo.Column>(5);
        _columnsPortfolioInventories.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioInventories.put("inventory_list", new TableInfo.Column("inventory_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioInventories.put("balance_value", new TableInfo.Column("balance_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioInventories.put("balance_decimal_places", new TableInfo.Column("balance_decimal_places", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioInventories.put("balance_currency", new TableInfo.Column("balance_currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPortfolioInventories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPortfolioInventories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPortfolioInventories = new TableInfo("portfolio_inventories", _columnsPortfolioInventories, _foreignKeysPortfolioInventories, _indicesPortfolioInventories);
        final TableInfo _existingPortfolioInventories = TableInfo.read(_db, "portfolio_inventories");
        if (! _infoPortfolioInventories.equals(_existingPortfolioInventories)) {
          return new RoomOpenHelper.ValidationResult(false, "portfolio_inventories(com.jaldavik.mobile.android.mka.persistence.entities.portfolioInventory.PortfolioInventoryEntity).\n"
                  + " Expected:\n" + _infoPortfolioInventories + "\n"
                  + " Found:\n" + _existingPortfolioInventories);
        }
        // reviews expects the surrogate id at key position 1 and the other five columns required.
        final HashMap<String, TableInfo.Column> _columnsReviews = new HashMap<String, TableInfo.Column>(6);
        _columnsReviews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviews.put("review_id", new TableInfo.Column("review_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviews.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviews.put("stories", new TableInfo.Column("stories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviews.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviews.put("bank_code", new TableInfo.Column("bank_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReviews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReviews = new HashSet<TableInfo.Index>(1);
        // Index arguments are: name, unique, columns, sort orders. Each column carries an explicit
        // ASC, matching the default order of the CREATE UNIQUE INDEX in createAllTables, and the
        // name must match that statement too.
        _indicesReviews.add(new TableInfo.Index("index_reviews_review_id_lang_user_id_bank_code", true, Arrays.asList("review_id", "lang", "user_id", "bank_code"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoReviews = new TableInfo("reviews", _columnsReviews, _foreignKeysReviews, _indicesReviews);
        final TableInfo _existingReviews = TableInfo.read(_db, "reviews");
        if (! _infoReviews.equals(_existingReviews)) {
          return new RoomOpenHelper.ValidationResult(false, "reviews(com.jaldavik.mobile.android.mka.persistence.entities.review.ReviewEntity).\n"
                  + " Expected:\n" + _infoReviews + "\n"
                  + " Found:\n" + _existingReviews);
        }
        // temporary_quicklaunch_items expects type as the key and first_appearance_at as the only
        // optional column.
        final HashMap<String, TableInfo.Column> _columnsTemporaryQuicklaunchItems = new HashMap<String, TableInfo.Column>(4);
        _columnsTemporaryQuicklaunchItems.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemporaryQuicklaunchItems.put("content_has", new TableInfo.Column("content_has", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemporaryQuicklaunchItems.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemporaryQuicklaunchItems.put("first_appearance_at", new TableInfo.Column("first_appearance_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemporaryQuicklaunchItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemporaryQuicklaunchItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemporaryQuicklaunchItems = new TableInfo("temporary_quicklaunch_items", _columnsTemporaryQuicklaunchItems, _foreignKeysTemporaryQuicklaunchItems, _indicesTemporaryQuicklaunchItems);
        final TableInfo _existingTemporaryQuicklaunchItems = TableInfo.read(_db, "temporary_quicklaunch_items");
        if (! _infoTemporaryQuicklaunchItems.equals(_existingTemporaryQuicklaunchItems)) {
          return new RoomOpenHelper.ValidationResult(false, "temporary_quicklaunch_items(com.jaldavik.mobile.android.mkabanking.persistence.entities.TemporaryQuicklaunchItemEntity).\n"
                  + " Expected:\n" + _infoTemporaryQuicklaunchItems + "\n"
                  + " Found:\n" + _existingTemporaryQuicklaunchItems);
        }
        // customized_quicklaunch_items expects the item name as key and a required position.
        final HashMap<String, TableInfo.Column> _columnsCustomizedQuicklaunchItems = new HashMap<String, TableInfo.Column>(2);
        _columnsCustomizedQuicklaunchItems.put("quicklaunch_item", new TableInfo.Column("quicklaunch_item", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomizedQuicklaunchItems.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomizedQuicklaunchItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomizedQuicklaunchItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomizedQuicklaunchItems = new TableInfo("customized_quicklaunch_items", _columnsCustomizedQuicklaunchItems, _foreignKeysCustomizedQuicklaunchItems, _indicesCustomizedQuicklaunchItems);
        final TableInfo _existingCustomizedQuicklaunchItems = TableInfo.read(_db, "customized_quicklaunch_items");
        if (! _infoCustomizedQuicklaunchItems.equals(_existingCustomizedQuicklaunchItems)) {
          return new RoomOpenHelper.ValidationResult(false, "customized_quicklaunch_items(com.jaldavik.mobile.android.mkabanking.persistence.entities.CustomizedQuicklaunchItemEntity).\n"
                  + " Expected:\n" + _infoCustomizedQuicklaunchItems + "\n"
                  + " Found:\n" + _existingCustomizedQuicklaunchItems);
        }
        // customized_widgets mirrors the quicklaunch layout, keyed by widget_name.
        final HashMap<String, TableInfo.Column> _columnsCustomizedWidgets = new HashMap<String, TableInfo.Column>(2);
        _columnsCustomizedWidgets.put("widget_name", new TableInfo.Column("widget_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomizedWidgets.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomizedWidgets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomizedWidgets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomizedWidgets = new TableInfo("customized_widgets", _columnsCustomizedWidgets, _foreignKeysCustomizedWidgets, _indicesCustomizedWidgets);
        final TableInfo _existingCustomizedWidgets = TableInfo.read(_db, "customized_widgets");
        if (! _infoCustomizedWidgets.equals(_existingCustomizedWidgets)) {
          return new RoomOpenHelper.ValidationResult(false, "customized_widgets(com.jaldavik.mobile.android.mkabanking.persistence.entities.CustomizedWidgetEntity).\n"
                  + " Expected:\n" + _infoCustomizedWidgets + "\n"
                  + " Found:\n" + _existingCustomizedWidgets);
        }
        // customer_devices expects bank_code at key position 1 and login_name at 2, in the same
        // order as PRIMARY KEY(`bank_code`, `login_name`).
        final HashMap<String, TableInfo.Column> _columnsCustomerDevices = new HashMap<String, TableInfo.Column>(3);
        _columnsCustomerDevices.put("bank_code", new TableInfo.Column("bank_code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerDevices.put("login_name", new TableInfo.Column("login_name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerDevices.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerDevices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomerDevices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomerDevices = new TableInfo("customer_devices", _columnsCustomerDevices, _foreignKeysCustomerDevices, _indicesCustomerDevices);
        final TableInfo _existingCustomerDevices = TableInfo.read(_db, "customer_devices");
        if (! _infoCustomerDevices.equals(_existingCustomerDevices)) {
          return new RoomOpenHelper.ValidationResult(false, "customer_devices(com.jaldavik.mobile.android.mka.persistence.entities.CustomerDeviceEntity).\n"
                  + " Expected:\n" + _infoCustomerDevices + "\n"
                  + " Found:\n" + _existingCustomerDevices);
        }
        // Reached only when all 20 tables matched. RoomOpenHelper then continues with onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Empty, so nothing runs after migrations beyond the validation RoomOpenHelper performs.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "e39a1e11b04ea38073b1b13822a546bc", "58d46c9dac2877552aa9d94268e0f3f8");
    // The database name comes from the builder configuration. A null name gives an in-memory
    // database. Every lifecycle event reaches the delegate above through this callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory the builder configured creates the real helper, and Room keeps it for all
    // connections.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Creates the tracker Room uses to tell observers which tables changed after a write.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views whose base tables
    // would need mapping.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can watch only the tables named here; Room rejects an observer that names any
    // other table with IllegalArgumentException. The list holds the same 20 tables as
    // dropAllTables and clearAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "accounts","giro_turnovers","credit_turnovers","payment_turnovers","protocols","protocol_entries","key_value","scheduled_transfers","advanced_account_information","account_settings","turnover_categories","turnover_tags","icons","templates","portfolio_inventories","reviews","temporary_quicklaunch_items","customized_quicklaunch_items","customized_widgets","customer_devices");
  }

  /**
   * Deletes every row of all 20 tables in one transaction. The tables, the index and
   * room_master_table stay in place.
   */
  @Override
  public void clearAllTables() {
    // A statement is fetched from StringTable by numeric key before any work starts. It runs only
    // at the very end, after the transaction is closed.
    final String _finalStatement = StringTable.get(7499);
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Uses the writable connection from this database's own open helper, which opens the file
    // first if no connection is open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase so the invalidation tracker syncs before the
      // deletes and can notify observers of the cleared tables when the transaction ends.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // DELETE removes rows only. sqlite_sequence keeps its counters, so AUTOINCREMENT ids in
      // protocols, protocol_entries and reviews continue from their old highest value.
      _db.execSQL("DELETE FROM `accounts`");
      _db.execSQL("DELETE FROM `giro_turnovers`");
      _db.execSQL("DELETE FROM `credit_turnovers`");
      _db.execSQL("DELETE FROM `payment_turnovers`");
      _db.execSQL("DELETE FROM `protocols`");
      _db.execSQL("DELETE FROM `protocol_entries`");
      _db.execSQL("DELETE FROM `key_value`");
      _db.execSQL("DELETE FROM `scheduled_transfers`");
      _db.execSQL("DELETE FROM `advanced_account_information`");
      _db.execSQL("DELETE FROM `account_settings`");
      _db.execSQL("DELETE FROM `turnover_categories`");
      _db.execSQL("DELETE FROM `turnover_tags`");
      _db.execSQL("DELETE FROM `icons`");
      _db.execSQL("DELETE FROM `templates`");
      _db.execSQL("DELETE FROM `portfolio_inventories`");
      _db.execSQL("DELETE FROM `reviews`");
      _db.execSQL("DELETE FROM `temporary_quicklaunch_items`");
      _db.execSQL("DELETE FROM `customized_quicklaunch_items`");
      _db.execSQL("DELETE FROM `customized_widgets`");
      _db.execSQL("DELETE FROM `customer_devices`");
      // Without this mark, endTransaction rolls back, and every delete above is lost.
      super.setTransactionSuccessful();
    } finally {
      // Closing the transaction in finally releases it even when a DELETE throws. The exception
      // still propagates after this block.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // inTransaction is still true when the caller had an outer transaction open. In that case
      // the final statement is skipped, and it runs only when this connection holds no
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL(_finalStatement);
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation needs. RoomDatabase checks
   * during initialization that an instance of each listed class is available.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // 19 entries, one for each DAO getter below.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AccountDao.class, AccountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdvancedAccountInformationDao.class, AdvancedAccountInformationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GiroTurnoverDao.class, GiroTurnoverDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TemplateDao.class, TemplateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CreditTurnoverDao.class, CreditTurnoverDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProtocolDao.class, ProtocolDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(KeyValueDao.class, KeyValueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScheduledTransferDao.class, ScheduledTransferDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AccountSettingsDao.class, AccountSettingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TurnoverCategoryDao.class, TurnoverCategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TurnoverTagDao.class, TurnoverTagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IconDao.class, IconDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PortfolioInventoryDao.class, PortfolioInventoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReviewDao.class, ReviewDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PaymentTurnoverDao.class, PaymentTurnoverDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomerDeviceDao.class, CustomerDeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TemporaryQuicklaunchItemDao.class, TemporaryQuicklaunchItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomizedQuicklaunchItemDao.class, CustomizedQuicklaunchItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomizedWidgetDao.class, CustomizedWidgetDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * An empty set means none of the auto-migrations needs a spec object, so the spec map handed to
   * getAutoMigrations is never read.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  /**
   * Returns new migration objects on each call, covering steps 1→2 and 4→5. Room combines them
   * with any migrations added on the builder, and a step covered by neither must be handled by
   * destructive fallback, or opening fails.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    List<Migration> autoMigrations = new ArrayList<Migration>();
    // Moves a version-1 file to version 2.
    autoMigrations.add(new MkaBankingDatabase_AutoMigration_1_2_Impl());
    // Moves a version-4 file to version 5.
    autoMigrations.add(new MkaBankingDatabase_AutoMigration_4_5_Impl());
    return autoMigrations;
  }

  /**
   * Double-checked lazy creation. The unlocked null check is the fast path once the DAO exists.
   * The second check inside the lock stops two threads that both saw null from each building an
   * AccountDao_Impl. The implementation receives this database.
   */
  @Override
  public AccountDao accountDao() {
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new AccountDao_Impl(this);
        }
        // The return happens while the lock is still held, so the caller gets either the instance
        // just built or the one another thread stored first.
        return _accountDao;
      }
    }
  }

  /**
   * Same pattern as accountDao. Every getter locks on this same database object, so first-time
   * creation of different DAOs happens one at a time.
   */
  @Override
  public AdvancedAccountInformationDao advancedAccountInformationDao() {
    if (_advancedAccountInformationDao != null) {
      return _advancedAccountInformationDao;
    } else {
      synchronized(this) {
        if(_advancedAccountInformationDao == null) {
          _advancedAccountInformationDao = new AdvancedAccountInformationDao_Impl(this);
        }
        return _advancedAccountInformationDao;
      }
    }
  }

  /**
   * Returns one shared GiroTurnoverDao_Impl. Its required converters are the ones registered under
   * GiroTurnoverDao in getRequiredTypeConverters.
   */
  @Override
  public GiroTurnoverDao giroTurnoverDao() {
    if (_giroTurnoverDao != null) {
      return _giroTurnoverDao;
    } else {
      synchronized(this) {
        if(_giroTurnoverDao == null) {
          _giroTurnoverDao = new GiroTurnoverDao_Impl(this);
        }
        return _giroTurnoverDao;
      }
    }
  }

  /**
   * Only the first call creates the implementation, and later calls on any thread read the
   * volatile field without locking.
   */
  @Override
  public TemplateDao templateDao() {
    if (_templateDao != null) {
      return _templateDao;
    } else {
      synchronized(this) {
        if(_templateDao == null) {
          _templateDao = new TemplateDao_Impl(this);
        }
        return _templateDao;
      }
    }
  }

  /**
   * Same double-checked creation. A call that finds the field set never enters the synchronized
   * block.
   */
  @Override
  public CreditTurnoverDao creditTurnoverDao() {
    if (_creditTurnoverDao != null) {
      return _creditTurnoverDao;
    } else {
      synchronized(this) {
        if(_creditTurnoverDao == null) {
          _creditTurnoverDao = new CreditTurnoverDao_Impl(this);
        }
        return _creditTurnoverDao;
      }
    }
  }

  /**
   * ProtocolDao_Impl is built once and shared. Writes through it reach the protocols and
   * protocol_entries tables named in the invalidation tracker.
   */
  @Override
  public ProtocolDao protocolDao() {
    if (_protocolDao != null) {
      return _protocolDao;
    } else {
      synchronized(this) {
        if(_protocolDao == null) {
          _protocolDao = new ProtocolDao_Impl(this);
        }
        return _protocolDao;
      }
    }
  }

  /**
   * Lazily builds the KeyValueDao_Impl and shares it among all callers.
   */
  @Override
  public KeyValueDao keyValueDao() {
    if (_keyValueDao != null) {
      return _keyValueDao;
    } else {
      synchronized(this) {
        if(_keyValueDao == null) {
          _keyValueDao = new KeyValueDao_Impl(this);
        }
        return _keyValueDao;
      }
    }
  }

  /**
   * The second null check inside the lock is what keeps this instance unique when two threads call
   * at once.
   */
  @Override
  public ScheduledTransferDao scheduledTransferDao() {
    if (_scheduledTransferDao != null) {
      return _scheduledTransferDao;
    } else {
      synchronized(this) {
        if(_scheduledTransferDao == null) {
          _scheduledTransferDao = new ScheduledTransferDao_Impl(this);
        }
        return _scheduledTransferDao;
      }
    }
  }

  /**
   * Builds AccountSettingsDao_Impl on first use with this database as its owner.
   */
  @Override
  public AccountSettingsDao accountSettingsDao() {
    if (_accountSettingsDao != null) {
      return _accountSettingsDao;
    } else {
      synchronized(this) {
        if(_accountSettingsDao == null) {
          _accountSettingsDao = new AccountSettingsDao_Impl(this);
        }
        return _accountSettingsDao;
      }
    }
  }

  /**
   * Same lazy creation, with its required converters registered under TurnoverCategoryDao.
   */
  @Override
  public TurnoverCategoryDao turnoverCategoryDao() {
    if (_turnoverCategoryDao != null) {
      return _turnoverCategoryDao;
    } else {
      synchronized(this) {
        if(_turnoverCategoryDao == null) {
          _turnoverCategoryDao = new TurnoverCategoryDao_Impl(this);
        }
        return _turnoverCategoryDao;
      }
    }
  }

  /**
   * Returns the shared TurnoverTagDao_Impl, creating it under the database lock on first call.
   */
  @Override
  public TurnoverTagDao turnoverTagDao() {
    if (_turnoverTagDao != null) {
      return _turnoverTagDao;
    } else {
      synchronized(this) {
        if(_turnoverTagDao == null) {
          _turnoverTagDao = new TurnoverTagDao_Impl(this);
        }
        return _turnoverTagDao;
      }
    }
  }

  /**
   * Lazily builds IconDao_Impl, holding the database lock only for that first creation.
   */
  @Override
  public IconDao iconDao() {
    if (_iconDao != null) {
      return _iconDao;
    } else {
      synchronized(this) {
        if(_iconDao == null) {
          _iconDao = new IconDao_Impl(this);
        }
        return _iconDao;
      }
    }
  }

  /**
   * One PortfolioInventoryDao_Impl is built per database instance and kept in its volatile field.
   */
  @Override
  public PortfolioInventoryDao portfolioInventoryDao() {
    if (_portfolioInventoryDao != null) {
      return _portfolioInventoryDao;
    } else {
      synchronized(this) {
        if(_portfolioInventoryDao == null) {
          _portfolioInventoryDao = new PortfolioInventoryDao_Impl(this);
        }
        return _portfolioInventoryDao;
      }
    }
  }

  /**
   * Same pattern. The review implementation is created once and reused.
   */
  @Override
  public ReviewDao reviewDao() {
    if (_reviewDao != null) {
      return _reviewDao;
    } else {
      synchronized(this) {
        if(_reviewDao == null) {
          _reviewDao = new ReviewDao_Impl(this);
        }
        return _reviewDao;
      }
    }
  }

  /**
   * Builds PaymentTurnoverDao_Impl on first use. Later calls take the unlocked fast path.
   */
  @Override
  public PaymentTurnoverDao paymentTurnoverDao() {
    if (_paymentTurnoverDao != null) {
      return _paymentTurnoverDao;
    } else {
      synchronized(this) {
        if(_paymentTurnoverDao == null) {
          _paymentTurnoverDao = new PaymentTurnoverDao_Impl(this);
        }
        return _paymentTurnoverDao;
      }
    }
  }

  /**
   * Lazily builds CustomerDeviceDao_Impl and shares it.
   */
  @Override
  public CustomerDeviceDao customerDeviceDao() {
    if (_customerDeviceDao != null) {
      return _customerDeviceDao;
    } else {
      synchronized(this) {
        if(_customerDeviceDao == null) {
          _customerDeviceDao = new CustomerDeviceDao_Impl(this);
        }
        return _customerDeviceDao;
      }
    }
  }

  /**
   * The app-package DAOs below follow the same rule: create under the lock on first call, then
   * return the stored field.
   */
  @Override
  public TemporaryQuicklaunchItemDao temporaryQuicklaunchItemDao() {
    if (_temporaryQuicklaunchItemDao != null) {
      return _temporaryQuicklaunchItemDao;
    } else {
      synchronized(this) {
        if(_temporaryQuicklaunchItemDao == null) {
          _temporaryQuicklaunchItemDao = new TemporaryQuicklaunchItemDao_Impl(this);
        }
        return _temporaryQuicklaunchItemDao;
      }
    }
  }

  /**
   * Builds CustomizedQuicklaunchItemDao_Impl once and reuses it.
   */
  @Override
  public CustomizedQuicklaunchItemDao customizedQuicklaunchItemDao() {
    if (_customizedQuicklaunchItemDao != null) {
      return _customizedQuicklaunchItemDao;
    } else {
      synchronized(this) {
        if(_customizedQuicklaunchItemDao == null) {
          _customizedQuicklaunchItemDao = new CustomizedQuicklaunchItemDao_Impl(this);
        }
        return _customizedQuicklaunchItemDao;
      }
    }
  }

  /**
   * The last getter. Like the others, it returns the same CustomizedWidgetDao_Impl for the
   * lifetime of this database object.
   */
  @Override
  public CustomizedWidgetDao customizedWidgetDao() {
    if (_customizedWidgetDao != null) {
      return _customizedWidgetDao;
    } else {
      synchronized(this) {
        if(_customizedWidgetDao == null) {
          _customizedWidgetDao = new CustomizedWidgetDao_Impl(this);
        }
        return _customizedWidgetDao;
      }
    }
  }
}
