package com.jaldavik.smob.android.alarm

import android.os.Bundle
import android.os.Looper
import app.strings.StringTable
import com.google.firebase.messaging.RemoteMessage
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.base.gcm.GcmManager
import com.jaldavik.mobile.android.base.sslfingerprint.ISSLFingerprintManager
import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintManager
import com.jaldavik.mobile.android.commons.http.HttpUrlConnectionFactory
import com.jaldavik.mobile.android.core.storage.keyvalue.KeyValueStorage
import com.jaldavik.mobile.android.core.storage.keyvalue.PreferenceKeyValueStorage
import com.jaldavik.mobile.android.handy2handy.ModuleImplH2H
import com.jaldavik.mobile.android.mka.data.firebase.FcmListenerService
import com.jaldavik.mobile.android.mka.domain.notification.AccountAlertNotifications
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.utils.PushUtils
import java.io.IOException
import java.lang.reflect.Proxy
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.DeviceRegistrationRequest
import unnamed.RegistrationTask

/**
 * A push message of another sender than the account alerts' goes from the messaging service
 * through GcmManager to the push modules, in the order the application registers them:
 * handy-to-handy takes its own messages, the account alarm the rest (one it can't read asks for a
 * new registration). A new token goes the same way. The listeners are registered as
 * ModuleManager.init does, and taken off again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class PushModulesTest {

    private val listeners = listOf(ModuleImplH2H(), ModuleImplAlarm()).map { it.gcmListener }

    @Before
    fun setUp() {
        startKoin {
            modules(module {
                single<KeyValueStorage> { PreferenceKeyValueStorage(RuntimeEnvironment.getApplication(), "fcm") }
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
        HttpUrlConnectionFactory.urlConnectionProvider = HttpUrlConnectionFactory.DefaultURLConnectionProvider()
        SSLFingerprintManager.init(null)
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

    /**
     * The alarm layer's device re-registration goes on to its server with the new token: it opens
     * the connection (refused here; past it the request stops at the hidden method name,
     * HttpRequester.requestServer).
     */
    @Test
    fun aNewTokenReachesTheAlarmRegistration() {
        Robolectric.setupService(FcmListenerService::class.java).onNewToken("T2")
        assertEquals("T2", PushUtils.getInstance().regId)

        val opened = mutableListOf<URL>()
        HttpUrlConnectionFactory.urlConnectionProvider =
            HttpUrlConnectionFactory.URLConnectionProvider { opened += it; throw IOException("refused") }
        SSLFingerprintManager.init(Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(ISSLFingerprintManager::class.java)) { _, _, _ -> null } as ISSLFingerprintManager)
        val task = RegistrationTask.create(RuntimeEnvironment.getApplication(), "https://localhost/alarm")
        task.requests = arrayOf(DeviceRegistrationRequest())
        SFApplication.getAsyncTaskCoordinator().enqueue(task)
        for (i in 0 until 50) if (!task.done) Thread.sleep(100).also { shadowOf(Looper.getMainLooper()).idle() }

        assertTrue(opened.single().toString().startsWith("https://localhost/alarm"))
    }

    private fun message(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply {
        putString("from", "0815")
        data.forEach { putString(it.first, it.second) }
    })
}
