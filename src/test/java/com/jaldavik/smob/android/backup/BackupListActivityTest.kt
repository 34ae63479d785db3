/*
 * Tests launch BackupListActivity under an application whose identifier is "sapp". The legal-start
 * flag is set and external storage is reported as mounted. They then compare the visibility of the
 * backups RecyclerView with that of the empty placeholder. One test first writes a database file
 * and makes a manual backup through CreateBackupAsyncTask.createBackup. The other creates nothing
 * first.
 */
package com.jaldavik.smob.android.backup

import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.base.app.AppStatus
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.base.data.CipherDbAdapter
import com.jaldavik.smob.android.CreateBackupAsyncTask
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.model.Sicherung
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/** The backups list: the backups in the app's backup folder as rows, else the placeholder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackupListActivityTest.SAppApplication::class)
class BackupListActivityTest {

    /** The savings banks' app, whose backups the list looks for. */
    class SAppApplication : TestBankingApplication() {
        override fun getAppIdentifier() = "sapp"
    }

    @Before
    fun setUp() {
        // The flag is a static field on AppStatus, so tearDown clears it again, or it would carry
        // over into other test classes in the same JVM.
        AppStatus.appStartedLegally = true
        // Robolectric's Environment shadow returns this state to code that checks the external
        // storage state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    @After
    fun tearDown() {
        AppStatus.appStartedLegally = false
    }

    private fun launch(): BackupListActivity {
        val controller = Robolectric.buildActivity(BackupListActivity::class.java)
        // The theme is set before setup inflates the layout, because Material components inflated
        // without a MaterialComponents theme throw.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        // Idling the main looper delivers work that onCreate or onResume posted, so the list's
        // final visibility is read.
        return controller.setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun aManualBackupIsListed() {
        val database = SFApplication.getContext().getDatabasePath(CipherDbAdapter.DATABASE_NAME)
        // The databases folder may not exist yet in a fresh app data directory, so it is created
        // before the file is written.
        database.parentFile!!.mkdirs()
        // Any bytes will do here: the file only needs to exist at the database path for the backup
        // to be made from it.
        database.writeBytes("pages".toByteArray())
        // createBackup reports success with true. The manual type is the one the list is expected
        // to show.
        assertTrue(CreateBackupAsyncTask().createBackup(Sicherung.Type.manually, "sfinanzstatus"))

        val activity = launch()
        val list = activity.findViewById<RecyclerView>(R.id.rv_backups)
        assertEquals(View.VISIBLE, list.visibility)
        // One backup made gives exactly one row.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_no_backups).visibility)
    }

    @Test
    fun withoutBackupsThePlaceholderShows() {
        val activity = launch()
        // With nothing created, the list is hidden and the placeholder is shown instead.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rv_backups).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_no_backups).visibility)
    }
}
