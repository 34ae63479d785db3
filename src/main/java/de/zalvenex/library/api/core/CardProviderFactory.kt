package de.zalvenex.library.api.core

import android.app.Activity
import de.zalvenex.eid.card.api.CardProvider

/**
 * Makes the card reader for an activity; null (after [create]'s callback) when NFC is off.
 */
interface CardProviderFactory {
    fun create(activity: Activity, onNfcNotActivated: () -> Unit): CardProvider?
}
