package com.jaldavik.mobile.android.core.sfm.fingerprint

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The SFM fingerprint request: the pinned fingerprints of the hosts asked for, or 304 when the
 * hash sent is current.
 */
interface SfmFingerprintService {

    @POST("{protocolVersion}/fingerprint/{productId}/{platformId}/{build}")
    @Headers("X-Protocol-Name: SFM Fingerprints")
    suspend fun getFingerprints(
        @Path("protocolVersion") protocolVersion: String,
        @Path("productId") productId: String,
        @Path("platformId") platformId: String,
        @Path("build") build: String,
        @Body sfmFingerprintRequestDto: SfmFingerprintRequestDto
    ): Response<SfmFingerprintResponseDto>
}
