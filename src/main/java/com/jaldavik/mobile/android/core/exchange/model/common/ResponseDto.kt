/*
 * Carries a response status code, plus optional result lists grouped by exchange type.
 */
package com.jaldavik.mobile.android.core.exchange.model.common

import com.jaldavik.mobile.android.core.exchange.model.responsedata.ResponseDataDto
import kotlinx.serialization.Serializable

/**
 * responseData defaults to null, so input without that key still decodes.
 */
@Serializable
internal data class ResponseDto(
	val responseCode: ResponseCode,
	val responseData: Map<ExchangeType, List<ResponseDataDto>>? = null
)
