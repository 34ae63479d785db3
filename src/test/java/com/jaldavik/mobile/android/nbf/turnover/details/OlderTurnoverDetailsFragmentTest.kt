/*
 * Runs the turnover details screen as the only destination of a navigation graph built by hand,
 * inside a plain fragment activity, with account and turnover ids as its start arguments. The init
 * block gives the shared DataManager a store that refuses to open and registers account 7. It then
 * hosts the graph and drains the main looper, so the fragment is created before any test looks at
 * it. One test checks the empty details when nothing can be read. The other feeds a photo-source
 * choice through the saved state handle and checks that the chooser it leads to is started only
 * once.
 */
package com.jaldavik.mobile.android.nbf.turnover.details

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.base.data.DbListener
import com.jaldavik.mobile.android.base.data.IDbAdapter
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Konto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The older turnover details in their graph. The turnover is read from the account's encrypted
 * store (SQLCipher's native library, not under the tests): here the store is not open, so the
 * screen finds none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class OlderTurnoverDetailsFragmentTest {

    /**
     * Id 7 matches the accountId argument passed to the graph below.
     */
    private val account = Konto().apply { id = 7 }
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java)
    private val host = NavHostFragment()

    /** The store as before the PIN opened it: nothing can be read. */
    private val closedStore = object : IDbAdapter {
        override fun open(password: CharArray?) = false
        override fun close() {}
        override fun changePassword(password: CharArray?) {}
        override fun testPassword(password: CharArray?) = false
        override fun addDBListener(listener: DbListener?) {}
    }

    init {
        // The store is registered before the screen is created, so the screen reads through this
        // closed adapter.
        DataManager.getInstance().createAdapter(closedStore)
        DataManager.getInstance().konten.add(account)
        // The theme is set before setup builds the views, because the Material widgets in the
        // layout need a Material Components theme.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        controller.setup()
        // commitNow attaches the host synchronously, so its navController exists for the next
        // line.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val navigators = host.navController.navigatorProvider
        val graph = NavGraph(navigators.getNavigator(NavGraphNavigator::class.java))
        graph.addDestination(navigators.getNavigator(FragmentNavigator::class.java).createDestination().apply {
            // The destination reuses the app's details id. The class name decides which fragment
            // the navigator creates for it.
            id = R.id.nbfTurnoverDetailsFragment
            setClassName(NbfTurnoverDetailsFragment::class.java.name)
        })
        graph.setStartDestination(R.id.nbfTurnoverDetailsFragment)
        // These become the start destination's arguments: account 7 and turnover 3.
        host.navController.setGraph(graph, bundleOf("accountId" to 7L, "turnoverId" to 3L))
        // Runs the work posted to the main thread, so what the fragment queues while it is being
        // created has finished before the tests run.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        // Resets the shared DataManager, so the store and account set up in init do not carry over
        // into the next test.
        DataManager.reset()
    }

    @Test
    fun aTurnoverTheStoreDoesNotHoldShowsNoRows() {
        val rows = controller.get().findViewById<RecyclerView>(R.id.rv_details)
        // With the store closed no turnover is found, so the details list has zero rows and no
        // activity has been started.
        assertEquals(0, rows.adapter!!.itemCount)
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun theGalleryPickedInTheSheetOpensTheImageChooserOnce() {
        // The choice is stored as the enum constant's name under KEY_PICK_PHOTO_TYPE on the
        // details entry's saved state handle, which is where the screen picks up the sheet's
        // answer.
        host.navController.getBackStackEntry(R.id.nbfTurnoverDetailsFragment)
            .savedStateHandle["KEY_PICK_PHOTO_TYPE"] = PickPhotoBottomSheetFragment.PickPhotoType.GALLERY.name
        // In this test, a pause and resume is what makes the screen act on the stored choice.
        controller.pause().resume()

        // The started intent is a chooser that wraps a GET_CONTENT request for any image type.
        val chooser = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val pick = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        assertEquals("image/*", pick.type)
        // the choice is taken once: the next return opens nothing
        controller.pause().resume()
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }
}
