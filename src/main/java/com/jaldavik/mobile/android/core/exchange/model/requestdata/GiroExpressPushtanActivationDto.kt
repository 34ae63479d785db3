/*
 * Message request item holding one activation flag, serialized polymorphically under the
 * discriminator name set by its @SerialName.
 */
package com.jaldavik.mobile.android.core.exchange.model.requestdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("GiroExpressPushtanActivationDto")
data class GiroExpressPushtanActivationDto(
    val isActivated: Boolean
) : MessageRequestItemDto()
