/*
 * Maps an sf StandingOrderRequest to StandingOrderRequestDto. Amount, cycle and login go through
 * the imported toDto extensions.
 */
package com.jaldavik.mobile.android.appvantage.data.model.transfer.standingorder

import com.jaldavik.mobile.android.appvantage.data.model.account.toDto
import com.jaldavik.mobile.android.appvantage.data.model.common.toDto
import com.jaldavik.mobile.android.appvantage.data.model.transfer.toDto
import sf.StandingOrderRequest

/**
 * The !! on beneficiary, iban, executionDate and transactionCycle throws NullPointerException if
 * any of them is null, so callers must set them first. bic, reference and lastExecutionDate may
 * stay null.
 */
fun StandingOrderRequest.toStandingOrderDto(): StandingOrderRequestDto =
    StandingOrderRequestDto(
        tanMethodId = this.tanMethodId,
        tanMediumName = this.tanMediumName,
        accountKey = this.accountKey,
        beneficiary = this.beneficiary!!,
        iban = this.iban!!,
        bic = this.bic,
        reference = this.reference,
        amount = this.amount.toDto(),
        executionDate = this.executionDate!!,
        lastExecutionDate = this.lastExecutionDate,
        transactionCycle = this.transactionCycle!!.toDto(),
        foreignInstituteLogin = this.foreignInstituteLogin?.toDto()
    )
