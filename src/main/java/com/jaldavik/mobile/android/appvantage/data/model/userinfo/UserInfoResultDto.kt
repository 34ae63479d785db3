/*
 * Response wrapper that reads user info from the JSON key "branding" and delegates its conversion
 * to UserInfoDto.
 */
package com.jaldavik.mobile.android.appvantage.data.model.userinfo

import com.google.gson.annotations.SerializedName
import sf.UserInfoResult

data class UserInfoResultDto(
  @SerializedName("branding") val userInfoDto: UserInfoDto
) {
  fun toDomainModel(): UserInfoResult {
    return UserInfoResult(
        userInfo = userInfoDto.toDomainModel()
    )
  }
}
