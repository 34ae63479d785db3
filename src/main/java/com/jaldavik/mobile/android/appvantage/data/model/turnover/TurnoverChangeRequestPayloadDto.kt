/*
 * Body of a turnover change: the turnover id, the account key and the part-turnover changes.
 */
package com.jaldavik.mobile.android.appvantage.data.model.turnover

import com.google.gson.annotations.SerializedName

data class TurnoverChangeRequestPayloadDto(
  @field:SerializedName("id") val id: String,
  @field:SerializedName("accountKey") val accountKey: String,
  @field:SerializedName("partTurnover") val partTurnover: List<PartTurnoverChangeRequestDto>
)
