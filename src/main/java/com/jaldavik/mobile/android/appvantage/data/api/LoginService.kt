package com.jaldavik.mobile.android.appvantage.data.api

import com.jaldavik.mobile.android.appvantage.data.model.login.LoginRequestDto
import com.jaldavik.mobile.android.appvantage.data.model.login.LoginResponseMessageDto
import com.jaldavik.mobile.android.appvantage.data.model.login.LoginTanRequestDto
import com.jaldavik.mobile.android.appvantage.data.model.login.RequestTanRequestDto
import com.jaldavik.mobile.android.appvantage.data.model.login.decoupled.TanChallengeRequestDto
import com.jaldavik.mobile.android.appvantage.data.model.login.decoupled.TanChallengeResponseDto
import com.jaldavik.mobile.android.appvantage.data.model.login.decoupled.TanStatusRequestDto
import com.jaldavik.mobile.android.appvantage.data.model.login.decoupled.TanStatusResponseDto
import com.jaldavik.mobile.android.appvantage.data.protocol.ProtocolDtoObfuscator

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Authentication endpoints. Calls marked with `@ObfuscateRequest` have a matching
 * `ProtocolDtoObfuscator` in the companion object that masks the credential / TAN.
 */
interface LoginService {

    @ObfuscateRequest
    @ProtocolName("Login")
    @Headers(
        "Content-Type: application/json",
        "Accept: application/osplus.mkg.v4+json"
    )
    @POST("fisession/authenticate")
    suspend fun login(@Body loginRequestDto: LoginRequestDto): Response<List<LoginResponseMessageDto>>

    @ObfuscateRequest
    @ProtocolName("Tan Senden")
    @Headers(
        "Content-Type: application/json",
        "Accept: application/osplus.mkg.v4+json"
    )
    @POST("fisession/authenticate/sca/tan")
    suspend fun loginTan(@Body dto: LoginTanRequestDto): Response<List<LoginResponseMessageDto>>

    /**
     * Takes no body and sets only Content-Type, so no mkg Accept header goes out with it.
     */
    @ProtocolName("Logout")
    @Headers("Content-Type: application/json")
    @POST("fisession/logout")
    suspend fun logout(): Response<List<LoginResponseMessageDto>>

    @ProtocolName("TAN Registrierung")
    @Headers(
        "Content-Type: application/json",
        "Accept: application/osplus.mkg.v4+json",
    )
    @POST("fisession/extOrderInquiry")
    suspend fun pushTanChallenge(@Body tanChallengeRequestDto: TanChallengeRequestDto): Response<List<TanChallengeResponseDto>>

    @ProtocolName("TAN Status")
    @Headers(
        "Content-Type: application/json",
        "Accept: application/osplus.mkg.v4+json",
    )
    @POST("fisession/authenticate/sca/checkTanStatus")
    suspend fun checkTanStatus(@Body tanStatusRequestDto: TanStatusRequestDto): Response<List<TanStatusResponseDto>>

    // Requests a new TAN. Like the other login endpoints it carries the mkg
    // Content-Type / Accept pair.
    @ProtocolName("Tan Anfordern")
    @Headers(
        "Content-Type: application/json",
        "Accept: application/osplus.mkg.v4+json",
    )
    @POST("fisession/authenticate/sca/requestTan")
    suspend fun requestTan(@Body dto: RequestTanRequestDto): Response<List<LoginResponseMessageDto>>

    companion object {
        // copy builds a new DTO and leaves dto untouched, so the sent request keeps the real
        // password; only the copy shows "***", with every other field kept.
        val loginObfuscator = object : ProtocolDtoObfuscator<LoginRequestDto, Any> {
            override fun obfuscateRequest(dto: LoginRequestDto): LoginRequestDto {
                return dto.copy(password = "***")
            }
        }
        // Same pattern for the TAN, e.g. "123456" becomes "***" in the copy only.
        val loginTanObfuscator = object : ProtocolDtoObfuscator<LoginTanRequestDto, Any> {
            override fun obfuscateRequest(dto: LoginTanRequestDto): LoginTanRequestDto {
                return dto.copy(tan = "***")
            }
        }
    }
}
