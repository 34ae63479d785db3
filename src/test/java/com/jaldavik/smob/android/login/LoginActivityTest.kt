/*
 * Robolectric tests for LoginActivity. Koin supplies a LoginViewModel built on the "login" shared
 * preferences, and RxJava's computation scheduler is swapped for a TestScheduler, so lockout
 * timers move only when the test advances that clock. The lockout test stores a failed attempt
 * count in the same preferences file before launch. tearDown stops Koin, resets the Rx plugins and
 * clears the start flag.
 */
package com.jaldavik.smob.android.login

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.jaldavik.mobile.android.base.app.AppStatus
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The login screen: the password enables the login, repeated failures lock the input for a while. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class LoginActivityTest {

    /**
     * A virtual clock shared by the scheduler handler and the tests.
     */
    private val clock = TestScheduler()

    @Before
    fun setUp() {
        // the login screen comes after the app's start (else its base restarts the app)
        AppStatus.appStartedLegally = true
        // Installed before any launch, so every request for the computation scheduler returns the
        // virtual clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // as the app's onboarding login module defines it
            modules(module { factory { LoginViewModel(androidContext().getSharedPreferences("login", Context.MODE_PRIVATE)) } })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        RxJavaPlugins.reset()
        AppStatus.appStartedLegally = false
    }

    private fun launch(): LoginActivity {
        val controller = Robolectric.buildActivity(LoginActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        return controller.setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun aTypedPasswordEnablesTheLogin() {
        val activity = launch()
        val password = activity.findViewById<EditText>(R.id.tiet_password_edit)
        val login = activity.findViewById<View>(R.id.mBtn_login)

        // The button follows the text: any text enables it, and an empty field disables it again.
        password.setText("geheim")
        assertTrue(login.isEnabled)
        password.setText("")
        assertFalse(login.isEnabled)
    }

    @Test
    fun threeFailedAttemptsLockTheInputForSixSeconds() {
        // commit() writes synchronously, so the count of 3 is stored before the activity reads it
        // at launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
            .edit().putInt(LoginViewModel.LOGIN_ATTEMPTS_PREFERENCE, 3).commit()
        val activity = launch()
        val password = activity.findViewById<EditText>(R.id.tiet_password_edit)
        assertFalse(password.isEnabled)

        // Each advance is followed by idling the main looper so timer results posted there reach
        // the view. Locked after 5 s and unlocked after 6 s in total, so the lock ends after more
        // than five and at most six seconds.
        clock.advanceTimeBy(5, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(password.isEnabled)
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(password.isEnabled)
    }
}
