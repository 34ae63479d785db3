/*
 * Tracks the NFC adapter's on/off state by registering itself for ACTION_ADAPTER_STATE_CHANGED
 * broadcasts on the application context, and forwards STATE_ON and STATE_OFF to the supplied
 * NfcStateListener. The owner calls registerObserver and pauseObserver as a pair, and pausing a
 * receiver that is not registered is tolerated. isNfcStateOn reads the current state directly from
 * NfcManager, independent of any broadcasts.
 */
package de.zalvenex.library.onsite.util

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import de.zalvenex.library.api.util.LogUtil
import org.slf4j.Logger

/**
 * This is the NfcBroadcastReceiver class for this application.
 *
 * This enables us the NFC state and act according to the
 * user's preferences
 */
class NfcBroadcastReceiverImpl(activity: Activity, private val stateListener: NfcStateListener)
    : BroadcastReceiver(), NfcBroadcastReceiver {

    interface NfcStateListener {

        fun onStateIsOn()
        fun onStateIsOff()
    }

    private val intentFilter = IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)

    private val logger: Logger = LogUtil.getLogger(javaClass)

    /**
     * Holds the application context rather than the activity, and registration and unregistration
     * both use it.
     */
    private var context: Context? = activity.applicationContext

    override fun isNfcStateOn(context: Context?): Boolean {
        // Returns false both when the context is null and when the device has no default NFC
        // adapter, so missing hardware looks the same as NFC being off.
        if (context != null) {
            val nfcManager: NfcManager? = context.getSystemService(Context.NFC_SERVICE) as NfcManager?
            val nfcAdapter: NfcAdapter? = nfcManager?.defaultAdapter
            if (nfcAdapter != null) {
                return nfcAdapter.isEnabled
            }
        }
        return false
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && intent.action == NfcAdapter.ACTION_ADAPTER_STATE_CHANGED) {
            // A missing extra defaults to STATE_OFF and is reported as off; transitional states
            // fall through to the empty branch.
            when (intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF)) {
                NfcAdapter.STATE_ON -> stateListener.onStateIsOn()
                NfcAdapter.STATE_OFF -> stateListener.onStateIsOff()
                else -> { /* do nothing in any other case */ }
            }
        }
    }

    override fun registerObserver() {
        logger.debug("registered NFC Observer")
        context?.registerReceiver(this, intentFilter)
    }

    override fun pauseObserver() {
        logger.debug("paused NFC Observer")
        try {
            context?.unregisterReceiver(this)
        } catch (e: IllegalArgumentException) {
            // ignore: the receiver was not registered
        }
    }
}
