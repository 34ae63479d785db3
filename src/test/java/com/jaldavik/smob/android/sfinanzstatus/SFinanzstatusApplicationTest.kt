package com.jaldavik.smob.android.sfinanzstatus

import com.jaldavik.mobile.android.hybridbanking.HybridBankingMigrationManager
import com.jaldavik.mobile.android.mkabanking.LegacyDependencies
import com.jaldavik.mobile.android.mkabanking.presentation.story.FeatureAwarenessRepository
import com.jaldavik.mobile.lib.IDeeplinkConditions
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The program's application under Robolectric: its onCreate starts every Koin module it lists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SFinanzstatusApplication::class)
class SFinanzstatusApplicationTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun onCreateStartsKoinWithTheApplicationsModules() {
        val app = RuntimeEnvironment.getApplication() as SFinanzstatusApplication
        val koin = GlobalContext.get()

        assertSame(app.featureAwarenessRepository, koin.get<FeatureAwarenessRepository>())
        assertNotNull(koin.get<LegacyDependencies>())
        assertNotNull(koin.get<HybridBankingMigrationManager>())
        assertNotNull(koin.get<IDeeplinkConditions>())
    }
}
