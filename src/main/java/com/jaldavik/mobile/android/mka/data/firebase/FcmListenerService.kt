package com.jaldavik.mobile.android.mka.data.firebase

import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.jaldavik.mobile.android.base.gcm.GcmManager
import com.jaldavik.mobile.android.core.storage.keyvalue.KeyValueStorage
import com.jaldavik.mobile.android.mka.data.keys.Keys
import com.jaldavik.mobile.android.mka.domain.notification.AccountAlertNotifications
import org.koin.android.ext.android.inject

class FcmListenerService : FirebaseMessagingService() {

    private val storage: KeyValueStorage by inject()

    private val notificator: AccountAlertNotifications by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val from = remoteMessage.from
        val dataMap = remoteMessage.data

        // Copies every data entry into a Bundle as strings so the notifier receives plain extras.
        val extras = Bundle().apply {
            for (key in dataMap.keys) {
                val value = dataMap[key]
                putString(key, value)
            }
        }

        // The default sender's messages are account alerts; those of a null or any other sender go
        // to the push modules registered with GcmManager.
        if (from != null && from == notificator.defaultSenderId) {
            notificator.handleFcmMessage(extras)
        } else {
            GcmManager.getInstance().handleGcmMessage(this, extras)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Each new token overwrites the previously stored one.
        storage.put(Keys.FCM_TOKEN, token)
        // The push modules registered with GcmManager get it too.
        GcmManager.getInstance().setGcmRegistrationToken(token)
    }
}
