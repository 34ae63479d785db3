/*
 * Checks that group open/closed states saved through the save use case come back from the read use
 * case, using a real key-value store over an in-memory Room database. The first test saves under
 * two sorting types through separate repository instances, then reads through a third, so each
 * read can only come from the store. The second test uses one repository for both saves,
 * persisting first and then keeping a later value in that instance only. It expects a read with
 * true to see the later value and a read with false to see the persisted one.
 */
package com.jaldavik.mobile.android.hybridbanking.account

import androidx.room.Room
import com.google.gson.Gson
import com.jaldavik.mobile.android.hybridbanking.account.repository.HybridAccountsExpandedStateRepository
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetGroupExpandedStateUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.HybridAccountsSortingUseCase.SortingType
import com.jaldavik.mobile.android.hybridbanking.account.usecase.SaveGroupExpandedStateUseCase
import com.jaldavik.mobile.android.mka.persistence.MkaTestDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.repositories.DatabaseKeyValueRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The account list's groups: which are open is kept per sorting type in the key-value store. */
@RunWith(RobolectricTestRunner::class)
class HybridAccountGroupsStateTest {

    /**
     * Reading writableDatabase opens the database at once, so the adapter's isOpen reports it open
     * before the store makes its first call.
     */
    private val db: MkaDatabase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MkaTestDatabase::class.java)
        .build().apply { openHelper.writableDatabase }
    /**
     * Hands the store the test database; open and create succeed without doing anything, since the
     * database is already open and no password applies.
     */
    private val adapter = object : MkaDatabaseAdapter<MkaDatabase> {
        override fun isOpen() = db.isOpen
        override fun getMkaDatabase() = db
        override suspend fun open(dbPassword: CharArray) = true
        override suspend fun create(dbPassword: CharArray) = true
        override fun close() = db.close()
        override fun forceCheckpoint() = Unit
        override suspend fun clearAll() = db.clearAllTables()
    }
    private val store = DatabaseKeyValueRepositoryImpl(adapter)

    /**
     * JUnit builds a new test instance, and so a new database, for each test; closing it here
     * keeps databases from piling up across tests.
     */
    @After
    fun tearDown() = db.close()

    /**
     * Returns a new repository on each call, so values kept inside one instance are not shared
     * with the next.
     */
    private fun repository() = HybridAccountsExpandedStateRepository(Gson(), store)

    @Test
    fun savedGroupStatesAreReadBackForTheirSortingType() = runBlocking {
        // Saved with true, so this must reach the store for the later, separate reader to find it.
        SaveGroupExpandedStateUseCase(repository()).execute(SortingType.SortByGroup, mapOf("GIRO_CC" to true, "DEPOT" to false), true)
        // The second sorting type's map must not replace the first type's map.
        SaveGroupExpandedStateUseCase(repository()).execute(SortingType.SortByOwner, mapOf("Anna" to false), true)

        val read = GetGroupExpandedStateUseCase(repository())
        assertEquals(mapOf("GIRO_CC" to true, "DEPOT" to false), read.execute(SortingType.SortByGroup, false))
        assertEquals(mapOf("Anna" to false), read.execute(SortingType.SortByOwner, false))
    }

    @Test
    fun statesKeptOnlyInMemoryWinWhileTheCacheIsUsed() = runBlocking {
        val repository = repository()
        // Persisted: a read with false below expects this value.
        SaveGroupExpandedStateUseCase(repository).execute(SortingType.SortByGroup, mapOf("LOAN" to true), true)
        // Saved with false on the same instance, so it must not overwrite the persisted value.
        SaveGroupExpandedStateUseCase(repository).execute(SortingType.SortByGroup, mapOf("LOAN" to false), false)

        val read = GetGroupExpandedStateUseCase(repository)
        // Reading with true expects the value held in the repository instance.
        assertEquals(mapOf("LOAN" to false), read.execute(SortingType.SortByGroup, true))
        // Reading with false expects the store's value, the earlier true.
        assertEquals(mapOf("LOAN" to true), read.execute(SortingType.SortByGroup, false))
    }
}
