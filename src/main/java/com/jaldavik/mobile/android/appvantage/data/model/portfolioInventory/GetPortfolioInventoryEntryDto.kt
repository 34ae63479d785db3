package com.jaldavik.mobile.android.appvantage.data.model.portfolioInventory

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.data.model.common.AmountDto
import sf.CalendarDate
import sf.PortfolioInventoryEntry
import sf.Timestamp

data class GetPortfolioInventoryEntryDto(
    @SerializedName("accountDepotNumber")
    val accountDepotNumber: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("isin")
    val isin: String?,

    @SerializedName("piece")
    val piece: PortfolioValueDto?,

    @SerializedName("nominalValue")
    val nominalValue: AmountDto?,

    @SerializedName("price")
    val price: AmountDto?,

    @SerializedName("interestRate")
    val interestRate: PortfolioValueDto?,

    @SerializedName("dateOfPriceDetection")
    val dateOfPriceDetection: CalendarDate?,

    @SerializedName("marketValue")
    val marketValue: AmountDto?,

    @SerializedName("currency")
    val currency: String?,

    @SerializedName("subAccountList")
    val subAccountList: List<PortfolioSubAccountEntryDto>?,
) {
    /**
     * A null nested object stays null instead of failing, so a missing price still lets
     * nominalValue convert. The timestamp records when this conversion ran, not a time from the
     * response.
     */
    fun toDomainModel(): PortfolioInventoryEntry
    = PortfolioInventoryEntry(
        accountDepotNumber = accountDepotNumber,
        name = name,
        isin = isin,
        piece = piece?.toDomainModel(),
        nominalValue = nominalValue?.toDomainModel(),
        price = price?.toDomainModel(),
        interestRate = interestRate?.toDomainModel(),
        dateOfPriceDetection = dateOfPriceDetection,
        marketValue = marketValue?.toDomainModel(),
        currency = currency,
        subAccountList = subAccountList?.map {
                // A null sub-account list stays null, while an empty one becomes an empty list.
                it.toDomainModel()
        },
        timestamp = Timestamp.now(),
    )
}
