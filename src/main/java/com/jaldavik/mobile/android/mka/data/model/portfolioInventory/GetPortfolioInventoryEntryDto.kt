package com.jaldavik.mobile.android.mka.data.model.portfolioInventory

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.common.AmountDto
import com.jaldavik.mobile.android.mka.domain.model.portfolioInventory.PortfolioInventoryEntry
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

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
    val dateOfPriceDetection: LocalDate?,
    @SerializedName("marketValue")
    val marketValue: AmountDto?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("subAccountList")
    val subAccountList: List<PortfolioSubAccountEntryDto>?
) {

    // converters

    fun toDomainModel(): PortfolioInventoryEntry {
        // inAppCreationDateTime is not read from the payload but stamped from the device clock at
        // conversion time, so converting the same DTO twice gives entries that differ in this
        // field.
        return PortfolioInventoryEntry(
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
            subAccountList = subAccountList?.map { accountDto -> accountDto.toDomainModel() },
            inAppCreationDateTime = LocalDateTime.now()
        )
    }
}
