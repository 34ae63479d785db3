package com.jaldavik.mobile.android.mka.data.model.transfer.scheduledtransfer

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.common.AmountDto
import com.jaldavik.mobile.android.mka.coredata.model.common.toDto
import com.jaldavik.mobile.android.mka.data.model.account.ForeignInstituteLoginDto
import com.jaldavik.mobile.android.mka.data.model.account.toDto
import com.jaldavik.mobile.android.mka.domain.model.transfer.TransferRequest
import org.threeten.bp.LocalDate

/**
 * A new transfer booked for executionDate.
 */
data class ScheduledTransferRequestDto(
    @SerializedName("tanMediumName") val tanMediumName: String?,
    @SerializedName("accountId") val accountId: String,
    @SerializedName("beneficiary") val beneficiary: String,
    @SerializedName("iban") val iban: String,
    @SerializedName("bic") val bic: String?,
    @SerializedName("amount") val amount: AmountDto,
    @SerializedName("reference") val reference: String?,
    @SerializedName("executionDate") val executionDate: LocalDate,
    @SerializedName("foreignInstituteLogin") val foreignInstituteLogin: ForeignInstituteLoginDto?
)

/**
 * Throws NullPointerException if beneficiary, iban or executionDate is null.
 */
fun TransferRequest.toScheduledTransferRequestDto() = ScheduledTransferRequestDto(
    tanMediumName, accountId, beneficiary!!, iban!!, bic, amount.toDto(), reference, executionDate!!,
    foreignInstituteLogin?.toDto()
)
