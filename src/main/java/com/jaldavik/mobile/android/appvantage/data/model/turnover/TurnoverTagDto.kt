/*
 * Gson-mapped turnover tag with revenue and expenditure counts, converted one-to-one into the
 * domain TurnoverTag.
 */
package com.jaldavik.mobile.android.appvantage.data.model.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverTag

data class TurnoverTagDto(
  @SerializedName("id") val id: String,
  @SerializedName("name") val name: String,
  @SerializedName("revenueCount") val revenueCount: Int,
  @SerializedName("expenditureCount") val expenditureCount: Int
) {
  /**
   * Copies all four fields without change or validation.
   */
  fun toDomainModel(): TurnoverTag {
    return TurnoverTag(
      id = id,
      name = name,
      revenueCount = revenueCount,
      expenditureCount = expenditureCount
    )
  }
}
