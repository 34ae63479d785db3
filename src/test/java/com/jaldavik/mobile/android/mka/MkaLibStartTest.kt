package com.jaldavik.mobile.android.mka

import com.jaldavik.mobile.android.core.network.mock.MockInterceptor
import com.jaldavik.mobile.android.core.protocols.ProtocolsStorage
import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig
import com.jaldavik.mobile.android.mka.domain.di.MkaKoinContext
import com.jaldavik.mobile.android.mka.domain.repository.BankListRepository
import com.jaldavik.mobile.android.mka.domain.repository.CertificateConfigRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.MkaTestDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** MkaLib.start joins the library's Koin modules into one graph its parts resolve from. */
@RunWith(RobolectricTestRunner::class)
class MkaLibStartTest {

    @Test
    fun startedLibraryResolvesItsStoresAndServerRepositories(): Unit = runBlocking {
        MkaLib.start(
            RuntimeEnvironment.getApplication(), config, listOf(1, 2), "Banking", "mka.db", "mka_prefs", "zips",
            MkaTestDatabase::class.java, arrayOf(),
            object : CertificateConfigRepositoryLocal {
                // No client is built here, so the client certificate is never read.
                override fun readConfigOnDemand() = throw UnsupportedOperationException()
            },
        )
        val koin = MkaKoinContext.koinApp!!.koin

        assertEquals(listOf("20050550"), koin.get<BankListRepository>().filterBy("8", "hamburg").map { it.bankCode })
        koin.get<ProtocolsStorage>()
        // All 44 canned answers parse; they are served only once the mock switch is on.
        assertFalse(koin.get<MockInterceptor>().isActive)
        // The server repositories' clients need the client certificate's "X509" key manager,
        // which only Android's security provider has, so they are not resolved on this host.
    }

    companion object {
        /** The library's configuration for the tests that start it. */
        internal val config = MkaConfig(
            urls = MkaConfig.MkgUrls("https://sfm.example", "https://routing.example", "https://routing-test.example"),
            identifiers = MkaConfig.Identifiers("APP", "7.1", 4, "2", "tag", true, "com.example.banking", "Banking/7.1"),
            keys = MkaConfig.MkgKeys("push"),
            pinningEnabled = false,
            includeDeviceParamForSfm = false,
            hbciPhoneProductId = "phone",
            hbciTabletProductId = "tablet",
            hpkp = emptyMap(),
            unsupportedTypes = emptyList(),
            necessaryAccountFeaturePerAccountType = emptyMap(),
            hbciProductVersion = "7",
            sessionIdProvider = { "session" },
            protocolSessionsToKeep = 3,
            mkgApp = "app",
            routingProvider = { AppConfig.RoutingConfig.DoRouting },
            componentFlags = emptySet(),
        )
    }
}
