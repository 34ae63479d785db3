/*
 * Holds one foreign-institute search result that Gson reads from JSON keys matching the field
 * names, and turns it into the domain SearchDetails.
 */
package com.jaldavik.mobile.android.appvantage.data.model.foreigninstitutelinkage

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.SearchDetails

data class SearchDetailsDto(
    @SerializedName("name")
    val name: String,
    @SerializedName("bankCode")
    val bankCode: String,
    @SerializedName("bic")
    val bic: String,
    @SerializedName("accountOpeningSupported")
    val accountOpeningSupported: Boolean
) {

    /**
     * Copies all four fields one to one, with no checks or defaults, so the domain object mirrors
     * the parsed values.
     */
    fun toDomainModel(): SearchDetails {
        return SearchDetails(
            name = name,
            bankCode = bankCode,
            bic = bic,
            accountOpeningSupported = accountOpeningSupported
        )
    }
}
