/*
 * Fetches fingerprint lists for the given hosts from the fingerprint service, sending the
 * constructor's fixed protocol, product, platform and build values on every call.
 */
package com.jaldavik.mobile.android.mka.coredata.repository

import com.jaldavik.mobile.android.mka.coredata.api.SfmFingerprintService
import com.jaldavik.mobile.android.mka.coredata.model.sfm.SfmFingerprintRequestDto
import com.jaldavik.mobile.android.mka.coredomain.repository.FingerprintRepository

class FingerprintRepositoryImpl(
    private val service: SfmFingerprintService,
    private val protocolVersion: String,
    private val productId: String,
    private val platformId: String,
    private val build: String,
) : FingerprintRepository {

    override suspend fun getFingerprints(
        hosts: List<String>,
    ): Map<String, List<String>> {
        val response = service.getFingerprints(
            protocolVersion = protocolVersion,
            productId = productId,
            platformId = platformId,
            build = build,
            sfmFingerprintRequestDto = SfmFingerprintRequestDto(0L, hosts),
        )

        // A non-2xx status and a missing body both give an empty map, so callers see no
        // fingerprints rather than an error, while exceptions from the service call are not caught
        // here.
        if (!response.isSuccessful) return emptyMap()
        return response.body()?.fingerprints ?: emptyMap()
    }
}
