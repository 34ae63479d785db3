/*
 * Serializable RequestDataDto subtype that carries a list of exchange request items; its serial
 * name is fixed, so renaming the class leaves the encoded name unchanged.
 */
package com.jaldavik.mobile.android.core.exchange.model.requestdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ExchangeRequestDto")
data class ExchangeRequestDto(
    val requestItems: List<ExchangeRequestItemDto>
) : RequestDataDto()
