/*
 * Builds the standing order update body from a TransferRequest.
 */
package com.jaldavik.mobile.android.mka.data.model.transfer.standingorder

import com.jaldavik.mobile.android.mka.coredata.model.common.toDto
import com.jaldavik.mobile.android.mka.data.model.account.toDto
import com.jaldavik.mobile.android.mka.data.model.transfer.toDto
import com.jaldavik.mobile.android.mka.domain.model.transfer.TransferRequest

/**
 * Arguments are positional, so they must follow the constructor order; each !! throws
 * NullPointerException when id, beneficiary, iban, executionDate or transactionCycle is null.
 */
fun TransferRequest.toDto(): StandingOrderUpdateRequestDto =
    StandingOrderUpdateRequestDto(tanMediumName, id!!, accountId, beneficiary!!, iban!!,
        bic, amount.toDto(), reference, executionDate!!, lastExecutionDate, transactionCycle!!.toDto(),
        foreignInstituteLogin?.toDto())
