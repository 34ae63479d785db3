/*
 * A ResponseDataDto subtype whose three parts all default to null, so input that lacks any of them
 * still decodes.
 */
package com.jaldavik.mobile.android.core.exchange.model.responsedata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("BankAccountDto")
data class BankAccountDto(
    val bank: Bank? = null,
    val access: Access? = null,
    val tanMedia: TanMedia? = null,
) : ResponseDataDto()
