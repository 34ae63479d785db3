/*
 * Describes one portfolio inventory entry using Amount, PortfolioValue and threeten date types.
 * Every field except inAppCreationDateTime is nullable, so an entry may hold only partial data,
 * while that timestamp must always be set.
 */
package com.jaldavik.mobile.android.mka.domain.model.portfolioInventory

import com.jaldavik.mobile.android.model.Amount
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

data class PortfolioInventoryEntry(
    val accountDepotNumber: String?,
    val name: String?,
    val isin: String?,
    val piece: PortfolioValue?,
    val nominalValue: Amount?,
    val price: Amount?,
    val interestRate: PortfolioValue?,
    val dateOfPriceDetection: LocalDate?,
    val marketValue: Amount?,
    val currency: String?,
    val subAccountList: List<PortfolioSubAccountEntry>?,
    val inAppCreationDateTime: LocalDateTime
)
