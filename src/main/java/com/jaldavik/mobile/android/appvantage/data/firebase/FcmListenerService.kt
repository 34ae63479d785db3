package com.jaldavik.mobile.android.appvantage.data.firebase

import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.jaldavik.mobile.android.base.gcm.GcmManager
import sf.PushChannel
import com.jaldavik.mobile.android.mka.domain.notification.AccountAlertNotifications as PushMessageHandler
import sf.PushTokenRegistry
import org.koin.core.context.GlobalContext.get as getRoot

/**
 * Bridges FCM callbacks to the push handler and token registry. Messages from other senders, or
 * with a null sender, go to the push modules registered with GcmManager.
 */
internal class FcmListenerService : FirebaseMessagingService() {
    // Resolved lazily from the dependency container's root scope
    private val tokenRegistry: PushTokenRegistry by lazy {
        getRoot().get(PushTokenRegistry::class, null, null)
    }
    private val messageHandler: PushMessageHandler by lazy {
        getRoot().get(PushMessageHandler::class, null, null)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val from = message.from
        val bundle = Bundle()
        message.data.forEach {
            bundle.putString(it.key, it.value)
        }

        // The handler's own sender's messages are account alerts; the others go to the push modules
        if (from != null && from == messageHandler.defaultSenderId) {
            messageHandler.handleFcmMessage(bundle)
        } else {
            GcmManager.getInstance().handleGcmMessage(this, bundle)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Each refreshed token is registered on the default channel only.
        tokenRegistry.registerToken(PushChannel.getDefault(), token)
        // The push modules registered with GcmManager get it too.
        GcmManager.getInstance().setGcmRegistrationToken(token)
    }
}
