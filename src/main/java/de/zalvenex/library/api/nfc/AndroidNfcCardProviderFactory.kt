/*
 * Builds an NFC card provider for the given activity with fixed search, presence-check, IsoDep and
 * removal-check timings. If building throws an IOException, the error is logged, onNfcNotActivated
 * is invoked and the result is null.
 */
package de.zalvenex.library.api.nfc

import android.app.Activity

import de.zalvenex.eid.card.CustomAndroidNFCCardProviderBuilder
import de.zalvenex.eid.card.api.CardProvider
import de.zalvenex.library.api.core.CardProviderFactory
import de.zalvenex.library.api.util.LogUtil

import java.io.IOException

internal class AndroidNfcCardProviderFactory : CardProviderFactory {

    override fun create(activity: Activity, onNfcNotActivated: () -> Unit): CardProvider? {
        return try {
            CustomAndroidNFCCardProviderBuilder().activity(activity)
                .searchTimeoutMs(360000L).presenceCheckDelayMs(1000).isoDepTimeoutMs(5000)
                .removalCheckIntervalMs(100).build()
        } catch (e: IOException) {
            LogUtil.getLogger(javaClass).warn(e.localizedMessage)
            onNfcNotActivated()
            // Callers treat null as an abort, since the caller has already been told through
            // onNfcNotActivated.
            null
        }
    }
}
