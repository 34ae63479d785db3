/*
 * Declares the Koin bindings for account alert notifications. The caller supplies the channel
 * name, sender id, builder and optional intent, which are passed straight to
 * AccountAlertNotificationsImpl. The decryption use case and clock come from get(), so another
 * loaded Koin module must provide them.
 */
package com.jaldavik.mobile.android.mka.presentation.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context

import androidx.core.app.NotificationCompat

import com.jaldavik.mobile.android.mka.domain.notification.AccountAlertNotifications
import com.jaldavik.mobile.android.mka.domain.usecase.CheckNotificationEnabledUseCase

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Koin definitions for account alert notifications
 */
class NotificationModule(
    internal val accountAlertChannelName: String,
    internal val defaultSenderId: String,
    internal val notificationBuilder: NotificationCompat.Builder,
    internal val intent: PendingIntent?
) {
    /**
     * Koin module
     */
    val module = module {


        // As a single, the implementation is built once, so the channel is registered once and
        // every message shares one builder.
        single<AccountAlertNotifications> {
            val notificationManager: NotificationManager =
                androidContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            AccountAlertNotificationsImpl(
                notificationManager,
                accountAlertChannelName,
                defaultSenderId,
                get(),
                notificationBuilder,
                intent,
                get()
            )
        }

        // Built from the Android context.
        single<CheckNotificationEnabledUseCase> {
            CheckNotificationEnabledUseCaseImpl(androidContext())
        }

    }
}
