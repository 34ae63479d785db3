package com.jaldavik.mobile.android.mka.persistence.entities.portfolioInventory

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.portfolioInventory.PortfolioInventoryEntry
import com.jaldavik.mobile.android.mka.persistence.entities.common.AmountEntity
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * The SerializedName keys equal the property names, so a property can be renamed without changing
 * its JSON key as long as the annotation keeps the old string.
 */
data class PortfolioInventoryEntryEntity(
        @SerializedName("accountDepotNumber")
        val accountDepotNumber: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("isin")
        val isin: String?,
        @SerializedName("piece")
        val piece: PortfolioValueEntity?,
        @SerializedName("nominalValue")
        val nominalValue: AmountEntity?,
        @SerializedName("price")
        val price: AmountEntity?,
        @SerializedName("interestRate")
        val interestRate: PortfolioValueEntity?,
        @SerializedName("dateOfPriceDetection")
        val dateOfPriceDetection: LocalDate?,
        @SerializedName("marketValue")
        val marketValue: AmountEntity?,
        @SerializedName("currency")
        val currency: String?,
        @SerializedName("subAccountList")
        val subAccountList: List<PortfolioInventorySubAccountEntryEntity>?,
        @SerializedName("inAppCreationDateTime")
        val inAppCreationDateTime: LocalDateTime
) {
    /**
     * Each nullable nested value is converted through ?.let or ?.map, so a null domain value stays
     * null instead of producing an empty entity; dates and strings are passed through as is.
     */
    constructor(entity: PortfolioInventoryEntry)
            : this(
            accountDepotNumber = entity.accountDepotNumber,
            name = entity.name,
            isin = entity.isin,
            piece = entity.piece?.let { PortfolioValueEntity(it) },
            nominalValue = entity.nominalValue?.let { AmountEntity(it) },
            price = entity.price?.let { AmountEntity(it) },
            interestRate = entity.interestRate?.let { PortfolioValueEntity(it) },
            dateOfPriceDetection = entity.dateOfPriceDetection,
            marketValue = entity.marketValue?.let { AmountEntity(it) },
            currency = entity.currency,
            subAccountList = entity.subAccountList?.map { PortfolioInventorySubAccountEntryEntity(it) },
            inAppCreationDateTime = entity.inAppCreationDateTime

    )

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
                subAccountList = subAccountList?.map { it.toDomainModel() },
                inAppCreationDateTime = inAppCreationDateTime
                    )
}
