package com.jaldavik.mobile.android.mka.data.model.transfer.standingorder

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.common.AmountDto
import com.jaldavik.mobile.android.mka.coredata.model.common.toDto
import com.jaldavik.mobile.android.mka.data.model.account.ForeignInstituteLoginDto
import com.jaldavik.mobile.android.mka.data.model.account.toDto
import com.jaldavik.mobile.android.mka.data.model.transfer.TransactionCycleDto
import com.jaldavik.mobile.android.mka.data.model.transfer.toDto
import com.jaldavik.mobile.android.mka.domain.model.transfer.TransferRequest
import org.threeten.bp.LocalDate

/**
 * A new standing order: the update request's fields without the order's id.
 */
data class StandingOrderRequestDto(
    @SerializedName("tanMediumName") val tanMediumName: String?,
    @SerializedName("accountId") val accountId: String,
    @SerializedName("beneficiary") val beneficiary: String,
    @SerializedName("iban") val iban: String,
    @SerializedName("bic") val bic: String?,
    @SerializedName("amount") val amount: AmountDto,
    @SerializedName("reference") val reference: String?,
    @SerializedName("executionDate") val executionDate: LocalDate,
    @SerializedName("lastExecutionDate") val lastExecutionDate: LocalDate?,
    @SerializedName("transactionCycle") val transactionCycle: TransactionCycleDto,
    @SerializedName("foreignInstituteLogin") val foreignInstituteLogin: ForeignInstituteLoginDto?
)

/**
 * Throws NullPointerException if beneficiary, iban, executionDate or transactionCycle is null.
 */
fun TransferRequest.toStandingOrderDto() = StandingOrderRequestDto(
    tanMediumName, accountId, beneficiary!!, iban!!, bic, amount.toDto(), reference, executionDate!!,
    lastExecutionDate, transactionCycle!!.toDto(), foreignInstituteLogin?.toDto()
)
