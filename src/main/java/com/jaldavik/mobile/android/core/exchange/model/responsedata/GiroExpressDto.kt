/*
 * A ResponseDataDto payload with a task id, a state code and optional credentials that are null
 * when absent from the input.
 */
package com.jaldavik.mobile.android.core.exchange.model.responsedata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic serialization, this serial name identifies the subtype.
 */
@SerialName("GiroExpressDto")
@Serializable
data class GiroExpressDto(
    val currentTaskId: Int,
    val state: Int,
    val userId: String? = null,
    val password: String? = null,
) : ResponseDataDto()
