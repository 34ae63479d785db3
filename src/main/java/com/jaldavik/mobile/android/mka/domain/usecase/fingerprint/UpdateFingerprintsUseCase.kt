/*
 * Replaces the fingerprint list stored for one host and keeps every other host's entry.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.fingerprint

import com.jaldavik.mobile.android.mka.coredomain.repository.FingerprintRepositoryLocal

class UpdateFingerprintsUseCase(
        private val fingerprintRepositoryLocal: FingerprintRepositoryLocal
) {

    suspend fun updateFingerprints(host: String, fingerprints: List<String>) {
        val newMap = mutableMapOf<String, List<String>>()

        // The whole map is written back, so the loaded entries must be copied first; an existing
        // list for host is overwritten, not merged.
        newMap.putAll(fingerprintRepositoryLocal.loadFingerprints())
        newMap[host] = fingerprints

        fingerprintRepositoryLocal.storeFingerprints(newMap)
    }
}
