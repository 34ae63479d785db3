/*
 * Immutable configuration holding an endpoint URL, certificate hashes and the Android activity.
 * Instances can only be built through the companion factories, which compare the URL protocol with
 * a stored string and throw MalformedURLException on mismatch; the single-hash overload wraps its
 * hash in a one-element list.
 */
package de.zalvenex.library.api

import android.app.Activity
import app.strings.StringTable
import java.net.MalformedURLException
import java.net.URL

class ZalvenexAuthenticationLibraryConfig private constructor(
        val endpoint: URL,
        val certHashes: List<String>,
        val activity: Activity
) {

    companion object {
        @Throws(MalformedURLException::class)
        fun newInstance(endpoint: URL, certHash: String, activity: Activity): ZalvenexAuthenticationLibraryConfig {
            return newInstance(endpoint, listOf(certHash), activity)
        }

        @Throws(MalformedURLException::class)
        fun newInstance(endpoint: URL, certHash: List<String>, activity: Activity): ZalvenexAuthenticationLibraryConfig {
            if (!isUrlValid(endpoint)) throw MalformedURLException("Proper endpoint URL must be provided that starts with https")
            return ZalvenexAuthenticationLibraryConfig(endpoint, certHash, activity)
        }

        private fun isUrlValid(endpoint: URL) =  endpoint.protocol == StringTable.get(2841)

    }
}
