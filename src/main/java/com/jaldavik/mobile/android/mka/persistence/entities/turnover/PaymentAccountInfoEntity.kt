/*
 * Copies the two nullable owner fields between the domain PaymentAccountInfo and a record whose
 * fields Gson maps by name, without checks or defaults.
 */
package com.jaldavik.mobile.android.mka.persistence.entities.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.turnover.PaymentAccountInfo

data class PaymentAccountInfoEntity(
    @SerializedName("ownerName")
    val ownerName: String?,
    @SerializedName("ownerAccount")
    val ownerAccount: String?,
) {
    constructor(paymentAccountInfo: PaymentAccountInfo) : this(
        ownerName = paymentAccountInfo.ownerName,
        ownerAccount = paymentAccountInfo.ownerAccount
    )

    /**
     * Null owner fields pass through unchanged, so callers of either direction must handle missing
     * values.
     */
    fun toDomainModel(): PaymentAccountInfo {
        return PaymentAccountInfo(
            ownerName = this.ownerName,
            ownerAccount = this.ownerAccount
        )
    }
}
