/*
 * Models a credit turnover response read from JSON: a required balance, an optional EUR balance
 * and exchange rate, and the list of CreditTurnoverDto entries.
 */
package com.jaldavik.mobile.android.mka.data.model.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.common.AmountDto

/**
 * No domain mapping is defined on this class.
 */
data class CreditTurnoverContainerDto(

    @SerializedName("balance")
    val balance: AmountDto,

    @SerializedName("balanceEUR")
    val balanceEUR: AmountDto?,

    @SerializedName("exchangeRate")
    val exchangeRate: AmountDto?,

    @SerializedName("turnoverList")
    val turnoverList: List<CreditTurnoverDto>,

) {
    override fun toString() =
        "CreditTurnoverContainerDto(balance=$balance, balanceEUR=$balanceEUR, exchangeRate=$exchangeRate, turnoverList=$turnoverList)"
}
