/*
 * Starts the library with a test database, then starts a global Koin with the application's
 * modules, so the push listener resolves its dependencies as the app would. Two containers are
 * involved. The library's own container, reached through MkaKoin, holds the key-value store the
 * token lands in. The global container holds the alert handler and the notification check. The
 * library is started first, then the global graph.
 */
package com.jaldavik.mobile.android.appvantage.data.firebase

import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.jaldavik.mobile.android.core.storage.keyvalue.KeyValueStorage
import com.jaldavik.mobile.android.legacyKoinModule
import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.MkaLibStartTest.Companion.config
import com.jaldavik.mobile.android.mka.data.keys.Keys
import com.jaldavik.mobile.android.mka.domain.notification.AccountAlertNotifications
import com.jaldavik.mobile.android.mka.domain.repository.CertificateConfigRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.CheckNotificationEnabledUseCase
import com.jaldavik.mobile.android.mka.persistence.MkaTestDatabase
import com.jaldavik.mobile.android.mka.presentation.notifications.NotificationModule
import com.jaldavik.mobile.android.mkabanking.di.PresentationModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * appvantage's push listener under the modules the application lists (the legacy module, the
 * presentation module's clock, the account alerts' NotificationModule) over the started library:
 * a new token lands in the library's key-value store, an alert of the default sender reaches the
 * alerts' handler.
 */
@RunWith(RobolectricTestRunner::class)
class PushListenerKoinTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The certificate repository throws on read, so any read of the certificate config during
        // the test would fail it.
        MkaLib.start(
            app, config, listOf(1, 2), "Banking", "mka.db", "mka_prefs", "zips", MkaTestDatabase::class.java, arrayOf(),
            object : CertificateConfigRepositoryLocal {
                override fun readConfigOnDemand() = throw UnsupportedOperationException()
            },
        )
        startKoin {
            androidContext(app)
            modules(
                legacyKoinModule,
                PresentationModule.module,
                NotificationModule("Alerts", "4711", NotificationCompat.Builder(app, "alerts"), null).module,
            )
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun tokenAndAlertsResolveUnderTheApplicationsModules() {
        val service = Robolectric.setupService(FcmListenerService::class.java)

        service.onNewToken("token-1")
        // The token is read from the library's own container, not the global one, so the listener
        // must write into that store.
        assertEquals("token-1", MkaKoin().koin.get<KeyValueStorage>()[Keys.FCM_TOKEN])

        // an alert without its encrypted text shows nothing
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("from", "4711") }))
        // After the message, both the alert handler and the notification check must still resolve
        // from the global graph, because a missing binding would throw here.
        val koin = GlobalContext.get()
        assertEquals("4711", koin.get<AccountAlertNotifications>().defaultSenderId)
        koin.get<CheckNotificationEnabledUseCase>()
    }
}
