/*
 * Holds a parsed portfolio inventory response, made of one balance and a list of holdings, and
 * converts it into the domain PortfolioInventory.
 */
package com.jaldavik.mobile.android.appvantage.data.model.portfolioInventory

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.data.model.common.AmountDto
import sf.PortfolioInventory

data class GetPortfolioInventoryDto(

    @SerializedName("balance")
    val balance: AmountDto,

    @SerializedName("inventoryList")
    val inventoryList: List<GetPortfolioInventoryEntryDto>,

    ) {
    /**
     * Holdings are converted one by one in list order, so an empty list gives an empty inventory
     * list.
     */
    fun toDomainModel(): PortfolioInventory = PortfolioInventory(
        balance = balance.toDomainModel(),
        inventoryList = inventoryList.map {
            it.toDomainModel()
        }
    )
}
