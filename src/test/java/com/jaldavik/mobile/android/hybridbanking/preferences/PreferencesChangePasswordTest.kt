/*
 * Robolectric tests that drive the change-password screens through their navigation graph. Before
 * each test a Koin graph is started that builds the view model over an in-memory database adapter,
 * and it is stopped after each test so the next test can start it again. `launch` hosts the graph
 * in a bare activity at the current-password screen. The helpers fill fields, click and pump the
 * main looper until an expected result appears. Tests that need a stored access call `storeAccess`
 * before `launch`, so the stored value exists when the first screen checks it.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences

import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.jaldavik.mobile.android.base.app.BaseAppTest
import com.jaldavik.mobile.android.base.app.LoginManager
import com.jaldavik.mobile.android.base.data.DbListener
import com.jaldavik.mobile.android.base.data.IDbAdapter
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.preferences.security.changepassword.PreferencesChangePasswordViewModel
import com.jaldavik.mobile.android.hybridbanking.preferences.security.changepassword.PreferencesEnterNewPasswordFragmentDirections
import com.jaldavik.mobile.android.hybridbanking.preferences.security.changepassword.usecase.ChangePasswordUseCase
import com.jaldavik.mobile.android.hybridbanking.preferences.security.changepassword.usecase.ValidateCurrentPasswordUseCase
import com.jaldavik.mobile.android.mkabanking.di.PresentationModule
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetFragment
import com.jaldavik.smob.android.databinding.ConfirmPasswordFragmentBinding
import com.jaldavik.smob.android.databinding.CreatePasswordFragmentBinding
import com.jaldavik.smob.android.databinding.EnterCurrentPasswordFragmentBinding
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/**
 * The password change of the preferences: the current password checked against the stored,
 * encrypted database access, then the new one and its confirmation (its rules are hidden strings,
 * so a typed new password never passes them).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseAppTest.TestApplication::class)
class PreferencesChangePasswordTest {

    /**
     * The Robolectric application serves as the Koin Android context and as the source of the
     * "login" shared preferences handed to the view model.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /** The encrypted database in memory: it opens with the one access it was created with. */
    private val database = object : IDbAdapter {
        // `open` succeeds exactly when `testPassword` does, so the adapter accepts only the
        // characters of `ACCESS`.
        override fun open(password: CharArray) = testPassword(password)
        override fun close() {}
        // `changePassword` is a no-op, so the accepted access stays `ACCESS` for the whole test,
        // whatever the flow asks for.
        override fun changePassword(password: CharArray) {}
        // `contentEquals` compares the arrays element by element, so "zugang" passes and any other
        // array, empty included, is refused.
        override fun testPassword(password: CharArray) = password.contentEquals(ACCESS.toCharArray())
        override fun addDBListener(listener: DbListener) {}
    }

    /**
     * Runs before every test, so each test gets a fresh graph and fresh view models backed by the
     * same adapter field.
     */
    @Before
    fun koin() {
        // `startKoin` sets a global context that throws if one already runs, which is why `stop`
        // calls `stopKoin` after every test.
        startKoin {
            androidContext(context)
            // the app's presentation module: the error sheet's view model
            modules(PresentationModule.module, module {
                // The `viewModel` definition is a factory, so each owner that asks gets a view
                // model wired with this test's adapter and the shared storage singleton.
                viewModel {
                    PreferencesChangePasswordViewModel(
                        loginPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE),
                        loginManager = LoginManager.getInstance(),
                        validateCurrentPasswordUseCase = ValidateCurrentPasswordUseCase(
                            database, PreferecenceKeyValueStorage.getInstance()),
                        changePasswordUseCase = ChangePasswordUseCase(PreferecenceKeyValueStorage.getInstance()),
                    )
                }
            })
        }
    }

    @After
    fun stop() = stopKoin()

    /**
     * Builds the host activity, attaches a NavHostFragment and points its graph at the
     * current-password screen, then idles so that first fragment has its view before the caller
     * binds to it.
     */
    private fun launch(): NavHostFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A MaterialComponents theme is set before any fragment view inflates, because the
        // material widgets in those layouts need one.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val host = NavHostFragment()
        // `commitNow` attaches the host synchronously, so its `navController` exists on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.nbf_navigation)
        // The start destination is overridden before the graph is assigned, because assigning the
        // graph navigates to whatever start it has at that moment.
        graph.setStartDestination(R.id.preferencesEnterCurrentPasswordFragment)
        host.navController.graph = graph
        idle()
        return host
    }

    /**
     * Runs every task queued on Robolectric's paused main looper, including fragment transactions
     * and posted UI updates.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The check runs on the IO dispatcher: wait for its answer on the main thread. */
    private fun idleUntil(done: () -> Boolean) {
        // The 5000 ms cap ends the loop even if the condition never holds, so a failing test
        // reaches its assertion and reports the real value instead of hanging.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            idle()
        }
    }

    /**
     * The nav host's primary navigation fragment is the destination on screen; `!!` fails at once
     * if nothing is shown.
     */
    private fun NavHostFragment.shown(): Fragment = childFragmentManager.primaryNavigationFragment!!

    private fun submitCurrent(host: NavHostFragment, password: String): EnterCurrentPasswordFragmentBinding {
        // Binds to the shown fragment's existing view, so the text set here is the text that
        // fragment reads on click.
        val binding = EnterCurrentPasswordFragmentBinding.bind(host.shown().requireView())
        binding.ntifConfirmPassword.text = password
        binding.mbtnConfirm.performClick()
        return binding
    }

    /** The database access as the app stores it: encrypted with the user's password. */
    private fun storeAccess() = runBlocking {
        // Stores `ACCESS` encrypted under "Richtig1!", which makes "Richtig1!" the correct current
        // password in these tests. `runBlocking` waits until it is stored.
        ChangePasswordUseCase(PreferecenceKeyValueStorage.getInstance()).execute(ACCESS.toCharArray(), "Richtig1!".toCharArray())
    }

    @Test
    fun aWrongCurrentPasswordIsRefusedInTheField() {
        storeAccess()
        val host = launch()
        // "Falsch1!" is not the password used in `storeAccess`, so the adapter refuses the access
        // it decrypts.
        val binding = submitCurrent(host, "Falsch1!")
        val refused = context.getString(R.string.gex_please_enter_correct_password)
        idleUntil { binding.ntifConfirmPassword.error == refused }

        assertEquals(refused, binding.ntifConfirmPassword.error)
        // The flow stays on the current-password screen after a refusal.
        assertEquals(R.id.preferencesEnterCurrentPasswordFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun withoutStoredAccessTheCheckEndsInTheErrorSheet() {
        // Nothing is stored here, so even the password the other tests accept cannot yield an
        // access and the check fails as a whole.
        val host = launch()
        submitCurrent(host, "Richtig1!")
        // A lambda rather than a value, so every poll looks the sheet up again by its class's
        // simple name in the shown fragment's child manager.
        val sheet = { host.shown().childFragmentManager.findFragmentByTag(ErrorBottomSheetFragment::class.simpleName) }
        idleUntil { sheet() != null }

        assertNotNull(sheet())
    }

    @Test
    fun theRightPasswordLeadsOnAndADifferentConfirmationIsRefused() {
        storeAccess()
        val host = launch()
        submitCurrent(host, "Richtig1!")
        idleUntil { host.navController.currentDestination!!.id == R.id.preferencesEnterNewPasswordFragment }
        assertEquals(R.id.preferencesEnterNewPasswordFragment, host.navController.currentDestination!!.id)

        // Types a new password that differs from the confirmation typed at 157, which sets up the
        // mismatch.
        CreatePasswordFragmentBinding.bind(host.shown().requireView()).tietPasswordEdit.setText("Neu12345!")
        // its rules are hidden strings, so the create button stays off: on as the button would go
        host.navController.navigate(PreferencesEnterNewPasswordFragmentDirections
            .actionPreferencesEnterNewPasswordFragmentToPreferencesConfirmNewPasswordFragment())
        // Idles so the confirm screen's fragment is created and has a view before it is bound.
        idle()
        val binding = ConfirmPasswordFragmentBinding.bind(host.shown().requireView())
        binding.ntifConfirmPassword.text = "Anders123!"
        binding.mbtnConfirm.performClick()
        val mismatch = context.getString(R.string.gex_passwords_do_not_match)
        idleUntil { binding.ntifConfirmPassword.error == mismatch }

        assertEquals(mismatch, binding.ntifConfirmPassword.error)
    }

    private companion object {
        /**
         * Both the adapter's only accepted access and the value `storeAccess` encrypts, which ties
         * the stored data to the database.
         */
        const val ACCESS = "zugang"
    }
}
