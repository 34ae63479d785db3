/*
 * Maps a giro-account turnover payload into the domain GiroTurnoverContainer, converting the
 * balances the same way as the credit container but keeping booked and earmarked turnovers in two
 * separate lists.
 */
package com.jaldavik.mobile.android.appvantage.data.model.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.data.model.common.AmountDto
import sf.GiroTurnoverContainer

data class GiroTurnoverContainerDto(
    @SerializedName("balance") val balance: AmountDto,
    @SerializedName("balanceEUR") val balanceEUR: AmountDto?,
    @SerializedName("exchangeRate") val exchangeRate: AmountDto?,
    @SerializedName("turnoverListBooked") val turnoverListBooked: List<GiroTurnoverDto>,
    @SerializedName("turnoverListEarmarked") val turnoverListEarmarked: List<GiroTurnoverDto>
) {

    /**
     * Both lists use the same GiroTurnoverDto mapping and differ only in its argument: false for
     * the booked list and true for the earmarked one. Each list keeps its order.
     */
    fun toDomainModel(): GiroTurnoverContainer =
        GiroTurnoverContainer(
            balance = balance.toDomainModel(),
            balanceEUR = balanceEUR?.toDomainModel(),
            exchangeRate = exchangeRate?.toDomainModel(),
            turnoverListBooked = turnoverListBooked.map { it.toDomainModel(false) },
            turnoverListEarmarked = turnoverListEarmarked.map { it.toDomainModel(true) }
        )
}
