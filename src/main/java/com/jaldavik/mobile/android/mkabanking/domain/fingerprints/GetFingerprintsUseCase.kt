/*
 * Returns the trusted fingerprints for one host, trying the local store first. Only when that
 * gives null or an empty result does it call the server fetch, then read the store again.
 */
package com.jaldavik.mobile.android.mkabanking.domain.fingerprints

import com.jaldavik.mobile.android.mka.coredomain.usecase.fingerprint.GetFingerprintsFromSfmUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.fingerprint.LoadFingerprintsUseCase

class GetFingerprintsUseCase(
    private val getFingerprintsFromSfmUseCase: GetFingerprintsFromSfmUseCase,
    private val loadFingerprintsUseCase: LoadFingerprintsUseCase,
) {
    suspend fun execute(host: String): Collection<String> {
        val fingerprints =
            loadFingerprintsUseCase.getTrustedFingerprints(setOf(host))
        // Null and empty are both treated as nothing stored, so either case leads to the server
        // fetch.
        if (!fingerprints.isNullOrEmpty()) {
            return fingerprints
        }

        // Nothing stored locally yet: fetch from the server, then read again
        getFingerprintsFromSfmUseCase.getFingerprintsForHost(host)
        // The fetch's return value is not used. Only this second read decides the result, and a
        // null from it becomes an empty collection.
        return loadFingerprintsUseCase.getTrustedFingerprints(setOf(host)).orEmpty()
    }
}
