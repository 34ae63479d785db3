package com.jaldavik.mobile.android.mka.data.api

import com.jaldavik.mobile.android.mka.coredata.api.ObfuscateRequest
import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.model.securitymethod.TanMethodDto
import com.jaldavik.mobile.android.mka.coredata.model.securitymethod.TanMethodUpdateRequestDto
import com.jaldavik.mobile.android.mka.coredata.model.tan.TanSubmissionRequestDto
import com.jaldavik.mobile.android.mka.coredata.protocol.ProtocolDtoObfuscator
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface TanMethodService {

    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: MKA Sicherheitsverfahren Liste",
    )
    /**
     * The four foreign-institute parameters have no defaults, so callers must pass each one. A
     * null value is dropped from the query string.
     */
    @GET("service/tanMethod/v1/list/v1")
    suspend fun list(
        @Query("obvId") obvId: String,
        @Query("foreignInstituteLoginName1") foreignInstituteLoginName1: String?,
        @Query("foreignInstituteLoginName2") foreignInstituteLoginName2: String?,
        @Query("foreignInstituteLoginName3") foreignInstituteLoginName3: String?,
        @Query("foreignInstitutePin") foreignInstitutePin: String?,
    ): Response<MkaResponseDto<List<TanMethodDto>>>

    @Headers(
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: MKA Sicherheitsverfahren Update",
    )
    @PUT("service/tanMethod/v1/update/v1")
    suspend fun update(
        @Body request: MkaPayloadDto<TanMethodUpdateRequestDto>,
    ): Response<MkaResponseDto<Unit>>

    /**
     * Unlike the standing-order TAN calls, this returns a Response, not a raw ResponseBody, so the
     * caller checks the status itself.
     */
    @ObfuscateRequest
    @Headers("X-Protocol-Name: MKA Sicherheitsverfahren Update Tan")
    @POST("service/tanMethod/v1/updateTan/v1")
    suspend fun updateTan(
        @Body request: MkaPayloadDto<TanSubmissionRequestDto>,
    ): Response<MkaResponseDto<Unit>>

    companion object {

        // Wraps a copy of the payload with tan set to "***". The original DTO is not changed, and
        // a null payload stays null.
        val updateTanObfuscator: ProtocolDtoObfuscator<MkaPayloadDto<TanSubmissionRequestDto>, Any> =
            object : ProtocolDtoObfuscator<MkaPayloadDto<TanSubmissionRequestDto>, Any> {
                override fun obfuscateRequest(
                    dto: MkaPayloadDto<TanSubmissionRequestDto>,
                ): MkaPayloadDto<TanSubmissionRequestDto> =
                    MkaPayloadDto(dto.payload?.copy(tan = "***"))
            }
    }
}
