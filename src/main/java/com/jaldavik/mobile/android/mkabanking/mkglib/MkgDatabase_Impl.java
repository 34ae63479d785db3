/*
 * Defines the SQLite schema behind MkgDatabase and hands out its data access objects. The method b
 * builds an open callback whose methods create the schema's tables and indices, drop them, switch
 * on foreign keys, and compare every table's columns, foreign keys and indices with the live
 * database. b then passes that callback to a helper factory taken from the configuration it
 * receives. The no-argument fromBundle names the same 22 tables, asInterface maps 21 DAO
 * interfaces to their converters, and the migration methods supply no spec classes and one
 * MigrationImpl. Nine DAO getters create their implementation on first use and cache it in a
 * volatile field, locking on this instance.
 */
package com.jaldavik.mobile.android.mkabanking.mkglib;

import app.strings.StringTable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sf.AccountAlertRegistrationDao;
import sf.AccountAlertRegistrationDao_Impl;
import sf.AccountDao;
import sf.AccountDao_Impl;
import sf.AccountGroupSettingsDao;
import sf.AccountGroupSettingsDao_Impl;
import sf.AccountSettingsDao;
import sf.AccountSettingsDao_Impl;
import sf.AdvancedAccountInformationDao;
import sf.AdvancedAccountInformationDao_Impl;
import sf.BrandingDao;
import sf.BrandingDao_Impl;
import sf.CreditTurnoverDao;
import sf.CreditTurnoverDao_Impl;
import sf.GiroTurnoverDao;
import sf.GiroTurnoverDao_Impl;
import sf.IconDao;
import sf.IconDao_Impl;
import sf.KeyValueDao;
import sf.KeyValueDao_Impl;
import sf.KillSwitchDao;
import sf.KillSwitchDao_Impl;
import sf.MigrationImpl;
import sf.NavController$popBackStackInternal$6;
import sf.NavDeepLink$Builder;
import sf.NavDeepLink$Companion;
import sf.PinDao;
import sf.PinDao_Impl;
import sf.ProtocolDao;
import sf.ProtocolDao_Impl;
import sf.ProtocolEntryDao;
import sf.ProtocolEntryDao_Impl;
import sf.ReviewDao;
import sf.ReviewDao_Impl;
import sf.ScheduledTransferDao;
import sf.ScheduledTransferDao_Impl;
import sf.StoredSecurityMethodDao;
import sf.StoredSecurityMethodDao_Impl;
import sf.TemplateDao;
import sf.TemplateDao_Impl;
import sf.TurnoverCategoryDao;
import sf.TurnoverCategoryDao_Impl;
import sf.TurnoverDao;
import sf.TurnoverDao_Impl;
import sf.TurnoverTagDao;
import sf.TurnoverTagDao_Impl;
import sf.access$getFACTORY$cp;
import sf.fillInIntent;
import sf.getArgumentName;
import sf.getArgumentsNames$navigation_common_release;
import sf.setDestination$default;
import sf.setExactDeepLink$navigation_common_release;
import sf.setUriPattern;

/**
 * The table names in the CREATE, DROP and validation code, and in the table list built by
 * fromBundle, must stay in step. A table added to one and missing from another makes validation
 * fail, or leaves rows behind after the drop, or leaves the table out of the list passed to
 * access$getFACTORY$cp.
 */
public final class MkgDatabase_Impl extends MkgDatabase {
  /**
   * Each of the nine volatile DAO fields starts as null and is set once by its getter. Volatile
   * makes a DAO built inside the lock visible, fully built, to threads that read the field without
   * taking the lock.
   */
  private volatile AccountDao _accountDao;

  private volatile ProtocolDao _protocolDao;

  private volatile TurnoverDao _turnoverDao;

  private volatile BrandingDao _brandingDao;

  /**
   * Used only by keyValueDao, which stores into the key_value table.
   */
  private volatile KeyValueDao _keyValueDao;

  private volatile AccountSettingsDao _accountSettingsDao;

  private volatile AccountGroupSettingsDao _accountGroupSettingsDao;

  private volatile ScheduledTransferDao _scheduledTransferDao;

  /**
   * The DAOs for the other entity tables have converter entries in asInterface but no cached field
   * or getter in this class.
   */
  private volatile ReviewDao _reviewDao;

  /**
   * Returns the helper produced by the configuration's factory. Nothing here opens the database:
   * the anonymous callback's methods run only when that helper invokes them, so any schema change
   * has to be made inside those callbacks and in the validation that matches them.
   */
  @Override
  public fillInIntent b(NavController$popBackStackInternal$6 configuration) {
    // The anonymous subclass supplies the create, drop, open and validate steps. Its constructor
    // also takes the configuration, a string fetched from StringTable and a literal hash; those
    // trailing arguments are passed as they stand.
    final setExactDeepLink$navigation_common_release _openCallback = new setExactDeepLink$navigation_common_release(configuration, new setExactDeepLink$navigation_common_release.a_2(2) {
      // Creates all tables and records the schema identity hash.
      @Override
      public void b(setDestination$default _db) {
        // The statement comes from StringTable by index rather than as a literal. The unique index
        // that follows targets `accounts`, which none of the literal CREATE statements here
        // creates, so this statement has to run first.
        _db.execSQL(StringTable.get(10846));
        // The validation in notify expects exactly this index: unique, named
        // index_accounts_account_key, on account_key in ascending order. Renaming it or dropping
        // its uniqueness makes the accounts check fail.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_accounts_account_key` ON `accounts` (`account_key`)");
        // Each money amount is split into three columns: value, decimalPlaces and currency. The
        // booked amount is NOT NULL, while the EUR balance and exchange rate columns may be null.
        // Validation in notify mirrors this: true for the amount columns, false for the balance
        // and rate ones.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `giroTurnoverContainers` (`account_id` TEXT NOT NULL, `turnover_list_booked` TEXT NOT NULL, `turnover_list_earmaked` TEXT NOT NULL, `amountvalue` INTEGER NOT NULL, `amountdecimalPlaces` INTEGER NOT NULL, `amountcurrency` TEXT NOT NULL, `balanceEURvalue` INTEGER, `balanceEURdecimalPlaces` INTEGER, `balanceEURcurrency` TEXT, `exchangeRatevalue` INTEGER, `exchangeRatedecimalPlaces` INTEGER, `exchangeRatecurrency` TEXT, PRIMARY KEY(`account_id`))");
        // Same column layout as giroTurnoverContainers, except that a single turnover_list column
        // replaces the booked and earmarked lists. That gives 11 columns, matching the 11 entries
        // the validator builds.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `creditTurnoverContainers` (`account_id` TEXT NOT NULL, `turnover_list` TEXT NOT NULL, `amountvalue` INTEGER NOT NULL, `amountdecimalPlaces` INTEGER NOT NULL, `amountcurrency` TEXT NOT NULL, `balanceEURvalue` INTEGER, `balanceEURdecimalPlaces` INTEGER, `balanceEURcurrency` TEXT, `exchangeRatevalue` INTEGER, `exchangeRatedecimalPlaces` INTEGER, `exchangeRatecurrency` TEXT, PRIMARY KEY(`account_id`))");
        // With AUTOINCREMENT, SQLite never reuses the protocol_id of a deleted row. The validator
        // still describes the column simply as INTEGER, not null, primary key position 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `protocols` (`protocol_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_id` TEXT NOT NULL, `topic` TEXT NOT NULL, `created_at` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `protocol_entries` (`protocol_entry_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `protocol_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `body` TEXT NOT NULL, `created_at` TEXT NOT NULL, FOREIGN KEY(`protocol_id`) REFERENCES `protocols`(`protocol_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `branding_information` (`branding_information_id` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `blz` TEXT NOT NULL, `bank_name` TEXT, `label_user_id` TEXT, PRIMARY KEY(`branding_information_id`))");
        // The composite key makes (scope, key) unique, so the same key may appear once in each
        // scope. The value is stored as a BLOB and may not be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `key_value` (`scope` TEXT NOT NULL, `key` TEXT NOT NULL, `value` BLOB NOT NULL, PRIMARY KEY(`scope`, `key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `kill_switch` (`kill_switch_id` INTEGER NOT NULL, `end_of_support_msg` TEXT, `end_of_support` INTEGER NOT NULL, `end_of_support_store` INTEGER NOT NULL, PRIMARY KEY(`kill_switch_id`))");
        // bic and reference are the only nullable columns here. The validator marks exactly those
        // two false and the other eight true.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scheduledTransfers` (`id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `beneficiary` TEXT NOT NULL, `iban` TEXT NOT NULL, `bic` TEXT, `reference` TEXT, `execution_date` TEXT NOT NULL, `amountvalue` INTEGER NOT NULL, `amountdecimalPlaces` INTEGER NOT NULL, `amountcurrency` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stored_security_method_selections` (`institute_id` TEXT NOT NULL, `tan_method_id` INTEGER NOT NULL, `tan_medium_name` TEXT, PRIMARY KEY(`institute_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `account_alert_registration` (`account_alert_registration_id` INTEGER NOT NULL, `device_id` TEXT NOT NULL, `expiration_date` INTEGER NOT NULL, `refresh_registration_date` INTEGER NOT NULL, `device_token` TEXT NOT NULL, PRIMARY KEY(`account_alert_registration_id`))");
        // account_id is both the primary key and a foreign key into accounts. At most one row
        // exists per account, and it is deleted with the account while foreign keys are on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `advanced_account_information` (`account_id` TEXT NOT NULL, `account_type` TEXT NOT NULL, `interest_information` TEXT NOT NULL, PRIMARY KEY(`account_id`), FOREIGN KEY(`account_id`) REFERENCES `accounts`(`account_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pins` (`pin_id` INTEGER NOT NULL, `pin` TEXT NOT NULL, PRIMARY KEY(`pin_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `account_settings` (`account_id` TEXT NOT NULL, `turnover_days` INTEGER NOT NULL, `excluded_from_balance` INTEGER NOT NULL, `order_by_account_type` INTEGER, `order_by_account_holder` INTEGER, `oldest_turnover_loaded` TEXT, `last_transaction_marked_as_seen` TEXT, PRIMARY KEY(`account_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `account_group_settings` (`group_name` TEXT NOT NULL, `order_position` INTEGER, `expanded` INTEGER NOT NULL, PRIMARY KEY(`group_name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `turnoverCategories` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `start_timestamp` TEXT, `end_timestamp` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `turnoverTags` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `revenueCount` INTEGER NOT NULL, `expenditureCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `icons` (`icon_id` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`icon_id`))");
        // icon_id is already the primary key, yet validation also expects this named unique index.
        // Removing it from creation would make the icons check fail.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_icons_icon_id` ON `icons` (`icon_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `templates` (`template_id` TEXT NOT NULL, `account_id` TEXT, `account_number` TEXT, `beneficiary_iban` TEXT NOT NULL, `beneficiary_bic` TEXT, `beneficiary_name` TEXT NOT NULL, `reference` TEXT, `mandate_reference` TEXT, `mandate_date` TEXT, `customer_reference` TEXT, `amountvalue` INTEGER, `amountdecimalPlaces` INTEGER, `amountcurrency` TEXT, PRIMARY KEY(`template_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `portfolioEntity` (`account_id` TEXT NOT NULL, `inventoryList` TEXT NOT NULL, `balancevalue` INTEGER NOT NULL, `balancedecimalPlaces` INTEGER NOT NULL, `balancecurrency` TEXT NOT NULL, PRIMARY KEY(`account_id`))");
        // As with icons, the validator lists this unique index on account_id in addition to the
        // primary key, so creation and validation must keep both.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_portfolioEntity_account_id` ON `portfolioEntity` (`account_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reviews` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `review_id` TEXT NOT NULL, `lang` TEXT NOT NULL, `stories` TEXT NOT NULL, `user_id` TEXT NOT NULL, `bank_code` TEXT NOT NULL)");
        // Together with the surrogate id key, this index rejects a second row with the same
        // review_id, lang, user_id and bank_code. A plain INSERT of such a duplicate fails with a
        // constraint error, unless the insert names a conflict strategy.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_reviews_review_id_lang_user_id_bank_code` ON `reviews` (`review_id`, `lang`, `user_id`, `bank_code`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `temporary_quicklaunch_items` (`type` TEXT NOT NULL, `content_has` TEXT NOT NULL, `state` TEXT NOT NULL, `first_appearance_at` TEXT, PRIMARY KEY(`type`))");
        // The master table is created inside the same create step, so a fresh schema always gets a
        // row for the identity hash written on the next line.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keyed on the fixed id keeps a single row. Running the create step
        // again replaces the stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '62cc8cb74b47f5ff093d949d2ccd5e39')");
      }

      // Drops all tables and notifies the registered callbacks.
      @Override
      public void c(setDestination$default _db) {
        // Every table is dropped with IF EXISTS, so dropping a schema that was never fully created
        // does not raise an error.
        _db.execSQL("DROP TABLE IF EXISTS `accounts`");
        _db.execSQL("DROP TABLE IF EXISTS `giroTurnoverContainers`");
        _db.execSQL("DROP TABLE IF EXISTS `creditTurnoverContainers`");
        _db.execSQL("DROP TABLE IF EXISTS `protocols`");
        _db.execSQL("DROP TABLE IF EXISTS `protocol_entries`");
        _db.execSQL("DROP TABLE IF EXISTS `branding_information`");
        _db.execSQL("DROP TABLE IF EXISTS `key_value`");
        _db.execSQL("DROP TABLE IF EXISTS `kill_switch`");
        _db.execSQL("DROP TABLE IF EXISTS `scheduledTransfers`");
        _db.execSQL("DROP TABLE IF EXISTS `stored_security_method_selections`");
        _db.execSQL("DROP TABLE IF EXISTS `account_alert_registration`");
        _db.execSQL("DROP TABLE IF EXISTS `advanced_account_information`");
        _db.execSQL("DROP TABLE IF EXISTS `pins`");
        _db.execSQL("DROP TABLE IF EXISTS `account_settings`");
        _db.execSQL("DROP TABLE IF EXISTS `account_group_settings`");
        _db.execSQL("DROP TABLE IF EXISTS `turnoverCategories`");
        _db.execSQL("DROP TABLE IF EXISTS `turnoverTags`");
        _db.execSQL("DROP TABLE IF EXISTS `icons`");
        _db.execSQL("DROP TABLE IF EXISTS `templates`");
        _db.execSQL("DROP TABLE IF EXISTS `portfolioEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `reviews`");
        _db.execSQL("DROP TABLE IF EXISTS `temporary_quicklaunch_items`");
        // b_4 is read through the enclosing instance and may be null, in which case the drop
        // finishes without notifying anyone. The size is read once before the loop, so elements
        // added during notification are not visited.
        if (MkgDatabase_Impl.this.b_4 != null) {
          for (int _i = 0, _size = MkgDatabase_Impl.this.b_4.size(); _i < _size; _i++) {
            ((getArgumentsNames$navigation_common_release.c) MkgDatabase_Impl.this.b_4.get(_i)).getRoot(_db);
          }
        }
      }

      // Notifies each element of b_4 by calling its c method with the database, doing nothing when
      // the list is null. Unlike the create step, this adds no SQL of its own.
      @Override
      public void a(setDestination$default _db) {
        if (MkgDatabase_Impl.this.b_4 != null) {
          for (int _i = 0, _size = MkgDatabase_Impl.this.b_4.size(); _i < _size; _i++) {
            ((getArgumentsNames$navigation_common_release.c) MkgDatabase_Impl.this.b_4.get(_i)).c(_db);
          }
        }
      }

      // Keeps the opened database, enables foreign keys and notifies the registered callbacks.
      @Override
      public void fromBundle(setDestination$default _db) {
        // The database is assigned to the enclosing instance before any SQL or notification runs,
        // so code reached from getRoot and from the callbacks already sees it.
        MkgDatabase_Impl.this.c = _db;
        // SQLite keeps foreign key enforcement off by default, and the setting applies only to the
        // connection it is run on. Without it, the ON DELETE CASCADE clauses on protocol_entries
        // and advanced_account_information have no effect.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Runs the inherited getRoot on the database before the registered callbacks are notified,
        // keeping that order for each of them.
        MkgDatabase_Impl.this.getRoot(_db);
        if (MkgDatabase_Impl.this.b_4 != null) {
          for (int _i = 0, _size = MkgDatabase_Impl.this.b_4.size(); _i < _size; _i++) {
            ((getArgumentsNames$navigation_common_release.c) MkgDatabase_Impl.this.b_4.get(_i)).a(_db);
          }
        }
      }

      // Delegates entirely to NavDeepLink$Companion.fromBundle with the database and adds no
      // statements of its own.
      @Override
      public void INotificationSideChannel(setDestination$default _db) {
        NavDeepLink$Companion.fromBundle(_db);
      }

      // Compares the expected columns, foreign keys and indices of every table with those found in the database.
      @Override
      public setExactDeepLink$navigation_common_release.getRoot notify(setDestination$default _db) {
        // The initial capacity equals the column count: 32 columns for accounts. A column added to
        // the schema needs a matching put here, or the expected and found descriptions differ.
        final HashMap<String, getArgumentName.b> _columnsAccounts = new HashMap<String, getArgumentName.b>(32);
        // The arguments are the column name, its declared type, whether it is NOT NULL, its
        // position in the primary key (1 for the only key column, 0 otherwise), a null default,
        // and a fixed trailing 1. account_id is the single key column, so it gets position 1.
        _columnsAccounts.put("account_id", new getArgumentName.b("account_id", "TEXT", true, 1, null, 1));
        _columnsAccounts.put("account_key", new getArgumentName.b("account_key", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("name", new getArgumentName.b("name", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("bic", new getArgumentName.b("bic", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("iban", new getArgumentName.b("iban", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("foreign_account", new getArgumentName.b("foreign_account", "INTEGER", true, 0, null, 1));
        _columnsAccounts.put("display_account_number", new getArgumentName.b("display_account_number", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("owner", new getArgumentName.b("owner", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("security_methods", new getArgumentName.b("security_methods", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("logoId", new getArgumentName.b("logoId", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("feature_list", new getArgumentName.b("feature_list", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("login_saved_on_server_side", new getArgumentName.b("login_saved_on_server_side", "INTEGER", true, 0, null, 1));
        _columnsAccounts.put("up_to_date", new getArgumentName.b("up_to_date", "INTEGER", true, 0, null, 1));
        _columnsAccounts.put("last_update_timestamp", new getArgumentName.b("last_update_timestamp", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("account_type", new getArgumentName.b("account_type", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("mbf_obv_id", new getArgumentName.b("mbf_obv_id", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("user_status", new getArgumentName.b("user_status", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("matching_account_number", new getArgumentName.b("matching_account_number", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("matching_bank_code", new getArgumentName.b("matching_bank_code", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("registered", new getArgumentName.b("registered", "INTEGER", true, 0, null, 1));
        _columnsAccounts.put("balancevalue", new getArgumentName.b("balancevalue", "INTEGER", false, 0, null, 1));
        _columnsAccounts.put("balancedecimalPlaces", new getArgumentName.b("balancedecimalPlaces", "INTEGER", false, 0, null, 1));
        _columnsAccounts.put("balancecurrency", new getArgumentName.b("balancecurrency", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("balanceEURvalue", new getArgumentName.b("balanceEURvalue", "INTEGER", false, 0, null, 1));
        _columnsAccounts.put("balanceEURdecimalPlaces", new getArgumentName.b("balanceEURdecimalPlaces", "INTEGER", false, 0, null, 1));
        _columnsAccounts.put("balanceEURcurrency", new getArgumentName.b("balanceEURcurrency", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("exchangeRatevalue", new getArgumentName.b("exchangeRatevalue", "INTEGER", false, 0, null, 1));
        _columnsAccounts.put("exchangeRatedecimalPlaces", new getArgumentName.b("exchangeRatedecimalPlaces", "INTEGER", false, 0, null, 1));
        _columnsAccounts.put("exchangeRatecurrency", new getArgumentName.b("exchangeRatecurrency", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("balance_earmarkedvalue", new getArgumentName.b("balance_earmarkedvalue", "INTEGER", false, 0, null, 1));
        _columnsAccounts.put("balance_earmarkeddecimalPlaces", new getArgumentName.b("balance_earmarkeddecimalPlaces", "INTEGER", false, 0, null, 1));
        _columnsAccounts.put("balance_earmarkedcurrency", new getArgumentName.b("balance_earmarkedcurrency", "TEXT", false, 0, null, 1));
        // An empty foreign key set means the validator expects accounts to declare no foreign
        // keys. Adding one to the table without adding it here fails the check.
        final HashSet<getArgumentName.getRoot> _foreignKeysAccounts = new HashSet<getArgumentName.getRoot>(0);
        final HashSet<getArgumentName.fromBundle> _indicesAccounts = new HashSet<getArgumentName.fromBundle>(1);
        // An index is described by its name, whether it is unique, its column list, and the sort
        // order of each column. ASC matches the plain column list in the CREATE INDEX statement.
        _indicesAccounts.add(new getArgumentName.fromBundle("index_accounts_account_key", true, Arrays.asList("account_key"), Arrays.asList("ASC")));
        final getArgumentName _infoAccounts = new getArgumentName("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
        // Reads the actual columns, foreign keys and indices of the named table from the open
        // database, for comparison with the expected description.
        final getArgumentName _existingAccounts = getArgumentName.a(_db, "accounts");
        // Equality covers the table name, columns, foreign keys and indices together. One changed
        // nullability, key position, type or index name is enough to return a failed result.
        if (!_infoAccounts.equals(_existingAccounts)) {
          // The failure result carries false and a message naming the table and its entity class,
          // followed by the expected and the found descriptions, so a mismatch can be diagnosed
          // from the message alone.
          return new setExactDeepLink$navigation_common_release.getRoot(false, "accounts(com.jaldavik.mobile.android.appvantage.persistence.entities.account.AccountEntity).\n"
                  + " Expected:\n" + _infoAccounts + "\n"
                  + " Found:\n" + _existingAccounts);
        }
        // Twelve columns, as in the CREATE statement. For example, turnover_list_earmaked is
        // declared TEXT NOT NULL there and so is described with true, keeping the spelling of the
        // SQL column name.
        final HashMap<String, getArgumentName.b> _columnsGiroTurnoverContainers = new HashMap<String, getArgumentName.b>(12);
        _columnsGiroTurnoverContainers.put("account_id", new getArgumentName.b("account_id", "TEXT", true, 1, null, 1));
        _columnsGiroTurnoverContainers.put("turnover_list_booked", new getArgumentName.b("turnover_list_booked", "TEXT", true, 0, null, 1));
        _columnsGiroTurnoverContainers.put("turnover_list_earmaked", new getArgumentName.b("turnover_list_earmaked", "TEXT", true, 0, null, 1));
        _columnsGiroTurnoverContainers.put("amountvalue", new getArgumentName.b("amountvalue", "INTEGER", true, 0, null, 1));
        _columnsGiroTurnoverContainers.put("amountdecimalPlaces", new getArgumentName.b("amountdecimalPlaces", "INTEGER", true, 0, null, 1));
        _columnsGiroTurnoverContainers.put("amountcurrency", new getArgumentName.b("amountcurrency", "TEXT", true, 0, null, 1));
        _columnsGiroTurnoverContainers.put("balanceEURvalue", new getArgumentName.b("balanceEURvalue", "INTEGER", false, 0, null, 1));
        _columnsGiroTurnoverContainers.put("balanceEURdecimalPlaces", new getArgumentName.b("balanceEURdecimalPlaces", "INTEGER", false, 0, null, 1));
        _columnsGiroTurnoverContainers.put("balanceEURcurrency", new getArgumentName.b("balanceEURcurrency", "TEXT", false, 0, null, 1));
        _columnsGiroTurnoverContainers.put("exchangeRatevalue", new getArgumentName.b("exchangeRatevalue", "INTEGER", false, 0, null, 1));
        _columnsGiroTurnoverContainers.put("exchangeRatedecimalPlaces", new getArgumentName.b("exchangeRatedecimalPlaces", "INTEGER", false, 0, null, 1));
        _columnsGiroTurnoverContainers.put("exchangeRatecurrency", new getArgumentName.b("exchangeRatecurrency", "TEXT", false, 0, null, 1));
        final HashSet<getArgumentName.getRoot> _foreignKeysGiroTurnoverContainers = new HashSet<getArgumentName.getRoot>(0);
        final HashSet<getArgumentName.fromBundle> _indicesGiroTurnoverContainers = new HashSet<getArgumentName.fromBundle>(0);
        final getArgumentName _infoGiroTurnoverContainers = new getArgumentName("giroTurnoverContainers", _columnsGiroTurnoverContainers, _foreignKeysGiroTurnoverContainers, _indicesGiroTurnoverContainers);
        final getArgumentName _existingGiroTurnoverContainers = getArgumentName.a(_db, "giroTurnoverContainers");
        if (!_infoGiroTurnoverContainers.equals(_existingGiroTurnoverContainers)) {
          return new setExactDeepLink$navigation_common_release.getRoot(false, "giroTurnoverContainers(com.jaldavik.mobile.android.appvantage.persistence.entities.turnover.GiroTurnoverContainerEntity).\n"
                  + " Expected:\n" + _infoGiroTurnoverContainers + "\n"
                  + " Found:\n" + _existingGiroTurnoverContainers);
        }
        // The capacity of 11 matches the 11 columns of creditTurnoverContainers, which has one
        // turnover list column where the giro table has two.
        final HashMap<String, getArgumentName.b> _columnsCreditTurnoverContainers = new HashMap<String, getArgumentName.b>(11);
        _columnsCreditTurnoverContainers.put("account_id", new getArgumentName.b("account_id", "TEXT", true, 1, null, 1));
        _columnsCreditTurnoverContainers.put("turnover_list", new getArgumentName.b("turnover_list", "TEXT", true, 0, null, 1));
        _columnsCreditTurnoverContainers.put("amountvalue", new getArgumentName.b("amountvalue", "INTEGER", true, 0, null, 1));
        _columnsCreditTurnoverContainers.put("amountdecimalPlaces", new getArgumentName.b("amountdecimalPlaces", "INTEGER", true, 0, null, 1));
        _columnsCreditTurnoverContainers.put("amountcurrency", new getArgumentName.b("amountcurrency", "TEXT", true, 0, null, 1));
        _columnsCreditTurnoverContainers.put("balanceEURvalue", new getArgumentName.b("balanceEURvalue", "INTEGER", false, 0, null, 1));
        _columnsCreditTurnoverContainers.put("balanceEURdecimalPlaces", new getArgumentName.b("balanceEURdecimalPlaces", "INTEGER", false, 0, null, 1));
        _columnsCreditTurnoverContainers.put("balanceEURcurrency", new getArgumentName.b("balanceEURcurrency", "TEXT", false, 0, null, 1));
        _columnsCreditTurnoverContainers.put("exchangeRatevalue", new getArgumentName.b("exchangeRatevalue", "INTEGER", false, 0, null, 1));
        _columnsCreditTurnoverContainers.put("exchangeRatedecimalPlaces", new getArgumentName.b("exchangeRatedecimalPlaces", "INTEGER", false, 0, null, 1));
        _columnsCreditTurnoverContainers.put("exchangeRatecurrency", new getArgumentName.b("exchangeRatecurrency", "TEXT", false, 0, null, 1));
        final HashSet<getArgumentName.getRoot> _foreignKeysCreditTurnoverContainers = new HashSet<getArgumentName.getRoot>(0);
        final HashSet<getArgumentName.fromBundle> _indicesCreditTurnoverContainers = new HashSet<getArgumentName.fromBundle>(0);
        final getArgumentName _infoCreditTurnoverContainers = new getArgumentName("creditTurnoverContainers", _columnsCreditTurnoverContainers, _foreignKeysCreditTurnoverContainers, _indicesCreditTurnoverContainers);
        final getArgumentName _existingCreditTurnoverContainers = getArgumentName.a(_db, "creditTurnoverContainers");
        if (!_infoCreditTurnoverContainers.equals(_existingCreditTurnoverContainers)) {
          return new setExactDeepLink$navigation_common_release.getRoot(false, "creditTurnoverContainers(com.jaldavik.mobile.android.appvantage.persistence.entities.turnover.CreditTurnoverContainerEntity).\n"
                  + " Expected:\n" + _infoCreditTurnoverContainers + "\n"
                  + " Found:\n" + _existingCreditTurnoverContainers);
        }
        // protocol_id is described as INTEGER, not null, key position 1. AUTOINCREMENT does not
        // appear in the description and is not compared.
        final HashMap<String, getArgumentName.b> _columnsProtocols = new HashMap<String, getArgumentName.b>(4);
        _columnsProtocols.put("protocol_id", new getArgumentName.b("protocol_id", "INTEGER", true, 1, null, 1));
        _columnsProtocols.put("session_id", new getArgumentName.b("session_id", "TEXT", true, 0, null, 1));
        _columnsProtocols.put("topic", new getArgumentName.b("topic", "TEXT", true, 0, null, 1));
        _columnsProtocols.put("created_at", new getArgumentName.b("created_at", "TEXT", true, 0, null, 1));
        final HashSet<getArgumentName.getRoot> _foreignKeysProtocols = new HashSet<getArgumentName.getRoot>(0);
        final HashSet<getArgumentName.fromBundle> _indicesProtocols = new HashSet<getArgumentName.fromBundle>(0);
        final getArgumentName _infoProtocols = new getArgumentName("protocols", _columnsProtocols, _foreignKeysProtocols, _indicesProtocols);
        final getArgumentName _existingProtocols = getArgumentName.a(_db, "protocols");
        if (!_infoProtocols.equals(_existingProtocols)) {
          return new setExactDeepLink$navigation_common_release.getRoot(false, "protocols(com.jaldavik.mobile.android.core.protocols.internal.entities.ProtocolEntity).\n"
                  + " Expected:\n" + _infoProtocols + "\n"
                  + " Found:\n" + _existingProtocols);
        }
        // Five columns, with protocol_entry_id as the only key column. protocol_id is a plain
        // not-null column here, and its link to protocols is described by the foreign key set
        // below.
        final HashMap<String, getArgumentName.b> _columnsProtocolEntries = new HashMap<String, getArgumentName.b>(5);
        _columnsProtocolEntries.put("protocol_entry_id", new getArgumentName.b("protocol_entry_id", "INTEGER", true, 1, null, 1));
        _columnsProtocolEntries.put("protocol_id", new getArgumentName.b("protocol_id", "INTEGER", true, 0, null, 1));
        _columnsProtocolEntries.put("type", new getArgumentName.b("type", "TEXT", true, 0, null, 1));
        _columnsProtocolEntries.put("body", new getArgumentName.b("body", "TEXT", true, 0, null, 1));
        _columnsProtocolEntries.put("created_at", new getArgumentName.b("created_at", "TEXT", true, 0, null, 1));
        final HashSet<getArgumentName.getRoot> _foreignKeysProtocolEntries = new HashSet<getArgumentName.getRoot>(1);
        // The arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns. They mirror ON DELETE CASCADE and ON UPDATE NO
        // ACTION in the CREATE statement, in that order.
        _foreignKeysProtocolEntries.add(new getArgumentName.getRoot("protocols", "CASCADE", "NO ACTION", Arrays.asList("protocol_id"), Arrays.asList("protocol_id")));
        final HashSet<getArgumentName.fromBundle> _indicesProtocolEntries = new HashSet<getArgumentName.fromBundle>(0);
        final getArgumentName _infoProtocolEntries = new getArgumentName("protocol_entries", _columnsProtocolEntries, _foreignKeysProtocolEntries, _indicesProtocolEntries);
        final getArgumentName _existingProtocolEntries = getArgumentName.a(_db, "protocol_entries");
        if (!_infoProtocolEntries.equals(_existingProtocolEntries)) {
          return new setExactDeepLink$navigation_common_release.getRoot(false, "protocol_entries(com.jaldavik.mobile.android.core.protocols.internal.entities.ProtocolEntryEntity).\n"
                  + " Expected:\n" + _infoProtocolEntries + "\n"
                  + " Found:\n" + _existingProtocolEntries);
        }
        // bank_name and label_user_id have no NOT NULL in the CREATE statement and are described
        // with false. user_id and blz are described with true.
        final HashMap<String, getArgumentName.b> _columnsBrandingInformation = new HashMap<String, getArgumentName.b>(5);
        _columnsBrandingInformation.put("branding_information_id", new getArgumentName.b("branding_information_id", "INTEGER", true, 1, null, 1));
        _columnsBrandingInformation.put("user_id", new getArgumentName.b("user_id", "TEXT", true, 0, null, 1));
        _columnsBrandingInformation.put("blz", new getArgumentName.b("blz", "TEXT", true, 0, null, 1));
        _columnsBrandingInformation.put("bank_name", new getArgumentName.b("bank_name", "TEXT", false, 0, null, 1));
        _columnsBrandingInformation.put("label_user_id", new getArgumentName.b("label_user_id", "TEXT", false, 0, null, 1));
        final HashSet<getArgumentName.getRoot> _foreignKeysBrandingInformation = new HashSet<getArgumentName.getRoot>(0);
        final HashSet<getArgumentName.fromBundle> _indicesBrandingInformation = new HashSet<getArgumentName.fromBundle>(0);
        final getArgumentName _infoBrandingInformation = new getArgumentName("branding_information", _columnsBrandingInformation, _foreignKeysBrandingInformation, _indicesBrandingInformation);
        final getArgumentName _existingBrandingInformation = getArgumentName.a(_db, "branding_information");
        if (!_infoBrandingInformation.equals(_existingBrandingInformation)) {
          return new setExactDeepLink$navigation_common_release.getRoot(false, "branding_information(com.jaldavik.mobile.android.appvantage.persistence.entities.kea.BrandingInformationEntity).\n"
                  + " Expected:\n" + _infoBrandingInformation + "\n"
                  + " Found:\n" + _existingBrandingInformation);
        }
        // key_value is the only table checked here whose primary key spans two columns, so its
        // position numbers go above 1.
        final HashMap<String, getArgumentName.b> _columnsKeyValue = new HashMap<String, getArgumentName.b>(3);
        // scope gets position 1 and key gets position 2, following the order in PRIMARY
        // KEY(`scope`, `key`). Swapping the columns in the key declaration would swap these
        // numbers and fail the check.
        _columnsKeyValue.put("scope", new getArgumentName.b("scope", "TEXT", true, 1, null, 1));
        _columnsKeyValue.put("key", new getArgumentName.b("key", "TEXT", true, 2, null, 1));
        // value is not part of the key and gets position 0. It is the only column checked with
        // type BLOB.
        _columnsKeyValue.put("value", new getArgumentName.b("value", "BLOB", true, 0, null, 1));
        final HashSet<getArgumentName.getRoot> _foreignKeysKeyValue = new HashSet<getArgumentName.getRoot>(0);
        final HashSet<getArgumentName.fromBundle> _indicesKeyValue = new HashSet<getArgumentName.fromBundle>(0);
        final getArgumentName _infoKeyValue = new getArgumentName("key_value", _columnsKeyValue, _foreignKeysKeyValue, _indicesKeyValue);
        final getArgumentName _existingKeyValue = getArgumentName.a(_db, "key_value");
        if (!_infoKeyValue.equals(_existingKeyValue)) {
          return new setExactDeepLink$navigation_common_release.getRoot(false, "key_value(com.jaldavik.mobile.android.appvantage.persistence.entities.KeyValueEntity).\n"
                  + " Expected:\n" + _infoKeyValue + "\n"
                  + " Found:\n" + _existingKeyValue);
        }
        // end_of_support_msg is the only nullable column. The other two end_of_support columns are
        // INTEGER NOT NULL, as in the CREATE statement.
        final HashMap<String, getArgumentName.b> _columnsKillSwitch = new HashMap<String, getArgumentName.b>(4);
        _columnsKillSwitch.put("kill_switch_id", new getArgumentName.b("kill_switch_id", "INTEGER", true, 1, null, 1));
        _columnsKillSwitch.put("end_of_support_msg", new getArgumentName.b("end_of_support_msg", "TEXT", false, 0, null, 1));
        _columnsKillSwitch.put("end_of_support", new getArgumentName.b("end_of_support", "INTEGER", true, 0, null, 1));
        _columnsKillSwitch.put("end_of_support_store", new getArgumentName.b("end_of_support_store", "INTEGER", true, 0, null, 1));
        final HashSet<getArgumentName.getRoot> _foreignKeysKillSwitch = new HashSet<getArgumentName.getRoot>(0);
        final HashSet<getArgumentName.fromBundle> _indicesKillSwitch = new HashSet<getArgumentName.fromBundle>(0);
        final getArgumentName _infoKillSwitch = new getArgumentName("kill_switch", _columnsKillSwitch, _foreignKeysKillSwitch, _indicesKillSwitch);
        final getArgumentName _existingKillSwitch = getArgumentName.a(_db, "kill_switch");
        if (!_infoKillSwitch.equals(_existingKillSwitch)) {
          return new setExactDeepLink$navigation_common_release.getRoot(false, "kill_switch(com.jaldavik.mobile.android.appvantage.persistence.entities.sfm.KillSwitchEntity).\n"
                  + " Expected:\n" + _infoKillSwitch + "\n"
                  + " Found:\n" + _existingKillSwitch);
        }
        // Ten columns keyed by a TEXT id. account_id is a plain not-null column with no foreign
        // key, so the foreign key set stays empty even though the column name matches one in
        // accounts.
        final HashMap<String, getArgumentName.b> _columnsScheduledTransfers = new HashMap<String, getArgumentName.b>(10);
        _columnsScheduledTransfers.put("id", new getArgumentName.b("id", "TEXT", true, 1, null, 1));
        _columnsScheduledTransfers.put("account_id", new getArgumentName.b("account_id", "TEXT", true, 0, null, 1));
        _columnsScheduledTransfers.put("beneficiary", new getArgumentName.b("beneficiary", "TEXT", true, 0, null, 1));
        _columnsScheduledTransfers.put("iban", new getArgumentName.b("iban", "TEXT", true, 0, null, 1));
        _columnsScheduledTransfers.put("bic", new getArgumentName.b("bic", "TEXT", false, 0, null, 1));
        _columnsScheduledTransfers.put("reference", new getArgumentName.b("reference", "TEXT", false, 0, null, 1));
        _columnsScheduledTransfers.put("execution_date", new getArgumentName.b("execution_date", "TEXT", true, 0, null, 1));
        _columnsScheduledTransfers.put("amountvalue", new getArgumentName.b("amountvalue", "INTEGER", true, 0, null, 1));
        _columnsScheduledTransfers.put("amountdecimalPlaces", new getArgumentName.b("amountdecimalPlaces", "INTEGER", true, 0, null, 1));
        _columnsScheduledTransfers.put("amountcurrency", new getArgumentName.b("amountcurrency", "TEXT", true, 0, null, 1));
        final HashSet<getArgumentName.getRoot> _foreignKeysScheduledTransfers = new HashSet<getArgumentName.getRoot>(0);
        final HashSet<getArgumentName.fromBundle> _indicesScheduledTransfers = new HashSet<getArgumentName.fromBundle>(0);
        final getArgumentName _infoScheduledTransfers = new getArgumentName("scheduledTransfers", _columnsScheduledTransfers, _foreignKeysScheduledTransfers, _indicesScheduledTransfers);
        final getArgumentName _existingScheduledTransfers = getArgumentName.a(_db, "scheduledTransfers");
        if (!_infoScheduledTransfers.equals(_existingScheduledTransfers)) {
          return new setExactDeepLink$navigation_common_release.getRoot(false, "scheduledTransfers(com.jaldavik.mobile.android.appvantage.persistence.entities.transfer.ScheduledTransferEntity).\n"
                  + " Expected:\n" + _infoScheduledTransfers + "\n"
                  + " Found:\n" + _existingScheduledTransfers);
        }
        // One row per institute_id, with a not-null tan_method_id and an optional tan_medium_name.
        final HashMap<String, getArgumentName.b> _columnsStoredSecurityMethodSelections = new HashMap<String, getArgumentName.b>(3);
        _columnsStoredSecurityMethodSelections.put("institute_id", new getArgumentName.b("institute_id", "TEXT", true, 1, null, 1));
        _columnsStoredSecurityMethodSelections.put("tan_method_id", new getArgumentName.b("tan_method_id", "INTEGER", true, 0, null, 1));
        _columnsStoredSecurityMethodSelections.put("tan_medium_name", new getArgumentName.b("tan_medium_name", "TEXT", false, 0, null, 1));
        final HashSet<getArgumentName.getRoot> _foreignKeysStoredSecurityMethodSelections = new HashSet<getArgumentName.getRoot>(0);
        final HashSet<getArgumentName.fromBundle> _indicesStoredSecurityMethodSelections = new HashSet<getArgumentName.fromBundle>(0);
        final getArgumentName _infoStoredSecurityMethodSelections = new getArgumentName("stored_security_method_selections", _columnsStoredSecurityMethodSelections, _foreignKeysStoredSecurityMethodSelections, _indicesStoredSecurityMethodSelections);
        final getArgumentName _existingStoredSecurityMethodSelections = getArgumentName.a(_db, "stored_security_method_selections");
        if (!_infoStoredSecurityMethodSelections.equals(_existingStoredSecurityMethodSelections)) {
          return new setExactDeepLink$navigation_common_release.getRoot(false, "stored_security_method_selections(com.jaldavik.mobile.android.appvantage.persistence.entities.securitymethod.StoredSecurityMethodSelectionEntity).\n"
                  + " Expected:\n" + _infoStoredSecurityMethodSelections + "\n"
                  + " Found:\n" + _existingStoredSecurityMethodSelections);
        }
        // Both date columns are INTEGER NOT NULL, the same as in the CREATE statement.
        final HashMap<String, getArgumentName.b> _columnsAccountAlertRegistration = new HashMap<String, getArgumentName.b>(5);
        _columnsAccountAlertRegistration.put("account_alert_registration_id", new getArgumentName.b("account_alert_registration_id", "INTEGER", true, 1, null, 1));
        _columnsAccountAlertRegistration.put("device_id", new getArgumentName.b("device_id", "TEXT", true, 0, null, 1));
        _columnsAccountAlertRegistration.put("expiration_date", new getArgumentName.b("expiration_date", "INTEGER", true, 0, null, 1));
        _columnsAccountAlertRegistration.put("refresh_registration_date", new getArgumentName.b("refresh_registration_date", "INTEGER", true, 0, null, 1));
        _columnsAccountAlertRegistration.put("device_token", new getArgumentName.b("device_token", "TEXT", true, 0, null, 1));
        final HashSet<getArgumentName.getRoot> _foreignKeysAccountAlertRegistration = new HashSet<getArgumentName.getRoot>(0);
        final HashSet<getArgumentName.fromBundle> _indicesAccountAlertRegistration = new HashSet<getArgumentName.fromBundle>(0);
        final getArgumentName _infoAccountAlertRegistration = new getArgumentName("account_alert_registration", _columnsAccountAlertRegistration, _foreignKeysAccountAlertRegistration, _indicesAccountAlertRegistration);
        final getArgumentName _existingAccountAlertRegistration = getArgumentName.a(_db, "account_alert_registration");
        if (!_infoAccountAlertRegistration.equals(_existingAccountAlertRegistration)) {
          return new setExactDeepLink$navigation_common_release.getRoot(false, "account_alert_registration(com.jaldavik.mobile.android.appvantage.persistence.entities.accountalert.AccountAlertRegistrationEntity).\n"
                  + " Expected:\n" + _infoAccountAlertRegistration + "\n"
                  + " Found:\n" + _existingAccountAlertRegistration);
        }
        // account_id is key position 1 here and is also covered by the foreign key added below.
        final HashMap<String, getArgumentName.b> _columnsAdvancedAccountInformation = new HashMap<String, getArgumentName.b>(3);
        _columnsAdvancedAccountInformation.put("account_id", new getArgumentName.b("account_id", "TEXT", true, 1, null, 1));
        _columnsAdvancedAccountInformation.put("account_type", new getArgumentName.b("account_type", "TEXT", true, 0, null, 1));
        _columnsAdvancedAccountInformation.put("interest_information", new getArgumentName.b("interest_information", "TEXT", true, 0, null, 1));
        final HashSet<getArgumentName.getRoot> _foreignKeysAdvancedAccountInformation = new HashSet<getArgumentName.getRoot>(1);
        // Mirrors the foreign key into accounts: CASCADE on delete and NO ACTION on update,
        // linking account_id to account_id.
        _foreignKeysAdvancedAccountInformation.add(new getArgumentName.getRoot("accounts", "CASCADE", "NO ACTION", Arrays.asList("account_id"), Arrays.asList("account_id")));
        final HashSet<getArgumentName.fromBundle> _indicesAdvancedAccountInformation = new HashSet<getArgumentName.fromBundle>(0);
        final getArgumentName _infoAdvancedAccountInformation = new getArgumentName("advanced_account_information", _columnsAdvancedAccountInformation, _foreignKeysAdvancedAccountInformation, _indicesAdvancedAccountInformation);
        final getArgumentName _existingAdvancedAccountInformation = getArgumentName.a(_db, "advanced_account_information");
        if (!_infoAdvancedAccountInformation.equals(_existingAdvancedAccountInformation)) {
          return new setExactDeepLink$navigation_common_release.getRoot(false, "advanced_account_information(com.jaldavik.mobile.android.appvantage.persistence.entities.advanced.AdvancedInformationEntity).\n"
                  + " Expected:\n" + _infoAdvancedAccountInformation + "\n"
                  + " Found:\n" + _existingAdvancedAccountInformation);
        }
        // Two not-null columns with pin_id as the key.
        final HashMap<String, getArgumentName.b> _columnsPins = new HashMap<String, getArgumentName.b>(2);
        _columnsPins.put("pin_id", new getArgumentName.b("pin_id", "INTEGER", true, 1, null, 1));
        _columnsPins.put("pin", new getArgumentName.b("pin", "TEXT", true, 0, null, 1));
        final HashSet<getArgumentName.getRoot> _foreignKeysPins = new HashSet<getArgumentName.getRoot>(0);
        final HashSet<getArgumentName.fromBundle> _indicesPins = new HashSet<getArgumentName.fromBundle>(0);
        final getArgumentName _infoPins = new getArgumentName("pins", _columnsPins, _foreignKeysPins, _indicesPins);
        final getArgumentName _existingPins = getArgumentName.a(_db, "pins");
        if (!_infoPins.equals(_existingPins)) {
          return new setExactDeepLink$navigation_common_release.getRoot(false, "pins(com.jaldavik.mobile.android.appvantage.persistence.entities.PinEntity).\n"
                  + " Expected:\n" + _infoPins + "\n"
                  + " Found:\n" + _existingPins);
        }
        // Seven columns. The two order_by columns are nullable INTEGERs and the last two are
        // nullable TEXT, as in the CREATE statement.
        final HashMap<String, getArgumentName.b> _columnsAccountSettings = new HashMap<String, getArgumentName.b>(7);
        _columnsAccountSettings.put("account_id", new getArgumentName.b("account_id", "TEXT", true, 1, null, 1));
        _columnsAccountSettings.put("turnover_days", new getArgumentName.b("turnover_days", "INTEGER", true, 0, null, 1));
        _columnsAccountSettings.put("excluded_from_balance", new getArgumentName.b("excluded_from_balance", "INTEGER", true, 0, null, 1));
        _columnsAccountSettings.put("order_by_account_type", new getArgumentName.b("order_by_account_type", "INTEGER", false, 0, null, 1));
        _columnsAccountSettings.put("order_by_account_holder", new getArgumentName.b("order_by_account_holder", "INTEGER", false, 0, null, 1));
        _columnsAccountSettings.put("oldest_turnover_loaded", new getArgumentName.b("oldest_turnover_loaded", "TEXT", false, 0, null, 1));
        _columnsAccountSettings.put("last_transaction_marked_as_seen", new getArgumentName.b("last_transaction_marked_as_seen", "TEXT", false, 0, null, 1));
        final HashSet<getArgumentName.getRoot> _foreignKeysAccountSettings = new HashSet<getArgumentName.getRoot>(0);
        final HashSet<getArgumentName.fromBundle> _indicesAccountSettings = new HashSet<getArgumentName.fromBundle>(0);
        final getArgumentName _infoAccountSettings = new getArgumentName("account_settings", _columnsAccountSettings, _foreignKeysAccountSettings, _indicesAccountSettings);
        final getArgumentName _existingAccountSettings = getArgumentName.a(_db, "account_settings");
        if (!_infoAccountSettings.equals(_existingAccountSettings)) {
          return new setExactDeepLink$navigation_common_release.getRoot(false, "account_settings(com.jaldavik.mobile.android.appvantage.persistence.entities.account.AccountSettingsEntity).\n"
                  + " Expected:\n" + _infoAccountSettings + "\n"
                  + " Found:\n" + _existingAccountSettings);
        }
        // group_name is the TEXT primary key. order_position may be null, while expanded may not.
        final HashMap<String, getArgumentName.b> _columnsAccountGroupSettings = new HashMap<String, getArgumentName.b>(3);
        _columnsAccountGroupSettings.put("group_name", new getArgumentName.b("group_name", "TEXT", true, 1, null, 1));
        _columnsAccountGroupSettings.put("order_position", new getArgumentName.b("order_position", "INTEGER", false, 0, null, 1));
        _columnsAccountGroupSettings.put("expanded", new getArgumentName.b("expanded", "INTEGER", true, 0, null, 1));
        final HashSet<getArgumentName.getRoot> _foreignKeysAccountGroupSettings = new HashSet<getArgumentName.getRoot>(0);
        final HashSet<getArgumentName.fromBundle> _indicesAccountGroupSettings = new HashSet<getArgumentName.fromBundle>(0);
        final getArgumentName _infoAccountGroupSettings = new getArgumentName("account_group_settings", _columnsAccountGroupSettings, _foreignKeysAccountGroupSettings, _indicesAccountGroupSettings);
        final getArgumentName _existingAccountGroupSettings = getArgumentName.a(_db, "account_group_settings");
        if (!_infoAccountGroupSettings.equals(_existingAccountGroupSettings)) {
          return new setExactDeepLink$navigation_common_release.getRoot(false, "account_group_settings(com.jaldavik.mobile.android.appvantage.persistence.entities.account.AccountGroupSettingsEntity).\n"
                  + " Expected:\n" + _infoAccountGroupSettings + "\n"
                  + " Found:\n" + _existingAccountGroupSettings);
        }
        // An INTEGER id is the key. Only name is required; description and both timestamps may be
        // null.
        final HashMap<String, getArgumentName.b> _columnsTurnoverCategories = new HashMap<String, getArgumentName.b>(5);
        _columnsTurnoverCategories.put("id", new getArgumentName.b("id", "INTEGER", true, 1, null, 1));
        _columnsTurnoverCategories.put("name", new getArgumentName.b("name", "TEXT", true, 0, null, 1));
        _columnsTurnoverCategories.put("description", new getArgumentName.b("description", "TEXT", false, 0, null, 1));
        _columnsTurnoverCategories.put("start_timestamp", new getArgumentName.b("start_timestamp", "TEXT", false, 0, null, 1));
        _columnsTurnoverCategories.put("end_timestamp", new getArgumentName.b("end_timestamp", "TEXT", false, 0, null, 1));
        final HashSet<getArgumentName.getRoot> _foreignKeysTurnoverCategories = new HashSet<getArgumentName.getRoot>(0);
        final HashSet<getArgumentName.fromBundle> _indicesTurnoverCategories = new HashSet<getArgumentName.fromBundle>(0);
        final getArgumentName _infoTurnoverCategories = new getArgumentName("turnoverCategories", _columnsTurnoverCategories, _foreignKeysTurnoverCategories, _indicesTurnoverCategories);
        final getArgumentName _existingTurnoverCategories = getArgumentName.a(_db, "turnoverCategories");
        if (!_infoTurnoverCategories.equals(_existingTurnoverCategories)) {
          return new setExactDeepLink$navigation_common_release.getRoot(false, "turnoverCategories(com.jaldavik.mobile.android.appvantage.persistence.entities.turnover.TurnoverCategoryEntity).\n"
                  + " Expected:\n" + _infoTurnoverCategories + "\n"
                  + " Found:\n" + _existingTurnoverCategories);
        }
        // The two count columns are INTEGER NOT NULL.
        final HashMap<String, getArgumentName.b> _columnsTurnoverTags = new HashMap<String, getArgumentName.b>(4);
        _columnsTurnoverTags.put("id", new getArgumentName.b("id", "TEXT", true, 1, null, 1));
        _columnsTurnoverTags.put("name", new getArgumentName.b("name", "TEXT", true, 0, null, 1));
        _columnsTurnoverTags.put("revenueCount", new getArgumentName.b("revenueCount", "INTEGER", true, 0, null, 1));
        _columnsTurnoverTags.put("expenditureCount", new getArgumentName.b("expenditureCount", "INTEGER", true, 0, null, 1));
        final HashSet<getArgumentName.getRoot> _foreignKeysTurnoverTags = new HashSet<getArgumentName.getRoot>(0);
        final HashSet<getArgumentName.fromBundle> _indicesTurnoverTags = new HashSet<getArgumentName.fromBundle>(0);
        final getArgumentName _infoTurnoverTags = new getArgumentName("turnoverTags", _columnsTurnoverTags, _foreignKeysTurnoverTags, _indicesTurnoverTags);
        final getArgumentName _existingTurnoverTags = getArgumentName.a(_db, "turnoverTags");
        if (!_infoTurnoverTags.equals(_existingTurnoverTags)) {
          return new setExactDeepLink$navigation_common_release.getRoot(false, "turnoverTags(com.jaldavik.mobile.android.appvantage.persistence.entities.turnover.TurnoverTagEntity).\n"
                  + " Expected:\n" + _infoTurnoverTags + "\n"
                  + " Found:\n" + _existingTurnoverTags);
        }
        // icon_id is described as primary key position 1, and its separate unique index is added
        // to the index set below.
        final HashMap<String, getArgumentName.b> _columnsIcons = new HashMap<String, getArgumentName.b>(2);
        _columnsIcons.put("icon_id", new getArgumentName.b("icon_id", "TEXT", true, 1, null, 1));
        _columnsIcons.put("icon", new getArgumentName.b("icon", "TEXT", true, 0, null, 1));
        final HashSet<getArgumentName.getRoot> _foreignKeysIcons = new HashSet<getArgumentName.getRoot>(0);
        final HashSet<getArgumentName.fromBundle> _indicesIcons = new HashSet<getArgumentName.fromBundle>(1);
        // This must match the CREATE UNIQUE INDEX for icons by name, uniqueness and column.
        _indicesIcons.add(new getArgumentName.fromBundle("index_icons_icon_id", true, Arrays.asList("icon_id"), Arrays.asList("ASC")));
        final getArgumentName _infoIcons = new getArgumentName("icons", _columnsIcons, _foreignKeysIcons, _indicesIcons);
        final getArgumentName _existingIcons = getArgumentName.a(_db, "icons");
        if (!_infoIcons.equals(_existingIcons)) {
          return new setExactDeepLink$navigation_common_release.getRoot(false, "icons(com.jaldavik.mobile.android.appvantage.persistence.entities.icon.IconEntity).\n"
                  + " Expected:\n" + _infoIcons + "\n"
                  + " Found:\n" + _existingIcons);
        }
        // Thirteen columns. Only template_id, beneficiary_iban and beneficiary_name are not null.
        // All three amount columns are nullable here, unlike in the turnover and transfer tables.
        final HashMap<String, getArgumentName.b> _columnsTemplates = new HashMap<String, getArgumentName.b>(13);
        _columnsTemplates.put("template_id", new getArgumentName.b("template_id", "TEXT", true, 1, null, 1));
        _columnsTemplates.put("account_id", new getArgumentName.b("account_id", "TEXT", false, 0, null, 1));
        _columnsTemplates.put("account_number", new getArgumentName.b("account_number", "TEXT", false, 0, null, 1));
        _columnsTemplates.put("beneficiary_iban", new getArgumentName.b("beneficiary_iban", "TEXT", true, 0, null, 1));
        _columnsTemplates.put("beneficiary_bic", new getArgumentName.b("beneficiary_bic", "TEXT", false, 0, null, 1));
        _columnsTemplates.put("beneficiary_name", new getArgumentName.b("beneficiary_name", "TEXT", true, 0, null, 1));
        _columnsTemplates.put("reference", new getArgumentName.b("reference", "TEXT", false, 0, null, 1));
        _columnsTemplates.put("mandate_reference", new getArgumentName.b("mandate_reference", "TEXT", false, 0, null, 1));
        _columnsTemplates.put("mandate_date", new getArgumentName.b("mandate_date", "TEXT", false, 0, null, 1));
        _columnsTemplates.put("customer_reference", new getArgumentName.b("customer_reference", "TEXT", false, 0, null, 1));
        _columnsTemplates.put("amountvalue", new getArgumentName.b("amountvalue", "INTEGER", false, 0, null, 1));
        _columnsTemplates.put("amountdecimalPlaces", new getArgumentName.b("amountdecimalPlaces", "INTEGER", false, 0, null, 1));
        _columnsTemplates.put("amountcurrency", new getArgumentName.b("amountcurrency", "TEXT", false, 0, null, 1));
        final HashSet<getArgumentName.getRoot> _foreignKeysTemplates = new HashSet<getArgumentName.getRoot>(0);
        final HashSet<getArgumentName.fromBundle> _indicesTemplates = new HashSet<getArgumentName.fromBundle>(0);
        final getArgumentName _infoTemplates = new getArgumentName("templates", _columnsTemplates, _foreignKeysTemplates, _indicesTemplates);
        final getArgumentName _existingTemplates = getArgumentName.a(_db, "templates");
        if (!_infoTemplates.equals(_existingTemplates)) {
          return new setExactDeepLink$navigation_common_release.getRoot(false, "templates(com.jaldavik.mobile.android.appvantage.persistence.entities.template.TemplateEntity).\n"
                  + " Expected:\n" + _infoTemplates + "\n"
                  + " Found:\n" + _existingTemplates);
        }
        // Five columns, all not null, with account_id as the key.
        final HashMap<String, getArgumentName.b> _columnsPortfolioEntity = new HashMap<String, getArgumentName.b>(5);
        _columnsPortfolioEntity.put("account_id", new getArgumentName.b("account_id", "TEXT", true, 1, null, 1));
        _columnsPortfolioEntity.put("inventoryList", new getArgumentName.b("inventoryList", "TEXT", true, 0, null, 1));
        _columnsPortfolioEntity.put("balancevalue", new getArgumentName.b("balancevalue", "INTEGER", true, 0, null, 1));
        _columnsPortfolioEntity.put("balancedecimalPlaces", new getArgumentName.b("balancedecimalPlaces", "INTEGER", true, 0, null, 1));
        _columnsPortfolioEntity.put("balancecurrency", new getArgumentName.b("balancecurrency", "TEXT", true, 0, null, 1));
        final HashSet<getArgumentName.getRoot> _foreignKeysPortfolioEntity = new HashSet<getArgumentName.getRoot>(0);
        final HashSet<getArgumentName.fromBundle> _indicesPortfolioEntity = new HashSet<getArgumentName.fromBundle>(1);
        // Matches the unique index on account_id that is created next to the primary key of
        // portfolioEntity.
        _indicesPortfolioEntity.add(new getArgumentName.fromBundle("index_portfolioEntity_account_id", true, Arrays.asList("account_id"), Arrays.asList("ASC")));
        final getArgumentName _infoPortfolioEntity = new getArgumentName("portfolioEntity", _columnsPortfolioEntity, _foreignKeysPortfolioEntity, _indicesPortfolioEntity);
        final getArgumentName _existingPortfolioEntity = getArgumentName.a(_db, "portfolioEntity");
        if (!_infoPortfolioEntity.equals(_existingPortfolioEntity)) {
          return new setExactDeepLink$navigation_common_release.getRoot(false, "portfolioEntity(com.jaldavik.mobile.android.appvantage.persistence.entities.portfolioInventory.PortfolioInventoryEntity).\n"
                  + " Expected:\n" + _infoPortfolioEntity + "\n"
                  + " Found:\n" + _existingPortfolioEntity);
        }
        // id is the INTEGER key. The other five columns are all TEXT NOT NULL.
        final HashMap<String, getArgumentName.b> _columnsReviews = new HashMap<String, getArgumentName.b>(6);
        _columnsReviews.put("id", new getArgumentName.b("id", "INTEGER", true, 1, null, 1));
        _columnsReviews.put("review_id", new getArgumentName.b("review_id", "TEXT", true, 0, null, 1));
        _columnsReviews.put("lang", new getArgumentName.b("lang", "TEXT", true, 0, null, 1));
        _columnsReviews.put("stories", new getArgumentName.b("stories", "TEXT", true, 0, null, 1));
        _columnsReviews.put("user_id", new getArgumentName.b("user_id", "TEXT", true, 0, null, 1));
        _columnsReviews.put("bank_code", new getArgumentName.b("bank_code", "TEXT", true, 0, null, 1));
        final HashSet<getArgumentName.getRoot> _foreignKeysReviews = new HashSet<getArgumentName.getRoot>(0);
        final HashSet<getArgumentName.fromBundle> _indicesReviews = new HashSet<getArgumentName.fromBundle>(1);
        // Four columns, each in ascending order. The column order must match the CREATE INDEX
        // statement, because the lists are compared as written.
        _indicesReviews.add(new getArgumentName.fromBundle("index_reviews_review_id_lang_user_id_bank_code", true, Arrays.asList("review_id", "lang", "user_id", "bank_code"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final getArgumentName _infoReviews = new getArgumentName("reviews", _columnsReviews, _foreignKeysReviews, _indicesReviews);
        final getArgumentName _existingReviews = getArgumentName.a(_db, "reviews");
        if (!_infoReviews.equals(_existingReviews)) {
          return new setExactDeepLink$navigation_common_release.getRoot(false, "reviews(com.jaldavik.mobile.android.appvantage.persistence.entities.review.ReviewEntity).\n"
                  + " Expected:\n" + _infoReviews + "\n"
                  + " Found:\n" + _existingReviews);
        }
        // type is the TEXT key, and first_appearance_at is the only nullable column.
        final HashMap<String, getArgumentName.b> _columnsTemporaryQuicklaunchItems = new HashMap<String, getArgumentName.b>(4);
        _columnsTemporaryQuicklaunchItems.put("type", new getArgumentName.b("type", "TEXT", true, 1, null, 1));
        _columnsTemporaryQuicklaunchItems.put("content_has", new getArgumentName.b("content_has", "TEXT", true, 0, null, 1));
        _columnsTemporaryQuicklaunchItems.put("state", new getArgumentName.b("state", "TEXT", true, 0, null, 1));
        _columnsTemporaryQuicklaunchItems.put("first_appearance_at", new getArgumentName.b("first_appearance_at", "TEXT", false, 0, null, 1));
        final HashSet<getArgumentName.getRoot> _foreignKeysTemporaryQuicklaunchItems = new HashSet<getArgumentName.getRoot>(0);
        final HashSet<getArgumentName.fromBundle> _indicesTemporaryQuicklaunchItems = new HashSet<getArgumentName.fromBundle>(0);
        final getArgumentName _infoTemporaryQuicklaunchItems = new getArgumentName("temporary_quicklaunch_items", _columnsTemporaryQuicklaunchItems, _foreignKeysTemporaryQuicklaunchItems, _indicesTemporaryQuicklaunchItems);
        final getArgumentName _existingTemporaryQuicklaunchItems = getArgumentName.a(_db, "temporary_quicklaunch_items");
        if (!_infoTemporaryQuicklaunchItems.equals(_existingTemporaryQuicklaunchItems)) {
          return new setExactDeepLink$navigation_common_release.getRoot(false, "temporary_quicklaunch_items(com.jaldavik.mobile.android.mkabanking.persistence.entities.TemporaryQuicklaunchItemEntity).\n"
                  + " Expected:\n" + _infoTemporaryQuicklaunchItems + "\n"
                  + " Found:\n" + _existingTemporaryQuicklaunchItems);
        }
        // Reached only when all 22 tables match. The result carries true and no message.
        return new setExactDeepLink$navigation_common_release.getRoot(true, null);
      }

      // Intentionally does nothing with the database.
      @Override
      public void getRoot(setDestination$default _db) {
      }
    }, StringTable.get(4026), "35ba61a7fb400dc94d78b4a0cc3538a1");
    // The configuration's getRoot and getDefaultImpl values, together with the open callback, go
    // into a builder, and b() produces the config handed to the factory.
    final fillInIntent.getRoot _sqliteConfig = fillInIntent.getRoot.getRoot(configuration.getRoot).fromBundle(configuration.getDefaultImpl).fromBundle(_openCallback).b();
    // The factory held in the configuration's read field creates the helper from that config. The
    // callback runs only when the helper calls it, not here.
    final fillInIntent _helper = configuration.read.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds access$getFACTORY$cp for this database, with no shadow tables and no views.
   */
  @Override
  public access$getFACTORY$cp fromBundle() {
    // Both maps are empty with capacity 0, because the schema defines no shadow tables and no
    // views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The 22 names are the same ones, in the same order, that the drop step removes.
    // room_master_table is not listed.
    return new access$getFACTORY$cp(this, _shadowTablesMap, _viewTables, new String[]{"accounts","giroTurnoverContainers","creditTurnoverContainers","protocols","protocol_entries","branding_information","key_value","kill_switch","scheduledTransfers","stored_security_method_selections","account_alert_registration","advanced_account_information","pins","account_settings","account_group_settings","turnoverCategories","turnoverTags","icons","templates","portfolioEntity","reviews","temporary_quicklaunch_items"});
  }

  /**
   * Maps each of 21 DAO interface classes to the list returned by the static requiredConverters of
   * its implementation. A new DAO needs its own put here.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> asInterface() {
    // A new map is built on every call, so callers can change the returned map without affecting
    // later calls.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AccountDao.class, AccountDao_Impl.requiredConverters());
    _typeConvertersMap.put(GiroTurnoverDao.class, GiroTurnoverDao_Impl.requiredConverters());
    _typeConvertersMap.put(CreditTurnoverDao.class, CreditTurnoverDao_Impl.requiredConverters());
    _typeConvertersMap.put(ProtocolDao.class, ProtocolDao_Impl.requiredConverters());
    _typeConvertersMap.put(ProtocolEntryDao.class, ProtocolEntryDao_Impl.requiredConverters());
    _typeConvertersMap.put(TurnoverDao.class, TurnoverDao_Impl.requiredConverters());
    _typeConvertersMap.put(BrandingDao.class, BrandingDao_Impl.requiredConverters());
    _typeConvertersMap.put(KeyValueDao.class, KeyValueDao_Impl.requiredConverters());
    _typeConvertersMap.put(KillSwitchDao.class, KillSwitchDao_Impl.requiredConverters());
    _typeConvertersMap.put(StoredSecurityMethodDao.class, StoredSecurityMethodDao_Impl.requiredConverters());
    _typeConvertersMap.put(AccountAlertRegistrationDao.class, AccountAlertRegistrationDao_Impl.requiredConverters());
    _typeConvertersMap.put(AdvancedAccountInformationDao.class, AdvancedAccountInformationDao_Impl.requiredConverters());
    _typeConvertersMap.put(PinDao.class, PinDao_Impl.requiredConverters());
    _typeConvertersMap.put(AccountSettingsDao.class, AccountSettingsDao_Impl.requiredConverters());
    _typeConvertersMap.put(AccountGroupSettingsDao.class, AccountGroupSettingsDao_Impl.requiredConverters());
    _typeConvertersMap.put(TurnoverCategoryDao.class, TurnoverCategoryDao_Impl.requiredConverters());
    _typeConvertersMap.put(TurnoverTagDao.class, TurnoverTagDao_Impl.requiredConverters());
    _typeConvertersMap.put(IconDao.class, IconDao_Impl.requiredConverters());
    _typeConvertersMap.put(TemplateDao.class, TemplateDao_Impl.requiredConverters());
    _typeConvertersMap.put(ScheduledTransferDao.class, ScheduledTransferDao_Impl.requiredConverters());
    _typeConvertersMap.put(ReviewDao.class, ReviewDao_Impl.requiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns a new, empty set on every call, so no spec classes are declared.
   */
  @Override
  public Set<Class<? extends NavDeepLink$Builder>> getDefaultImpl() {
    final HashSet<Class<? extends NavDeepLink$Builder>> _autoMigrationSpecsSet = new HashSet<Class<? extends NavDeepLink$Builder>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * The map argument is ignored, and the result is always a one-element list holding a new
   * MigrationImpl.
   */
  @Override
  public List<setUriPattern> fromBundle(
      Map<Class<? extends NavDeepLink$Builder>, NavDeepLink$Builder> autoMigrationSpecsMap) {
    // Arrays.asList returns a fixed-size list, so adding to or removing from the result throws
    // UnsupportedOperationException. Each call creates a new MigrationImpl.
    final List<setUriPattern> _autoMigrations = Arrays.asList(new setUriPattern[]{new MigrationImpl()});
    return _autoMigrations;
  }

  /**
   * Creates the DAO on first call and returns the same instance afterwards. Each DAO takes this
   * database as its argument.
   */
  @Override
  public AccountDao accountDao() {
    // Fast path: once the field is set, the call returns it without locking.
    if (_accountDao != null) {
      return _accountDao;
    } else {
      // The lock is this instance, which the other eight getters also use, so first-time creation
      // of different DAOs runs one at a time.
      synchronized(this) {
        // Checked again under the lock: if two threads both see null, only the first creates the
        // DAO, and the second returns that same instance.
        if(_accountDao == null) {
          _accountDao = new AccountDao_Impl(this);
        }
        return _accountDao;
      }
    }
  }

  /**
   * Same double-checked creation as accountDao, for the ProtocolDao.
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
   * Same lazy creation, guarded by the shared lock. After the first call, TurnoverDao_Impl is
   * never built again for this database.
   */
  @Override
  public TurnoverDao turnoverDao() {
    if (_turnoverDao != null) {
      return _turnoverDao;
    } else {
      synchronized(this) {
        if(_turnoverDao == null) {
          _turnoverDao = new TurnoverDao_Impl(this);
        }
        return _turnoverDao;
      }
    }
  }

  /**
   * Lazily creates and caches BrandingDao_Impl with the same two null checks.
   */
  @Override
  public BrandingDao brandingDao() {
    if (_brandingDao != null) {
      return _brandingDao;
    } else {
      synchronized(this) {
        if(_brandingDao == null) {
          _brandingDao = new BrandingDao_Impl(this);
        }
        return _brandingDao;
      }
    }
  }

  /**
   * Lazily creates and caches KeyValueDao_Impl. Concurrent first callers receive one shared
   * instance.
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
   * Lazily creates and caches AccountSettingsDao_Impl in the same way.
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
   * Lazily creates and caches AccountGroupSettingsDao_Impl in the same way.
   */
  @Override
  public AccountGroupSettingsDao accountGroupSettingsDao() {
    if (_accountGroupSettingsDao != null) {
      return _accountGroupSettingsDao;
    } else {
      synchronized(this) {
        if(_accountGroupSettingsDao == null) {
          _accountGroupSettingsDao = new AccountGroupSettingsDao_Impl(this);
        }
        return _accountGroupSettingsDao;
      }
    }
  }

  /**
   * Lazily creates and caches ScheduledTransferDao_Impl in the same way.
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
   * The last of the nine cached getters. It creates ReviewDao_Impl at most once per database
   * instance.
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
}
