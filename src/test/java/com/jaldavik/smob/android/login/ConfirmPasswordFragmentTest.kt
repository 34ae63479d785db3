/*
 * A Robolectric test for ConfirmPasswordFragment during onboarding. setUp starts Koin with
 * PresentationModule plus a module that builds PasswordSharedViewModel from the "login" shared
 * preferences and two injected values. The test stores the customer as new, turns off biometrics
 * in the shadow BiometricManager and hosts the fragment in a plain FragmentActivity. It then sets
 * loginSuccess to true and expects the activity to finish. tearDown stops Koin, because Koin
 * refuses to start while a previous instance is still running.
 */
package com.jaldavik.smob.android.login

import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage
import com.jaldavik.mobile.android.mkabanking.di.PresentationModule
import com.jaldavik.smob.android.TestBankingApplication
import org.junit.After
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/** The password confirmation of the onboarding: a successful login ends the step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class ConfirmPasswordFragmentTest {

    @Before
    fun setUp() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // as the app's onboarding login module defines it
            modules(PresentationModule.module, module {
                viewModel {
                    // The two get() calls resolve the remaining constructor arguments from the
                    // loaded modules.
                    PasswordSharedViewModel(
                        androidContext().getSharedPreferences("login", Context.MODE_PRIVATE), get(), get())
                }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aNewCustomerWithoutBiometricsLeavesAfterTheLogin() {
        // Marks the user as a new customer; the test relies on this together with the missing
        // biometrics.
        PreferecenceKeyValueStorage.getInstance().put(PreferecenceKeyValueStorage.Keys.IS_EXISTING_CUSTOMER, false)
        // The shadow reports that biometric authentication is unavailable.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(false)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup() so the fragment's Material views inflate under it.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val fragment = ConfirmPasswordFragment()
        // commitNow creates the fragment and its views synchronously, so its observers exist
        // before loginSuccess changes.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // The value is set on the main thread. Running the looper afterwards processes whatever
        // the fragment posts before the check.
        fragment.sharedViewModel.loginSuccess.value = true
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
    }
}
