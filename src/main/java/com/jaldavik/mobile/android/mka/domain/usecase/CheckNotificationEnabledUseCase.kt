package com.jaldavik.mobile.android.mka.domain.usecase

import app.strings.O

/**
 * A single abstract method, so it can be given as a lambda.
 */
fun interface CheckNotificationEnabledUseCase {
	companion object {
		val ACCOUNT_ALERT_CHANNEL_ID = O.a(7417)
	}

	/**
	 * @param channelId id of the notification channel to check.
	 * @return whether notifications for the channel are enabled.
	 */
	fun execute(channelId: String): Boolean
}
