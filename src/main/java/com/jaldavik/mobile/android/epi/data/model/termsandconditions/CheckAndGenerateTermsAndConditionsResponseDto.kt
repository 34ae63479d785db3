/*
 * Holds the terms-and-conditions check result read from JSON, and maps its two fields unchanged
 * into the domain model.
 */
package com.jaldavik.mobile.android.epi.data.model.termsandconditions

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.epi.domain.model.termsandconditions.CheckAndGenerateTermsAndConditionsResponse
import kotlinx.serialization.Serializable

@Serializable
data class CheckAndGenerateTermsAndConditionsResponseDto(
    @SerializedName("requestConsent") val requestConsent: Boolean,
    @SerializedName("consentDocumentUrl") val consentDocumentUrl: String?
) {
    /**
     * A plain field copy, so a null document URL stays null in the domain model.
     */
    fun toDomainModel(): CheckAndGenerateTermsAndConditionsResponse =
        CheckAndGenerateTermsAndConditionsResponse(
            requestConsent = requestConsent,
            consentDocumentUrl = consentDocumentUrl
        )
}
