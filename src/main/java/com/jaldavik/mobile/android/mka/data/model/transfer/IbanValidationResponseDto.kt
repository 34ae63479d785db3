/*
 * Holds the IBAN check result that Gson reads from JSON and maps it one-to-one onto the domain
 * IbanValidationResponse.
 */
package com.jaldavik.mobile.android.mka.data.model.transfer

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.transfer.IbanValidationResponse

data class IbanValidationResponseDto(

    @SerializedName("ibanValid")
    val ibanValid: Boolean,

    @SerializedName("bic")
    val bic: String?,

    ) {
    /**
     * A null bic is passed through unchanged.
     */
    fun toDomainModel(): IbanValidationResponse {
        return IbanValidationResponse(
            ibanValid = ibanValid,
            bic = bic
        )
    }
}
