package com.jaldavik.smob.android.alarm

import android.os.Bundle
import app.strings.StringTable
import com.google.firebase.messaging.RemoteMessage
import com.jaldavik.mobile.android.base.gcm.GcmManager
import com.jaldavik.mobile.android.handy2handy.ModuleImplH2H
import com.jaldavik.mobile.android.mka.data.firebase.FcmListenerService
import com.jaldavik.mobile.android.mka.domain.notification.AccountAlertNotifications
import com.jaldavik.smob.android.TestBankingApplication
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A push message of another sender than the account alerts' goes from the messaging service
 * through GcmManager to the push modules, in the order the application registers them:
 * handy-to-handy takes its own messages, the account alarm the rest (one it can't read asks for a
 * new registration). The listeners are registered as ModuleManager.init does, and taken off again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class PushModulesTest {

    private val listeners = listOf(ModuleImplH2H(), ModuleImplAlarm()).map { it.gcmListener }

    @Before
    fun setUp() {
        startKoin {
            modules(module {
                single<AccountAlertNotifications> {
                    object : AccountAlertNotifications {
                        override val defaultSenderId = "4711"
                        override fun handleFcmMessage(bundle: Bundle) = Unit
                    }
                }
            })
        }
        listeners.forEach(GcmManager.getInstance()::addGcmListener)
        Alarmer.getInstance().setNeedsForcedAutoRegisterFlag(false)
    }

    @After
    fun tearDown() {
        listeners.forEach(GcmManager.getInstance()::removeGcmListener)
        stopKoin()
    }

    @Test
    fun otherSendersMessagesReachThePushModules() {
        val service = Robolectric.setupService(FcmListenerService::class.java)

        // handy-to-handy's message (its payload holds no command) stays with its module
        service.onMessageReceived(message(StringTable.get(16484) to "h2h", StringTable.get(18273) to "{}"))
        assertFalse(Alarmer.getInstance().needsForcedAutoRegister())

        service.onMessageReceived(message("text" to ""))
        assertTrue(Alarmer.getInstance().needsForcedAutoRegister())
    }

    private fun message(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply {
        putString("from", "0815")
        data.forEach { putString(it.first, it.second) }
    })
}
