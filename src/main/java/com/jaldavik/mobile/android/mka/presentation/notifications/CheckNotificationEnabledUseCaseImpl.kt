package com.jaldavik.mobile.android.mka.presentation.notifications

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.jaldavik.mobile.android.mka.domain.usecase.CheckNotificationEnabledUseCase

/**
 * Notifications reach the user when the app may post them at all and, from Android 8 on, the
 * channel exists and is not switched off.
 */
class CheckNotificationEnabledUseCaseImpl(private val context: Context) : CheckNotificationEnabledUseCase {

    override fun execute(channelId: String): Boolean {
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) {
            return false
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true
        }
        val channel = manager.getNotificationChannel(channelId) ?: return false
        return channel.importance != NotificationManager.IMPORTANCE_NONE
    }
}
