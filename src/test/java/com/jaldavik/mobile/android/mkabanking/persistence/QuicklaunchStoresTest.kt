/*
 * Runs the temporary quicklaunch item DAO and the customized widget DAO against an in-memory Room
 * database. Both tables are created by hand in the shared database before any DAO is built. Each
 * test makes its DAO over that database, saves, reads back and deletes. The database is closed
 * after every test. Both tables are keyed by a single name column, so a second save under the same
 * key replaces the first row.
 */
package com.jaldavik.mobile.android.mkabanking.persistence

import androidx.room.Room
import com.jaldavik.mobile.android.mka.persistence.MkaTestDatabase
import com.jaldavik.mobile.android.mkabanking.persistence.daos.CustomizedWidgetDao_Impl
import com.jaldavik.mobile.android.mkabanking.persistence.daos.TemporaryQuicklaunchItemDao_Impl
import com.jaldavik.mobile.android.mkabanking.persistence.entities.CustomizedWidgetEntity
import com.jaldavik.mobile.android.mkabanking.persistence.entities.TemporaryQuicklaunchItemEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDateTime

/** The quicklaunch and widget stores' DAOs on an in-memory database with the banking database's tables. */
@RunWith(RobolectricTestRunner::class)
class QuicklaunchStoresTest {

    /**
     * allowMainThreadQueries lets the plain, non-coroutine DAO calls in the first test run on the
     * test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MkaTestDatabase::class.java)
        .allowMainThreadQueries().build().apply {
            // the same statements as the banking database class creates these tables with
            openHelper.writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS `temporary_quicklaunch_items` (`type` TEXT NOT NULL, `content_has` TEXT NOT NULL, `state` TEXT NOT NULL, `first_appearance_at` TEXT, PRIMARY KEY(`type`))")
            openHelper.writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS `customized_widgets` (`widget_name` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`widget_name`))")
        }

    @After
    fun tearDown() = db.close()

    @Test
    fun oneTemporaryItemPerTypeIsKeptUntilDeleted() {
        val dao = TemporaryQuicklaunchItemDao_Impl(db)
        // A fixed timestamp, so the row read back can be compared field by field with the one
        // saved.
        val seen = LocalDateTime.of(2026, 12, 1, 9, 30)
        // The two saves for type REVIEW share the primary key, so afterwards only the second row,
        // with content "2" and state SEEN, is left.
        dao.save(TemporaryQuicklaunchItemEntity("REVIEW", "1", "NEW", null))
        dao.save(TemporaryQuicklaunchItemEntity("REVIEW", "2", "SEEN", seen))
        dao.save(TemporaryQuicklaunchItemEntity("APP_TOUR", "single_content_hash", "NEW", null))

        assertEquals(TemporaryQuicklaunchItemEntity("REVIEW", "2", "SEEN", seen), dao.find("REVIEW"))
        // Two rows remain, one for REVIEW and one for APP_TOUR, even though there were three
        // saves.
        assertEquals(2, dao.all().size)

        // FEATURE_AWARENESS has no row; the delete drops REVIEW and ignores the missing type
        // without failing.
        dao.delete(listOf("REVIEW", "FEATURE_AWARENESS"))
        assertNull(dao.find("REVIEW"))
        assertEquals(listOf("APP_TOUR"), dao.all().map { it.type })
    }

    @Test
    fun widgetsComeBackInTheirPositionsOrder() = runBlocking {
        val dao = CustomizedWidgetDao_Impl(db)
        // TURNOVERS is saved at position 2 and then again at 0, which replaces the first row. The
        // order comes out as TURNOVERS (0) before ACCOUNTS (1), the reverse of how they were first
        // saved.
        dao.save(CustomizedWidgetEntity("TURNOVERS", 2))
        dao.save(CustomizedWidgetEntity("ACCOUNTS", 1))
        dao.save(CustomizedWidgetEntity("TURNOVERS", 0))

        assertEquals(listOf("TURNOVERS", "ACCOUNTS"), dao.all().map { it.widgetName })
        // After deleteAll the list read back is empty rather than null.
        dao.deleteAll()
        assertEquals(emptyList<CustomizedWidgetEntity>(), dao.all())
    }
}
