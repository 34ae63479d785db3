/*
 * Holds one sub-account line of a holding and converts it into the domain
 * PortfolioSubAccountEntry.
 */
package com.jaldavik.mobile.android.appvantage.data.model.portfolioInventory

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.data.model.common.AmountDto
import sf.PortfolioSubAccountEntry

data class PortfolioSubAccountEntryDto(

    @SerializedName("number")
    val number: String,

    @SerializedName("piece")
    val piece: PortfolioValueDto,

    @SerializedName("marketValue")
    val marketValue: AmountDto,
) {
    /**
     * All three fields are non-null, so piece and marketValue convert without the null checks used
     * for the holding's fields.
     */
    fun toDomainModel(): PortfolioSubAccountEntry
    = PortfolioSubAccountEntry(
        number = number,
        piece = piece.toDomainModel(),
        marketValue = marketValue.toDomainModel(),
    )
}
