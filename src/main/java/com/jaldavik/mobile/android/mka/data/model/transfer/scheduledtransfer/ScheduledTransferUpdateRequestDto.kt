/*
 * Gson request body for changing a scheduled transfer, built from the domain
 * ScheduledTransferUpdateRequest by toDto. Every field except tanMediumName, bic and reference is
 * required.
 */
package com.jaldavik.mobile.android.mka.data.model.transfer.scheduledtransfer

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.common.AmountDto
import com.jaldavik.mobile.android.mka.coredata.model.common.toDto
import com.jaldavik.mobile.android.mka.domain.model.transfer.scheduledtransfer.ScheduledTransferUpdateRequest
import org.threeten.bp.LocalDate

/**
 * The new content of the scheduled transfer id.
 */
data class ScheduledTransferUpdateRequestDto(
    @SerializedName("tanMediumName") val tanMediumName: String?,
    @SerializedName("id") val id: String,
    @SerializedName("accountId") val accountId: String,
    @SerializedName("beneficiary") val beneficiary: String,
    @SerializedName("iban") val iban: String,
    @SerializedName("bic") val bic: String?,
    @SerializedName("amount") val amount: AmountDto,
    @SerializedName("reference") val reference: String?,
    @SerializedName("executionDate") val executionDate: LocalDate
)

/**
 * Positional mapping between differing names: tanMediumId fills tanMediumName, standingOrderId
 * fills id, beneficiaryName fills beneficiary and purpose fills reference, so the order must match
 * the constructor.
 */
fun ScheduledTransferUpdateRequest.toDto() = ScheduledTransferUpdateRequestDto(
    tanMediumId, standingOrderId, accountId, beneficiaryName, iban, bic, amount.toDto(), purpose,
    executionDate
)
