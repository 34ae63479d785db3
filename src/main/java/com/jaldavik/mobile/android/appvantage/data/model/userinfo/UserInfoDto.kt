/*
 * Gson-mapped user info whose optional fields get defaults on conversion to UserInfo. The JSON key
 * "supportsPFM" maps to the property supportsPfm.
 */
package com.jaldavik.mobile.android.appvantage.data.model.userinfo

import com.google.gson.annotations.SerializedName
import sf.UserInfo

data class UserInfoDto(
  @SerializedName("obvId") val obvId: String,
  @SerializedName("loginName") val loginName: String,
  @SerializedName("userName") val userName: String,
  @SerializedName("bankCode") val bankCode: String?,
  @SerializedName("bic") val bic: String?,
  @SerializedName("supportsPFM") val supportsPfm: Boolean?,
  @SerializedName("isGenZReviewActive") val isGenZReviewActive: Boolean?
) {
  /**
   * Missing bankCode or bic become empty strings, and missing supportsPFM or isGenZReviewActive
   * become false. UserInfo therefore gets no null for these fields.
   */
  fun toDomainModel(): UserInfo {
    return UserInfo(
        obvId = obvId,
        loginName = loginName,
        userName = userName,
        bankCode = bankCode.orEmpty(),
        bic = bic.orEmpty(),
        supportsPfm = supportsPfm ?: false,
        isGenZReviewActive = isGenZReviewActive ?: false
    )
  }
}
