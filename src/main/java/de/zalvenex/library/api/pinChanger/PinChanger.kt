/*
 * Changes a five-digit PIN to a new six-digit Pin and accepts a CAN and stop requests. A test-only
 * hook appends a sixth digit to the old PIN.
 */
package de.zalvenex.library.api.pinChanger

import android.app.Activity

import de.zalvenex.library.api.CanReceiver
import de.zalvenex.library.api.Stoppable
import de.zalvenex.library.api.authentication.Pin

interface PinChanger : CanReceiver, Stoppable {
    fun changeFiveDigitPin(oldFiveDigitPin: TPin, newSixDigitPin: Pin, activity: Activity, pinChangerCallback: PinChangerCallback)
    fun _useForTestingOnlySetSixthDigitOfOldPin(sixthDigitOfOldPin: Int)
}
