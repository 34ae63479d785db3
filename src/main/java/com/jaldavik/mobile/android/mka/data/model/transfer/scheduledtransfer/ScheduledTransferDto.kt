/*
 * Holds one scheduled transfer as Gson reads it from the server and turns it into the domain
 * ScheduledTransfer, where only the amount needs converting.
 */
package com.jaldavik.mobile.android.mka.data.model.transfer.scheduledtransfer

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.common.AmountDto
import com.jaldavik.mobile.android.mka.domain.model.transfer.scheduledtransfer.ScheduledTransfer
import org.threeten.bp.LocalDate

/**
 * One entry of an account's scheduled transfer list.
 */
data class ScheduledTransferDto(
    @SerializedName("id") val id: String,
    @SerializedName("beneficiary") val beneficiary: String,
    @SerializedName("iban") val iban: String,
    @SerializedName("bic") val bic: String?,
    @SerializedName("amount") val amount: AmountDto,
    @SerializedName("reference") val reference: String?,
    @SerializedName("executionDate") val executionDate: LocalDate
) {
    /**
     * Copies every field unchanged except amount, whose AmountDto builds its own domain Amount;
     * bic and reference pass through as they are, null included.
     */
    fun toDomainModel() = ScheduledTransfer(
        id = id, beneficiary = beneficiary, iban = iban, bic = bic,
        amount = amount.toDomainModel(), reference = reference, executionDate = executionDate
    )
}
