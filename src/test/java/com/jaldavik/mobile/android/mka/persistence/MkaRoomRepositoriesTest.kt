/*
 * Tests the protocol, key-value and template stores directly over an in-memory MkaTestDatabase,
 * without Koin. Every store gets the same adapter, which hands out the one open database, and each
 * test writes through a store and reads back through that same store. The database is closed after
 * each test, and one test closes it early to check what the key-value store returns then.
 */
package com.jaldavik.mobile.android.mka.persistence

import androidx.room.Room
import com.jaldavik.mobile.android.core.protocols.model.ProtocolEntry
import com.jaldavik.mobile.android.core.types.Key
import com.jaldavik.mobile.android.mka.domain.model.templates.Template
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.repositories.DatabaseKeyValueRepositoryImpl
import com.jaldavik.mobile.android.mka.persistence.repositories.ProtocolRepositoryLocalImpl
import com.jaldavik.mobile.android.mka.persistence.repositories.TemplateRepositoryLocalImpl
import com.jaldavik.mobile.android.model.Amount
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/** The local stores over their DAOs on an in-memory database with the app database's tables. */
@RunWith(RobolectricTestRunner::class)
class MkaRoomRepositoriesTest {

    // Opened at once, as the app's adapter does on create and open.
    private val db: MkaDatabase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MkaTestDatabase::class.java)
        .build().apply { openHelper.writableDatabase }
    /**
     * Adapter over the open database: open and create ignore the password and report success.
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
    /**
     * Fixed base time. Later records add minutes to it, so each session is newer than the one
     * before.
     */
    private val at = LocalDateTime.of(2026, 12, 1, 9, 30)

    @After
    fun tearDown() = db.close()

    @Test
    fun protocolsOfTheNewestSessionsAreKeptWithTheirEntries() = runBlocking {
        // Keeps two sessions, so creating s3 is expected to remove s1, the oldest, together with
        // its protocol.
        val store = ProtocolRepositoryLocalImpl(adapter, protocolSessionsToKeep = 2)
        val first = store.createProtocol("s1", "login", at)
        // An entry under s1's protocol, expected to be removed along with that protocol.
        store.createProtocolEntry(first.id, ProtocolEntry.Type.NETWORK_REQUEST, "GET /a", at)
        val second = store.createProtocol("s2", "accounts", at.plusMinutes(1))
        val entry = store.createProtocolEntry(second.id, ProtocolEntry.Type.LOG, "loaded", at.plusMinutes(1))
        store.createProtocol("s3", "transfer", at.plusMinutes(2))

        // Newest session first; s1 is gone after the third protocol is created.
        assertEquals(listOf("s3", "s2"), store.getAllSessions().map { it.id })
        assertTrue(store.getProtocols("s1").isEmpty())
        // The s1 entry is gone as well, in line with the ON DELETE CASCADE on protocol_entries,
        // which acts because onOpen turns foreign keys on.
        assertTrue(store.getProtocolEntries(first.id).isEmpty())
        // The returned entry equals the one read back, so every field survives the round trip.
        assertEquals(listOf(entry), store.getProtocolEntries(second.id))
        assertEquals(second, store.getProtocol(second.id))
    }

    /**
     * Asking for a protocol id that was never created throws NoSuchElementException, which the
     * annotation expects.
     */
    @Test(expected = NoSuchElementException::class)
    fun unknownProtocolFails(): Unit = runBlocking {
        ProtocolRepositoryLocalImpl(adapter, 1).getProtocol(99)
    }

    @Test
    fun keyValuesAreScopedDeletableAndFallBackToTheDefault() = runBlocking {
        val store = DatabaseKeyValueRepositoryImpl(adapter)
        // Each key carries its default value: 0 for count and none for name.
        val count = Key("count", 0, Int::class.javaObjectType)
        val name = Key("name", "none", String::class.java)

        // Values are scoped, and count is set under scope a only.
        store.put("a", count, 7)
        store.put("a", name, "Konto")

        assertEquals(7, store.get("a", count))
        // Scope b has no count, so the key's default 0 comes back.
        assertEquals(0, store.get("b", count))
        assertTrue(store.contains("a", name))
        store.delete("a", name)
        assertFalse(store.contains("a", name))
        // After delete, the key's default comes back again.
        assertEquals("none", store.get("a", name))
        // Closed early: with the database closed, the store is expected to return the key's
        // default rather than throw.
        db.close()
        assertEquals(0, store.get("a", count))
    }

    @Test
    fun templatesKeepTheirAmountAndDatesAndAreReplacedById() = runBlocking {
        val store = TemplateRepositoryLocalImpl(adapter)
        // Template with an amount and a mandate date, so the split amount columns and the date
        // column are filled.
        val rent = Template("t1", "acc", null, "Vermieter", "DE02120300000000202051", null, "Miete",
            Amount(85000, "EUR", 2), "M-1", LocalDate.of(2026, 1, 2), null)
        // Second template, t2, with no amount and no mandate date, so it exercises the nullable
        // columns.
        val gift = rent.copy(templateId = "t2", amount = null, mandateDate = null)

        store.save(listOf(rent, gift))
        // Saving t1 again with a new reference replaces the row that has the same template_id, the
        // table's primary key.
        store.save(listOf(rent.copy(reference = "Miete Jan")))
        // Removes t2, which leaves only the updated t1.
        store.delete("t2")

        assertEquals(listOf(rent.copy(reference = "Miete Jan")), store.findAll())
        store.deleteAll()
        // deleteAll leaves the store empty, so findAll has no first element.
        assertNull(store.findAll().firstOrNull())
    }
}
