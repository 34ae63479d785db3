/*
 * Describes one serializable exchange request: the remote app's info and the request data, sent
 * under a chosen exchange mode.
 */
package com.jaldavik.mobile.android.core.exchange.model.common

import com.jaldavik.mobile.android.core.exchange.model.requestdata.RequestDataDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Property names differ from the wire keys; exchangeMode is read and written as requestMode.
 */
@Serializable
internal data class RequestDto(
	@SerialName("remoteAppInfo")
	val remoteAppInfoDto: AppInfoDto,
	@SerialName("requestData")
	val requestDataDto: RequestDataDto,
	@SerialName("requestMode")
	val exchangeMode: ExchangeMode
)
