/*
 * Gson-mapped turnover category that is converted field by field into the domain TurnoverCategory.
 */
package com.jaldavik.mobile.android.appvantage.data.model.turnover

import com.google.gson.annotations.SerializedName
import sf.Timestamp
import sf.TurnoverCategory

class TurnoverCategoryDto(
  @SerializedName("id") val id: Int,
  @SerializedName("name") val name: String,
  @SerializedName("description") val description: String?,
  @SerializedName("startTimestamp") val startTimestamp: Timestamp?,
  @SerializedName("endTimestamp") val endTimestamp: Timestamp?
) {
  /**
   * Copies every field unchanged, timestamps included, so a null description or timestamp stays
   * null and gets no default, unlike in UserInfoDto.
   */
  fun toDomainModel(): TurnoverCategory {
    return TurnoverCategory(
      id = id,
      name = name,
      description = description,
      startTimestamp = startTimestamp,
      endTimestamp = endTimestamp
    )
  }
}
