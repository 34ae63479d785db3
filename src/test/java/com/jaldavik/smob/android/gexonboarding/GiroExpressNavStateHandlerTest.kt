/*
 * Robolectric tests of GiroExpressNavStateHandler, which keeps a saved step id of the giro express
 * flow and navigates a NavHostController back to a step derived from it. A real controller gets
 * two stub navigators registered under the "fragment" and "dialog" names, so the graph's
 * destinations can be created without any fragment or dialog. Each test sets savedNavigationId,
 * calls restoreDestination and then reads the controller's current destination and back stack.
 */
package com.jaldavik.smob.android.gexonboarding

import android.app.Application
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import com.jaldavik.smob.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The giro express flow resumes where it was left: a step of the ID method reopens at the method choice. */
@RunWith(RobolectricTestRunner::class)
class GiroExpressNavStateHandlerTest {

    /** Screens of the graph, without their fragments: the test follows only where the flow goes. */
    @Navigator.Name("fragment")
    class Screens : Navigator<NavDestination>() {
        /**
         * A plain NavDestination carries the graph's id but has no screen behind it.
         */
        override fun createDestination() = NavDestination(this)
    }

    /**
     * Same stub under the "dialog" name, so the graph's dialog destinations also find a navigator.
     */
    @Navigator.Name("dialog")
    class Sheets : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * JUnit 4 builds a new test instance per test, so each test starts with a fresh controller
     * that has no graph yet.
     */
    private val nav = NavHostController(app).apply {
        navigatorProvider.addNavigator(Screens())
        navigatorProvider.addNavigator(Sheets())
    }

    @Test
    fun aPinStepReopensAtTheMethodChoice() {
        // This handler is dropped right after the write, so the saved id has to outlive the
        // instance that set it.
        GiroExpressNavStateHandler(nav, app).savedNavigationId = R.id.giroExpressPinSelectionFragment

        // A new handler on the same application reads the id the first one saved.
        val restarted = GiroExpressNavStateHandler(nav, app)
        restarted.restoreDestination()
        // The saved PIN selection step is not reopened itself; the flow goes back to the ID method
        // choice.
        assertEquals(R.id.giroExpressIdMethodSelectionFragment, nav.currentDestination?.id)
    }

    @Test
    fun theNoSmsErrorReopensAboveTheWait() {
        val handler = GiroExpressNavStateHandler(nav, app)
        handler.savedNavigationId = R.id.giroExpressErrorNoSmsFragment
        handler.restoreDestination()
        assertEquals(R.id.giroExpressErrorNoSmsFragment, nav.currentDestination?.id)
        // The wait screen sits beneath the error on the back stack, so leaving the error returns
        // to the wait.
        assertEquals(R.id.giroExpressWaitForSmsFragment, nav.previousBackStackEntry?.destination?.id)
    }

    @Test
    fun aResetFlowStartsFromTheBeginning() {
        val handler = GiroExpressNavStateHandler(nav, app)
        handler.savedNavigationId = R.id.giroExpressEnterPukFragment
        // Resetting sets the id to FIRST_FRAGMENT_ID, and restoring that id leaves the controller
        // with no current destination.
        handler.resetSavedNavigationId()
        assertEquals(GiroExpressNavStateHandler.FIRST_FRAGMENT_ID, handler.savedNavigationId)
        handler.restoreDestination()
        assertNull(nav.currentDestination)
    }
}
