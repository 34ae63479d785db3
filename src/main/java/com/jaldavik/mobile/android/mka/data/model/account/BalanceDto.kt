package com.jaldavik.mobile.android.mka.data.model.account

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.common.AmountDto
import com.jaldavik.mobile.android.mka.domain.model.account.Balance

data class BalanceDto(
    @SerializedName("balance")
    val balance: AmountDto,
    @SerializedName("amountAvailable")
    val amountAvailable: AmountDto?,
    @SerializedName("creditLimit")
    val creditLimit: AmountDto?
) {
    /**
     * Only balance is required; a null amountAvailable or creditLimit stays null instead of being
     * converted.
     */
    fun toDomainModel(): Balance = Balance(
        balance.toDomainModel(),
        amountAvailable?.toDomainModel(),
        creditLimit?.toDomainModel()
    )
}
