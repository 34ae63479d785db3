package de.zalvenex.library.api.pinChanger

import android.app.Activity
import de.zalvenex.library.api.CanReceiver
import de.zalvenex.library.api.Stoppable
import de.zalvenex.library.api.authentication.Pin

/**
 * Changes a six-digit PIN to a new one.
 */
interface SixDigitPinChanger : CanReceiver, Stoppable {
    fun changeSixDigitPin(oldSixDigitPin: Pin, newSixDigitPin: Pin, activity: Activity, pinChangerCallback: PinChangerCallback)
}
