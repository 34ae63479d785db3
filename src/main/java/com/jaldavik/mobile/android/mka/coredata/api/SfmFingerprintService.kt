/*
 * Declares one Retrofit call that posts a fingerprint request, with a fixed protocol-name header,
 * to a URL built from four path values.
 */
package com.jaldavik.mobile.android.mka.coredata.api

import com.jaldavik.mobile.android.mka.coredata.model.sfm.SfmFingerprintRequestDto
import com.jaldavik.mobile.android.mka.coredata.model.sfm.SfmFingerprintResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface SfmFingerprintService {
    /**
     * Returns the raw Response, so callers must check the status and error body themselves.
     */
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
