/*
 * Request payload wrapping a list of message items, where each item is encoded with its own type
 * discriminator; an empty list is allowed.
 */
package com.jaldavik.mobile.android.core.exchange.model.requestdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("MessageRequestDto")
data class MessageRequestDto(
    val messageRequestItems: List<MessageRequestItemDto>
) : RequestDataDto()
