/*
 * Reads login JSON bodies with Gson and maps response messages into domain models. Bodies are read
 * to strings and decoded with the companion's type tokens. convert turns each message's TAN info
 * into security methods, keeping only codes in the constructor's supported list, and copies
 * status, signature challenge and HBCI responses across.
 */
package com.jaldavik.mobile.android.mka.coredata.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaldavik.mobile.android.mka.coredata.model.login.LoginRequestDto
import com.jaldavik.mobile.android.mka.coredata.model.login.LoginResponseMessageDto
import com.jaldavik.mobile.android.mka.coredata.model.login.LoginTanMediaDto
import com.jaldavik.mobile.android.mka.coredata.retrofit.getBodyAsString
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginAuthenticationStatus
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginResponseMessage
import com.jaldavik.mobile.android.mka.coredomain.model.login.SignatureChallenge
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethod
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMedia
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMethod
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * Parses login request and response bodies and converts response DTOs into domain models.
 */
class LoginParser(private val gson: Gson, private val supportedTanMethods: List<Int>) {

	fun parseResponseBody(body: ResponseBody): List<LoginResponseMessageDto> {
		val json = body.getBodyAsString()
		// The !! turns a null result from Gson into a NullPointerException rather than passing
		// null on.
		return gson.fromJson(json, RESPONSE_BODY_TYPE)!!
	}

	fun parseRequestBody(body: RequestBody): LoginRequestDto {
		val json = body.getBodyAsString()
		return gson.fromJson(json, REQUEST_BODY_TYPE)
	}

	fun convert(messages: List<LoginResponseMessageDto>): List<LoginResponseMessage> {
		return messages.map(::convert)
	}

	fun convert(message: LoginResponseMessageDto): LoginResponseMessage {
		val tanMethods = message.metadata.tanInfoList?.mapNotNull {
			// A key that is not a whole number drops that TAN method instead of failing the whole
			// message.
			val tanMethodCode = it.tanMethod.key.toIntOrNull() ?: return@mapNotNull null
			TanInfo(tanMethodCode, it.tanMethod.text, it.tanMediaList)
		}
		// The filter reads the constructor list, not this local. With [900, 920], code 910 is
		// dropped, and a null tanInfoList ends as an empty list.
		val supportedTanMethods = tanMethods?.filter { it.code in supportedTanMethods }
		val securityMethods = supportedTanMethods?.map {
			// Media without a label are skipped, and a missing media list gives an empty one.
			val tanMediumList =
					it.tanMediaList?.mapNotNull { tanMedium ->
						tanMedium.label?.let { label ->
							TanMedia(label, tanMedium.information)
						}
					}
							?: emptyList()
			SecurityMethod(TanMethod(it.code, it.text ?: ""), tanMediumList.filterNotNull())
		}
		return LoginResponseMessage(
				message = message.message,
				category = message.category,
				code = message.code,
				authenticationStatus = LoginAuthenticationStatus.safeValueOf(message.metadata.authenticationStatus),
				securityMethods = securityMethods ?: listOf(),
				signatureChallenge = message.metadata.signatureChallenge?.let {
					// tanInfoText uses tanIndex only when challengeText is null.
					SignatureChallenge(
						orderReference = it.orderReference,
						challengeUc = it.challengeUc,
						flickerCode = it.flickerCode,
						tanInfoText = it.challengeText ?: it.tanIndex,
						tanMediumDescription = it.tanMediumDescription)
				},
				hbciResponseList = message.metadata.hbciResponseList)
	}

	companion object {
		/**
		 * Type tokens keep the generic element type at runtime, so Gson builds DTOs instead of
		 * untyped maps.
		 */
		private val RESPONSE_BODY_TYPE = object : TypeToken<List<LoginResponseMessageDto>>() {}.type
		private val REQUEST_BODY_TYPE = object : TypeToken<LoginRequestDto>() {}.type
	}

	/**
	 * Holds a parsed numeric TAN method code with its text and media between parsing and
	 * filtering.
	 */
	private class TanInfo(
			val code: Int,
			val text: String?,
			val tanMediaList: List<LoginTanMediaDto>?
	)
}
