/*
 * Manages a password-protected database that is created or opened with a CharArray password, and
 * that can be queried with isOpen, cleared, checkpointed and closed.
 */
package com.jaldavik.mobile.android.mka.coredomain.repository

import java.io.IOException

interface RoomDatabaseRepository {
    suspend fun create(password: CharArray): Boolean
    suspend fun open(password: CharArray): Boolean
    @Throws(IOException::class)
    fun close()

    fun isOpen(): Boolean

    suspend fun clearAll()

    fun forceCheckpoint()

}
