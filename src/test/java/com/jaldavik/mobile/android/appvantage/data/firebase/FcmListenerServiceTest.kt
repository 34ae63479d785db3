/*
 * Runs the push listener service under Robolectric with a minimal Koin graph: a preference-backed
 * key-value store, the token registry over it, and a fake alert handler that records each bundle
 * it gets. The fake's sender id decides which messages are passed on. stopKoin after each test
 * lets the next test start a fresh graph.
 */
package com.jaldavik.mobile.android.appvantage.data.firebase

import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.jaldavik.mobile.android.core.storage.keyvalue.KeyValueStorage
import com.jaldavik.mobile.android.core.storage.keyvalue.PreferenceKeyValueStorage
import com.jaldavik.mobile.android.mka.data.keys.Keys
import com.jaldavik.mobile.android.mka.domain.notification.AccountAlertNotifications
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sf.PushTokenRegistry

/**
 * appvantage's push listener: a new token goes to the token registry (mka's key-value store), a
 * message of the account alerts' sender goes to them with its data, another sender's is dropped.
 */
@RunWith(RobolectricTestRunner::class)
class FcmListenerServiceTest {

    /**
     * Holds the bundles the fake alert handler received, in order, for the message test to check.
     */
    private val handled = mutableListOf<Bundle>()
    private lateinit var storage: KeyValueStorage

    @Before
    fun setUp() {
        // The same store instance goes into Koin, so the test can read back what the registry
        // wrote.
        storage = PreferenceKeyValueStorage(RuntimeEnvironment.getApplication(), "fcm-test")
        startKoin {
            modules(module {
                single { storage }
                single { PushTokenRegistry(get()) }
                single<AccountAlertNotifications> {
                    object : AccountAlertNotifications {
                        /**
                         * Only messages whose from field equals this id are expected to reach
                         * handleFcmMessage.
                         */
                        override val defaultSenderId = "4711"
                        override fun handleFcmMessage(bundle: Bundle) {
                            handled += bundle
                        }
                    }
                }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aNewTokenIsKeptWhereMkaReadsIt() {
        Robolectric.setupService(FcmListenerService::class.java).onNewToken("token-1")
        assertEquals("token-1", storage[Keys.FCM_TOKEN])
    }

    @Test
    fun onlyTheAlertSendersMessagesArePassedOnWithTheirData() {
        val service = Robolectric.setupService(FcmListenerService::class.java)
        // This message comes from a different sender, so nothing may be recorded.
        service.onMessageReceived(message("0815"))
        assertEquals(0, handled.size)

        service.onMessageReceived(message("4711"))
        assertEquals(1, handled.size)
        // The message's data is passed on, so its alert key is still readable from the handled
        // bundle.
        assertEquals("Umsatz", handled[0].getString("alert"))
    }

    /**
     * RemoteMessage is built straight from a bundle, where from sets the sender and alert is a
     * data key.
     */
    private fun message(from: String) = RemoteMessage(Bundle().apply {
        putString("from", from)
        putString("alert", "Umsatz")
    })
}
