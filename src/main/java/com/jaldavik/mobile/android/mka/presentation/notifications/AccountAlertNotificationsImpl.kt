/*
 * Turns push message bundles into account alert notifications. The constructor registers the alert
 * channel, then handleFcmMessage reads the encrypted text field, decrypts it through the injected
 * use case and posts a notification built from the shared builder with the optional tap intent.
 */
package com.jaldavik.mobile.android.mka.presentation.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.graphics.Color
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat

import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.mka.domain.notification.AccountAlertNotifications
import com.jaldavik.mobile.android.mka.domain.usecase.CheckNotificationEnabledUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.PushNotificationDecryptionUseCase

/**
 * Implementation of [AccountAlertNotifications]
 */
class AccountAlertNotificationsImpl(
    private val notificationManager: NotificationManager,
    channelName: String,
    override val defaultSenderId: String,
    private val decryptionUseCase: PushNotificationDecryptionUseCase,
    private val notificationBuilder: NotificationCompat.Builder,
    private val intent: PendingIntent?,
    private val sfClock: SFClock
) : AccountAlertNotifications {

    companion object {

        const val ACCOUNT_ALERT_TAG = "ACCOUNTALERT"
        const val ACCOUNT_ALERT_NOTIFICATION_ID = 2071

        /**
         * Key to get encrypted values in push message
         */
        const val KEY_WRAPPER = "text"
    }


    init {
        // Notification channels exist only from API 26 (O), so on older devices no channel is
        // created here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val accountAlertChannel = NotificationChannel(
                CheckNotificationEnabledUseCase.ACCOUNT_ALERT_CHANNEL_ID,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            accountAlertChannel.enableLights(true)
            accountAlertChannel.lightColor = Color.RED
            accountAlertChannel.enableVibration(true)
            accountAlertChannel.description = channelName
            notificationManager.createNotificationChannel(accountAlertChannel)

        }
    }


    override fun handleFcmMessage(bundle: Bundle) {
        val wrapper = bundle.getString(KEY_WRAPPER)
        // A missing or empty text field ends the call without posting anything.
        if (wrapper.isNullOrEmpty()) {
            return
        }
        val decryptedContent = decryptionUseCase.execute(wrapper)
        // The same builder instance is mutated on every call, so each message overwrites the text
        // and style set by the previous one.
        val notification: Notification = notificationBuilder
            .setContentText(decryptedContent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(decryptedContent))
            .setAutoCancel(true)
            .build()


        // The intent is set on the built notification; a null intent leaves the notification with
        // no tap action.
        notification.contentIntent = intent

        // The id is the current epoch millis truncated to Int, keeping only the low 32 bits, so it
        // may be negative. Messages handled in different milliseconds get different ids under the
        // same tag, so they show as separate notifications and do not replace each other.
        notificationManager.notify(
            ACCOUNT_ALERT_TAG,
            sfClock.instant.toEpochMilli().toInt(),
            notification
        )

    }
}
