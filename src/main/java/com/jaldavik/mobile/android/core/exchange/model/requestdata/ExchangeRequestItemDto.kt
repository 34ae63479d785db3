/*
 * Serializable item that pairs one ExchangeType with two texts: one for when data is available and
 * one for when it is not.
 */
package com.jaldavik.mobile.android.core.exchange.model.requestdata

import com.jaldavik.mobile.android.core.exchange.model.common.ExchangeType
import kotlinx.serialization.Serializable

@Serializable
data class ExchangeRequestItemDto(
    val exchangeType: ExchangeType,
    val dataAvailableText: String,
    val dataUnavailableText: String,
)
