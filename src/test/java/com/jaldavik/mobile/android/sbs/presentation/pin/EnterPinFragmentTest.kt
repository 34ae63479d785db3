/*
 * Runs the PIN entry fragment above a blank start screen in a hand-built graph. Its view model is
 * bound in Koin to user anna, PIN rules of 5 to 8 characters, and a branding PIN resolver over an
 * in-memory Room database. A test first starts a login's PIN request on a background scope and
 * waits until the resolver has announced it. It then shows the screen, types a PIN or cancels, and
 * awaits the answer the login receives. Both tests also check that the screen has left the back
 * stack, returning to destination 1.
 */
package com.jaldavik.mobile.android.sbs.presentation.pin

import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.room.Room
import com.jaldavik.mobile.android.mka.coredomain.login.BrandingPinResolver
import com.jaldavik.mobile.android.mka.coredomain.usecase.pin.PinStorageUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.pin.UserPinStoragePermissionUseCase
import com.jaldavik.mobile.android.mka.persistence.MkaTestDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.repositories.DatabaseKeyValueRepositoryImpl
import com.jaldavik.mobile.android.mka.persistence.repositories.PinLocalRepositoryImpl
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProviderImpl
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbEnterPinFragmentBinding
import com.jaldavik.mobile.android.mkabanking.domain.userinfo.PinRules
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sf.EnterPinViewModel

/** The older PIN entry: the rules' minimum length, then the PIN handed to the waiting login. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnterPinFragmentTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The database is in memory. Touching writableDatabase opens it at once, so the adapter below
     * reports it as open.
     */
    private val db: MkaDatabase = Room.inMemoryDatabaseBuilder(context, MkaTestDatabase::class.java)
        .build().apply { openHelper.writableDatabase }
    /**
     * The adapter wraps that database: open and create report success whatever password they get,
     * close closes it, and clearAll empties its tables.
     */
    private val store = DatabaseKeyValueRepositoryImpl(object : MkaDatabaseAdapter<MkaDatabase> {
        override fun isOpen() = db.isOpen
        override fun getMkaDatabase() = db
        override suspend fun open(dbPassword: CharArray) = true
        override suspend fun create(dbPassword: CharArray) = true
        override fun close() = db.close()
        override fun forceCheckpoint() = Unit
        override suspend fun clearAll() = db.clearAllTables()
    })
    /**
     * The resolver stores PINs through a repository over the same key-value store that backs the
     * storage permission use case.
     */
    private val resolver = BrandingPinResolver(PinStorageUseCase(PinLocalRepositoryImpl(store), false))
    private val permission = UserPinStoragePermissionUseCase(store)

    @Before
    fun koin() {
        // Started before each test and stopped after it, because Koin is global and refuses a
        // second start.
        startKoin {
            androidContext(context)
            modules(module {
                // The view model is built for user anna with a minimum of 5 and a maximum of 8.
                // The first test's three- and five-character PINs are measured against these
                // limits.
                viewModel { EnterPinViewModel("anna", PinRules(5, 8), resolver, permission, ResourceProviderImpl(context)) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        // Closed after Koin stops, since the resolver and store built on it belong to this test
        // instance.
        db.close()
    }

    /**
     * Runs all work queued on the main looper, including navigation and the screen's updates to
     * its views.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A start screen and the PIN entry above it, as a graph would hold them. */
    private fun launch(): NavHostFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val provider = host.navController.navigatorProvider
        val fragments = provider.getNavigator(FragmentNavigator::class.java)
        val graph = NavGraph(provider.getNavigator(NavGraphNavigator::class.java))
        // Destination 1 is a bare Fragment standing for the screen under the PIN entry. The tests
        // check that the app returns to it.
        graph.addDestination(FragmentNavigator.Destination(fragments).apply { id = 1; setClassName(Fragment::class.java.name) })
        graph.addDestination(FragmentNavigator.Destination(fragments).apply { id = 2; setClassName(EnterPinFragment::class.java.name) })
        graph.setStartDestination(1)
        host.navController.graph = graph
        // Navigating to 2 puts the PIN entry on top of 1, so popping it lands on 1.
        host.navController.navigate(2)
        idle()
        return host
    }

    /** The login asking for the PIN: it waits until the screen answers. */
    private fun pinRequest(): kotlinx.coroutines.Deferred<BrandingPinResolver.EnterPinResult> = runBlocking {
        val asked = CompletableDeferred<Unit>()
        val scope = CoroutineScope(Dispatchers.Default)
        // subscribed before the request is made, so its event is not missed
        scope.launch(start = CoroutineStart.UNDISPATCHED) { resolver.showPinInputEventFlow.first(); asked.complete(Unit) }
        // getPin suspends on the Default dispatcher until the screen answers. The Deferred is
        // handed back without being awaited.
        val answer = scope.async { resolver.getPin() }
        // Waiting here means the request is already pending when launch shows the screen.
        withTimeout(5000) { asked.await() }
        answer
    }

    @Test
    fun aShortPinIsRefusedAndAFittingOneGoesToTheLogin() {
        val request = pinRequest()
        val host = launch()
        // The host's primary navigation fragment is the PIN entry. Its view is bound to reach the
        // fields and buttons.
        val binding = MkbEnterPinFragmentBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView())

        // Three characters, below the minimum of 5, show the length error and keep OK disabled.
        binding.tietPin.setText("123")
        idle()
        assertEquals(context.getString(R.string.mkb_enter_pin_min_length_error), binding.tilPin.error)
        assertFalse(binding.btnOk.isEnabled)

        // Five characters meet the minimum and enable OK.
        binding.tietPin.setText("12345")
        idle()
        assertTrue(binding.btnOk.isEnabled)
        binding.sSavePin.isChecked = true
        binding.btnOk.performClick()
        idle()

        // The login receives the typed PIN as a char array, and the screen has popped back to
        // destination 1.
        val answer = runBlocking { withTimeout(5000) { request.await() } }
        assertEquals("12345", String((answer as BrandingPinResolver.EnterPinResult.Pin).pin))
        assertEquals(1, host.navController.currentDestination!!.id)
    }

    @Test
    fun cancellingAnswersTheLoginWithCancel() {
        val request = pinRequest()
        val host = launch()
        // Cancel answers the request with Cancel instead of a PIN, and the screen is popped as
        // well.
        MkbEnterPinFragmentBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView()).btnCancel.performClick()
        idle()

        assertEquals(BrandingPinResolver.EnterPinResult.Cancel, runBlocking { withTimeout(5000) { request.await() } })
        assertEquals(1, host.navController.currentDestination!!.id)
    }
}
