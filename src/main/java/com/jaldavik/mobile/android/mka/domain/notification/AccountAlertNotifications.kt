package com.jaldavik.mobile.android.mka.domain.notification

import android.os.Bundle

/**
 * Shows the account alerts that arrive as push messages.
 */
interface AccountAlertNotifications {
    /**
     * The push sender whose messages are account alerts.
     */
    val defaultSenderId: String

    fun handleFcmMessage(bundle: Bundle)
}
