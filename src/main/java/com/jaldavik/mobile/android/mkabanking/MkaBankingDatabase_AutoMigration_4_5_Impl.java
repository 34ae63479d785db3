/*
 * Moves the schema from version 4 to 5 by running one stored SQL statement; unlike the 1-to-2
 * step, no spec hook is called afterwards.
 */
package com.jaldavik.mobile.android.mkabanking;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.strings.StringTable;

final class MkaBankingDatabase_AutoMigration_4_5_Impl extends Migration {
    public MkaBankingDatabase_AutoMigration_4_5_Impl() {
        super(4, 5);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL(StringTable.get(2379));
    }
}
