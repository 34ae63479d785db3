package com.jaldavik.smob.android.gexonboarding

import android.os.Looper
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.giroexpress.repository.GiroExpressIdentificationRepository
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressProcessViewModel
import com.jaldavik.smob.android.mkabridge.RequestIkeaDataUseCase
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

/** The giro express flow: a cancel closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class GexOnboardingActivityTest {

    init {
        startKoin {
            modules(module {
                factory {
                    GiroExpressProcessViewModel(
                        PreferecenceKeyValueStorage.getInstance(),
                        DefaultKeyValueDbAdapter.getInstance(),
                        GiroExpressIdentificationRepository.getInstance("https://gex.example/"),
                        RequestIkeaDataUseCase(RuntimeEnvironment.getApplication())
                    )
                }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun cancelOnTheFirstScreenClosesTheFlow() {
        val gex = Robolectric.buildActivity(GexOnboardingActivity::class.java).setup().get()

        gex.onOptionsItemSelected(RoboMenuItem(R.id.btn_cancel))
        idle()

        assertTrue(gex.isFinishing)
    }
}
