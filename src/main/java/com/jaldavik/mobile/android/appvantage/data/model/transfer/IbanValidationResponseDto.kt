package com.jaldavik.mobile.android.appvantage.data.model.transfer

import com.google.gson.annotations.SerializedName
import app.strings.StringTable
import com.jaldavik.mobile.android.mka.domain.model.transfer.IbanValidationResponse as IbanValidationResult

data class IbanValidationResponseDto(
    @SerializedName("ibanValid")
    val ibanValid: Boolean,

    @SerializedName("bic")
    val bic: String?
) {
    fun toDomainModel(): IbanValidationResult {
        return IbanValidationResult(
            ibanValid = ibanValid,
            bic = bic
        )
    }

    /**
     * The prefix comes from the string table, and a missing BIC prints as null.
     */
    override fun toString(): String {
        return StringTable.lookup(11749) +
                ibanValid +
                ", bic=$bic" +
                ")"
    }
}
