package com.jaldavik.mobile.android.mka.data.model.transfer.standingorder

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.common.AmountDto
import com.jaldavik.mobile.android.mka.data.model.transfer.TransactionCycleDto
import com.jaldavik.mobile.android.mka.domain.model.transfer.standingorder.StandingOrder
import org.threeten.bp.LocalDate

/**
 * Only bic, reference and lastExecutionDate are nullable, and their nulls pass unchanged into the
 * domain model.
 */
data class StandingOrderResponseDto(
    @SerializedName("id") val id: String,
    @SerializedName("beneficiary") val beneficiary: String,
    @SerializedName("iban") val iban: String,
    @SerializedName("bic") val bic: String?,
    @SerializedName("amount") val amount: AmountDto,
    @SerializedName("reference") val reference: String?,
    @SerializedName("executionDate") val executionDate: LocalDate,
    @SerializedName("lastExecutionDate") val lastExecutionDate: LocalDate?,
    @SerializedName("transactionCycle") val transactionCycle: TransactionCycleDto
) {
    fun toDomainModel(): StandingOrder =
        StandingOrder(
            id = id, beneficiary = beneficiary, iban = iban, bic = bic,
            amount = amount.toDomainModel(), reference = reference, executionDate = executionDate,
            lastExecutionDate = lastExecutionDate, transactionCycle = transactionCycle.toDomainModel()
        )
}
