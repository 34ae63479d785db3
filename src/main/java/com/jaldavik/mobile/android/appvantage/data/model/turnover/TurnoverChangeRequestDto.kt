/*
 * Outer JSON envelope that nests a turnover change under the "payload" key.
 */
package com.jaldavik.mobile.android.appvantage.data.model.turnover

import com.google.gson.annotations.SerializedName

data class TurnoverChangeRequestDto(
  @field:SerializedName("payload") val payload: TurnoverChangeRequestPayloadDto
)
