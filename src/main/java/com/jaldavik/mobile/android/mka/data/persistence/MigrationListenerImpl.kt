/*
 * SQLCipher database hook that passes a newly created database to SqlCipherKeyValueStorage's
 * creation step.
 */
package com.jaldavik.mobile.android.mka.data.persistence

import com.jaldavik.mobile.android.core.database.SqlCipherDatabaseAdapter
import com.jaldavik.mobile.android.core.storage.keyvalue.SqlCipherKeyValueStorage
import net.sqlcipher.database.SQLiteDatabase

class MigrationListenerImpl : SqlCipherDatabaseAdapter.MigrationListener {
    override fun onDatabaseCreate(db: SQLiteDatabase) {
        SqlCipherKeyValueStorage.onDatabaseCreate(db)
    }

    /**
     * The body is empty, so a change of version runs no migration step.
     */
    override fun onDatabaseUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
