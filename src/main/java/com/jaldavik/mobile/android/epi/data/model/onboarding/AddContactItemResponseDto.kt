/*
 * Holds the server's reply after a contact item is added, decoded by kotlinx.serialization with
 * each property read from its same-named JSON key; nullable fields accept JSON null.
 */
package com.jaldavik.mobile.android.epi.data.model.onboarding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Timestamps stay raw strings here, so any date parsing happens elsewhere.
 */
@Serializable
data class AddContactItemResponseDto(
    @SerialName("contactType")
    val contactType: String,
    @SerialName("contactValue")
    val contactValue: String,
    @SerialName("contactItemId")
    val contactItemId: String,
    @SerialName("createdAt")
    val createdAt: String,
    @SerialName("verified")
    val verified: Boolean,
    @SerialName("verifiedAt")
    val verifiedAt: String?,
    @SerialName("nextChallengeNotBefore")
    val nextChallengeNotBefore: String?,
    @SerialName("linkedPaymentSourceId")
    val linkedPaymentSourceId: String?,
)
