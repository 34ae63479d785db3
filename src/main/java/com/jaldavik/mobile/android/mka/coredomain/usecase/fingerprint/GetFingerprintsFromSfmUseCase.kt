package com.jaldavik.mobile.android.mka.coredomain.usecase.fingerprint

import com.jaldavik.mobile.android.mka.coredomain.repository.FingerprintRepository
import com.jaldavik.mobile.android.mka.coredomain.repository.FingerprintRepositoryLocal

/**
 * Gets the fingerprint from SFM and stores it locally
 */
class GetFingerprintsFromSfmUseCase(
    private val fingerprintRepository: FingerprintRepository,
    private val fingerprintRepositoryLocal: FingerprintRepositoryLocal,
) {

    /**
     * Gets the fingerprints for the passed backend and stores them locally
     *
     * @param host Host of backend for which fingerprint is required.
     */
    suspend fun getFingerprintsForHost(host: String) {
        // A null result for this host returns early, leaving the local store untouched.
        val fingerprintsFromSfm = fingerprintRepository.getFingerprints(listOf(host))[host]
            ?: return

        // Read-modify-write: entries for other hosts are kept, and only this host's entry is added
        // or overwritten.
        val storedFingerprints = fingerprintRepositoryLocal.loadFingerprints().toMutableMap()
        storedFingerprints[host] = fingerprintsFromSfm
        fingerprintRepositoryLocal.storeFingerprints(storedFingerprints)
    }
}
