/*
 * Holds the parsed check-state reply and converts it to the domain response.
 */
package com.jaldavik.mobile.android.mka.data.model.accountalert

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.accountalert.AccountAlertCheckStateResponse

data class AccountAlertCheckStateResponseDto(
        @SerializedName("allowed")
        val allowed: Boolean
) {
    /**
     * Copies the allowed flag as is; if the JSON omits it, Gson leaves the primitive false.
     */
    fun toDomainModel() = AccountAlertCheckStateResponse(
            allowed = allowed
    )
}
