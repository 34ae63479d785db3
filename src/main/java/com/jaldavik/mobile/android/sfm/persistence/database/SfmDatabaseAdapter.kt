/*
 * Defines the encrypted SFM database's lifecycle: create or open it with a passphrase, check it,
 * checkpoint it, clear it and close it.
 */
package com.jaldavik.mobile.android.sfm.persistence.database

import java.io.IOException

interface SfmDatabaseAdapter {
    suspend fun create(dbPassword: CharArray): Boolean
    suspend fun open(dbPassword: CharArray): Boolean
    suspend fun clearAll()
    val sfmDatabase: SfmDatabase
    fun isOpen(): Boolean

    @Throws(IOException::class)
    fun close()

    fun forceCheckpoint()
}
