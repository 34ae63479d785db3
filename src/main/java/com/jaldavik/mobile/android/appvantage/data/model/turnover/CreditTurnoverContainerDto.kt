/*
 * Maps a credit-account turnover payload, read by Gson through the @SerializedName keys, into the
 * domain CreditTurnoverContainer; the optional EUR balance and exchange rate stay null when
 * absent.
 */
package com.jaldavik.mobile.android.appvantage.data.model.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.data.model.common.AmountDto
import sf.CreditTurnoverContainer

data class CreditTurnoverContainerDto(
    @SerializedName("balance") val balance: AmountDto,
    @SerializedName("balanceEUR") val balanceEUR: AmountDto?,
    @SerializedName("exchangeRate") val exchangeRate: AmountDto?,
    @SerializedName("turnoverList") val turnoverList: List<CreditTurnoverDto>
) {

    fun toDomainModel(): CreditTurnoverContainer =
        CreditTurnoverContainer(
            balance = balance.toDomainModel(),
            balanceEUR = balanceEUR?.toDomainModel(),
            exchangeRate = exchangeRate?.toDomainModel(),
            turnoverList = turnoverList.map(CreditTurnoverDto::toDomainModel)
        )
}
