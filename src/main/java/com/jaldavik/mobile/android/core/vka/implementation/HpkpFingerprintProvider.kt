/*
 * Returns the fingerprints used to pin connections to a given URL.
 */
package com.jaldavik.mobile.android.core.vka.implementation

interface HpkpFingerprintProvider {
    fun getFingerprints(
        url: String,
        forceUpdate: Boolean = false
    ): Collection<String>
}
