/*
 * Declares the Retrofit calls of the login and TAN flow. Each call posts a JSON body and returns
 * the raw Retrofit response holding a list of response DTOs. The companion holds one masking
 * object per call type. Each masking object pairs a request masker, which replaces secret fields
 * with a fixed mask, with a shared response masker for the device-id message. The inline comments
 * require that header or body changes on the tagged functions be kept in step with the matching
 * masker.
 */
package com.jaldavik.mobile.android.mka.coredata.api

import com.jaldavik.mobile.android.mka.coredata.model.login.LoginRequestDto
import com.jaldavik.mobile.android.mka.coredata.model.login.LoginResponseMessageDto
import com.jaldavik.mobile.android.mka.coredata.model.login.LoginTanRequestDto
import com.jaldavik.mobile.android.mka.coredata.model.login.RegisterDeviceRequestDto
import com.jaldavik.mobile.android.mka.coredata.model.login.RequestTanRequestDto
import com.jaldavik.mobile.android.mka.coredata.model.login.UnlockPinRequestDto
import com.jaldavik.mobile.android.mka.coredata.model.login.pushtan2.ChangePinRequestDto
import com.jaldavik.mobile.android.mka.coredata.model.login.pushtan2.TanChallengeRequestDto
import com.jaldavik.mobile.android.mka.coredata.model.login.pushtan2.TanChallengeResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.login.pushtan2.TanStatusRequestDto
import com.jaldavik.mobile.android.mka.coredata.model.login.pushtan2.TanStatusResponseDto
import com.jaldavik.mobile.android.mka.coredata.protocol.ProtocolDtoObfuscator
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginMessageCode
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import app.strings.O

interface LoginService {

    @Headers(
        "Content-Type: application/json",
        "Accept: application/osplus.mkg.v5+json",
        "X-Protocol-Name: TAN Status"
    )
    /**
     * Takes and returns dedicated TAN status DTOs rather than login messages, so the list masking
     * in the companion cannot apply to its responses.
     */
    @POST("fisession/authenticate/sca/checkTanStatus")
    suspend fun checkTanStatus(@Body tanStatusRequestDto: TanStatusRequestDto)
        : Response<List<TanStatusResponseDto>>

    //if you add/change anything in here, make sure the corresponding obfuscation function is still working correctly.
    @ObfuscateRequest
    @Headers(
        "Content-Type: application/json",
        "Accept: application/osplus.mkg.v5+json",
        "X-Protocol-Name: Login",
        "X-Auth-ETAPS-PRODUCT-NAME: ENDUSER_SAPP",
    )
    @POST("fisession/authenticate")
    suspend fun login(@Body loginRequestDto: LoginRequestDto)
        : Response<List<LoginResponseMessageDto>>

    @Headers(
        "Content-Type: application/json",
        "Accept: application/osplus.mkg.v5+json",
        "X-Protocol-Name: TAN Registrierung"
    )
    /**
     * Returns challenge DTOs rather than login messages. None of the companion's maskers is typed
     * for this request.
     */
    @POST("fisession/extOrderInquiry")
    suspend fun pushTanChallenge(@Body tanChallengeRequestDto: TanChallengeRequestDto)
        : Response<List<TanChallengeResponseDto>>

    //if you add/change anything in here, make sure the corresponding obfuscation function is still working correctly.
    @ObfuscateRequest
    @Headers(
        "Content-Type: application/json",
        "Accept: application/osplus.mkg.v5+json",
        "X-Protocol-Name: Tan Senden"
    )
    @POST("fisession/authenticate/sca/tan")
    suspend fun loginTan(@Body dto: LoginTanRequestDto)
        : Response<List<LoginResponseMessageDto>>

    //if you add/change anything in here, make sure the corresponding obfuscation function is still working correctly.
    @Headers(
        "Content-Type: application/json",
        "X-Protocol-Name: RegisterDevice"
    )
    /**
     * Sends no Accept header, unlike the other calls in this interface.
     */
    @POST("fisession/registerDevice")
    suspend fun registerDevice(@Body dto: RegisterDeviceRequestDto): Response<List<LoginResponseMessageDto>>

    @Headers(
        "Content-Type: application/json",
        "Accept: application/osplus.mkg.v5+json",
        "X-Protocol-Name: Tan Anfordern"
    )
    @POST("fisession/authenticate/sca/requestTan")
    suspend fun requestTan(@Body dto: RequestTanRequestDto)
        : Response<List<LoginResponseMessageDto>>

    //if you add/change anything in here, make sure the corresponding obfuscation function is still working correctly.
    @ObfuscateRequest
    @Headers(
        "Content-Type: application/json",
        "Accept: application/osplus.mkg.v5+json",
        "X-Protocol-Name: PIN Sperre Aufheben"
    )
    @POST("fisession/removeLockout")
    suspend fun unlockPin(@Body unlockPinRequestDto: UnlockPinRequestDto)
        : Response<List<LoginResponseMessageDto>>

    //if you add/change anything in here, make sure the corresponding obfuscation function is still working correctly.
    @Headers(
        "Content-Type: application/json",
        "Accept: application/osplus.mkg.v5+json",
        "X-Protocol-Name: Pin Aendern"
    )
    @POST("fisession/authenticate/changePin")
    suspend fun changePin(@Body changePinRequestDto: ChangePinRequestDto)
        : Response<List<LoginResponseMessageDto>>

    companion object {

        // The masked copy replaces userId and password with the same three-asterisk string. The
        // passed dto is left as it is, because copy builds a new object.
        val loginObfuscator = object : ProtocolDtoObfuscator<LoginRequestDto, List<LoginResponseMessageDto>> {
            override fun obfuscateRequest(dto: LoginRequestDto): LoginRequestDto = dto.copy(
                userId = "***",
                password = "***",
            )
            override fun obfuscateResponse(dto: List<LoginResponseMessageDto>): List<LoginResponseMessageDto> = dto.obfuscate()
        }

        // Only the TAN is masked; the rest of the TAN request is kept as sent.
        val loginTanObfuscator = object : ProtocolDtoObfuscator<LoginTanRequestDto, List<LoginResponseMessageDto>> {
            override fun obfuscateRequest(dto: LoginTanRequestDto): LoginTanRequestDto = dto.copy(
                tan = "***"
            )
            override fun obfuscateResponse(dto: List<LoginResponseMessageDto>): List<LoginResponseMessageDto> = dto.obfuscate()
        }

        // Only the customer device id is masked. The response goes through the same list masking
        // as login.
        val registerDeviceObfuscator = object : ProtocolDtoObfuscator<RegisterDeviceRequestDto, List<LoginResponseMessageDto>> {
            override fun obfuscateRequest(dto: RegisterDeviceRequestDto): RegisterDeviceRequestDto = dto.copy(
                customerDeviceId = "***"
            )
            override fun obfuscateResponse(dto: List<LoginResponseMessageDto>): List<LoginResponseMessageDto> = dto.obfuscate()
        }

        val requestTanObfuscator = object : ProtocolDtoObfuscator<RequestTanRequestDto, List<LoginResponseMessageDto>> {
            override fun obfuscateResponse(dto: List<LoginResponseMessageDto>): List<LoginResponseMessageDto> = dto.obfuscate()
        }

        val unlockPinObfuscator = object : ProtocolDtoObfuscator<UnlockPinRequestDto, List<LoginResponseMessageDto>> {
            override fun obfuscateRequest(dto: UnlockPinRequestDto): UnlockPinRequestDto = dto.copy(
                pin = "***",
                pinRepeat = "***",
            )
            override fun obfuscateResponse(dto: List<LoginResponseMessageDto>): List<LoginResponseMessageDto> = dto.obfuscate()
        }

        // Masks only the new PIN and its repeat. All other fields of the change request stay as
        // sent.
        val changePinObfuscator = object : ProtocolDtoObfuscator<ChangePinRequestDto, List<LoginResponseMessageDto>> {
            override fun obfuscateRequest(dto: ChangePinRequestDto): ChangePinRequestDto = dto.copy(
                newPin = "***",
                newPinRepeat = "***",
            )
            override fun obfuscateResponse(dto: List<LoginResponseMessageDto>): List<LoginResponseMessageDto> = dto.obfuscate()
        }

        // Maps each message to itself unless its code equals the device-id-created code, so list
        // length and order never change and an empty list stays empty. Example: two messages, the
        // second with that code, give a new two-item list. The first item is the same object, and
        // the second is a copy with masked metadata.
        private fun List<LoginResponseMessageDto>.obfuscate() = map { msg ->
            if (msg.code == LoginMessageCode.CUSTOMER_DEVICE_ID_CREATED.code) {
                // Copies both the message and its metadata. The whole hbciResponseList is replaced
                // with a one-entry list from O.a, whatever it held before, and the other metadata
                // fields are kept.
                msg.copy(
                    metadata = msg.metadata.copy(hbciResponseList = listOf(O.a(16106)))
                )
            } else msg
        }
    }
}
