/*
 * Converts a scheduled-transfer update from the sf model into its request DTO. Most fields are
 * copied one to one, and only the amount and the optional foreign institute login are mapped.
 */
package com.jaldavik.mobile.android.appvantage.data.model.transfer.scheduledtransfer

import com.jaldavik.mobile.android.appvantage.data.model.account.toDto
import com.jaldavik.mobile.android.appvantage.data.model.common.toDto
import sf.ScheduledTransferUpdate

/**
 * A null foreignInstituteLogin stays null through the safe call. The amount has no safe call, so
 * it is converted on every call.
 */
fun ScheduledTransferUpdate.toDto(): ScheduledTransferUpdateRequestDto =
    ScheduledTransferUpdateRequestDto(
        tanMethodId = this.tanMethodId,
        tanMediumName = this.tanMediumName,
        accountKey = this.accountKey,
        beneficiary = this.beneficiary,
        iban = this.iban,
        bic = this.bic,
        purpose = this.purpose,
        amount = this.amount.toDto(),
        reference = this.reference,
        executionDate = this.executionDate,
        foreignInstituteLogin = this.foreignInstituteLogin?.toDto()
    )
