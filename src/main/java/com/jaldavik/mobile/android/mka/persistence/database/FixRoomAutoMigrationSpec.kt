package com.jaldavik.mobile.android.mka.persistence.database

import androidx.room.ProvidedAutoMigrationSpec
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * With this annotation Room does not create the spec, so an instance must be passed to the
 * database builder.
 */
@ProvidedAutoMigrationSpec
open class FixRoomAutoMigrationSpec : AutoMigrationSpec {
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        // No extra work is needed after the automatic migration.
    }
}
