/*
 * Carries an optional payment owner name and account from JSON into the domain PaymentAccountInfo,
 * copying both fields as they are, nulls included.
 */
package com.jaldavik.mobile.android.mka.data.model.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.turnover.PaymentAccountInfo

data class PaymentAccountInfoDto(
    @SerializedName("ownerName") val ownerName: String?,
    @SerializedName("ownerAccount") val ownerAccount: String?,
) {

    fun toDomainModel(): PaymentAccountInfo =
        PaymentAccountInfo(
            ownerName = ownerName,
            ownerAccount = ownerAccount,
        )
}
