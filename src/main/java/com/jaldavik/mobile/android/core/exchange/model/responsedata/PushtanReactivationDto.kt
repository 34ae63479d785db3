/*
 * A ResponseDataDto payload with a task id plus an optional bank code and user id, each null when
 * absent.
 */
package com.jaldavik.mobile.android.core.exchange.model.responsedata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic serialization, this serial name identifies the subtype.
 */
@SerialName("PushtanReactivationDto")
@Serializable
data class PushtanReactivationDto(
    val currentTaskId: Int,
    val bankCode: String? = null,
    val userId: String? = null,
) : ResponseDataDto()
