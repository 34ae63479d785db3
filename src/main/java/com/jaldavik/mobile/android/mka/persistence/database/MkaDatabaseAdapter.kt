/*
 * Contract for opening a password-protected MkaDatabase, checking its state, checkpointing,
 * clearing and closing it.
 */
package com.jaldavik.mobile.android.mka.persistence.database

import java.io.IOException

interface MkaDatabaseAdapter<T : MkaDatabase> {
    fun isOpen(): Boolean
    fun getMkaDatabase(): T
    suspend fun open(dbPassword: CharArray): Boolean
    suspend fun create(dbPassword: CharArray): Boolean

    @Throws(IOException::class)
    fun close()

    fun forceCheckpoint()
    suspend fun clearAll()
}
