/*
 * Runs FcmListenerService under Robolectric with a Koin context. The context supplies a
 * preference-backed KeyValueStorage and an AccountAlertNotifications stub that records each bundle
 * it is handed. Messages are built as RemoteMessage from a Bundle whose from entry names the
 * sender. The tests check that only the stub's default sender reaches the handler, and that
 * onNewToken writes the token under Keys.FCM_TOKEN.
 */
package com.jaldavik.mobile.android.mka.data.firebase

import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.jaldavik.mobile.android.core.storage.keyvalue.KeyValueStorage
import com.jaldavik.mobile.android.core.storage.keyvalue.PreferenceKeyValueStorage
import com.jaldavik.mobile.android.mka.data.keys.Keys
import com.jaldavik.mobile.android.mka.domain.notification.AccountAlertNotifications
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Push messages and tokens reaching the app's messaging service. */
@RunWith(RobolectricTestRunner::class)
class FcmListenerServiceTest {

    private val handled = mutableListOf<Bundle>()
    /**
     * The preferences file is named fcm_test. Robolectric gives each test a fresh application, so
     * a token stored in one test does not carry into the next.
     */
    private val storage = PreferenceKeyValueStorage(RuntimeEnvironment.getApplication(), "fcm_test")

    /**
     * Property initializers run in declaration order, so Koin is started here before the service
     * below is created, and any lookups the service makes find these modules. stopKoin in tearDown
     * lets the next test start a new context.
     */
    init {
        startKoin {
            modules(module {
                single<KeyValueStorage> { storage }
                single<AccountAlertNotifications> {
                    object : AccountAlertNotifications {
                        override val defaultSenderId = "4711"
                        override fun handleFcmMessage(bundle: Bundle) {
                            handled += bundle
                        }
                    }
                }
            })
        }
    }

    private val service = Robolectric.setupService(FcmListenerService::class.java)

    @After
    fun tearDown() = stopKoin()

    /**
     * RemoteMessage reports the bundle's from entry as its sender; text travels as a data entry.
     */
    private fun message(from: String) = RemoteMessage(Bundle().apply {
        putString("from", from)
        putString("text", "Kontostand")
    })

    @Test
    fun onlyTheDefaultSendersMessagesAreHandledWithTheirData() {
        service.onMessageReceived(message("9999"))
        service.onMessageReceived(message("4711"))

        // single() also fails if the message from 9999 was handled, so this checks the sender
        // filter as well as the data passed on.
        assertEquals("Kontostand", handled.single().getString("text"))
    }

    @Test
    fun aNewTokenReplacesTheStoredOne() {
        service.onNewToken("t-1")
        service.onNewToken("t-2")

        // Two tokens arrive in a row, and the later one overwrites the key rather than being added
        // beside it.
        assertEquals("t-2", storage[Keys.FCM_TOKEN])
        assertTrue(Keys.FCM_TOKEN in storage)
    }
}
