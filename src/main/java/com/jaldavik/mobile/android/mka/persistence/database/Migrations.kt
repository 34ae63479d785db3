/*
 * Holds the database migrations, each an ordered list of SQL statements wrapped in an
 * MkaDatabaseMigration, whose migrate runs them one after another on a SupportSQLiteDatabase. The
 * first migration rebuilds most of the schema and keeps only the template rows. The later
 * migrations recreate the three turnover tables with a wider primary key, or add one nullable
 * column each. The statements run in list order with nothing between them, so each step relies on
 * the tables the earlier steps leave behind, and a statement that fails stops all the ones after
 * it.
 */
package com.jaldavik.mobile.android.mka.persistence.database

import app.strings.StringTable

/**
 * Fourteen tables and the icon index are dropped, and their rows are lost; a plain DROP TABLE
 * throws on a missing table and halts the run. Templates keep their rows by copy-and-swap:
 * amountvalue, amountdecimalPlaces and amountcurrency are copied into amount_value,
 * amount_decimal_places and amount_currency, then the old table is dropped and the new one
 * renamed; a NULL beneficiary_iban or beneficiary_name breaks the copy under NOT NULL. The later
 * CREATE statements make empty tables, and accounts and account_settings get their new columns
 * only because they were dropped first, as IF NOT EXISTS keeps an existing table unchanged.
 */
val migrationFrom1_6_11To2_0_4 =
    MkaDatabaseMigration(
        listOf(
            StringTable.lookup(7923),
            "DROP TABLE `creditTurnoverContainers`",
            "DROP TABLE `turnoverTags`",
            "DROP TABLE `portfolioEntity`",
            "DROP TABLE `scheduledTransfers`",
            "DROP TABLE `accounts`",
            "DROP TABLE `turnoverCategories`",
            "DROP TABLE `advanced_account_information`",
            "DROP TABLE `pins`",
            "DROP TABLE `branding_information`",
            "DROP TABLE `account_alert_registration`",
            "DROP TABLE `kill_switch`",
            "DROP TABLE `stored_security_method_selections`",
            "DROP TABLE `account_settings`",
            "DROP TABLE `account_group_settings`",
            "DROP INDEX IF EXISTS `index_icons_icon_id`",
            """
                CREATE TABLE IF NOT EXISTS `_new_templates` (`template_id` TEXT NOT NULL, `account_id` TEXT, `account_number` TEXT,
                `beneficiary_iban` TEXT NOT NULL, `beneficiary_bic` TEXT, `beneficiary_name` TEXT NOT NULL, `reference` TEXT, `mandate_reference` TEXT, 
                `mandate_date` TEXT, `customer_reference` TEXT, `amount_value` INTEGER, `amount_decimal_places` INTEGER, `amount_currency` TEXT,
                PRIMARY KEY(`template_id`))
            """.trimIndent(),
            """
                INSERT INTO `_new_templates` (`template_id`, `account_id`, `account_number`, `beneficiary_iban`, `beneficiary_bic`, `beneficiary_name`, 
                `reference`, `mandate_reference`, `mandate_date`, `customer_reference`, `amount_value`, `amount_decimal_places`, `amount_currency`) 
                SELECT `template_id`, `account_id`, `account_number`, `beneficiary_iban`, `beneficiary_bic`, `beneficiary_name`, `reference`, 
                `mandate_reference`, `mandate_date`, `customer_reference`, `amountvalue`, `amountdecimalPlaces`, `amountcurrency` FROM `templates`
            """.trimIndent(),
            "DROP TABLE templates",
            "ALTER TABLE `_new_templates` RENAME TO `templates`",
            """
                CREATE TABLE IF NOT EXISTS `accounts` (`account_id` TEXT NOT NULL, `name` TEXT, `bic` TEXT, `iban` TEXT, `display_account_number` TEXT, 
                `owner` TEXT, `booking_date` TEXT, `logo_id` TEXT, `feature_list` TEXT NOT NULL, `account_type` TEXT NOT NULL, 
                `matching_account_number` TEXT NOT NULL, `matching_bank_code` TEXT NOT NULL, `registered` INTEGER NOT NULL, `reference_account` TEXT,
                `contract_id` TEXT NOT NULL, `foreign_account` INTEGER NOT NULL, `turnover_most_recent_timestamp` TEXT, `balance_value` INTEGER,
                `balance_decimal_places` INTEGER, `balance_currency` TEXT, `balance_eur_value` INTEGER, `balance_eur_decimal_places` INTEGER,
                `balance_eur_currency` TEXT, `exchange_rate_value` INTEGER, `exchange_rate_decimal_places` INTEGER, `exchange_rate_currency` TEXT,
                `credit_limit_value` INTEGER, `credit_limit_decimal_places` INTEGER, `credit_limit_currency` TEXT, `attachable_amount_value` INTEGER,
                `attachable_amount_decimal_places` INTEGER, `attachable_amount_currency` TEXT, `available_amount_value` INTEGER,
                `available_amount_decimal_places` INTEGER, `available_amount_currency` TEXT, `account_total_value` INTEGER,
                `account_total_decimal_places` INTEGER, `account_total_currency` TEXT, PRIMARY KEY(`account_id`))
            """.trimIndent(),
            """
                CREATE TABLE IF NOT EXISTS `turnover_tags` (`id` TEXT NOT NULL, `name` TEXT NOT NULL,
                `revenue_count` INTEGER, `expenditure_count` INTEGER, PRIMARY KEY(`id`))            
            """.trimIndent(),
            """
                CREATE TABLE IF NOT EXISTS `portfolio_inventories` (`account_id` TEXT NOT NULL, `inventory_list` TEXT NOT NULL,
                `balance_value` INTEGER NOT NULL, `balance_decimal_places` INTEGER NOT NULL, `balance_currency` TEXT NOT NULL, PRIMARY KEY(`account_id`))
            """.trimIndent(),
            """
                CREATE TABLE IF NOT EXISTS `scheduled_transfers` (`id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `beneficiary` TEXT NOT NULL,
                `iban` TEXT NOT NULL, `bic` TEXT, `reference` TEXT, `execution_date` TEXT NOT NULL, `amount_value` INTEGER NOT NULL,
                `amount_decimal_places` INTEGER NOT NULL, `amount_currency` TEXT NOT NULL, PRIMARY KEY(`id`))
            """.trimIndent(),
            """
                CREATE TABLE IF NOT EXISTS `turnover_categories` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT,
                `start_timestamp` TEXT, `end_timestamp` TEXT, PRIMARY KEY(`id`))
            """.trimIndent(),
            """
                CREATE TABLE IF NOT EXISTS `advanced_account_information` (`account_id` TEXT NOT NULL, `account_type` TEXT NOT NULL,
                `interest_information` TEXT NOT NULL, PRIMARY KEY(`account_id`))
            """.trimIndent(),
            """
                CREATE TABLE IF NOT EXISTS `giro_turnovers` (`id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `pfm_turnover_id` TEXT, `reference` TEXT, 
                `booking_date` TEXT NOT NULL, `name` TEXT, `part_turnovers` TEXT, `attached_documents` TEXT, `sort_index` INTEGER NOT NULL,
                `value_date` TEXT, `iban` TEXT, `bic` TEXT, `customer_reference` TEXT, `turnover_method` TEXT, `alternative_payer` TEXT,
                `alternative_receiver` TEXT, `creditor_id` TEXT, `mandate_reference` TEXT, `end_to_end_reference` TEXT, `collectors_reference` TEXT,
                `logo_id` TEXT, `earmarked` INTEGER NOT NULL, `refundableDebit` INTEGER, `amount_value` INTEGER, `amount_decimal_places` INTEGER,
                `amount_currency` TEXT, `attached_note_id` TEXT, `attached_note_content` TEXT, `attached_public_note_id` TEXT,
                `attached_public_note_content` TEXT, PRIMARY KEY(`id`))
            """.trimIndent(),
            """
                CREATE TABLE IF NOT EXISTS `credit_turnovers` (`id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `pfm_turnover_id` TEXT,
                `reference` TEXT, `booking_date` TEXT NOT NULL, `name` TEXT, `part_turnovers` TEXT, `attached_documents` TEXT,
                `sort_index` INTEGER NOT NULL, `exchange_rate` TEXT, `local_date` TEXT, `booked` INTEGER NOT NULL, `amount_value` INTEGER,
                `amount_decimal_places` INTEGER, `amount_currency` TEXT, `attached_note_id` TEXT, `attached_note_content` TEXT,
                `attached_public_note_id` TEXT, `attached_public_note_content` TEXT, `original_amount_value` INTEGER,
                `original_amount_decimal_places` INTEGER, `original_amount_currency` TEXT, PRIMARY KEY(`id`))
            """.trimIndent(),
            """
                CREATE TABLE IF NOT EXISTS `payment_turnovers` (`id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `pfm_turnover_id` TEXT,
                `reference` TEXT, `booking_date` TEXT NOT NULL, `name` TEXT, `part_turnovers` TEXT, `attached_documents` TEXT,
                `sort_index` INTEGER NOT NULL, `value_date` TEXT, `iban` TEXT, `bic` TEXT, `turnover_method` TEXT, `logo_id` TEXT,
                `end_to_end_reference` TEXT, `refund` INTEGER NOT NULL, `amount_value` INTEGER, `amount_decimal_places` INTEGER,
                `amount_currency` TEXT, `attached_note_id` TEXT, `attached_note_content` TEXT, `attached_public_note_id` TEXT,
                `attached_public_note_content` TEXT, `receiver_account_info_owner_name` TEXT, `receiver_account_info_owner_account` TEXT,
                `sender_account_info_owner_name` TEXT, `sender_account_info_owner_account` TEXT, PRIMARY KEY(`id`))
            """.trimIndent(),
            """
                CREATE TABLE IF NOT EXISTS `account_settings` (`account_id` TEXT NOT NULL, `is_invisible` INTEGER NOT NULL, 
                `excluded_from_balance` INTEGER NOT NULL, `account_type_grouping_sort_index` INTEGER, `account_holder_grouping_sort_index` INTEGER, 
                `last_refresh_turnover_most_recent_timestamp` TEXT, `latest_read_turnover_sort_id_date` TEXT, `latest_read_turnover_sort_id_index` INTEGER,
                `latest_retrieved_turnover_sort_id_date` TEXT, `latest_retrieved_turnover_sort_id_index` INTEGER,
                `turnovers_refreshed_at` TEXT, `earmarked_balance_value` INTEGER, `earmarked_balance_decimal_places` INTEGER, 
                `earmarked_balance_currency` TEXT, PRIMARY KEY(`account_id`))
            """.trimIndent(),
            """
                CREATE TABLE IF NOT EXISTS `customized_quicklaunch_items` 
                (`quicklaunch_item` TEXT NOT NULL, `position` INTEGER NOT NULL,PRIMARY KEY(`quicklaunch_item`))
            """.trimIndent(),
            """
                CREATE TABLE IF NOT EXISTS `customized_widgets` (`widget_name` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`widget_name`))
            """.trimIndent(),
        ),
    )

/**
 * Turnover rows are not carried over: the three tables are dropped and recreated with the same
 * columns, but the primary key becomes (id, account_id) instead of id alone, so one turnover id
 * can now appear once per account. The drops must come first, because CREATE TABLE IF NOT EXISTS
 * would otherwise keep the old single-column key; each drop throws if its table is absent.
 */
val migrationFrom3To4 =
    MkaDatabaseMigration(
        listOf(
            "DROP TABLE `giro_turnovers`",
            "DROP TABLE `credit_turnovers`",
            "DROP TABLE `payment_turnovers`",
            """
                CREATE TABLE IF NOT EXISTS `giro_turnovers` (`id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `pfm_turnover_id` TEXT, `reference` TEXT, 
                `booking_date` TEXT NOT NULL, `name` TEXT, `part_turnovers` TEXT, `attached_documents` TEXT, `sort_index` INTEGER NOT NULL, 
                `value_date` TEXT, `iban` TEXT, `bic` TEXT, `customer_reference` TEXT, `turnover_method` TEXT, `alternative_payer` TEXT, 
                `alternative_receiver` TEXT, `creditor_id` TEXT, `mandate_reference` TEXT, `end_to_end_reference` TEXT, `collectors_reference` TEXT, 
                `logo_id` TEXT, `earmarked` INTEGER NOT NULL, `refundableDebit` INTEGER, `amount_value` INTEGER, `amount_decimal_places` INTEGER, 
                `amount_currency` TEXT, `attached_note_id` TEXT, `attached_note_content` TEXT, `attached_public_note_id` TEXT, 
                `attached_public_note_content` TEXT, PRIMARY KEY(`id`, `account_id`))
            """.trimIndent(),
            """
                CREATE TABLE IF NOT EXISTS `credit_turnovers` (`id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `pfm_turnover_id` TEXT, `reference` TEXT, 
                `booking_date` TEXT NOT NULL, `name` TEXT, `part_turnovers` TEXT, `attached_documents` TEXT, `sort_index` INTEGER NOT NULL, 
                `exchange_rate` TEXT, `local_date` TEXT, `booked` INTEGER NOT NULL, `amount_value` INTEGER, `amount_decimal_places` INTEGER, 
                `amount_currency` TEXT, `attached_note_id` TEXT, `attached_note_content` TEXT, `attached_public_note_id` TEXT, 
                `attached_public_note_content` TEXT, `original_amount_value` INTEGER, `original_amount_decimal_places` INTEGER, 
                `original_amount_currency` TEXT, PRIMARY KEY(`id`, `account_id`))
            """.trimIndent(),
            """
                CREATE TABLE IF NOT EXISTS `payment_turnovers` (`id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `pfm_turnover_id` TEXT, `reference` TEXT, 
                `booking_date` TEXT NOT NULL, `name` TEXT, `part_turnovers` TEXT, `attached_documents` TEXT, `sort_index` INTEGER NOT NULL, 
                `value_date` TEXT, `iban` TEXT, `bic` TEXT, `turnover_method` TEXT, `logo_id` TEXT, `end_to_end_reference` TEXT, 
                `refund` INTEGER NOT NULL, `amount_value` INTEGER, `amount_decimal_places` INTEGER, `amount_currency` TEXT, `attached_note_id` TEXT, 
                `attached_note_content` TEXT, `attached_public_note_id` TEXT, `attached_public_note_content` TEXT, 
                `receiver_account_info_owner_name` TEXT, `receiver_account_info_owner_account` TEXT, `sender_account_info_owner_name` TEXT, 
                `sender_account_info_owner_account` TEXT, PRIMARY KEY(`id`, `account_id`))            
            """.trimIndent(),
        ),
    )

/**
 * Adds a nullable column, so every existing accounts row gets NULL for parent_account_id and no
 * data is rewritten.
 */
val migrationFrom5To6 =
    MkaDatabaseMigration(listOf("ALTER TABLE `accounts` ADD `parent_account_id` TEXT"))

/**
 * Same pattern as the previous migration: saldo_refreshed_at is nullable and starts as NULL in
 * every existing account_settings row.
 */
val migrationFrom6To7 =
    MkaDatabaseMigration(listOf("ALTER TABLE `account_settings` ADD `saldo_refreshed_at` TEXT"))
