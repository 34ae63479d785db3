/*
 * Holds one institute search hit as Gson reads it from JSON and copies it unchanged into the
 * domain SearchDetails.
 */
package com.jaldavik.mobile.android.mka.data.model.foreigninstitutelinkage

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.SearchDetails

/**
 * Search details
 */
data class SearchDetailsDto(
    @SerializedName("name") val name: String,
    @SerializedName("bankCode") val bankCode: String,
    @SerializedName("bic") val bic: String,
    @SerializedName("accountOpeningSupported") val accountOpeningSupported: Boolean
) {
    /**
     * Fields pass by position, so their order must match the SearchDetails constructor.
     */
    fun toDomainModel(): SearchDetails {
        return SearchDetails(
            name,
            bankCode,
            bic,
            accountOpeningSupported
        )
    }
}
