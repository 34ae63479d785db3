/*
 * Contract for starting and pausing an NFC state observer and querying NFC.
 */
package de.zalvenex.library.onsite.util

import android.content.Context

interface NfcBroadcastReceiver {
    fun registerObserver()

    fun pauseObserver()

    fun isNfcStateOn(context: Context?): Boolean
}
