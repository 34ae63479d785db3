/*
 * Opens the app tour's intro activity on the test banking application with Koin started for the
 * host dependencies, the feature awareness stories and the presentation module. It checks three
 * things: the intro fragment fills the main container, the tour is already stored as shown on
 * opening, and the close button finishes the activity with RESULT_OK. Koin is stopped after each
 * test so the next start finds no running context.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.apptour

import android.app.Activity
import android.os.Looper
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage
import com.jaldavik.mobile.android.hybridbanking.application.MkaDependenciesImpl
import com.jaldavik.mobile.android.mkabanking.LegacyDependencies
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.di.PresentationModule
import com.jaldavik.mobile.android.mkabanking.presentation.story.FeatureAwarenessRepository
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.mkabridge.UseCaseFactory
import com.jaldavik.smob.android.sfinanzstatus.SparkasseFeatureAwarenessRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** The app tour from the start: its screen opens on the intro, which closes the tour as done. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class AppTourIntroActivityTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theTourOpensOnItsIntroWhoseCloseEndsItAsShown() {
        val app = RuntimeEnvironment.getApplication()
        // androidContext is set so that definitions needing the application, such as the
        // dependencies built from the use case factory and app, can reach it.
        startKoin {
            androidContext(app)
            modules(
                module { single<LegacyDependencies> { MkaDependenciesImpl(UseCaseFactory, app) } },
                module { single<FeatureAwarenessRepository> { SparkasseFeatureAwarenessRepository() } },
                PresentationModule.module,
            )
        }
        val controller = Robolectric.buildActivity(AppTourIntroActivity::class.java)
        // controller.get returns the activity before onCreate, so the no-action-bar theme is in
        // place before setup inflates the layout.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        // Idling the main looper lets the fragment transaction started in onCreate finish before
        // the container is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fcv_main) is AppTourIntroFragment)
        // The shown flag is already written when the intro opens, before any button is pressed.
        assertEquals(true, PreferecenceKeyValueStorage.getInstance().get(PreferecenceKeyValueStorage.Keys.APP_TOUR_STATE_SHOWN))

        activity.findViewById<android.view.View>(R.id.btn_close).performClick()
        assertTrue(activity.isFinishing)
        // Closing counts as a completed tour: the result is RESULT_OK, not cancelled.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
