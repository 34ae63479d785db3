/*
 * Parses a portfolio inventory response made of one balance and a list of entries. It converts the
 * response into PortfolioInventory by handing each part to that part's own converter.
 */
package com.jaldavik.mobile.android.mka.data.model.portfolioInventory

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.common.AmountDto
import com.jaldavik.mobile.android.mka.domain.model.portfolioInventory.PortfolioInventory

data class GetPortfolioInventoryDto(
    @SerializedName("balance")
    val balance: AmountDto,
    @SerializedName("inventoryList")
    val inventoryList: List<GetPortfolioInventoryEntryDto>
) {

    // converters

    fun toDomainModel(): PortfolioInventory {
        // Entries are mapped in the order the server sent them, and an empty list gives an empty
        // inventory list.
        return PortfolioInventory(
            balance = balance.toDomainModel(),
            inventoryList = inventoryList.map { getAccountTransactionsDto -> getAccountTransactionsDto.toDomainModel() }
        )
    }
}
