/*
 * Request body for changing a turnover's parts. It sends the current parts as oldPartTurnover and
 * the requested parts as partTurnover, and both lists are required.
 */
package com.jaldavik.mobile.android.mka.data.model.turnover

import com.google.gson.annotations.SerializedName

data class TurnoverChangeRequestDto(
    @SerializedName("id") val id: String,
    @SerializedName("accountId") val accountId: String,
    @SerializedName("oldPartTurnover") val oldPartTurnover: List<PartTurnoverDto>,
    @SerializedName("partTurnover") val partTurnover: List<PartTurnoverChangeRequestDto>
)
