/*
 * Checks that HbciAccountVisibilityRepository keeps every hidden account in the store across
 * instances. Two fresh repositories each hide one account, as across a restart, and a third reads
 * all three ids. The second save must add to the stored map instead of replacing it, and an id
 * never saved reads as visible.
 */
package com.jaldavik.mobile.android.hybridbanking.account.repository

import androidx.room.Room
import com.google.gson.Gson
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

/** The HBCI accounts' visibility, kept as one map in the key-value store. */
@RunWith(RobolectricTestRunner::class)
class HbciAccountVisibilityRepositoryTest {

    /**
     * The database is opened at once, so the adapter reports it open before the store's first
     * call.
     */
    private val db: MkaDatabase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MkaTestDatabase::class.java)
        .build().apply { openHelper.writableDatabase }
    private val store = DatabaseKeyValueRepositoryImpl(object : MkaDatabaseAdapter<MkaDatabase> {
        override fun isOpen() = db.isOpen
        override fun getMkaDatabase() = db
        override suspend fun open(dbPassword: CharArray) = true
        override suspend fun create(dbPassword: CharArray) = true
        override fun close() = db.close()
        override fun forceCheckpoint() = Unit
        override suspend fun clearAll() = db.clearAllTables()
    })

    @After
    fun tearDown() = db.close()

    @Test
    fun anAccountHiddenBeforeARestartStaysHiddenWhenAnotherIsHiddenAfterIt() = runBlocking {
        HbciAccountVisibilityRepository(Gson(), store).save(1L, false)
        // A new repository, as after a restart, saves first without a lookup before.
        HbciAccountVisibilityRepository(Gson(), store).save(2L, false)

        val read = HbciAccountVisibilityRepository(Gson(), store)
        // Ids 1 and 2 were hidden and both must stay hidden; id 3 was never saved and must read as
        // visible.
        assertEquals(listOf(false, false, true), listOf(1L, 2L, 3L).map { read.isAccountVisible(it) })
    }
}
