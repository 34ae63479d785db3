/*
 * Implements the repository by forwarding each call to the database adapter. create, open and
 * clearAll suspend and run on the injected dispatcher, while isOpen, close and forceCheckpoint run
 * on the caller's thread.
 */
package com.jaldavik.mobile.android.mka.persistence.repositories

import com.jaldavik.mobile.android.mka.coredomain.repository.RoomDatabaseRepository
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

internal class RoomDatabaseRepositoryImpl(
        private val databaseAdapter: MkaDatabaseAdapter<MkaDatabase>,
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : RoomDatabaseRepository {

    override suspend fun create(password: CharArray) = withContext(dispatcher) {
        databaseAdapter.create(password)
    }

    override suspend fun open(password: CharArray) = withContext(dispatcher) {
        databaseAdapter.open(password)
    }

    override fun isOpen(): Boolean =
            databaseAdapter.isOpen()

    @Throws(IOException::class)
    override fun close() {
        databaseAdapter.close()
    }

    override fun forceCheckpoint() = databaseAdapter.forceCheckpoint()

    override suspend fun clearAll() = withContext(dispatcher) {
        databaseAdapter.clearAll()
    }

}
