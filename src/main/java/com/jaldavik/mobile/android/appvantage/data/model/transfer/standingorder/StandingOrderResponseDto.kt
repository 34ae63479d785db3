/*
 * Describes a standing order as read back in JSON and turns it into the sf StandingOrder domain
 * object. Its JSON keys match the property names, unlike the request DTO, where the beneficiary
 * keys carry a prefix.
 */
package com.jaldavik.mobile.android.appvantage.data.model.transfer.standingorder

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.data.model.common.AmountDto
import com.jaldavik.mobile.android.appvantage.data.model.transfer.TransactionCycleDto
import sf.StandingOrder
import sf.TransferDate

data class StandingOrderResponseDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("beneficiary")
    val beneficiary: String,
    @SerializedName("iban")
    val iban: String,
    @SerializedName("bic")
    val bic: String?,
    @SerializedName("amount")
    val amount: AmountDto,
    @SerializedName("reference")
    val reference: String?,
    @SerializedName("executionDate")
    val executionDate: TransferDate,
    @SerializedName("lastExecutionDate")
    val lastExecutionDate: TransferDate?,
    @SerializedName("transactionCycle")
    val transactionCycle: TransactionCycleDto
) {
    fun toDomainModel(): StandingOrder =
        StandingOrder(
            id = this.id,
            beneficiary = this.beneficiary,
            iban = this.iban,
            bic = this.bic,
            amount = this.amount.toDomainModel(),
            reference = this.reference,
            executionDate = this.executionDate,
            lastExecutionDate = this.lastExecutionDate,
            transactionCycle = this.transactionCycle.toDomainModel()
        )
}
