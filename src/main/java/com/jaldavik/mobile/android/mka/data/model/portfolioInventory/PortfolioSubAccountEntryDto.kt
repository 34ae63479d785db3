/*
 * Holds one sub-account line of a portfolio position (number, piece and market value), with all
 * three fields declared non-null.
 */
package com.jaldavik.mobile.android.mka.data.model.portfolioInventory

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.common.AmountDto
import com.jaldavik.mobile.android.mka.domain.model.portfolioInventory.PortfolioSubAccountEntry

data class PortfolioSubAccountEntryDto(
    @SerializedName("number")
    val number: String,
    @SerializedName("piece")
    val piece: PortfolioValueDto,
    @SerializedName("marketValue")
    val marketValue: AmountDto
) {

    // converters

    fun toDomainModel(): PortfolioSubAccountEntry {
        // Unlike the parent entry, the nested values here are converted without safe calls,
        // because the fields are typed non-null.
        return PortfolioSubAccountEntry(
            number = number,
            piece = piece.toDomainModel(),
            marketValue = marketValue.toDomainModel()
        )
    }
}
