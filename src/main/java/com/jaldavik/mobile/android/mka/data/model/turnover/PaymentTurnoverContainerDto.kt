/*
 * Top-level turnover payload: the list of booked payment turnovers, with start and end balances
 * that may each be absent, while the list itself is declared non-null.
 */
package com.jaldavik.mobile.android.mka.data.model.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.common.AmountDto

data class PaymentTurnoverContainerDto(
    @SerializedName("startBalance") val startBalance: AmountDto?,
    @SerializedName("endBalance") val endBalance: AmountDto?,
    @SerializedName("turnoverListBooked") val turnoverListBooked: List<PaymentTurnoverDto>,
)
