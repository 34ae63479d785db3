/*
 * Groups an account's balance, an optional EUR balance and exchange rate, and its booked and
 * earmarked GiroTurnoverDto lists as bound from JSON.
 */
package com.jaldavik.mobile.android.mka.data.model.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.common.AmountDto

/**
 * Has no domain conversion of its own. Balance and both lists are non-null types.
 */
data class GiroTurnoverContainerDto(
    @SerializedName("balance") val balance: AmountDto,
    @SerializedName("balanceEUR") val balanceEUR: AmountDto?,
    @SerializedName("exchangeRate") val exchangeRate: AmountDto?,
    @SerializedName("turnoverListBooked") val turnoverListBooked: List<GiroTurnoverDto>,
    @SerializedName("turnoverListEarmarked") val turnoverListEarmarked: List<GiroTurnoverDto>
)
