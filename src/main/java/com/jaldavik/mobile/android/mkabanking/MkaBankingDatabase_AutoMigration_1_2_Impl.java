/*
 * Moves the schema from version 1 to 2 by rebuilding the templates table. A stored statement runs
 * first, rows are copied into `_new_templates`, the old table is dropped and the new one renamed,
 * and then the spec's post-migrate hook runs.
 */
package com.jaldavik.mobile.android.mkabanking;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase;

import app.strings.StringTable;

final class MkaBankingDatabase_AutoMigration_1_2_Impl extends Migration {
    private final AutoMigrationSpec callback;

    public MkaBankingDatabase_AutoMigration_1_2_Impl() {
        super(1, 2);
        this.callback = new MkaDatabase.AutoMigrationFrom1_6_1To1_6_2();
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase db) {
        // Must leave `_new_templates` in place, since the copy below inserts into it.
        db.execSQL(StringTable.get(2653));
        // Copies every row, moving `account_key` into the new `account_id` column; every other
        // column keeps its name.
        db.execSQL("INSERT INTO `_new_templates` (`template_id`,`account_id`,`beneficiary_iban`,`beneficiary_bic`,`beneficiary_name`,`reference`,`mandate_reference`,`mandate_date`,`customer_reference`,`amountvalue`,`amountdecimalPlaces`,`amountcurrency`) SELECT `template_id`,`account_key`,`beneficiary_iban`,`beneficiary_bic`,`beneficiary_name`,`reference`,`mandate_reference`,`mandate_date`,`customer_reference`,`amountvalue`,`amountdecimalPlaces`,`amountcurrency` FROM `templates`");
        db.execSQL("DROP TABLE `templates`");
        db.execSQL("ALTER TABLE `_new_templates` RENAME TO `templates`");
        this.callback.onPostMigrate(db);
    }
}
