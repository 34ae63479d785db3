/*
 * Fills an in-memory Room database through the protocol repository, exposes it to the sessions
 * list fragment via Koin, and checks that the fragment's RecyclerView shows the stored sessions.
 * The database adapter and the clock are fakes that wrap that one database and a fixed time.
 * Because the list fills asynchronously, the test polls the main looper until it catches up.
 */
package com.jaldavik.mobile.android.appvantage.presentation.protocol

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.jaldavik.mobile.android.core.protocols.internal.ZipBuilderImpl
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.mka.domain.usecase.ProtocolUseCases
import com.jaldavik.mobile.android.mka.persistence.MkaTestDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.repositories.ProtocolRepositoryLocalImpl
import com.jaldavik.mobile.android.mka.presentation.protocol.ProtocolModule
import com.jaldavik.mobile.android.mka.presentation.utils.LocalizedSFDateTimeFormatter
import com.jaldavik.smob.android.R
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime

/** The older protocol sessions screen lists the sessions the protocol store holds in the database. */
@RunWith(RobolectricTestRunner::class)
class ProtocolSessionsListFragmentTest {

    /**
     * Touching writableDatabase opens the database right away, and allowMainThreadQueries lets
     * this test's blocking calls run on the test thread.
     */
    private val db: MkaDatabase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MkaTestDatabase::class.java)
        .allowMainThreadQueries().build().apply { openHelper.writableDatabase }
    /**
     * open and create report success without any password check, so the repository always sees the
     * same open database.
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
    private val at = LocalDateTime.of(2026, 12, 1, 9, 30)
    private val clock = object : SFClock {
        override val zonedNow: ZonedDateTime get() = ZonedDateTime.now()
        override val instant: Instant get() = Instant.now()
        // now and today are fixed, while zonedNow and instant follow the real clock.
        override val now: LocalDateTime get() = at
        override val today: LocalDate get() = at.toLocalDate()
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    @Test
    fun theStoredSessionsAreListed() {
        // Up to five sessions are kept, so both sessions created here remain.
        val store = ProtocolRepositoryLocalImpl(adapter, protocolSessionsToKeep = 5)
        runBlocking {
            store.createProtocol("s1", "login", at)
            // The second session starts a minute later, which gives two distinct sessions.
            store.createProtocol("s2", "accounts", at.plusMinutes(1))
        }
        val formatter: SFDateTimeFormatter = LocalizedSFDateTimeFormatter(Locale.GERMANY)
        startKoin {
            modules(ProtocolModule.module, module {
                // ProtocolModule provides the fragment's own bindings, and this module adds the
                // use cases over the same store and the German-locale formatter.
                single { ProtocolUseCases(store, ZipBuilderImpl(store, formatter, clock)) }
                single { formatter }
            })
        }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ProtocolSessionsListFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.rcv_sessions)
        // Polls up to 50 times, 20 ms apart, for about one second in total. Each round idles the
        // main looper so that posted results reach the adapter, and the loop stops as soon as two
        // items show.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter!!.itemCount == 2) break
            Thread.sleep(20)
        }

        assertEquals(2, list.adapter!!.itemCount)
    }
}
