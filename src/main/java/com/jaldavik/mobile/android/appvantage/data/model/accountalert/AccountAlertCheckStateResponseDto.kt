/*
 * Holds the answer to an alert state check read by Gson and maps its single allowed flag into the
 * domain response type.
 */
package com.jaldavik.mobile.android.appvantage.data.model.accountalert

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.accountalert.AccountAlertCheckStateResponse as AccountAlertCheckState

data class AccountAlertCheckStateResponseDto(
    @SerializedName("allowed")
    val allowed: Boolean
) {
    fun toDomainModel() = AccountAlertCheckState(allowed)
}
